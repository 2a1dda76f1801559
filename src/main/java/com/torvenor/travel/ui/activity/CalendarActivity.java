/*
 * Lets the user pick either one date or a date range and returns the choice to the caller.
 * onCreate reads the source tag and the start and end dates from the intent and hands them to the
 * calendar view. It then registers two listeners. A single pick returns one "date" extra and
 * finishes at once, while a range pick returns "startDate" and "endDate" and finishes one second
 * later.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.view.calendar.MNCalendarVertical;
import com.torvenor.travel.view.calendar.listeners.OnCalendarItemSelectListener;
import com.torvenor.travel.view.calendar.listeners.OnCalendarRangeChooseListener;

import java.util.Date;

/**
 * @description 选择日期页面activity
 */
public class CalendarActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @BindView(R.id.mnCalendarVertical)
    MNCalendarVertical mnCalendarVertical;

    public static final int DATE_SINGLE_TYPE = 1;//单日期
    public static final int DATE_MULTIPLE_TYPE = 2;//范围日期

    /**
     * Static, so it is shared by every instance and keeps the last value; each onCreate overwrites
     * it from the DATE_TYPE extra.
     */
    public static int DATE_CURRENT_TYPE = 0;

    private Date inDate = null;
    private Date outDate = null;
    /**
     * Defaults to "1" but is replaced by the "from" extra whenever an intent is present.
     */
    private String from = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent!= null)
        {
            from = intent.getStringExtra("from");
            // Both dates are parsed with the same style, and the parsed values go to initCalendar
            // unchanged.
            inDate =  DateUtil.parseDateWithStyle(intent.getStringExtra("startDate"), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);
            outDate =  DateUtil.parseDateWithStyle(intent.getStringExtra("endDate"), DateStyle.YYYY_MM_DD_HH_MM_SS_CN);
        }
        mnCalendarVertical.initCalendar(from, inDate,outDate);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setTitle("选择日期");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // Read after initCalendar. It defaults to 0 when no DATE_TYPE is passed, which matches
        // neither DATE_SINGLE_TYPE nor DATE_MULTIPLE_TYPE.
        DATE_CURRENT_TYPE = intent.getIntExtra("DATE_TYPE",0);

        mnCalendarVertical.setOnCalendarItemChooseListener(new OnCalendarItemSelectListener() {
            @Override
            public void onClick(final Date date) {
                Intent intent = new Intent();
                // Date is Serializable, so it travels as a serializable extra under "date".
                intent.putExtra("date", date);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeChoose(Date date, Date date1) {
                Intent intent = new Intent();
                intent.putExtra("startDate", date);
                intent.putExtra("endDate", date1);
                // The result is set immediately, so the caller receives both dates with RESULT_OK
                // even though finish waits one second.
                setResult(RESULT_OK, intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
    }
}
