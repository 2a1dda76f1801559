/*
 * Collects the values of one Endorse record: order amount, pay type, passenger type, channel id,
 * the original order id and flight data, QDOrderID, a passenger list and a list of target flights.
 * Fields are declared in among the methods rather than grouped, but each is a private value with
 * its own getter and setter. Nested FlightListBean describes one target flight and prints all its
 * fields in toString, and FlightNoBean wraps one orgFlightNo string.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class Endorse {
    private String orderAmount;
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    private String psgType;

    public String getPsgType() {
        return psgType;
    }

    public void setPsgType(String psgType) {
        this.psgType = psgType;
    }

    public String getQDOrderID() {
        return QDOrderID;
    }

    public String getOrgOrderId() {
        return orgOrderId;
    }

    public void setOrgOrderId(String orgOrderId) {
        this.orgOrderId = orgOrderId;
    }

    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOrgFlightNo() {
        return orgFlightNo;
    }

    public void setOrgFlightNo(String orgFlightNo) {
        this.orgFlightNo = orgFlightNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * orgFlightNo holds one flight string, while orgFlightList holds FlightNoBean items that each
     * carry their own orgFlightNo. The two are set separately, and nothing keeps them in step.
     */
    private String orgOrderId;//原订单号
    private String orgFlightNo;//原订单航班信息
    /**
     * All list fields start as null, and their getters return null until the matching setter has
     * run.
     */
    private List<FlightNoBean> orgFlightList;

    public List<FlightNoBean> getOrgFlightList() {
        return orgFlightList;
    }

    public void setOrgFlightList(List<FlightNoBean> orgFlightList) {
        this.orgFlightList = orgFlightList;
    }

    /**
     * QDOrderID's getter sits higher up, next to getOrgOrderId, while its setter follows just
     * below.
     */
    private String QDOrderID;//订单id
    /**
     * PassengerList and FlightList start with a capital letter, so their setters can assign
     * without this. because the lowercase parameter names do not shadow them.
     */
    private List<OrderPsgInfo> PassengerList;//乘客列表信息

    public void setQDOrderID(String QDOrderID) {
        this.QDOrderID = QDOrderID;
    }

    public List<OrderPsgInfo> getPassengerList() {
        return PassengerList;
    }

    public void setPassengerList(List<OrderPsgInfo> passengerList) {
        PassengerList = passengerList;
    }

    private List<FlightListBean> FlightList;//升舱目标航班信息

    public List<FlightListBean> getFlightList() {
        return FlightList;
    }

    public void setFlightList(List<FlightListBean> flightList) {
        FlightList = flightList;
    }

    /**
     * Holds only an idNumber string with its accessors.
     */
    public static class PassengerListBean {

        private String idNumber;

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }
    }

    /**
     * One target flight: id, departure and arrival times, airline, flight number, cabin, and the
     * departure and destination airport codes, all as strings.
     */
    public static class FlightListBean {
        private String TOFlightID;//航班ID
        private String departTime;//出发时间
        private String destTime;//到达时间
        private String airline;//目标航线
        private String flightNo;//航班号
        private String classNo;//改签舱位
        private String depAir;//出发机场三字码
        private String desAir;//目的机场三字码

        public String getTOFlightID() {
            return TOFlightID;
        }

        public void setTOFlightID(String TOFlightID) {
            this.TOFlightID = TOFlightID;
        }

        public String getDepartTime() {
            return departTime;
        }

        public void setDepartTime(String departTime) {
            this.departTime = departTime;
        }

        public String getDestTime() {
            return destTime;
        }

        public void setDestTime(String destTime) {
            this.destTime = destTime;
        }

        public String getAirline() {
            return airline;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public String getDepAir() {
            return depAir;
        }

        public void setDepAir(String depAir) {
            this.depAir = depAir;
        }

        public String getDesAir() {
            return desAir;
        }

        public void setDesAir(String desAir) {
            this.desAir = desAir;
        }

        /**
         * Builds a single-line dump of all eight fields, each wrapped in single quotes; a null
         * field prints as 'null', so an unset flightNo gives flightNo='null'.
         */
        @Override
        public String toString() {
            return "FlightListBean{" +
                    "TOFlightID='" + TOFlightID + '\'' +
                    ", departTime='" + departTime + '\'' +
                    ", destTime='" + destTime + '\'' +
                    ", airline='" + airline + '\'' +
                    ", flightNo='" + flightNo + '\'' +
                    ", classNo='" + classNo + '\'' +
                    ", depAir='" + depAir + '\'' +
                    ", desAir='" + desAir + '\'' +
                    '}';
        }
    }

    /**
     * Wraps one orgFlightNo string; Endorse keeps a list of these in orgFlightList.
     */
    public static class FlightNoBean {
        /**
         * orgFlightNo : MU4249ZH2G2K
         */

        private String orgFlightNo;

        public String getOrgFlightNo() {
            return orgFlightNo;
        }

        public void setOrgFlightNo(String orgFlightNo) {
            this.orgFlightNo = orgFlightNo;
        }
    }
}
