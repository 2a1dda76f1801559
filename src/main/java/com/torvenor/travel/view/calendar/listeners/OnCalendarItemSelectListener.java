package com.torvenor.travel.view.calendar.listeners;

import java.util.Date;

/**
 * Told the day picked on a single-date calendar.
 */
public interface OnCalendarItemSelectListener {

    void onClick(Date date);
}
