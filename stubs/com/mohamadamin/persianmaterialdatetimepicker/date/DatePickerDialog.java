/*
 * Stand-in for the Persian date and time picker library's DatePickerDialog, which no registry here
 * serves: a dialog of three NumberPickers (year, month, day) in the Persian calendar.
 */
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private boolean themeDark;

    /** Opens on the given Persian date; month is zero-based. */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER);
        final NumberPicker yearPicker = addPicker(layout, year - 100, year + 100, year);
        final NumberPicker monthPicker = addPicker(layout, 1, 12, month + 1);
        final NumberPicker dayPicker = addPicker(layout, 1, 31, day);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int m = monthPicker.getValue();
                dayPicker.setMaxValue(m <= 6 ? 31
                        : m <= 11 || PersianCalendar.isPersianLeapYear(yearPicker.getValue()) ? 30 : 29);
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
        monthLength.onValueChange(null, 0, 0);
        // This stub builds a plain AlertDialog of three NumberPickers with OK and Cancel, and
        // setThemeDark only chooses the device-default dialog theme. The library instead draws its
        // own material calendar-style date picker.
        return new AlertDialog.Builder(getActivity(),
                themeDark ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDateSet(DatePickerDialog.this, yearPicker.getValue(),
                                monthPicker.getValue() - 1, dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker addPicker(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        layout.addView(picker);
        return picker;
    }
}
