/*
 * Tests the trace screen's block list and the screens it opens: the block detail panel, the recent
 * and full harvest lists with their QR dialogs, creating, deleting and editing a block, and a
 * block's farm-work timeline with its full-screen picture viewer. Each test starts from openTrace,
 * which returns once the block list has rows, and moves on with next, which starts the screen that
 * the last tap launched. Server replies arrive later, so any check that depends on a reload first
 * polls with waitFor. Changes are checked both on screen and in the server's landBlocks table.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.brivavio.agricultureyaxi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Jobs B1-B7: land blocks, harvests with QR codes and the farm-work timeline. */
public class LandBlockTest extends TraceTest {

    @Test
    public void b1_theUsersBlocks_aTapShowsTheBlocksCrop() {
        QualityTraceabilityActivity a = openTrace();
        // Each row's text ends in a space because text() appends one after every visible TextView.
        assertEquals(Arrays.asList("一号地块 ", "二号地块 "), rows(a, R.id.rv_land_list));
        // Tapping a row fills the detail panel with that block's name, crop, area and dates, with
        // the area shown as a decimal, 8.0.
        row(a, R.id.rv_land_list, 1).performClick();
        assertEquals("二号地块", shown(a, R.id.tv_name_framer));
        assertEquals("番茄", shown(a, R.id.tv_plant_name));
        assertEquals("8.0", shown(a, R.id.tv_plant_area));
        assertEquals("2024-04-01 00:00:00", shown(a, R.id.tv_zaizhong_time));
        assertEquals("2024-07-10 00:00:00", shown(a, R.id.tv_caishou_time));
    }

