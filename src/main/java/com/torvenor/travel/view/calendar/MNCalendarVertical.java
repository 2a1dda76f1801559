/*
 * Vertical calendar view built entirely in code: a fixed week-name row over a RecyclerView of
 * twelve month grids, starting from the current month. Picked days live in mStartDate and
 * mEndDate, normalized to midnight so they compare equal to the cells' dates. A tap goes through
 * onDayClick, which updates that state, rebinds every month and notifies one of two listeners.
 * CalendarActivity's static type fields decide whether taps pick a single day or a range.
 */
package com.torvenor.travel.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.view.calendar.listeners.OnCalendarItemSelectListener;
import com.torvenor.travel.view.calendar.listeners.OnCalendarRangeChooseListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Vertical calendar: a row of week day names over a scrolling list of months, from this month on.
 * Days before today cannot be picked. On a single-date calendar a tap reports the day; on a range
 * calendar (CalendarActivity.DATE_MULTIPLE_TYPE) the first tap starts the range and a later day
 * ends it, and the range is reported.
 */
public class MNCalendarVertical extends LinearLayout {

    /**
     * Months shown, counted from the current month, so the list covers one year ahead.
     */
    private static final int MONTH_COUNT = 12;
    /**
     * Sunday comes first, matching the grid offset in onBindViewHolder, which counts columns from
     * Calendar.SUNDAY.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#3F8BF3");
    private static final int COLOR_IN_RANGE = Color.parseColor("#D9E8FD");

    private final RecyclerView mRecyclerView;
    private final MonthAdapter mAdapter;
    /**
     * First day of the current month at midnight. Each list position adds that many months to a
     * clone of it.
     */
    private Calendar mFirstMonth;
    private Date mToday;
    private Date mStartDate;
    private Date mEndDate;
    private String mFrom;
    private OnCalendarItemSelectListener mItemSelectListener;
    private OnCalendarRangeChooseListener mRangeChooseListener;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setPadding(0, dp(8), 0, dp(8));
        for (String name : WEEK_NAMES) {
            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#666666"));
            // Zero width with weight 1 gives seven equal columns, the same as the day cells, so
            // the names line up over the days.
            weekRow.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MonthAdapter();
        // Zero height with weight 1 makes the month list fill whatever height the week row leaves.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The constructor calls this so the view shows this month before any caller configures it;
        // a later initCalendar call resets today, the first month and both picks.
        initCalendar(null, null, null);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Starts the calendar at this month with the given days (either may be null) already picked.
     */
    public void initCalendar(String from, Date startDate, Date endDate) {
        mFrom = from;
        // Today is fixed when initCalendar runs, so past-day greying and the "今天" label follow
        // that moment rather than the current clock.
        mToday = dayStart(new Date());
        mFirstMonth = Calendar.getInstance();
        mFirstMonth.setTime(mToday);
        mFirstMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Normalizing here matters because bindDay uses equals. A start time of 15:30 would
        // otherwise match no cell, since cell dates are built from midnight.
        mStartDate = startDate != null ? dayStart(startDate) : null;
        mEndDate = endDate != null ? dayStart(endDate) : null;
        // Setting the adapter again makes the list rebind from scratch with the new state.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnCalendarItemChooseListener(OnCalendarItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        mRangeChooseListener = listener;
    }

    private static Date dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private boolean isRangeMode() {
        // The mode comes from two static fields of CalendarActivity rather than from this view,
        // and it is read again on every bind and tap.
        return CalendarActivity.DATE_CURRENT_TYPE == CalendarActivity.DATE_MULTIPLE_TYPE;
    }

    /**
     * Example in range mode: tap the 5th and it becomes the start; tap the 8th and it becomes the
     * end, reported as (5th, 8th); tap the 10th and a new range starts there, because an end
     * already exists. In single mode every tap replaces the start and clears the end.
     */
    private void onDayClick(Date day) {
        if (!isRangeMode()) {
            mStartDate = day;
            mEndDate = null;
            mAdapter.notifyDataSetChanged();
            if (mItemSelectListener != null) {
                mItemSelectListener.onClick(day);
            }
            return;
        }
        // !after also catches a day equal to or earlier than the start, so tapping the start
        // again, or a day before it, restarts the range instead of making an empty or reversed
        // one.
        if (mStartDate == null || mEndDate != null || !day.after(mStartDate)) {
            // A new range starts with this day.
            mStartDate = day;
            mEndDate = null;
            mAdapter.notifyDataSetChanged();
            return;
        }
        mEndDate = day;
        mAdapter.notifyDataSetChanged();
        if (mRangeChooseListener != null) {
            mRangeChooseListener.onRangeChoose(mStartDate, mEndDate);
        }
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthViewHolder> {

        @Override
        public int getItemCount() {
            return MONTH_COUNT;
        }

        @Override
        public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout month = new LinearLayout(parent.getContext());
            month.setOrientation(VERTICAL);
            month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthViewHolder(month);
        }

        @Override
        public void onBindViewHolder(MonthViewHolder holder, int position) {
            LinearLayout month = holder.month;
            month.removeAllViews();
            // Cloning keeps mFirstMonth unchanged across binds. Calendar.add rolls the year over
            // when the months pass December.
            Calendar c = (Calendar) mFirstMonth.clone();
            c.add(Calendar.MONTH, position);

            TextView title = new TextView(getContext());
            title.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
            title.setGravity(Gravity.CENTER);
            title.setTextColor(COLOR_TEXT);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(0, dp(12), 0, dp(8));
            month.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // Blank cells before day 1. If the month starts on a Wednesday, DAY_OF_WEEK is 4 and
            // SUNDAY is 1, so the offset is 3 and cells 0–2 stay empty.
            int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout row = null;
            // Example: offset 3 and a 31-day month give 34 cells, and new rows start at cells 0,
            // 7, 14, 21 and 28, so there are five rows and the last row holds six cells.
            for (int cell = 0; cell < offset + days; cell++) {
                if (cell % 7 == 0) {
                    row = new LinearLayout(getContext());
                    month.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                TextView dayView = new TextView(getContext());
                dayView.setGravity(Gravity.CENTER);
                dayView.setPadding(0, dp(10), 0, dp(10));
                // Leading blank cells are plain TextViews with no text and no click listener.
                if (cell >= offset) {
                    Calendar dc = (Calendar) c.clone();
                    dc.set(Calendar.DAY_OF_MONTH, cell - offset + 1);
                    bindDay(dayView, dc.getTime());
                }
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // Fillers bring the last row up to seven weighted children so its cells keep the width
            // of the full rows. In the 34-cell example, one filler is added.
            while (row != null && row.getChildCount() < 7) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
            }
        }

        /**
         * Every bind creates fresh TextViews, so this only sets state and never needs to clear
         * colors or listeners from an earlier bind.
         */
        private void bindDay(TextView dayView, final Date day) {
            Calendar dc = Calendar.getInstance();
            dc.setTime(day);
            boolean isToday = day.equals(mToday);
            boolean isStart = day.equals(mStartDate);
            boolean isEnd = day.equals(mEndDate);
            String text = isToday ? "今天" : String.valueOf(dc.get(Calendar.DAY_OF_MONTH));
            // The start label appears only in range mode; the end label appears whenever the day
            // equals mEndDate. mFrom equal to "0" picks the check-in and check-out words; any
            // other value, null included, picks the start and end words.
            if (isRangeMode() && isStart) {
                text += "\n" + ("0".equals(mFrom) ? "入住" : "开始");
            } else if (isEnd) {
                text += "\n" + ("0".equals(mFrom) ? "离店" : "结束");
            }
            dayView.setText(text);
            // Past days return before any highlight or listener is set, so they cannot be tapped
            // and are greyed even if they equal a pick passed to initCalendar.
            if (day.before(mToday)) {
                dayView.setTextColor(COLOR_DISABLED);
                dayView.setEnabled(false);
                return;
            }
            if (isStart || isEnd) {
                dayView.setTextColor(Color.WHITE);
                dayView.setBackgroundColor(COLOR_SELECTED);
            } else {
                dayView.setTextColor(COLOR_TEXT);
                // The strict after and before tests leave the start and end days in the selected
                // color and shade only the days strictly between them.
                if (mStartDate != null && mEndDate != null && day.after(mStartDate) && day.before(mEndDate)) {
                    dayView.setBackgroundColor(COLOR_IN_RANGE);
                }
            }
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(day);
                }
            });
        }
    }

    /**
     * The holder's root is the month column itself; onBindViewHolder empties it and fills it again
     * on every bind.
     */
    private static class MonthViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout month;

        MonthViewHolder(LinearLayout itemView) {
            super(itemView);
            month = itemView;
        }
    }
}
