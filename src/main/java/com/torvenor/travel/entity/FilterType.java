/*
 * Two public fields without accessors: a desc string and a child list of strings, which is null
 * until assigned.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class FilterType {

    public String desc;
    public List<String> child;
}
