package com.torvenor.travel.view.calendar.listeners;

import java.util.Date;

/**
 * Told the first and the last day picked on a range calendar.
 */
public interface OnCalendarRangeChooseListener {

    void onRangeChoose(Date startDate, Date endDate);
}
