/*
 * Models a flight order as the server returns it. It holds order-level fields, a list of flight
 * legs as OrderSegment objects, and a list of OrderPsgInfo passengers. Both lists start empty
 * rather than null, so callers can iterate at once. The segment list can be swapped through its
 * setter, while the passenger list can only be changed through the reference that getPassengers
 * returns. orderState is a plain int code, and getOrderStateText turns it into display text using
 * its own local table.
 */
package com.torvenor.travel.entity;

import java.util.ArrayList;
import java.util.List;

public class PlaneOrderRespEntityV3 {
    private int id;
    private String orderCode;
    /**
     * Starts as an empty list, so a fresh order reports zero legs instead of null. setOrderSegment
     * can still replace it, even with null.
     */
    private List<OrderSegment> orderSegment = new ArrayList<OrderSegment>();
    /**
     * Raw state code, 0 until set. getOrderStateText reads it, and its numbering differs from
     * OrderStatus, where 1 means paid.
     */
    private int orderState;
    /**
     * Money and time values in this class stay as strings exactly as set. Nothing here parses,
     * formats or checks them.
     */
    private String orderAmount;//总金额
    private String payEndTime;//支付时限
    private String createTime;//创建时间
    private String contactPerson;//联系人
    private String contactPhone;//联系人电话
    /**
     * Unlike orderSegment, this list has no setter, so its reference stays the one created here
     * for the object's whole life.
     */
    private List<OrderPsgInfo> passengers = new ArrayList<OrderPsgInfo>();//乘机人

    /**
     * Returns the live list, not a copy. Adding to it or removing from it changes this order, and
     * it is the only way to fill passengers.
     */
    public List<OrderPsgInfo> getPassengers() {
        return passengers;
    }

    public List<OrderSegment> getOrderSegment() {
        return orderSegment;
    }

