package com.brivavio.agricultureyaxi;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers shared by the insect, spore and lamp tests: picking a date in the picker a date field
 * opens, and reading or tapping a view of a list row.
 */
abstract class InsectAreaTest extends BackendTest {

    /** Taps the date field, sets the picker to the day and confirms with 确定. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(year);
        ((NumberPicker) root.findViewWithTag("month")).setValue(month);
        ((NumberPicker) root.findViewWithTag("day")).setValue(day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The view with the id in row i of the list, as it is laid out on screen. */
    static <T extends View> T row(RecyclerView list, int i, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder.itemView.findViewById(id);
    }

    static String text(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i, id)).getText().toString();
    }
}
