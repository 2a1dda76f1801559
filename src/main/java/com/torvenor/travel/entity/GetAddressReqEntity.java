/*
 * Carries paging values, a page and a page size, both kept as strings and written through setters.
 */
package com.torvenor.travel.entity;

public class GetAddressReqEntity {

    private String page;
    private String pageSize;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
