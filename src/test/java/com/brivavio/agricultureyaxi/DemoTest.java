/*
 * Tests the demo account (user 198), whose screens show sample data coded in the app. They cover
 * sample device lists by type, each register's history, a sample camera's stream address, and
 * refreshes that must end with the indicator off. The @Before login runs before every test, so
 * each screen opens as the demo user.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivavio.agricultureyaxi.ui.control.ControlListActivity;
import com.brivavio.agricultureyaxi.ui.control.RealTimeActivity;
import com.brivavio.agricultureyaxi.ui.control.ShangQingHistoryDataActivity;
import com.brivavio.agricultureyaxi.ui.miaoqing.MiaoQingManageActivity;
import com.brivavio.agricultureyaxi.ui.shachong.ShaChongJinceActivity;
import com.brivavio.agricultureyaxi.ui.zonghe.ZongHeActivity;
import com.brivavio.agricultureyaxi.ui.zonghe.ZongHeDeviceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** C20: the demo account's coded sample screens, and its taps and pulls that reach no backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DemoTest extends MonitorAreaTest {

    @Before
    public void demo() {
        loggedInAs("198", "演示账号");
    }

    /**
     * Opens RealTimeActivity for one device type and waits until row 3 is bound, so at least four
     * sample rows exist; the first one is always named 设备监测1. The tests use type "1" for the
     * history check and type "2" for control.
     */
    private RecyclerView samples(String type) {
        RealTimeActivity a = open(RealTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealTimeActivity.class).putExtra("type", type));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("设备监测1", text(list, 0, R.id.tv_name));
        return list;
    }

    @Test
    public void sampleHistoryNamesEachRegister() {
        RecyclerView list = samples("1");
        tap(list, 0, R.id.rl_history);
        // The activity is taken from the list's context because samples returns only the list.
        ShangQingHistoryDataActivity h = next((android.app.Activity) list.getContext(), ShangQingHistoryDataActivity.class);
        RecyclerView chips = h.findViewById(R.id.rv_eqipment);
        RecyclerView table = h.findViewById(R.id.rv_list);
        // Waiting for chip 9 means at least ten register chips are bound before the first five
        // names are compared.
        waitFor(() -> chips.findViewHolderForAdapterPosition(9) != null);
        assertEquals("空气温度 空气湿度 风速 风向 大气压力", text(chips, 0, R.id.tv_param_name) + " " + text(chips, 1, R.id.tv_param_name)
                + " " + text(chips, 2, R.id.tv_param_name) + " " + text(chips, 3, R.id.tv_param_name) + " " + text(chips, 4, R.id.tv_param_name));
        // Tapping the second chip fills the table with that register's history, so the table's
        // first row names air humidity.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> table.findViewHolderForAdapterPosition(0) != null);
        assertEquals("空气湿度", text(table, 0, R.id.tv_type));
    }

    @Test
    public void sampleCameraPlaysTheStreamOfItsOwnCode() {
        MiaoQingManageActivity m = open(MiaoQingManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MiaoQingManageActivity.class));
        RecyclerView grid = m.findViewById(R.id.rv_list);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The start can come after other queued work, so the test peeks until an intent is
        // recorded and then takes it off the queue.
        waitFor(() -> org.robolectric.Shadows.shadowOf(m).peekNextStartedActivity() != null);
        Intent play = org.robolectric.Shadows.shadowOf(m).getNextStartedActivity();
        // The expected address is built from the camera code carried in the same intent, so the
        // check ties the stream to that camera whatever code the sample uses.
        assertEquals("rtsp://media.example:554/openUrl/" + play.getStringExtra("cameraIndexCode") + "?streamType=0",
                play.getStringExtra("videoUrl"));
    }

    @Test
    public void waterSampleControl_andPullsToRefresh_doNotCrash() {
        RecyclerView list = samples("2");
        tap(list, 0, R.id.rl_control_set);
        // The control screen for the first water sample device shows the sample device's title and
        // its sample switches.
        ControlListActivity c = next((android.app.Activity) list.getContext(), ControlListActivity.class);
        RecyclerView switches = c.findViewById(R.id.recyclerview);
        waitFor(() -> switches.findViewHolderForAdapterPosition(2) != null);
        assertEquals("开关列表——设备监测1", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("设备开关1", text(switches, 0, R.id.tv_name));

        ZongHeActivity z = open(ZongHeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZongHeActivity.class));
        ZongHeDeviceFragment devices = null;
        // Finds the device page among the activity's fragments; if more than one matches, the last
        // one found is used.
        for (Fragment f : z.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZongHeDeviceFragment) {
                devices = (ZongHeDeviceFragment) f;
            }
        }
        SwipeRefreshLayout spinner = devices.getView().findViewById(R.id.swipe_refresh);
        spinner.setRefreshing(true);
        // The refresh is called directly after the indicator is turned on by hand. The assertion
        // right after it, with no wait, shows the demo refresh turns the indicator off at once.
        devices.onRefresh();
        assertFalse(spinner.isRefreshing());
        ShaChongJinceActivity lamps = open(ShaChongJinceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShaChongJinceActivity.class));
        ((SwipeRefreshLayout) lamps.findViewById(R.id.swipe_refresh)).setRefreshing(true);
        lamps.onRefresh();
        // The lamp screen's refresh is checked only after OkGo has no call running or queued, and
        // it must end with the indicator off and four rows in the list.
        waitForReplies();
        assertFalse(((SwipeRefreshLayout) lamps.findViewById(R.id.swipe_refresh)).isRefreshing());
        assertEquals(4, ((RecyclerView) lamps.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
