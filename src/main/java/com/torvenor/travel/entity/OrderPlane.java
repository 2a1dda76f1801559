/*
 * Holds one flight order record: route (start and destination addresses, airports and times),
 * passenger (name, ID card number, person type), airline, flight number and icon, prices and fees
 * as BigDecimal, an int state, and user, channel and notice references. Every method only stores
 * or returns one field, with no validation or derived values. OrderPlaneBean extends it without
 * adding members, and OrderMainBean's flight list holds that subclass.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderPlane implements Serializable {

    /**
     * Fixed stream ID, so adding or removing fields keeps older serialized records readable;
     * changing a field's type, such as price from BigDecimal to String, would still break reading
     * them.
     */
    private static final long serialVersionUID = 9126528279750122615L;
    //订单ID
    private String orderID;

    /**
     * id and orderID are separate strings; neither is derived from the other.
     */
    private String id;
    /**
     * 出发地址
     */
    private String startAddr;
    /**
     * 出发机场
     */
    private String startAirport;
    /**
     * 出发时间
     */
    private String startDate;
    /**
     * 目的地地址
     */
    private String destAddr;
    /**
     * 目的地机场
     */
    private String destAirport;
    /**
     * 目的地时间
     */
    private String destDate;
    /**
     * 客户名称
     */
    private String custName;
    /**
     * 乘客身份证号
     */
    private String idCardNo;
    /**
     * 乘机人类型
     */
    private int personType;
    /**
     * 航空公司
     */
    private String airways;
    /**
     * 航空公司图标地址
     */
    private String airwaysIcon;
    /**
     * 航班号
     */
    private String flightNumber;
    /**
     * 房间类型
     */
    private int roomType;
    /**
     * 机票价
     */
    private BigDecimal price;
    /**
     * 保险钱
     */
    private BigDecimal salePrice;
    /**
     * 服务费
     */
    private BigDecimal returnFee;
    /**
     * 总价
     */
    private BigDecimal returnTotal;
    /**
     * 状态
     */
    private int states;

    private String userID;
    /**
     * 成本价
     */
    private BigDecimal costPrice;
    /**
     * 销售价
     */
    private BigDecimal sellsPrice;
    /**
     * 取消理由
     */
    private String cancelReason;


    /**
     * channelID, noticeId and psgInfo are opaque strings here; psgInfo is kept as one string and
     * is not parsed into passenger fields such as custName or idCardNo.
     */
    private String channelID;
    private String noticeId;
    private String psgInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getStartAirport() {
        return startAirport;
    }

    public void setStartAirport(String startAirport) {
        this.startAirport = startAirport;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getDestAddr() {
        return destAddr;
    }

    public void setDestAddr(String destAddr) {
        this.destAddr = destAddr;
    }

    public String getDestAirport() {
        return destAirport;
    }

    public void setDestAirport(String destAirport) {
        this.destAirport = destAirport;
    }

    public String getDestDate() {
        return destDate;
    }

    public void setDestDate(String destDate) {
        this.destDate = destDate;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * Returns the stored string as is; nothing here masks or formats it.
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * An int, so an unset person type reads as 0 rather than null; the same holds for roomType and
     * states.
     */
    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public String getAirways() {
        return airways;
    }

    public void setAirways(String airways) {
        this.airways = airways;
    }

    public String getAirwaysIcon() {
        return airwaysIcon;
    }

    public void setAirwaysIcon(String airwaysIcon) {
        this.airwaysIcon = airwaysIcon;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * price and the other BigDecimal getters return null until set, so sums over them need null
     * checks first.
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * BigDecimal is immutable, so keeping the caller's reference is enough to keep the stored
     * price fixed.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getStates() {
        return states;
    }

    /**
     * Accepts any int; no range of valid states is enforced here.
     */
    public void setStates(int states) {
        this.states = states;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * costPrice and sellsPrice are stored independently; no code here derives one from the other
     * or from price.
     */
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getSellsPrice() {
        return sellsPrice;
    }

    public void setSellsPrice(BigDecimal sellsPrice) {
        this.sellsPrice = sellsPrice;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public BigDecimal getReturnFee() {
        return returnFee;
    }

    public void setReturnFee(BigDecimal returnFee) {
        this.returnFee = returnFee;
    }

    /**
     * returnTotal is stored as given and is not computed from price, salePrice and returnFee, so
     * it can disagree with them if only some are updated.
     */
    public BigDecimal getReturnTotal() {
        return returnTotal;
    }

    public void setReturnTotal(BigDecimal returnTotal) {
        this.returnTotal = returnTotal;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getPsgInfo() {
        return psgInfo;
    }

    public void setPsgInfo(String psgInfo) {
        this.psgInfo = psgInfo;
    }
}
