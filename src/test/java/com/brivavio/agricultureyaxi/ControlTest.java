/*
 * Robolectric tests of the device-control screens against the backend that BackendTest starts.
 * They open a device's switch and parameter lists and change switches, modes and parameter values
 * through ControlSetActivity and its dialogs. Each change is checked twice: in the refreshed list
 * rows and in the backend's registers table. The list activity and its two RecyclerViews are
 * shared through fields that openControls or the water-fertilizer test set, so settings and shown
 * work only after one of those has run.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.ui.control.ControlListActivity;
import com.brivavio.agricultureyaxi.ui.control.ControlSetActivity;
import com.brivavio.agricultureyaxi.ui.control.DataListActivity;
import com.brivavio.agricultureyaxi.ui.shuifei.ShuiFeiManageActivity;
import com.brivavio.agricultureyaxi.ui.wenshi.WenShiAllActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** C5-C8 and C17: a device's switches and parameters, switching by hand, the modes, 水肥灌溉. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ControlTest extends MonitorAreaTest {

    /**
     * The switch list activity that settings(i) starts from; the fields below are its two lists.
     */
    private ControlListActivity list;
    private RecyclerView switches;
    private RecyclerView params;

    /** 温室监测 → 1号温室大棚 控制: the switch list and parameter list of device 8. */
    private void openControls() {
        // The screens read the stored user id and token, so the login state is written before any
        // screen opens.
        loggedInAs("1", "管理员");
        WenShiAllActivity w = open(WenShiAllActivity.class, new Intent(RuntimeEnvironment.getApplication(), WenShiAllActivity.class));
        // Tapping the control area of the first greenhouse row starts ControlListActivity for that
        // device, and next follows that started activity.
        tap(w.findViewById(R.id.recyclerview), 0, R.id.rl_control_set);
        list = next(w, ControlListActivity.class);
        switches = list.findViewById(R.id.recyclerview);
        params = list.findViewById(R.id.recyclerview2);
        // The two lists load through separate requests, so the wait holds until the seed's three
        // switches and two parameters have both arrived.
        waitFor(() -> switches.getAdapter().getItemCount() == 3 && params.getAdapter().getItemCount() == 2);
    }

    /**
     * Reads one switch row as "name mode status". It first waits for the row to be bound, because
     * a row without a view holder has no views to read.
     */
    private String shown(int i) {
        waitFor(() -> switches.findViewHolderForAdapterPosition(i) != null);
        return text(switches, i, R.id.tv_name) + " " + text(switches, i, R.id.tv_model) + " " + text(switches, i, R.id.tv_status);
    }

    /**
     * Finds the backend's live register record by registerId, and get() fails the test if the seed
     * has no such register. The tests edit this record to act as the device, or read it to see
     * what the app wrote.
     */
    private static JSONObject register(int id) {
        return (JSONObject) server.table("registers").stream()
                .filter(r -> ((JSONObject) r).getIntValue("registerId") == id).findFirst().get();
    }

    @Test
    public void switchesOfADevice_refreshedOnTheEvent() {
        openControls();
        assertEquals("开关列表——1号温室大棚", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("风机 手动模式 关闭", shown(0));
        assertEquals("卷帘 时间模式 开启", shown(1));
        // For a time-mode switch, text2 holds the start time and text4 the run length in minutes.
        assertEquals("08:00:00 30", text(switches, 1, R.id.text2) + " " + text(switches, 1, R.id.text4));
        assertEquals("补光灯 多时间模式 关闭", shown(2));
        // Multi-time rows join each part's start time and run length, with full-width semicolons
        // between the parts.
        assertEquals("06:00:00开启0小时30分钟；12:00:00开启1小时0分钟；18:00:00开启0小时45分钟", text(switches, 2, R.id.text1));
        waitFor(() -> params.findViewHolderForAdapterPosition(1) != null);
        assertEquals("温度上限 35℃", text(params, 0, R.id.tv_title) + " " + text(params, 0, R.id.tv_current));
        ImageView icon = (ImageView) row(params, 0, R.id.iv_icon);
        waitFor(() -> icon.getDrawable() != null); // the icon the backend serves at /wendu.png
        assertNotNull(icon.getDrawable());

        // Editing the backend record does not change the list by itself. The refresh_device_list
        // event makes the screen reload, and the wait covers that reply.
        register(37).put("switchStatus", "1");
        EventBus.getDefault().post(new EventMessage("refresh_device_list", ""));
        waitFor(() -> shown(0).endsWith("开启"));
        assertEquals("风机 手动模式 开启", shown(0));
    }

    @Test
    public void writeAParameterValue() {
        openControls();
        // The empty field is rejected before anything is sent, so the toast can be read straight
        // away without waiting.
        tap(params, 1, R.id.tv_confirm);
        assertEquals("写入参数不能为空", latestToast());
        ((TextView) row(params, 1, R.id.et_write_in)).setText("85");
        row(params, 1, R.id.tv_confirm).performClick();
        waitFor(() -> "数据写入成功".equals(latestToast()));
        // The typed value reaches register 41's data field as the same string.
        assertEquals("85", register(41).getString("data"));

        // A fresh ControlListActivity built from the same intent shows that the value is read back
        // from the backend, with the parameter's unit appended as 85%.
        ControlListActivity again = open(ControlListActivity.class, list.getIntent());
        RecyclerView shown = again.findViewById(R.id.recyclerview2);
        waitFor(() -> shown.findViewHolderForAdapterPosition(1) != null);
        assertEquals("85%", text(shown, 1, R.id.tv_current));
    }

    /** 控制 on a switch row: its settings screen. */
    private ControlSetActivity settings(int i) {
        tap(switches, i, R.id.tv_model);
        return next(list, ControlSetActivity.class);
    }

    /**
     * Saving asks for confirmation in a dialog, and the screen finishes after the write succeeds.
     * Waiting on isFinishing therefore marks the reply's arrival before the toast is checked.
     */
    private static void confirm(ControlSetActivity s) {
        s.findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(s::isFinishing);
        assertEquals("开关修改成功", latestToast());
    }

    @Test
    public void switchARelayByHand_theListShowsIt() {
        openControls();
        ControlSetActivity s = settings(0);
        assertEquals("关", ((TextView) s.findViewById(R.id.tv_shoudong_status)).getText().toString());
        s.findViewById(R.id.iv_sd_control).performClick();
        assertEquals("开", ((TextView) s.findViewById(R.id.tv_shoudong_status)).getText().toString());
        confirm(s);
        waitFor(() -> shown(0).endsWith("开启"));
        assertEquals("风机 手动模式 开启", shown(0));
        assertEquals("1", register(37).getString("switchStatus"));
    }

    /** Opens 运行模式 and picks the mode. */
    private static void mode(ControlSetActivity s, int id) {
        // The choice must be visible, because the mode dialog hides the modes a device does not
        // support, as the water-fertilizer test shows.
        s.findViewById(R.id.tv_model).performClick();
        View choice = ShadowDialog.getLatestDialog().findViewById(id);
        assertEquals(View.VISIBLE, choice.getVisibility());
        choice.performClick();
    }

    /** Sets one side of the parameter mode in its dialog: 低于/高于 and the number. */
    private static void expression(ControlSetActivity s, int field, boolean below, String number) {
        s.findViewById(field).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // tv_less picks the "below" direction and tv_more the "above" one. The dialog shows them
        // as 低于 and 高于, and the list shows them saved as <= and >=.
        d.findViewById(below ? R.id.tv_less : R.id.tv_more).performClick();
        ((TextView) d.findViewById(R.id.tv_data)).setText(number);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void eachModeSavedAndReadBack() {
        openControls();
        // 时间: open 07:30, close 09:00
        ControlSetActivity s = settings(0);
        // A time-mode save from a switch that starts in manual mode.
        mode(s, R.id.tv_time_model);
        pickTime(s.findViewById(R.id.tv_start_time), 7, 30, 0);
        pickTime(s.findViewById(R.id.tv_end_time), 9, 0, 0);
        confirm(s);
        waitFor(() -> shown(0).contains("时间模式"));
        // 07:30 to 09:00 is 90 minutes, which is shown as the duration in text4.
        assertEquals("07:30:00 90", text(switches, 0, R.id.text2) + " " + text(switches, 0, R.id.text4));
        // 时间 over midnight: open 22:00, close 06:00 the next morning
        s = settings(0);
        mode(s, R.id.tv_time_model);
        pickTime(s.findViewById(R.id.tv_start_time), 22, 0, 0);
        pickTime(s.findViewById(R.id.tv_end_time), 6, 0, 0);
        confirm(s);
        waitFor(() -> text(switches, 0, R.id.text2).startsWith("22"));
        // An end time earlier than the start is taken as the next day: 22:00 to 06:00 is 8 hours,
        // or 480 minutes.
        assertEquals("22:00:00 480", text(switches, 0, R.id.text2) + " " + text(switches, 0, R.id.text4));

        // 参数: 空气湿度 above 30 opens, below 20 closes
        s = settings(0);
        mode(s, R.id.tv_param_model);
        Spinner related = s.findViewById(R.id.real_data_spinner);
        // The related-reading spinner fills from a request. The seed gives it four entries, and
        // index 1 is the air humidity reading.
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getCount() == 4);
        related.setSelection(1);
        waitFor(() -> related.getSelectedItemPosition() == 1);
        expression(s, R.id.tv_kai_param, false, "30");
        expression(s, R.id.tv_guan_param, true, "20");
        assertEquals("高于30 低于20", ((TextView) s.findViewById(R.id.tv_kai_param)).getText() + " "
                + ((TextView) s.findViewById(R.id.tv_guan_param)).getText());
        // a save cancelled at its confirm, then saved again, keeps both directions
        s.findViewById(R.id.btn_save).performClick();
        // Cancelling at the confirm dialog must leave the entered thresholds in place, so the
        // confirm that follows still saves both directions.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        confirm(s);
        waitFor(() -> shown(0).contains("参数模式"));
        // The list shows the saved rule as the reading's name, then >= with the opening threshold
        // and <= with the closing one.
        assertEquals("空气湿度 >=30 <=20", text(switches, 0, R.id.text2) + " " + text(switches, 0, R.id.text4)
                + " " + text(switches, 0, R.id.text6));

        // 参数 again on a switch in that mode: a second load keeps the related readings in line
        s = settings(0);
        Spinner loaded = s.findViewById(R.id.real_data_spinner);
        waitFor(() -> loaded.getAdapter() != null);
        // The spinner's adapter from the screen's first load is kept so the wait below can tell
        // when choosing parameter mode again installs a new one. The count of four then shows the
        // second load did not add duplicate entries.
        Object first = loaded.getAdapter();
        mode(s, R.id.tv_param_model);
        waitFor(() -> loaded.getAdapter() != first);
        assertEquals(4, loaded.getAdapter().getCount());

        // 多时间: the device's three parts, the first runs 2 hours, the second starts 13:15
        mode(s, R.id.tv_more_time_model);
        RecyclerView parts = s.findViewById(R.id.recyclerview);
        // Multi-time mode lists the device's three parts, and all three must be bound before any
        // row is edited.
        waitFor(() -> parts.getAdapter().getItemCount() == 3 && parts.findViewHolderForAdapterPosition(2) != null);
        ((TextView) row(parts, 0, R.id.et_run_hours)).setText("2");
        pickTime(row(parts, 1, R.id.tv_start_time), 13, 15, 0);
        confirm(s);
        waitFor(() -> shown(0).contains("多时间模式"));
        // Only two values changed. The first part's hours went from 0 to 2 while its 30 minutes
        // stayed, and the second part's start went from 12:00:00 to 13:15:00; the third part is
        // untouched.
        assertEquals("06:00:00开启2小时30分钟；13:15:00开启1小时0分钟；18:00:00开启0小时45分钟", text(switches, 0, R.id.text1));

        // 手动: sent at once, the screen stays
        ControlSetActivity manual = settings(0);
        // Choosing manual mode is sent at once, without the save button, and the backend's
        // registerModel of 0 records it.
        mode(manual, R.id.tv_time_sd);
        waitFor(() -> shown(0).contains("手动模式"));
        assertFalse(manual.isFinishing());
        assertEquals(0, register(37).getIntValue("registerModel"));
        // saved without a tap on the switch: the switch's own state is sent
        confirm(manual);
        // The switch was never toggled in this test, so the sent state is the seed's off value,
        // "0".
        assertEquals("0", register(37).getString("switchStatus"));
    }

    @Test
    public void waterFertilizerTabsLeadToSwitchesAndReadings() {
        // The water-fertilizer screen opens on its first tab; the next taps switch to the 田间 tab,
        // with two valves, and the 水肥 tab.
        loggedInAs("1", "管理员");
        ShuiFeiManageActivity a = open(ShuiFeiManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShuiFeiManageActivity.class));
        RecyclerView rows = a.findViewById(R.id.rv_list);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("首部枢纽1号", text(rows, 0, R.id.tv_name));
        a.findViewById(R.id.tv_tianjian).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && "田间电磁阀1号".equals(text(rows, 0, R.id.tv_name)));
        a.findViewById(R.id.tv_shuifei).performClick();
        waitFor(() -> "水肥一体机1号".equals(text(rows, 0, R.id.tv_name)));
        // The tab that was last clicked is the one shown as selected.
        assertTrue(a.findViewById(R.id.tv_shuifei).isSelected());

        // 控制: the switches, with the device's modes (5: manual, parameter, multi-time)
        tap(rows, 0, R.id.rl_control_set);
        list = next(a, ControlListActivity.class);
        switches = list.findViewById(R.id.recyclerview);
        // This device has two switches, so the wait expects exactly two rows instead of the
        // greenhouse device's three.
        waitFor(() -> switches.getAdapter().getItemCount() == 2);
        assertEquals("施肥泵 手动模式 关闭", shown(0));
        ControlSetActivity s = settings(0);
        s.findViewById(R.id.tv_model).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, modes.findViewById(R.id.tv_param_model).getVisibility());
        assertEquals(View.VISIBLE, modes.findViewById(R.id.tv_more_time_model).getVisibility());
        // Time mode is GONE for this device, not merely invisible.
        assertEquals(View.GONE, modes.findViewById(R.id.tv_time_model).getVisibility());

        // 实时数据: the readings
        tap(rows, 0, R.id.rl_data);
        // The data tap starts DataListActivity, whose rows name the device's readings in order.
        RecyclerView readings = next(a, DataListActivity.class).findViewById(R.id.recyclerview);
        waitFor(() -> readings.findViewHolderForAdapterPosition(1) != null);
        assertEquals("EC值 PH值", text(readings, 0, R.id.tv_temp) + " " + text(readings, 1, R.id.tv_temp));
    }
}
