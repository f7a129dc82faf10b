package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavio.agricultureyaxi.adapter.BaoZiPicListAdapter;
import com.brivavio.agricultureyaxi.ui.baozi.BaoZiManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 病情监测: spore-trap photos of a device by date, ten at a time. */
@RunWith(RobolectricTestRunner.class)
public class SporeTest extends InsectAreaTest {

    @Test
    public void photosByDeviceAndDates_loadMore_newQueryStartsAtPageOne() {
        loggedInAs("1", "管理员");
        BaoZiManageActivity a = Robolectric.buildActivity(BaoZiManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaoZiManageActivity.class)).setup().get();
        RecyclerView devices = a.findViewById(R.id.rv_device);
        RecyclerView list = a.findViewById(R.id.rv_pic_list);
        BaoZiPicListAdapter photos = (BaoZiPicListAdapter) list.getAdapter();
        waitFor(() -> devices.getChildCount() == 2);
        assertEquals("孢子仪1号", text(devices, 0, R.id.tv_device));
        // the default range's page, asked for by itself, comes before the search, so it cannot replace the search's rows
        waitForReplies();

        // 2024-05-01 to 2024-05-06, the end day included: twelve photos, ten on the first page
        pickDate(a.findViewById(R.id.tv_start_time), 2024, 5, 1);
        pickDate(a.findViewById(R.id.tv_end_time), 2024, 5, 6);
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> photos.getData().size() == 10);
        assertEquals("2024-05-06 16:00:00", text(list, 0, R.id.tv_time));
        waitFor(() -> ((ImageView) row(list, 0, R.id.iv_pic)).getDrawable() != null);
        loadMore(list, photos, 12);
        assertEquals("2024-05-01 08:00:00", photos.getData().get(11).getCreateTime());

        // 查询 again (from the top of the grid) begins at page 1, and so does another device
        list.scrollToPosition(0);
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> photos.getData().size() == 10);
        assertEquals(10, photos.getData().size());
        assertEquals("2024-05-06 16:00:00", photos.getData().get(0).getCreateTime());
        loadMore(list, photos, 12);
        devices.getChildAt(1).performClick();
        waitFor(() -> photos.getData().size() == 3);
        assertEquals(3, photos.getData().size());
        assertEquals("2024-05-04 08:00:00", photos.getData().get(0).getCreateTime());
    }

    @Test
    public void aUserWithoutSporeTrapsSeesNoDevices() {
        loggedInAs("1", "管理员");
        server.table("sporeEquipment").removeIf(e -> ((com.alibaba.fastjson.JSONObject) e).getIntValue("userId") == 1);
        BaoZiManageActivity a = Robolectric.buildActivity(BaoZiManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaoZiManageActivity.class)).setup().get();
        waitForReplies();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_device)).getAdapter().getItemCount());
        assertEquals(0, ((BaoZiPicListAdapter) ((RecyclerView) a.findViewById(R.id.rv_pic_list)).getAdapter()).getData().size());
    }

    /** Scrolls to the end of the grid, which asks for the next page. */
    private static void loadMore(RecyclerView list, BaoZiPicListAdapter photos, int size) {
        list.scrollToPosition(photos.getItemCount() - 1);
        waitFor(() -> photos.getData().size() == size);
        assertEquals(size, photos.getData().size());
    }
}
