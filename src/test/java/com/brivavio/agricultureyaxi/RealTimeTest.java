/*
 * Robolectric tests cover the realtime monitoring screens for user 1: a category's device list,
 * the latest readings of a device with its wind-direction screen, and the history table and curve
 * between two dates. devices opens RealTimeActivity with a type extra and waits until row 0 is
 * bound; taps on parts of a row lead to the next activity, which next returns. Expected values are
 * built from the server's tables where possible, so the device test follows the data set instead
 * of fixed counts. The tall h1200dp qualifier matters where a test reads rows far down a list,
 * since only laid-out rows have view holders.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivavio.agricultureyaxi.adapter.DataAdapter;
import com.brivavio.agricultureyaxi.ui.control.DataListActivity;
import com.brivavio.agricultureyaxi.ui.control.RealTimeActivity;
import com.brivavio.agricultureyaxi.ui.control.WindDirectActivity;
import com.brivavio.agricultureyaxi.ui.report.HistoryDataActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** C1-C4: a category's devices, their latest readings, the wind rose and the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RealTimeTest extends MonitorAreaTest {

    /** The menu's 气象/墒情/水质 entry: RealTimeActivity of the type, once its rows arrive. */
    private RecyclerView devices(String type) {
        loggedInAs("1", "管理员");
        RealTimeActivity a = open(RealTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealTimeActivity.class).putExtra("type", type));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // A non-zero item count alone is not enough: rows are read from their views, and
        // findViewHolderForAdapterPosition(0) is non-null only once row 0 has been laid out.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * Collects one view's text from every row in adapter order; callers first wait for the last
     * row's holder, as the readings test does with position 5.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list, i, id));
        }
        return out;
    }

    @Test
    public void categoryListsTheUsersDevicesOnlineOrOffline() {
        // Type "1" is matched against equipmentType 1 below, so the type extra and the stored
        // category use the same number.
        RecyclerView list = devices("1");
        List<String> expected = new ArrayList<>();
        // The expectation keeps the equipment table's order, taking user 1's devices of type 1,
        // each with 在线 when dtuState is true and 离线 otherwise; comparing whole lists checks order,
        // filtering and status together.
        for (Object o : server.table("equipment")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("personId") == 1 && e.getIntValue("equipmentType") == 1) {
                expected.add(e.getString("equipmentName") + " " + (e.getBooleanValue("dtuState") ? "在线" : "离线"));
            }
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(text(list, i, R.id.tv_name) + " " + text(list, i, R.id.tv_status));
        }
        assertEquals(expected, shown);
        assertEquals("安装位置：蓝溪村东片农田", text(list, 0, R.id.tv_address));
    }

    @Test
    public void latestReadings_windMarksOneOfSixteenPoints() {
        // Type "0" is the weather category; rl_data on row 0 opens that device's latest readings.
        RecyclerView list = devices("0");
        tap(list, 0, R.id.rl_data);
        DataListActivity data = next((android.app.Activity) list.getContext(), DataListActivity.class);
        RecyclerView readings = data.findViewById(R.id.recyclerview);
        // Six readings are expected, and row 5 must be laid out before texts reads all six.
        waitFor(() -> readings.getAdapter().getItemCount() == 6 && readings.findViewHolderForAdapterPosition(5) != null);
        assertEquals("气象站1号", ((TextView) data.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("空气温度", "空气湿度", "风速", "风向", "大气压力", "雨量"), texts(readings, R.id.tv_temp));
        assertEquals("单位：℃", text(readings, 0, R.id.tv_unit));
        // One decimal place is required, e.g. 23.4 matches while 23 or 23.45 do not.
        assertTrue(text(readings, 0, R.id.tv_data).matches("\\d+\\.\\d"));
        // The time must fall on a whole ten minutes with zero seconds, e.g. 采集时间:2024-05-02
        // 14:30:00.
        assertTrue(((TextView) data.findViewById(R.id.tv_time)).getText().toString()
                .matches("采集时间:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d0:00"));

        // The wind row shows a direction followed by 风; the rose must highlight exactly that
        // direction with the trailing 风 removed, and nothing else.
        String wind = text(readings, 3, R.id.tv_wind);
        assertTrue(wind.endsWith("风"));
        tap(readings, 3, R.id.tv_wind);
        WindDirectActivity rose = next(data, WindDirectActivity.class);
        List<String> marked = new ArrayList<>();
        collectMarked(rose.getWindow().getDecorView(), marked);
        assertEquals(List.of(wind.substring(0, wind.length() - 1)), marked);
    }

    /**
     * Walks the view tree depth first and collects, in tree order, the text of every TextView
     * drawn in the highlight colour #11AF7E; a ViewGroup is both checked and then descended into.
     */
    private static void collectMarked(View v, List<String> marked) {
        if (v instanceof TextView && ((TextView) v).getCurrentTextColor() == Color.parseColor("#11AF7E")) {
            marked.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectMarked(((ViewGroup) v).getChildAt(i), marked);
            }
        }
    }

    @Test
    public void historyTableAndCurveBetweenTwoDates() {
        RecyclerView list = devices("0");
        tap(list, 0, R.id.rl_history);
        HistoryDataActivity h = next((android.app.Activity) list.getContext(), HistoryDataActivity.class);
        RecyclerView chips = h.findViewById(R.id.rv_eqipment);
        RecyclerView table = h.findViewById(R.id.rv_list);
        LineChart chart = h.findViewById(R.id.lineChart_improve);
        // Six register chips and a first table must be loaded before the dates are picked.
        waitFor(() -> chips.getAdapter().getItemCount() == 6 && table.getAdapter().getItemCount() > 0);

        pickDate(h.findViewById(R.id.tv_start_time), 2024, 5, 1);
        pickDate(h.findViewById(R.id.tv_end_time), 2024, 5, 2);
        h.findViewById(R.id.tv_search).performClick();
        // May 1st and 2nd, both included, give 48 rows, newest first, with row 0 at 23:00 on the
        // 2nd.
        waitFor(() -> table.getAdapter().getItemCount() == 48);
        // The table is the default view, so the chart stays GONE until the curve is chosen.
        assertEquals(View.GONE, chart.getVisibility());
        assertEquals("2024-05-02 23:00:00", text(table, 0, R.id.tv_time));
        assertEquals("空气温度", text(table, 0, R.id.tv_type));
        assertTrue(text(table, 0, R.id.tv_company).endsWith("℃"));
        // Row 47 is the oldest reading; it must be the curve's first point, since the curve runs
        // oldest first while the table runs newest first.
        String first = ((DataAdapter) table.getAdapter()).getData().get(47).getData();

        h.findViewById(R.id.tv_quxian_select).performClick();
        waitFor(() -> chart.getData() != null);
        assertEquals("空气温度", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals(48, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The chart holds floats, so the parsed value is compared with a tolerance of 1e-4.
        assertEquals(Float.parseFloat(first), chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 1e-4);

        // another register while the curve shows, then back to the table
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> "风速".equals(chart.getData().getDataSetByIndex(0).getLabel()));
        h.findViewById(R.id.tv_data_select).performClick();
        waitFor(() -> "风速".equals(text(table, 0, R.id.tv_type)));
        assertTrue(text(table, 0, R.id.tv_company).endsWith("m/s"));

        // a device without registers opens with no parameters and an empty table
        server.table("registers").clear();
        tap(list, 0, R.id.rl_history);
        HistoryDataActivity none = next((android.app.Activity) list.getContext(), HistoryDataActivity.class);
        // Waiting on a count of zero would pass at once, so all replies are allowed to arrive
        // before the empty chips and table are checked.
        waitForReplies();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_eqipment)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
