package com.torvenor.travel.utils;

/**
 * The days of the week, as DateUtil.getWeek gives them.
 */
public enum Week {
    SUNDAY("星期日", "周日"),
    MONDAY("星期一", "周一"),
    TUESDAY("星期二", "周二"),
    WEDNESDAY("星期三", "周三"),
    THURSDAY("星期四", "周四"),
    FRIDAY("星期五", "周五"),
    SATURDAY("星期六", "周六");

    private final String name;
    private final String shortName;

    Week(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    /**
     * "星期一".
     */
    public String getName() {
        return name;
    }

    /**
     * "星期一".
     */
    public String getDisplayName() {
        return name;
    }

    /**
     * "星期一": three characters, as the date labels that shrink their last three expect.
     */
    public String getLabel() {
        return name;
    }

    /**
     * " 周一": three characters, as the date labels that shrink their last three expect.
     */
    public String getValue() {
        return " " + shortName;
    }
}
