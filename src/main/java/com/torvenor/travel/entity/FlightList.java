/*
 * Holds a serial string and a list of flight records as mutable beans that only store and return
 * values. Each FlightListBean carries the same route, time, terminal and airline fields as
 * FlightDetailResp.DetailBean, plus cabinName, price, discount and flightId, but it has no
 * cabinType or classCode. The two classes share no supertype, so converting between them means
 * copying field by field. The nested CodeShareBean is likewise a separate type from
 * FlightDetailResp.CodeShareBean.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class FlightList {

    /**
     * Opaque text that is stored and returned unchanged.
     */
    private String serialNo;
    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * later changes to the list are seen here. A null list and an empty list are distinct states.
     */
    private List<FlightListBean> flightList;

    public List<FlightListBean> getFlightList() {
        return flightList;
    }

    public void setFlightList(List<FlightListBean> flightList) {
        this.flightList = flightList;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * One flight record in which every value is a String and starts as null. Comparing price
     * strings orders them as text, so "10" sorts before "9" unless the caller parses them first.
     */
    public static class FlightListBean {

        private String airline;
        private String airline_cnname;
        private String arr_term;
        private String arrival_airport;
        private String arrival_airport_cnname;
        private String arrival_city;
        private String arrival_city_cnname;
        private String arrival_date;
        private String arrival_terminal;
        private String arrival_time;
        /**
         * This is the only non-String field of FlightListBean. It is null unless setCodeShare is
         * given an object, so check it before calling getCarrier or getFlightNumber on it.
         */
        private CodeShareBean code_share;
        /**
         * dep_term and departure_terminal are independent fields, as are arr_term and
         * arrival_terminal; setting one leaves the other as it was.
         */
        private String dep_term;
        private String departure_airport;
        private String departure_airport_cnname;
        private String departure_city;
        private String departure_city_cnname;
        private String departure_date;
        private String departure_terminal;
        private String departure_time;
        private String equipment;
        private String flight_number;
        private String meal;
        private String stop;
        private String week;
        /**
         * The capitalised field is exposed through getChangeRuleModel/setChangeRuleModel, which
         * gives the bean property name changeRuleModel rather than the field's own spelling.
         */
        private String ChangeRuleModel;
        private String cabinName;
        private String price;
        private String discount;
        /**
         * flightId also appears on FlightDetailResp.DetailBean and FlightINTDetail, but only the
         * name is shared; nothing here ties the values together.
         */
        private String flightId;

        public String getChangeRuleModel() {
            return ChangeRuleModel;
        }

        public void setChangeRuleModel(String ChangeRuleModel) {
            this.ChangeRuleModel = ChangeRuleModel;
        }

        public String getAirline() {
            return airline;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public String getAirlineCnname() {
            return airline_cnname;
        }

        public void setAirlineCnname(String airline_cnname) {
            this.airline_cnname = airline_cnname;
        }

        public String getArrTerm() {
            return arr_term;
        }

        public void setArrTerm(String arr_term) {
            this.arr_term = arr_term;
        }

        public String getArrivalAirport() {
            return arrival_airport;
        }

        public void setArrivalAirport(String arrival_airport) {
            this.arrival_airport = arrival_airport;
        }

        public String getArrivalAirportCnname() {
            return arrival_airport_cnname;
        }

        public void setArrivalAirportCnname(String arrival_airport_cnname) {
            this.arrival_airport_cnname = arrival_airport_cnname;
        }

        public String getArrivalCity() {
            return arrival_city;
        }

        public void setArrivalCity(String arrival_city) {
            this.arrival_city = arrival_city;
        }

        public String getArrivalCityCnname() {
            return arrival_city_cnname;
        }

        public void setArrivalCityCnname(String arrival_city_cnname) {
            this.arrival_city_cnname = arrival_city_cnname;
        }

        public String getArrivalDate() {
            return arrival_date;
        }

        public void setArrivalDate(String arrival_date) {
            this.arrival_date = arrival_date;
        }

        public String getArrivalTerminal() {
            return arrival_terminal;
        }

        public void setArrivalTerminal(String arrival_terminal) {
            this.arrival_terminal = arrival_terminal;
        }

        public String getArrivalTime() {
            return arrival_time;
        }

        public void setArrivalTime(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        public CodeShareBean getCodeShare() {
            return code_share;
        }

        public void setCodeShare(CodeShareBean code_share) {
            this.code_share = code_share;
        }

        public String getDepTerm() {
            return dep_term;
        }

        public void setDepTerm(String dep_term) {
            this.dep_term = dep_term;
        }

        public String getDepartureAirport() {
            return departure_airport;
        }

        public void setDepartureAirport(String departure_airport) {
            this.departure_airport = departure_airport;
        }

        public String getDepartureAirportCnname() {
            return departure_airport_cnname;
        }

        public void setDepartureAirportCnname(String departure_airport_cnname) {
            this.departure_airport_cnname = departure_airport_cnname;
        }

        public String getDepartureCity() {
            return departure_city;
        }

        public void setDepartureCity(String departure_city) {
            this.departure_city = departure_city;
        }

        public String getDepartureCityCnname() {
            return departure_city_cnname;
        }

        public void setDepartureCityCnname(String departure_city_cnname) {
            this.departure_city_cnname = departure_city_cnname;
        }

        public String getDepartureDate() {
            return departure_date;
        }

        public void setDepartureDate(String departure_date) {
            this.departure_date = departure_date;
        }

        public String getDepartureTerminal() {
            return departure_terminal;
        }

        public void setDepartureTerminal(String departure_terminal) {
            this.departure_terminal = departure_terminal;
        }

        public String getDepartureTime() {
            return departure_time;
        }

        public void setDepartureTime(String departure_time) {
            this.departure_time = departure_time;
        }

        public String getEquipment() {
            return equipment;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public String getFlightNumber() {
            return flight_number;
        }

        public void setFlightNumber(String flight_number) {
            this.flight_number = flight_number;
        }

        public String getMeal() {
            return meal;
        }

        public void setMeal(String meal) {
            this.meal = meal;
        }

        public String getStop() {
            return stop;
        }

        public void setStop(String stop) {
            this.stop = stop;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getCabinName() {
            return cabinName;
        }

        public void setCabinName(String cabinName) {
            this.cabinName = cabinName;
        }

        public String getFlightId() {
            return flightId;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        /**
         * Static class nested inside FlightListBean, so it is referenced as
         * FlightList.FlightListBean.CodeShareBean. It cannot be assigned to FlightDetailResp's
         * CodeShareBean despite having the same two fields.
         */
        public static class CodeShareBean {

            private String carrier;
            private String flight_number;

            public String getCarrier() {
                return carrier;
            }

            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }

            public String getFlightNumber() {
                return flight_number;
            }

            public void setFlightNumber(String flight_number) {
                this.flight_number = flight_number;
            }
        }
    }
}
