/*
 * Stand-in for the Persian date and time picker library's RadialPickerLayout, which no registry
 * here serves: the time picker view that TimePickerDialog shows and hands to onTimeSet.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.widget.TimePicker;

public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
    }
}
