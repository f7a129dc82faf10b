/*
 * Robolectric tests drive the insect-trap photo list, the full-screen viewer and the per-photo
 * counts screen against the backend tables held in server, which the tests both read and edit to
 * steer later replies. openPhotos logs in as the admin, builds PestManageActivity, waits for the
 * first load, then picks a May 2024 day range and searches, so each photo test starts from a known
 * list. openCounts builds the counts screen from an intent the list started, and the same intent
 * can be passed again to reload what the server kept. Rows are read through the shared text and
 * row helpers.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavio.agricultureyaxi.adapter.PestMangeListAdapter;
import com.brivavio.agricultureyaxi.ui.pest.BrowseImgActivity;
import com.brivavio.agricultureyaxi.ui.pest.PestAnalysicActivity;
import com.brivavio.agricultureyaxi.ui.pest.PestManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 虫情监测: photos of a trap between two dates, full screen, delete, and the counts of a photo. */
@RunWith(RobolectricTestRunner.class)
public class PestTest extends InsectAreaTest {

    /** Opens 虫情监测 as the menu does, for the admin, showing the first trap's photos of the days. */
    private PestManageActivity openPhotos(int fromDay, int toDay) {
        loggedInAs("1", "管理员");
        // setup() runs the activity through create, start and resume, so the login set just above
        // must already be in place when its first requests go out.
        PestManageActivity a = Robolectric.buildActivity(PestManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PestManageActivity.class)).setup().get();
        TextView device = a.findViewById(R.id.tv_device);
        // the first trap's photos of the default days arrive before the dates are picked
        waitFor(() -> device.getText().length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        // Month 5 yields times such as 2024-05-05 in the assertions, so months are counted from
        // one here; both ends are set before the search so that one query covers the whole range.
        pickDate(a.findViewById(R.id.tv_start_time), 2024, 5, fromDay);
        pickDate(a.findViewById(R.id.tv_end_time), 2024, 5, toDay);
        a.findViewById(R.id.tv_search).performClick();
        RecyclerView list = a.findViewById(R.id.rv_pic_list);
        // One photo per day for the first trap, both end days included: days 2 to 5 give 5 - 2 + 1
        // = 4 rows, and a single day such as 3 to 3 gives 1.
        waitFor(() -> list.getAdapter().getItemCount() == toDay - fromDay + 1);
        return a;
    }

    @Test
    public void photosOfATrapBetweenTwoDates() {
        // Rows come newest first: with days 2 to 5, row 0 is the 5th and row 3 is the 2nd, each at
        // the same evening time.
        PestManageActivity a = openPhotos(2, 5);
        RecyclerView list = a.findViewById(R.id.rv_pic_list);
        assertEquals("虫情测报灯1号", ((TextView) a.findViewById(R.id.tv_device)).getText().toString());
        assertEquals("2024-05-05 20:30:00", text(list, 0, R.id.tv_time));
        assertEquals("2024-05-02 20:30:00", text(list, 3, R.id.tv_time));
        // The picture arrives after the row text, so the test waits for a drawable instead of
        // asserting it at once.
        waitFor(() -> ((ImageView) row(list, 0, R.id.iv_pic)).getDrawable() != null);

        // another trap from the popup
        a.findViewById(R.id.tv_device).performClick();
        // The trap picker is a popup window, so it is reached through the application shadow's
        // latest popup and not through the activity's own views.
        RecyclerView popup = shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        // Two popup rows mean the admin has two traps; picking child 1 switches to the second trap
        // while days 2 to 5 stay picked, and over those days that trap has two photos.
        waitFor(() -> popup.getChildCount() == 2);
        popup.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("虫情测报灯2号", ((TextView) a.findViewById(R.id.tv_device)).getText().toString());
        assertEquals("2024-05-04 20:30:00", text(list, 0, R.id.tv_time));
    }

