/*
 * An order as a response delivers it, and read-only: every field has a getter and none has a
 * setter, so values arrive only when a response is parsed by field name. Several facts can come
 * under more than one key (orderId and orderID, amount and orderAmount, startCity/destCity and
 * fromCity/toCity), so a reader has to try each spelling. Flight lines sit in orderPlaneBeanList,
 * one OrderPlaneBeanListBean each.
 */
package com.torvenor.travel.entity;

import java.math.BigDecimal;
import java.util.List;

public class SuperOrderRespEntity {

    /**
     * orderId and orderID are separate fields because field-name matching is case-sensitive. A
     * response keyed "orderID" leaves orderId null, and the reverse, so code reading the id must
     * check both.
     */
    private String orderId;
    private String orderID;
    private String orderType;
    /**
     * orderStatus, status and states are primitive ints, so a key the response lacks reads as 0
     * and cannot be told apart from an explicit zero.
     */
    private int orderStatus;
    private String orderStatusName;
    private int status;
    private int states;
    /**
     * amount is a string and orderAmount is a double that defaults to 0.0. The two are filled
     * independently, and nothing here keeps them equal.
     */
    private String amount;
    private double orderAmount;
    private String addDate;
    private String internationalFlag;
    private String tripType;
    /**
     * startCity/destCity and fromCity/toCity are two independent pairs. Whichever pair the
     * response uses is filled, and the other pair stays null.
     */
    private String startCity;
    private String destCity;
    private String fromCity;
    private String toCity;
    /**
     * Each field is matched by its exact name, so renaming receiverTelphone would stop it being
     * filled.
     */
    private String receiverName;
    private String receiverTelphone;
    /**
     * The mark fields are opaque strings. Only the six declared here are kept, and other mark keys
     * in a response are not stored.
     */
    private String mark1;
    private String mark2;
    private String mark3;
    private String mark8;
    private String mark15;
    private String mark16;
    /**
     * This list is null, not empty, when the response has no segment list, so check for null
     * before iterating.
     */
    private List<OrderPlaneBeanListBean> orderPlaneBeanList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public int getStatus() {
        return status;
    }

    public int getStates() {
        return states;
    }

    public String getAmount() {
        return amount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getInternationalFlag() {
        return internationalFlag;
    }

    public String getTripType() {
        return tripType;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverTelphone() {
        return receiverTelphone;
    }

    public String getMark1() {
        return mark1;
    }

    public String getMark2() {
        return mark2;
    }

    public String getMark3() {
        return mark3;
    }

    public String getMark8() {
        return mark8;
    }

    public String getMark15() {
        return mark15;
    }

    public String getMark16() {
        return mark16;
    }

    public List<OrderPlaneBeanListBean> getOrderPlaneBeanList() {
        return orderPlaneBeanList;
    }

    /**
     * One flight line of an order. Like the outer class it is read-only and has overlapping fields
     * (flightNumber/flightNo, startAirport/departureAirport, startDate/departureTime, and more),
     * each filled only if the response uses that exact key.
     */
    public static class OrderPlaneBeanListBean {

        private String tripFlag;
        private String segmentNo;
        /**
         * personType, psgType, roomType, status and states are primitive ints, so an absent key
         * reads as 0.
         */
        private int personType;
        private int psgType;
        private String psgInfo;
        private String channelID;
        private String airways;
        private String carrierCode;
        private String flightNumber;
        private String flightNo;
        private int roomType;
        private int status;
        private int states;
        private String startAddr;
        private String destAddr;
        private String startAirport;
        private String destAirport;
        private String startDate;
        private String destDate;
        private String departureCity;
        private String arrivalCity;
        private String departureAirport;
        private String arrivalAirport;
        private String departureTime;
        private String arrivalTime;
        /**
         * singleAmount is a double, while costPrice and returnTotal are BigDecimal and stay null
         * when absent. Sums that mix them must convert the double first, because BigDecimal
         * arithmetic takes only BigDecimal arguments.
         */
        private double singleAmount;
        private BigDecimal costPrice;
        private BigDecimal returnTotal;
        private String custName;
        private String idCardNo;
        private String encryptedInfo;
        private String airlineCode;
        /**
         * The CnName fields are filled apart from departureAirport and arrivalAirport, from their
         * own keys.
         */
        private String departureAirportCnName;
        private String arrivalAirportCnName;

        public String getTripFlag() {
            return tripFlag;
        }

        public String getSegmentNo() {
            return segmentNo;
        }

        public int getPersonType() {
            return personType;
        }

        public int getPsgType() {
            return psgType;
        }

        public String getPsgInfo() {
            return psgInfo;
        }

        public String getChannelID() {
            return channelID;
        }

        public String getAirways() {
            return airways;
        }

        public String getCarrierCode() {
            return carrierCode;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public int getRoomType() {
            return roomType;
        }

        public int getStatus() {
            return status;
        }

        public int getStates() {
            return states;
        }

        public String getStartAddr() {
            return startAddr;
        }

        public String getDestAddr() {
            return destAddr;
        }

        public String getStartAirport() {
            return startAirport;
        }

        public String getDestAirport() {
            return destAirport;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getDestDate() {
            return destDate;
        }

        public String getDepartureCity() {
            return departureCity;
        }

        public String getArrivalCity() {
            return arrivalCity;
        }

        public String getDepartureAirport() {
            return departureAirport;
        }

        public String getArrivalAirport() {
            return arrivalAirport;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public double getSingleAmount() {
            return singleAmount;
        }

        public BigDecimal getCostPrice() {
            return costPrice;
        }

        public BigDecimal getReturnTotal() {
            return returnTotal;
        }

        public String getCustName() {
            return custName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getEncryptedInfo() {
            return encryptedInfo;
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getDepartureAirportCnName() {
            return departureAirportCnName;
        }

        public String getArrivalAirportCnName() {
            return arrivalAirportCnName;
        }
    }

    public static class OrderHotelBeanListBean {

        public static class RoomsArrBean {
        }
    }
}
