/*
 * Extends OrderMain with list paging bounds, a begin and end date, display texts for state and pay
 * type, a cancel-policy map, and lists of flight and hotel order beans. No field has a default, so
 * start and end are 0 and the rest null until set.
 */
package com.torvenor.travel.entity;

import java.util.List;
import java.util.Map;

public class OrderMainBean extends OrderMain {

    /*分页数据*/
    private int start;
    /**
     * start and end are stored as given; nothing here checks that start is at most end or that
     * either is non-negative.
     */
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    // 开始时间
    private String beginDate;
    //结束时间
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Plain stored texts, not derived from any state value here, unlike the computed
     * getOrderStateText labels in the list and detail entities.
     */
    private String statesText;
    private String payTypeText;

    public String getStatesText() {
        return statesText;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setStatesText(String statesText) {
        this.statesText = statesText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    /**
     * Values are typed Object, so readers must cast; the getter returns the stored map itself, so
     * edits made through it change this object.
     */
    private Map<String, Object> cancelPolicy;

    public Map<String, Object> getCancelPolicy() {
        return cancelPolicy;
    }

    public void setCancelPolicy(Map<String, Object> cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    private List<OrderPlaneBean> orderPlaneBeanList;

    public List<OrderPlaneBean> getOrderPlaneBeanList() {
        return orderPlaneBeanList;
    }

    public void setOrderPlaneBeanList(List<OrderPlaneBean> orderPlaneBeanList) {
        this.orderPlaneBeanList = orderPlaneBeanList;
    }

    private List<OrderHotelBean> orderHotelBeanList;

    public List<OrderHotelBean> getOrderHotelBeanList() {
        return orderHotelBeanList;
    }

    public void setOrderHotelBeanList(List<OrderHotelBean> orderHotelBeanList) {
        this.orderHotelBeanList = orderHotelBeanList;
    }

}