    /**
     * Replaces the list reference outright. Later getOrderSegment calls return exactly what was
     * passed, so passing null makes them return null.
     */
    public void setOrderSegment(List<OrderSegment> orderSegment) {
        this.orderSegment = orderSegment;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getId() {
        return id;
    }

    /**
     * Maps orderState through a local switch in which each of 1 to 7 gets one label. For example,
     * orderState 3 gives 已出票 and 6 gives 退款失败. Any other value, including the default 0, matches
     * no case and returns the empty string, never null.
     */
    public String getOrderStateText() {
        String stateText = "";
        // There is no default branch, so stateText keeps its initial empty value for unmatched
        // codes. A new code needs its own case here to get a label.
        switch (orderState) {
            case 1://待支付
                stateText = "待支付";
                break;
            case 2://支付中
                stateText = "支付中";
                break;
            case 3://已出票
                stateText = "已出票";
                break;
            case 4://退款中
                stateText = "退款中";
                break;
            case 5://退款完成
                stateText = "退款完成";
                break;
            case 6://退款失败
                stateText = "退款失败";
                break;
            case 7://订单关闭
                stateText = "订单关闭";
                break;
        }
        return stateText;
    }

    /**
     * One flight leg of the order. The fields are all lowercase while the accessors are camel
     * case. Code that maps by field name therefore sees keys such as arrivalcity and
     * departureairportcode, while code that maps by property sees arrivalCity.
     */
    public static class OrderSegment {
        /**
         * The ids and flighttime are ints that read 0 when unset. Every other leg field is a
         * String that reads null when unset.
         */
        private int segmentId;
        private int flighttime;
        private int flightid;
        private int ftktbookingorderid;
        private String arrivalcity;
        private String flightno;
        private String departureairportcode;
        private String departurecity;
        private String departuredate;
        private String departureairport;
        private String departureterminal;
        private String arrivalairport;
        private String arrivalairportcode;
        private String arrivalterminal;
        private String arrivaldate;
        private String airline;
        private String equipment;
        private String bookingcode;
        private String segmentstatus;
        private String flightBusinessId;
        private String createdate;
        /**
         * staytime and stopover are free strings. Nothing here relates them to each other or to
         * the departure and arrival dates.
         */
        private String staytime;
        private String stopover;
        private String cabinclass;

        public String getArrivalCity() {
            return arrivalcity;
        }

        public void setArrivalCity(String arrivalCity) {
            this.arrivalcity = arrivalCity;
        }

        public String getDepartureAirport() {
            return departureairport;
        }

        public void setDepartureAirport(String departureAirport) {
            this.departureairport = departureAirport;
        }

        public void setFlightId(int flightid) {
            this.flightid = flightid;
        }

        public int getFlightId() {
            return flightid;
        }

        public void setFtktBookingOrderId(int ftktBookingOrderId) {
            this.ftktbookingorderid = ftktBookingOrderId;
        }

        public int getFtktBookingOrderId() {
            return ftktbookingorderid;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public String getAirline() {
            return airline;
        }

        public void setSegmentId(int segmentId) {
            this.segmentId = segmentId;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public String getEquipment() {
            return equipment;
        }

        public int getSegmentId() {
            return segmentId;
        }

        public String getBookingCode() {
            return bookingcode;
        }

        public String getCabinClass() {
            return cabinclass;
        }

        public String getFlightBusinessId() {
            return flightBusinessId;
        }

        public String getDepartureCity() {
            return departurecity;
        }

        public String getFlightNo() {
            return flightno;
        }

        public String getDepartureAirportCode() {
            return departureairportcode;
        }

        public String getDepartureDate() {
            return departuredate;
        }

        public String getSegmentStatus() {
            return segmentstatus;
        }

        public String getDepartureTerminal() {
            return departureterminal;
        }

        public void setBookingCode(String bookingCode) {
            this.bookingcode = bookingCode;
        }

        public void setCabinClass(String cabinClass) {
            this.cabinclass = cabinClass;
        }

        public void setDepartureAirportCode(String departureAirportCode) {
            this.departureairportcode = departureAirportCode;
        }

        public void setDepartureCity(String departureCity) {
            this.departurecity = departureCity;
        }

        public void setDepartureDate(String departureDate) {
            this.departuredate = departureDate;
        }

        public void setFlightBusinessId(String flightBusinessId) {
            this.flightBusinessId = flightBusinessId;
        }

        public void setFlightNo(String flightNo) {
            this.flightno = flightNo;
        }

        public void setSegmentStatus(String segmentStatus) {
            this.segmentstatus = segmentStatus;
        }

        public void setStopover(String stopover) {
            this.stopover = stopover;
        }

        public String getStopover() {
            return stopover;
        }

        /**
         * Returns the int as stored, with no unit conversion applied here.
         */
        public int getFlightTime() {
            return flighttime;
        }

        public String getArrivalAirport() {
            return arrivalairport;
        }

        public String getArrivalAirportCode() {
            return arrivalairportcode;
        }

        public String getArrivalDate() {
            return arrivaldate;
        }

        public String getArrivalTerminal() {
            return arrivalterminal;
        }

        public String getCreateDate() {
            return createdate;
        }

        public String getStayTime() {
            return staytime;
        }

        public void setDepartureTerminal(String departureTerminal) {
            this.departureterminal = departureTerminal;
        }

        public void setArrivalAirport(String arrivalAirport) {
            this.arrivalairport = arrivalAirport;
        }

        public void setArrivalAirportCode(String arrivalAirportCode) {
            this.arrivalairportcode = arrivalAirportCode;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivaldate = arrivalDate;
        }

        public void setArrivalTerminal(String arrivalTerminal) {
            this.arrivalterminal = arrivalTerminal;
        }

        public void setCreateDate(String createDate) {
            this.createdate = createDate;
        }

        public void setFlightTime(int flightTime) {
            this.flighttime = flightTime;
        }

        public void setStayTime(String stayTime) {
            this.staytime = stayTime;
        }
    }
}
