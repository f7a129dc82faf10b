/*
 * Tests the 温室监测 and 综合监测 screens with their ViewPager tabs, and the 苗情监测 camera grid with its
 * device filter and playback. Each test logs in as user 1 and opens its screen. List rows are read
 * through helpers that wait for the adapter to hold an exact number of items with the last one
 * bound. assertTabs checks that the pager page and the selected tab agree.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivavio.agricultureyaxi.adapter.MiaoQingMangeAdapter;
import com.brivavio.agricultureyaxi.ui.control.ControlListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivavio.agricultureyaxi.ui.miaoqing.MiaoQingManageActivity;
import com.brivavio.agricultureyaxi.ui.video.VideoDetailNewActivity;
import com.brivavio.agricultureyaxi.ui.wenshi.ControlLogsFragment;
import com.brivavio.agricultureyaxi.ui.wenshi.VideoFragment;
import com.brivavio.agricultureyaxi.ui.wenshi.WenShiAllActivity;
import com.brivavio.agricultureyaxi.ui.zonghe.ZongHeActivity;
import com.brivavio.agricultureyaxi.ui.zonghe.ZongHeVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** C9-C11: 温室监测 and 综合监测 with their tabs, and the camera grid of 苗情监测. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GreenhouseTest extends MonitorAreaTest {

    /**
     * The login state is written before the screen opens, so its first requests already carry the
     * admin user.
     */
    private <T extends FragmentActivity> T screen(Class<T> type) {
        loggedInAs("1", "管理员");
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Returns the root view of the first attached fragment of the given class, and fails with that
     * class's name when none is found.
     */
    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** The texts of the rows of a list, once it holds n rows (its load-more footer aside). */
    private static List<String> names(RecyclerView list, int n, int id) {
        // The wait needs an exact data count and the last row bound before text reads any row. A
        // list that holds more rows than n never meets the count, and the wait gives up after its
        // timeout.
        waitFor(() -> rows(list) == n && list.findViewHolderForAdapterPosition(n - 1) != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(text(list, i, id));
        }
        return out;
    }

    private static int rows(RecyclerView list) {
        // BaseQuickAdapter's getData is the item list alone, so this count leaves out the footer
        // row that getItemCount would include.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * page is the expected pager index and tabs lists the tab views in page order; only the tab at
     * that index may be selected.
     */
    private static void assertTabs(FragmentActivity a, int page, int... tabs) {
        assertEquals(page, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(i == page, a.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void greenhouseDevicesVideoAndControlLog() {
        WenShiAllActivity w = screen(WenShiAllActivity.class);
        int[] tabs = {R.id.tv_device, R.id.tv_video, R.id.tv_control_logs};
        RecyclerView devices = w.findViewById(R.id.recyclerview);
        assertEquals(List.of("1号温室大棚", "2号温室大棚", "综合监测站"), names(devices, 3, R.id.tv_name));
        // Greenhouse device rows show their control entry.
        assertEquals(View.VISIBLE, row(devices, 0, R.id.rl_control_set).getVisibility());

        w.findViewById(R.id.tv_video).performClick();
        assertTabs(w, 1, tabs);
        assertEquals(List.of("温室摄像头1号", "温室摄像头2号", "温室摄像头3号"),
                names(page(w, VideoFragment.class).findViewById(R.id.rv_list), 3, R.id.tv_name));

        w.findViewById(R.id.tv_control_logs).performClick();
        assertTabs(w, 2, tabs);
        View logs = page(w, ControlLogsFragment.class);
        RecyclerView rows = logs.findViewById(R.id.rv_list);
        // the default month's page comes before the search, so it cannot replace the search's rows
        waitForReplies();
        // The start date is picked before searching so the query's range takes in the seeded logs.
        pickDate(logs.findViewById(R.id.tv_start_time), 2024, 5, 1);
        logs.findViewById(R.id.tv_search).performClick();
        assertEquals(List.of("水肥一体机1号 施肥时长 写入15min", "1号温室大棚 风机 手动关闭",
                "1号温室大棚 卷帘 改为时间模式：08:00:00开启，持续30分钟"), names(rows, 3, R.id.tv_oprtate));
        // Each log row also shows the operator's name and the time of the action.
        assertEquals("管理员 2024-05-22 08:05:00", text(rows, 0, R.id.tv_name) + " " + text(rows, 0, R.id.tv_time));

        // swiping back to the video page selects its tab
        ((ViewPager) w.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTabs(w, 1, tabs);
    }

    @Test
    public void combinedDevicesWithControl_andVideo() {
        ZongHeActivity z = screen(ZongHeActivity.class);
        RecyclerView devices = z.findViewById(R.id.recyclerview);
        assertEquals(List.of("1号温室大棚", "2号温室大棚", "综合监测站"), names(devices, 3, R.id.tv_name));
        // The intent is only recorded. Its extras are checked to carry the combined station's id
        // 10, its name and model 4.
        row(devices, 2, R.id.rl_control_set).performClick();
        Intent control = shadowOf(z).getNextStartedActivity();
        assertEquals(ControlListActivity.class.getName(), control.getComponent().getClassName());
        assertEquals("10 综合监测站 4", control.getStringExtra("equipmentId") + " "
                + control.getStringExtra("equipmentName") + " " + control.getIntExtra("model", -1));

        z.findViewById(R.id.tv_video).performClick();
        assertTabs(z, 1, R.id.tv_device, R.id.tv_video);
        assertEquals(List.of("综合摄像头1号", "综合摄像头2号", "综合摄像头3号"),
                names(page(z, ZongHeVideoFragment.class).findViewById(R.id.rv_list), 3, R.id.tv_name));
    }

    @Test
    public void cameraGrid_deviceFilter_tapPlays() {
        MiaoQingManageActivity m = screen(MiaoQingManageActivity.class);
        RecyclerView grid = m.findViewById(R.id.rv_list);
        // page 1 brings 10, the second page the rest as the grid's end comes into view
        waitFor(() -> rows(grid) == 12);
        assertEquals("苗情摄像头1号", text(grid, 0, R.id.tv_name));
        // The twelfth camera is read from the adapter data because the last grid cells need not be
        // bound.
        assertEquals("苗情摄像头12号", ((MiaoQingMangeAdapter) grid.getAdapter()).getData().get(11).getCameraName());

        // the device popup opens once the camera type list, a request of its own, has come
        waitForReplies();
        m.findViewById(R.id.tv_device).performClick();
        RecyclerView popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerview);
        // The popup lists all twelve cameras. Picking position 4 filters the grid to that one
        // camera and puts its name on the filter button.
        assertEquals(12, popup.getAdapter().getItemCount());
        tap(popup, 4, R.id.tv_name);
        assertEquals(List.of("苗情摄像头5号"), names(grid, 1, R.id.tv_name));
        assertEquals("苗情摄像头5号", ((android.widget.TextView) m.findViewById(R.id.tv_device)).getText().toString());

        // Tapping the only remaining cell starts playback. The intent carries that camera's stream
        // address, its title and its camera type.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent play = shadowOf(m).getNextStartedActivity();
        assertEquals(VideoDetailNewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("rtsp://media.example:554/openUrl/bcfe2780c099927789fab6ffa9f5da31?streamType=0", play.getStringExtra("videoUrl"));
        assertEquals("苗情摄像头5号 2", play.getStringExtra("title") + " " + play.getStringExtra("cameraType"));
    }
}
