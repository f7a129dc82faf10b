/*
 * These tests drive the messages tab inside NewMainActivity and the alarm report screen, checking
 * them against the stub server's "messages" table for user 1. openMessagesTab must run first,
 * since it fills the tab and list fields that every other helper reads. Alarms load twenty at a
 * time as the list scrolls to its end, and the announcement tab swaps the adapter's data for
 * type-1 messages. Some tests reroute a server path to fail and restore the normal routes
 * afterwards, so the table's counts can be compared with what the adapter holds.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivavio.agricultureyaxi.adapter.MessageAdapter;
import com.brivavio.agricultureyaxi.adapter.WarningAdapter;
import com.brivavio.agricultureyaxi.bean.MessageBean;
import com.brivavio.agricultureyaxi.fragment.MessageFragment;
import com.brivavio.agricultureyaxi.ui.warn.WarningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.HomeRoutes;
import backend.StubServer;

/** A17-A19: the messages tab (alarms, announcements, paging, delete) and the alarm reports. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends BackendTest {

    /**
     * Both fields stay null until openMessagesTab sets them.
     */
    private View tab;
    private RecyclerView list;

    /**
     * Child 1 of the bottom bar is the messages tab; the fragment's view is then found by type
     * among the attached fragments.
     */
    private void openMessagesTab() {
        loggedInAs("1", "admin");
        NewMainActivity main = Robolectric.setupActivity(NewMainActivity.class);
        ((android.view.ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                tab = f.getView();
            }
        }
        list = tab.findViewById(R.id.rv_list);
    }

    private MessageAdapter adapter() {
        return (MessageAdapter) list.getAdapter();
    }

    /**
     * The ids are read in adapter order, which the delete test uses to know which rows are shown
     * first.
     */
    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (MessageBean.Data.Content m : adapter().getData()) {
            ids.add(m.getId());
        }
        return ids;
    }

    /**
     * This counts user 1's messages whose type is any of the given ones; for example, count(2, 3)
     * counts both alarm types. A row is counted once for each listed type it matches, so the types
     * passed should differ.
     */
    private int count(int... types) {
        int n = 0;
        for (Object o : server.table("messages")) {
            JSONObject m = (JSONObject) o;
            for (int t : types) {
                n += m.getIntValue("personId") == 1 && m.getIntValue("messageType") == t ? 1 : 0;
            }
        }
        return n;
    }

    /** A tap, then the next frame's layout (rows rebound after notifyDataSetChanged). */
    private void click(View view) {
        view.performClick();
        // The 50 ms idle lets the posted layout pass run, so list.getChildAt sees the rebound
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    private void click(int id) {
        click(tab.findViewById(id));
    }

    @Test
    public void alarmsPageByTwenty_announcementsShowOnTheirTab() {
        openMessagesTab();
        // The first page holds twenty alarms.
        waitFor(() -> adapter().getData().size() == 20);
        assertEquals("告警", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.scrollToPosition(adapter().getItemCount() - 1);
        waitFor(() -> adapter().getData().size() > 20);
        // After scrolling, every alarm of types 2 and 3 in the table is shown.
        assertEquals(count(2, 3), adapter().getData().size());
        // A set of the ids as large as the list means no message appears twice across pages.
        assertEquals(adapter().getData().size(), new java.util.HashSet<>(shownIds()).size());

        click(R.id.tv_announcement);
        // On the announcement tab, the list holds exactly the type-1 messages.
        waitFor(() -> adapter().getData().size() == count(1));
        assertEquals("公告", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-05-27 09:00:00", adapter().getData().get(0).getMessageTime());
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndRetriesThatPage() {
        openMessagesTab();
        waitFor(() -> adapter().getData().size() == 20);
        // Every later page request now gets an error reply carrying this message, which surfaces
        // as the toast.
        server.route("/index/getMessagePage", req -> StubServer.fail("服务繁忙"));
        try {
            list.scrollToPosition(adapter().getItemCount() - 1);
            waitFor(() -> "服务繁忙".equals(latestToast()));
            // the load-more row now offers a retry of the same page; a network error fails it again
            server.route("/index/getMessagePage", req -> { throw new java.io.IOException("offline"); });
            retryLoadMore(list);
            waitFor(() -> "请检查您的网络连接".equals(latestToast()));
        } finally {
            // The normal routes are restored even if a wait fails, so the retry below reaches a
            // working server.
            HomeRoutes.register(server);
        }
        // Neither failure removes the twenty rows already shown.
        assertEquals(20, adapter().getData().size());
        // The retry asks for the same second page again, which now succeeds.
        retryLoadMore(list);
        waitFor(() -> adapter().getData().size() > 20);
        assertEquals(count(2, 3), adapter().getData().size());
    }

    @Test
    public void selectedAlarmsAndAllAnnouncementsAreDeleted() {
        openMessagesTab();
        waitFor(() -> adapter().getData().size() == 20);
        List<Integer> picked = shownIds().subList(0, 2);
        // The right title switches the list into selection mode before rows are tapped.
        click(R.id.tv_right_title);
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        assertEquals("2", ((TextView) tab.findViewById(R.id.tv_number)).getText().toString());
        click(R.id.tv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog text carries the number of selected rows.
        assertEquals("确认删除2条消息?", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !shownIds().contains(picked.get(0)));
        // Twenty-six alarms remain in the table after the two are deleted.
        assertEquals(26, count(2, 3));
        assertFalse(shownIds().contains(picked.get(1)));
        // The list still shows twenty rows after the delete.
        assertEquals(20, shownIds().size());

        click(R.id.tv_announcement);
        waitFor(() -> adapter().getData().size() == 6);
        click(R.id.tv_right_title);
        // No row is tapped, yet the count reads 6 after this second tap, so it marks all six
        // announcements.
        click(R.id.tv_right_title);
        assertEquals("6", ((TextView) tab.findViewById(R.id.tv_number)).getText().toString());
        click(R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Both the server table and the adapter must be empty of announcements before the test
        // goes on.
        waitFor(() -> count(1) == 0 && adapter().getData().isEmpty());
        assertTrue(adapter().getData().isEmpty());
        // Deleting every announcement leaves the alarms untouched.
        assertEquals(26, count(2, 3));
    }

    @Test
    public void alarmReportsListTheUsersAlarms() {
        loggedInAs("1", "admin");
        WarningActivity warn = Robolectric.setupActivity(WarningActivity.class);
        RecyclerView rv = warn.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // The report list must hold exactly eight entries for this user.
        assertEquals(8, ((WarningAdapter) rv.getAdapter()).getData().size());
        // Idling the main looper lays out the rows, so getChildAt(0) returns the first report's
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        View first = rv.getChildAt(0);
        assertEquals("报警详情：空气温度高于上限35℃", ((TextView) first.findViewById(R.id.tv_detail)).getText().toString());
        assertEquals("36.5℃", ((TextView) first.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("1号温室大棚", ((TextView) first.findViewById(R.id.tv_warn_decive)).getText().toString());
        // A report that has not been cleared shows "未解除" in place of a release time.
        assertEquals("未解除", ((TextView) first.findViewById(R.id.tv_release_time)).getText().toString());
    }
}