    @Test
    public void photoOpensFullScreen() {
        PestManageActivity a = openPhotos(3, 3);
        // Robolectric records started activities instead of launching them, so the viewer's intent
        // is taken from the shadow and the viewer is built here by the test.
        row(a.findViewById(R.id.rv_pic_list), 0, R.id.iv_pic).performClick();
        Intent browse = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowseImgActivity.class.getName(), browse.getComponent().getClassName());
        BrowseImgActivity b = Robolectric.buildActivity(BrowseImgActivity.class, browse).setup().get();
        ImageView photo = b.findViewById(R.id.photo_view);
        waitFor(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void deletedPhotoIsGoneFromTheList() {
        // Days 2 to 4 give three rows, newest first, so row 1 below is the 3rd.
        PestManageActivity a = openPhotos(2, 4);
        RecyclerView list = a.findViewById(R.id.rv_pic_list);
        // The deleted row must be gone straight after the success toast, before any reload.
        row(list, 1, R.id.tv_delete).performClick();
        waitFor(() -> "删除成功".equals(latestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
        // The adapter's current data object is kept so the wait below can tell the new search's
        // reply from the list already shown; the comparison is by identity, so it needs a new list
        // object to arrive.
        Object shown = ((PestMangeListAdapter) list.getAdapter()).getData();
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> ((PestMangeListAdapter) list.getAdapter()).getData() != shown);
        assertEquals(2, list.getAdapter().getItemCount());
        // After the reload the server has also lost the 3rd, so the two rows left are the 4th and
        // the 2nd.
        assertEquals("2024-05-04 20:30:00", text(list, 0, R.id.tv_time));
        assertEquals("2024-05-02 20:30:00", text(list, 1, R.id.tv_time));

        // photos whose pictures are gone show none after a search, whichever row showed one
        waitFor(() -> ((ImageView) row(list, 0, R.id.iv_pic)).getDrawable() != null);
        // Dropping the picture URL from every stored photo makes the next reply carry no picture
        // for any row.
        for (Object p : server.table("insectPictures")) {
            ((com.alibaba.fastjson.JSONObject) p).remove("insectPictureUrl");
        }
        // Same identity check as above, taken again because the previous search replaced the data
        // object.
        Object before = ((PestMangeListAdapter) list.getAdapter()).getData();
        a.findViewById(R.id.tv_search).performClick();
        waitFor(() -> ((PestMangeListAdapter) list.getAdapter()).getData() != before);
        // Row 0 had a picture before this search, so its image must be reset when it is bound
        // without one, not left over from the earlier bind.
        for (int i = 0; i < 2; i++) {
            assertNull(((ImageView) row(list, i, R.id.iv_pic)).getDrawable());
        }
    }

    /** The counts screen of the photo in row 0, opened from 分析 (or opened again with the same intent). */
    private PestAnalysicActivity openCounts(Intent intent) {
        // The latest dialog being hidden is the signal that loading has ended and the counts can
        // be read.
        PestAnalysicActivity c = Robolectric.buildActivity(PestAnalysicActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return c;
    }

    /**
     * Joins a row's name label and its number with one space, e.g. the first insect of the photo
     * reads as its label followed by " 12".
     */
    private static String countRow(PestAnalysicActivity c, int i) {
        RecyclerView counts = c.findViewById(R.id.rv_analysic);
        return text(counts, i, R.id.tv_name) + " " + text(counts, i, R.id.tv_num);
    }

    @Test
    public void countsOfAPhoto_addSaveEditDelete() {
        // A single day, 1 to 1, gives one photo in row 0, whose 分析 button starts the counts
        // screen.
        PestManageActivity a = openPhotos(1, 1);
        row(a.findViewById(R.id.rv_pic_list), 0, R.id.tv_analysis).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        PestAnalysicActivity c = openCounts(intent);
        RecyclerView counts = c.findViewById(R.id.rv_analysic);
        assertEquals("设备名称：虫情测报灯1号", ((TextView) c.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("昆虫名称：稻飞虱 12", countRow(c, 0));
        assertEquals("昆虫名称：二化螟 3", countRow(c, 1));

        // add 黏虫, edit counts, 提交
        c.findViewById(R.id.tv_add).performClick();
        // The add dialog is the most recent dialog; committing a typed name adds a third row on
        // screen, which the wait on three children checks before anything is saved.
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_name_pest_add)).setText("黏虫");
        add.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> counts.getChildCount() == 3);
        ((TextView) row(counts, 0, R.id.tv_num)).setText("15");
        ((TextView) row(counts, 2, R.id.tv_num)).setText("7");
        // The wait needs both three server records and 15 in the first one, so the edited count
        // and the new row have both reached the server.
        c.findViewById(R.id.tv_commit2).performClick();
        waitFor(() -> server.table("recognitionNums").size() == 3
                && "15".equals(server.table("recognitionNums").getJSONObject(0).getString("recognitionCount")));
        // 提交 again on the same screen: the new row is saved once
        waitForReplies();
        c.findViewById(R.id.tv_commit2).performClick();
        waitForReplies();
        assertEquals(3, server.table("recognitionNums").size());

        // Reopening with the same intent reloads from the server, so the values 15 and 7 are
        // checked as stored and not just as typed.
        PestAnalysicActivity again = openCounts(intent);
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.rv_analysic)).getAdapter().getItemCount());
        assertEquals("昆虫名称：稻飞虱 15", countRow(again, 0));
        assertEquals("昆虫名称：二化螟 3", countRow(again, 1));
        assertEquals("昆虫名称：黏虫 7", countRow(again, 2));

        // 删除 二化螟: the list reloads without it
        RecyclerView list = again.findViewById(R.id.rv_analysic);
        // Deleting row 1 removes the second insect; the toast and the count of 2 are awaited
        // together, after which 黏虫 has moved up to row 1.
        row(list, 1, R.id.tv_jian).performClick();
        waitFor(() -> "删除成功".equals(latestToast()) && list.getAdapter().getItemCount() == 2);
        assertEquals("昆虫名称：黏虫 7", countRow(again, 1));
        // A fresh open shows the deletion is kept on the server as well.
        assertEquals(2, ((RecyclerView) openCounts(intent).findViewById(R.id.rv_analysic)).getAdapter().getItemCount());
    }

    /** The demo account's coded rows: 分析 of 虫情设备5 shows its own time, 删除 does not crash. */
    @Test
    public void demoAccount_fifthTrapsTime_andDelete() {
        // For user 198 the traps are picked from the rv_device list shown on the screen, not from
        // the popup used for the admin.
        loggedInAs("198", "演示账号");
        PestManageActivity a = Robolectric.buildActivity(PestManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PestManageActivity.class)).setup().get();
        RecyclerView devices = a.findViewById(R.id.rv_device);
        RecyclerView list = a.findViewById(R.id.rv_pic_list);
        // More than four bound children are needed before child 4, the fifth trap, can be tapped.
        waitFor(() -> devices.getChildCount() > 4);
        devices.getChildAt(4).performClick();
        row(list, 0, R.id.tv_analysis).performClick();
        PestAnalysicActivity c = Robolectric.buildActivity(PestAnalysicActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The sampling time is shown to the minute, without the seconds that appear in the photo
        // list's times.
        assertEquals("采样时间：2023-09-06 21:47", ((TextView) c.findViewById(R.id.tv_caiyang_time)).getText().toString());

        // For this account a delete ends with the failure toast and the list keeps all six rows.
        row(list, 0, R.id.tv_delete).performClick();
        waitFor(() -> latestToast() != null);
        assertEquals("删除失败", latestToast());
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
