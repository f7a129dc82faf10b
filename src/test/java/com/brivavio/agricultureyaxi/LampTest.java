/*
 * These tests cover the kill-lamp screens. ShaChongJinceActivity lists user 1's lamps, and tapping
 * a row's history entry starts ShaChongHistoryActivity, which shows a lamp's reports as a paged
 * table and as a daily bar chart. Each test builds the next screen from the Intent the previous
 * tap recorded. It then waits on the screen's own default queries before picking a range, so the
 * search's replies are the last to land.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavio.agricultureyaxi.adapter.HistoryDataListAdapter;
import com.brivavio.agricultureyaxi.bean.HistoryDataListBean;
import com.brivavio.agricultureyaxi.ui.shachong.ShaChongHistoryActivity;
import com.brivavio.agricultureyaxi.ui.shachong.ShaChongJinceActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 杀虫监测: the lamps of the user, and a lamp's reports as a table and a bar chart. */
@RunWith(RobolectricTestRunner.class)
public class LampTest extends InsectAreaTest {

    private ShaChongJinceActivity openLamps() {
        // The user's display name differs from the home tests', but the id "1" is what selects the
        // lamps.
        loggedInAs("1", "管理员");
        ShaChongJinceActivity a = Robolectric.buildActivity(ShaChongJinceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShaChongJinceActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Laid-out children are counted, not adapter items, so later row lookups find holders for
        // both lamps.
        waitFor(() -> list.getChildCount() == 2);
        return a;
    }

    /**
     * The adapter's backing list also holds rows that are scrolled off screen, so sizes past the
     * visible rows can be checked through it.
     */
    private static java.util.List<HistoryDataListBean.Data.BugList> data(RecyclerView table) {
        return ((HistoryDataListAdapter) table.getAdapter()).getData();
    }

    @Test
    public void lampsOfTheUser() {
        RecyclerView list = openLamps().findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("杀虫灯1号", text(list, 0, R.id.tv_name));
        // The install time is shown with its label prefix, not as a bare timestamp.
        assertEquals("安装时间：2024-03-15 09:00:00", text(list, 0, R.id.tv_time));
        assertEquals("在线", text(list, 0, R.id.tv_status));
        assertEquals("杀虫灯2号", text(list, 1, R.id.tv_name));
        assertEquals("离线", text(list, 1, R.id.tv_status));
    }

    @Test
    public void historyTableAndChartForARange() {
        ShaChongJinceActivity lamps = openLamps();
        // The history entry sits in row 0's own layout, so it opens the first lamp's reports.
        row(lamps.findViewById(R.id.rv_list), 0, R.id.rl_history).performClick();
        ShaChongHistoryActivity h = Robolectric.buildActivity(ShaChongHistoryActivity.class,
                shadowOf(lamps).getNextStartedActivity()).setup().get();
        BarChart chart = h.findViewById(R.id.lineChart_improve);
        RecyclerView table = h.findViewById(R.id.rv_list);
        // the default range's pages, asked for by the screen itself, come before the search's
        waitForReplies();

        // 2024-05-01 to 2024-05-04, the end day included: twelve reports over four days
        pickDate(h.findViewById(R.id.tv_start_time), 2024, 5, 1);
        pickDate(h.findViewById(R.id.tv_end_time), 2024, 5, 4);
        h.findViewById(R.id.tv_search).performClick();
        // The first page holds ten rows, and the chart must also be filled before the rows are
        // read.
        waitFor(() -> data(table).size() >= 10 && chart.getData() != null);
        // The newest report comes first, from the evening of the end day.
        assertEquals("2024-05-04 18:00:00", text(table, 0, R.id.tv_time));
        assertEquals("28.5", text(table, 0, R.id.tv_temp));
        assertEquals("58", text(table, 0, R.id.tv_wet));
        assertEquals("22", text(table, 0, R.id.tv_num));
        // the end of the list loads the second page
        table.scrollToPosition(table.getAdapter().getItemCount() - 1);
        // The second page adds the remaining two of the twelve reports.
        waitFor(() -> data(table).size() == 12);
        // The last row is the earliest report, from the first day, confirming newest-first order
        // across pages.
        assertEquals("2024-05-01 02:00:00", data(table).get(11).getCollectionTime());

        // 查询 again shows the first page again, not the second one after it
        h.findViewById(R.id.tv_search).performClick();
        // The wait ends when the loading dialog closes, meaning the repeated search has finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2024-05-04 18:00:00", data(table).get(0).getCollectionTime());
        table.scrollToPosition(table.getAdapter().getItemCount() - 1);
        waitForReplies();
        // Scrolling after a new search must bring the total back to twelve, not append pages past
        // it; so the search resets paging to page one.
        assertEquals(12, data(table).size());

        // one bar group a day: totals of temperature, humidity and kills
        h.findViewById(R.id.tv_quxian_select).performClick();
        // Set 2 holds the kills and set 0 the temperature, each with one entry per day.
        BarDataSet kills = chart.getData().getDataSetByIndex(2);
        assertEquals("杀虫量", kills.getLabel());
        assertEquals(4, kills.getEntryCount());
        // Each day has three reports, and the bar is their sum: on the first day 3 + 8 + 13 = 24
        // kills.
        assertEquals(3 + 8 + 13, kills.getEntryForIndex(0).getY(), 0.001);
        assertEquals(12 + 17 + 22, kills.getEntryForIndex(3).getY(), 0.001);
        // Temperatures are also summed, not averaged: 20.5 + 24.5 + 28.5 = 73.5 for the fourth
        // day.
        assertEquals(20.5 + 24.5 + 28.5, chart.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0.001);
        assertEquals(4, chart.getXAxis().getAxisMaximum(), 0.001); // one group a day

        // recreated (a rotation), the screen's queries reach the pages it shows
        ShaChongHistoryActivity turned = Robolectric.buildActivity(ShaChongHistoryActivity.class,
                h.getIntent()).setup().recreate().get();
        // The recreated instance's views are read, since the rows must reach the screen that is
        // shown now.
        RecyclerView rows = turned.findViewById(R.id.rv_list);
        // The recreated screen issues its default queries again, and these are drained before the
        // new search.
        waitForReplies();
        pickDate(turned.findViewById(R.id.tv_start_time), 2024, 5, 1);
        pickDate(turned.findViewById(R.id.tv_end_time), 2024, 5, 4);
        turned.findViewById(R.id.tv_search).performClick();
        waitFor(() -> data(rows).size() >= 10);
        assertEquals("2024-05-04 18:00:00", text(rows, 0, R.id.tv_time));
    }
}
