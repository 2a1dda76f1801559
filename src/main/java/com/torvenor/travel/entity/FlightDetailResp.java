/*
 * Holds one flight's detail record, the per-cabin passenger fare lists and a serial string as
 * plain mutable beans whose fields all start as null. Values enter only through the setters and
 * leave through the getters, and no method computes, validates or converts anything. The top-level
 * object owns a DetailBean, which may own a CodeShareBean, plus a list of PsgFareListBean entries,
 * each of which owns a list of PsgFaresBean price and discount pairs. Getter names are camel case
 * while many fields are snake case, so bean-property tooling sees names such as arrivalAirport
 * rather than arrival_airport.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class FlightDetailResp {

    /**
     * The single flight record stays null until setDetail is called, so callers must check it
     * before reading any of its fields.
     */
    private DetailBean detail;
    /**
     * The setter keeps the given list reference and the getter returns that same reference, so an
     * element added through either side is visible here. A null list and an empty list are
     * different states, and callers have to handle both.
     */
    private List<PsgFareListBean> psgFareList;
    /**
     * Opaque text that is stored and returned unchanged; nothing here checks its format or whether
     * it is present.
     */
    private String serialNo;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<PsgFareListBean> getPsgFareList() {
        return psgFareList;
    }

    public void setPsgFareList(List<PsgFareListBean> psgFareList) {
        this.psgFareList = psgFareList;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Flat record of one flight in which every value is a String, including the dates, times,
     * price and discount. Ordering or arithmetic needs the caller to parse these first: for
     * example, "10".compareTo("9") is negative, so sorting price strings puts "10" before "9".
     */
    public static class DetailBean {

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
         * This is the only field of DetailBean that is not a String. It is null unless
         * setCodeShare is given an object, so getCodeShare().getCarrier() needs a null check
         * first.
         */
        private CodeShareBean code_share;
        /**
         * dep_term and departure_terminal are separate fields with separate accessors, as are
         * arr_term and arrival_terminal. Setting one never updates the other, so a reader must
         * know which one was filled.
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
         * The field name starts with a capital letter, but the
         * getChangeRuleModel/setChangeRuleModel pair makes the bean property changeRuleModel.
         * Mapping by field name and mapping by property name therefore produce different keys for
         * this value.
         */
        private String ChangeRuleModel;
        /**
         * cabinName, cabinType and classCode also exist on PsgFareListBean. The two sets are kept
         * apart, and a caller that wants to match this record to a fare entry must compare them
         * itself.
         */
        private String cabinName;
        private String cabinType;
        private String classCode;
        private String flightId;
        /**
         * price and discount here are independent of the price and discount held in each
         * PsgFaresBean; nothing in this file copies or reconciles them.
         */
        private String price;
        private String discount;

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

        public String getCabinType() {
            return cabinType;
        }

        public void setCabinType(String cabinType) {
            this.cabinType = cabinType;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getFlightId() {
            return flightId;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

    }

    /**
     * Carrier and flight-number pair attached to DetailBean. It is a different type from
     * FlightList.FlightListBean.CodeShareBean even though the fields match, so moving a value
     * between the two responses means copying it field by field.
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

    /**
     * One cabin's fare entry, holding cabin identifiers, a seat string and its own list of price
     * and discount pairs.
     */
    public static class PsgFareListBean {

        private String cabinFareId;
        private String cabinName;
        private String cabinType;
        private String classCode;
        private String seat;
        /**
         * Like psgFareList, this list is stored and returned by reference; it is null until set,
         * and it may also be set to an empty list.
         */
        private List<PsgFaresBean> psgFares;

        /**
         * Returns the same seat field as getSeat and has no matching setter, so bean introspection
         * reports a read-only seatNum property alongside the writable seat property.
         */
        public String getSeatNum() {
            return seat;
        }

        public String getCabinFareId() {
            return cabinFareId;
        }

        public void setCabinFareId(String cabinFareId) {
            this.cabinFareId = cabinFareId;
        }

        public String getCabinName() {
            return cabinName;
        }

        public void setCabinName(String cabinName) {
            this.cabinName = cabinName;
        }

        public List<PsgFaresBean> getPsgFares() {
            return psgFares;
        }

        public void setPsgFares(List<PsgFaresBean> psgFares) {
            this.psgFares = psgFares;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getCabinType() {
            return cabinType;
        }

        public void setCabinType(String cabinType) {
            this.cabinType = cabinType;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        /**
         * Referenced as FlightDetailResp.PsgFareListBean.PsgFaresBean. Both values are text that
         * is null until set, and the string-ordering caveat on DetailBean applies here too.
         */
        public static class PsgFaresBean {

            private String discount;
            private String price;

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
        }
    }
}
