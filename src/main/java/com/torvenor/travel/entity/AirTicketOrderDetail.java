/*
 * Flight order detail with departure and arrival airports, departure date and time, start date and
 * time, and service fee, tax and total price, all strings. Only the two airports and the departure
 * date and time have getters; startDate, startTime and the three price fields have setters alone.
 */
package com.torvenor.travel.entity;

public class AirTicketOrderDetail {

    private String departureAirport;
    private String arrivalAirport;
    private String departureDate;
    private String departureTime;
    private String startDate;
    private String startTime;
    /**
     * serviceFee, tax and totalPrice are separate strings. The class does not compute totalPrice
     * from the other two, so it holds only what was set.
     */
    private String serviceFee;
    private String tax;
    private String totalPrice;

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