    @Test
    public void b2_recentHarvests_qrCodeDialogShowsTheCode() {
        QualityTraceabilityActivity a = openTrace();
        // The recent-harvests list fills after its own request, so the test waits for both rows,
        // and row 0 is the newest.
        waitFor(() -> count(a, R.id.rv_caishou_list) == 2);
        String newest = rows(a, R.id.rv_caishou_list).get(0);
        assertTrue(newest, newest.startsWith("一号地块") && newest.contains("20240825007"));
        row(a, R.id.rv_caishou_list, 0).findViewById(R.id.tv_qr_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView code = dialog.findViewById(R.id.iv_code);
        // The code image is set after the dialog opens, so the test waits for the drawable.
        waitFor(() -> code.getDrawable() != null);
        assertTrue(code.getDrawable() != null);
    }

    @Test
    public void b3_allHarvests_pullToRefresh_qrCode() {
        QualityTraceabilityActivity trace = openTrace();
        click(trace, R.id.tv_more);
        CaiShouActivity a = next(trace);
        waitFor(() -> count(a, R.id.rv_list) == 2);
        SwipeRefreshLayout pull = a.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout does not notify its listener when refreshing is set in code, so the
        // test calls onRefresh itself, and the indicator turning off marks the reload as done.
        pull.setRefreshing(true);
        a.onRefresh();
        waitFor(() -> !pull.isRefreshing());
        List<String> rows = rows(a, R.id.rv_list);
        // Row 1 joins block, crop and weight in one text, so each part is checked with contains.
        assertTrue(rows.get(1).contains("二号地块") && rows.get(1).contains("番茄") && rows.get(1).contains("3200kg"));
        row(a, R.id.rv_list, 1).findViewById(R.id.tv_qr_code).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void b4_createdBlockJoinsTheList() {
        QualityTraceabilityActivity trace = openTrace();
        click(trace, R.id.iv_defualt_land);
        CreateLandActivity a = next(trace);
        type(a, R.id.et_land_name, "三号地块");
        type(a, R.id.et_land_area, "6");
        // These spinner picks are saved as 大棚 and 喷灌, and rb_n saves multiplePlant as false.
        choose(a, R.id.spinner_land, 3);
        choose(a, R.id.spinner, 2);
        click(a, R.id.rb_n);
        submit(a, R.id.btn_create_land, "创建成功~");
        // The new block is third in the list but sits at index 3 in the server table, so the table
        // holds at least one row that the user's list leaves out.
        waitFor(() -> count(trace, R.id.rv_land_list) == 3);
        assertEquals("三号地块 ", rows(trace, R.id.rv_land_list).get(2));
        JSONObject saved = server.table("landBlocks").getJSONObject(3);
        assertEquals("大棚 喷灌 false", saved.getString("landBlockType") + " " + saved.getString("irrigationType") + " " + saved.getBoolean("multiplePlant"));
    }

    @Test
    public void b5_deletedBlockLeavesTheList() {
        QualityTraceabilityActivity a = openTrace();
        row(a, R.id.rv_land_list, 1).performClick();
        click(a, R.id.tv_delete);
        // The delete asks first, and the confirm button in the latest dialog sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren_dialog).performClick();
        waitFor(() -> "删除成功".equals(latestToast()));
        waitFor(() -> count(a, R.id.rv_land_list) == 1);
        assertEquals(Arrays.asList("一号地块 "), rows(a, R.id.rv_land_list));
        // With its block gone, the detail panel is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_plant_info).getVisibility());
    }

    @Test
    public void b6_timelineShowsTheRecordsInTimeOrder_aPictureOpensFullScreen() {
        LandManageActivity a = openTimeline(openTrace(), 0);
        List<String> rows = rows(a, R.id.rv_list);
        // The timeline lists one record per type, in this order, which is the order of their
        // times.
        String[] types = {"栽种", "浇水", "施肥", "病害", "虫害", "草害", "采收"};
        assertEquals(types.length, rows.size());
        for (int i = 0; i < types.length; i++) {
            assertTrue(rows.get(i), rows.get(i).startsWith(types[i]));
        }
        assertTrue(rows.get(3).contains("病害名称：大斑病"));
        // The header joins crop, day count and the planting and harvest dates, and 168 is the day
        // count between those two dates.
        assertEquals("玉米 168 2024-03-10 2024-08-25", shown(a, R.id.tv_plant_name) + " " + shown(a, R.id.tv_days)
                + " " + shown(a, R.id.tv_time) + " " + shown(a, R.id.tv_time_caishou));
        RecyclerView pictures = row(a, R.id.rv_list, 0).findViewById(R.id.rv_pic);
        // Tapping the first picture of row 0 starts the viewer with the picture's full URL in the
        // path extra.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals("https://images.example:8084/upload/farm/1.png", full.getStringExtra("path"));
        // the demo account's viewer opens it too, with its bundled picture
        loggedInAs("198", "演示账号");
        // start resolves the viewer's class from the intent's component, so the same intent opens
        // the viewer under the demo account.
        ImageView shown = ((android.app.Activity) start(full)).findViewById(R.id.photo_view);
        waitFor(() -> shown.getDrawable() != null);
        assertTrue(shown.getDrawable() != null);
    }

    @Test
    public void b7_editedBlockIsPrefilledAndSaved() {
        QualityTraceabilityActivity trace = openTrace();
        LandManageActivity manage = openTimeline(trace, 0);
        click(manage, R.id.iv_set);
        LandModifyActivity a = next(manage);
        assertEquals("一号地块", shown(a, R.id.et_land_name));
        Spinner landType = a.findViewById(R.id.spinner_land);
        Spinner irrigation = a.findViewById(R.id.spinner);
        // The spinners are set only after their dictionaries load, so the test waits for both to
        // show the block's saved types.
        waitFor(() -> "平地".equals(landType.getSelectedItem()) && "滴灌".equals(irrigation.getSelectedItem()));
        type(a, R.id.et_land_name, "东地块");
        submit(a, R.id.btn_create_land, "修改成功");
        // After the save, the trace screen's list reloads with the new name, and the server row
        // keeps its types.
        waitFor(() -> rows(trace, R.id.rv_land_list).get(0).equals("东地块 "));
        assertEquals("平地 滴灌", server.table("landBlocks").getJSONObject(0).getString("landBlockType") + " "
                + server.table("landBlocks").getJSONObject(0).getString("irrigationType"));

        // 二号地块 is not planted more than once: saved untouched, it stays so
        LandManageActivity second = openTimeline(trace, 1);
        click(second, R.id.iv_set);
        LandModifyActivity b = next(second);
        Spinner secondType = b.findViewById(R.id.spinner_land);
        Spinner secondWay = b.findViewById(R.id.spinner);
        waitFor(() -> "大棚".equals(secondType.getSelectedItem()) && "喷灌".equals(secondWay.getSelectedItem()));
        submit(b, R.id.btn_create_land, "修改成功");
        // Saving the second block unchanged keeps multiplePlant false, so the form does not switch
        // it on.
        assertFalse(server.table("landBlocks").getJSONObject(1).getBooleanValue("multiplePlant"));
    }
}
