package com.torvenor.travel.utils;

/**
 * Date patterns known to DateUtil. Every style can both format and be detected when parsing.
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd", false),
    MM_DD("MM-dd", false),
    HH_MM_SS("HH:mm:ss", false),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    YYYY_MM_DD_HH_MM_SS_CN("yyyy年MM月dd日 HH:mm:ss", false);

    private final String pattern;
    private final boolean formatOnly;

    DateStyle(String pattern, boolean formatOnly) {
        this.pattern = pattern;
        this.formatOnly = formatOnly;
    }

    public String getPattern() {
        return pattern;
    }

    /**
     * A format-only style is left out when DateUtil detects the style of a date string.
     */
    public boolean isFormatOnly() {
        return formatOnly;
    }
}
