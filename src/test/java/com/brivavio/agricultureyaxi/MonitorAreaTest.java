package com.brivavio.agricultureyaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the monitoring and control tests: opening the screen a tap started (destroyed
 * after the test, so the switch list's 30 s timer and its EventBus listener end with it), and
 * picking a time of day.
 */
abstract class MonitorAreaTest extends InsectAreaTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyOpened() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Opens a screen with an intent, as the menu or a tap starts it. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen the last tap in the activity started. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Taps the view with the id in row i once the list shows at least that many rows. */
    static void tap(RecyclerView list, int i, int id) {
        waitFor(() -> list.getAdapter().getItemCount() > i && list.findViewHolderForAdapterPosition(i) != null);
        row(list, i, id).performClick();
    }

    /** Taps the time field, sets hour, minute and second and confirms. */
    static void pickTime(View field, int hour, int minute, int second) {
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("hour")).setValue(hour);
        ((NumberPicker) root.findViewWithTag("minute")).setValue(minute);
        NumberPicker seconds = root.findViewWithTag("second");
        if (seconds != null) {
            seconds.setValue(second);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
