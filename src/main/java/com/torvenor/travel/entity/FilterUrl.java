package com.torvenor.travel.entity;

/**
 * Holds the hotel filter menu's last choice (position and title), shared through one instance.
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    public int position;
    public String positionTitle;

    public static FilterUrl getInstance() {
        return INSTANCE;
    }
}
