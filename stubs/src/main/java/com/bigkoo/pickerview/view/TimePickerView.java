// Stand-in for Android-PickerView TimePickerView: a bottom dialog with year, month and day columns
// (today preselected); confirming hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener timeSelectListener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, int titleColor, int submitColor, int cancelColor) {
        super(context);
        this.timeSelectListener = listener;
        setTitle(title, titleColor, submitColor, cancelColor);
        year = addColumn();
        month = addColumn();
        day = addColumn();
        Calendar now = Calendar.getInstance();
        year.setMinValue(START_YEAR);
        year.setMaxValue(END_YEAR);
        year.setValue(now.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        updateDays();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData(View v) {
        if (timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, day.getValue());
            timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
