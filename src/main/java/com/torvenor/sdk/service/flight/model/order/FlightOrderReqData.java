/*
 * Carries a flight order request: flight type, contact details, adult, child and infant counts,
 * the passenger and segment lists, an invoice and the go, return, sale and total amounts. It is
 * Serializable, so its non-transient fields must hold serializable values; Passenger, Segment and
 * Invoice are. The counts have two sets of getters over the same three fields. totalAmount can be
 * set from a double or a decimal string and read back as plain text.
 */
package com.torvenor.sdk.service.flight.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class FlightOrderReqData implements Serializable {

    private String flightType;
    private String contactPersonName;
    private String contactPersonMobile;
    private String contactPersonEmail;
    private int adtCount;
    private int chdCount;
    private int infCount;
    /**
     * The setters store the caller's list itself, so later changes to that list show up here too.
     */
    private List<Passenger> passengers;
    private List<Segment> segments;
    private Invoice invoice;
    private double goCostPrice;
    private double returnCostPrice;
    private double salePrice;
    private double totalAmount;

    /**
     * Double.parseDouble throws NumberFormatException on text that is not a number and
     * NullPointerException on null. Leading and trailing whitespace is allowed.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = Double.parseDouble(totalAmount);
    }

    public String getTotalAmountStr() {
        // toPlainString avoids exponent form: a total of 1.0E7 gives "10000000", and 1280.5 gives
        // "1280.5".
        return BigDecimal.valueOf(totalAmount).toPlainString();
    }

    /**
     * Reads adtCount, the same field as getAdtCount.
     */
    public int getAdultCount() {
        return adtCount;
    }

    /**
     * Reads chdCount, the same field as getChdCount.
     */
    public int getChildCount() {
        return chdCount;
    }

    /**
     * Reads infCount, the same field as getInfCount.
     */
    public int getInfantCount() {
        return infCount;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setContactPersonMobile(String contactPersonMobile) {
        this.contactPersonMobile = contactPersonMobile;
    }

    public void setContactPersonEmail(String contactPersonEmail) {
        this.contactPersonEmail = contactPersonEmail;
    }

    public int getAdtCount() {
        return adtCount;
    }

    public void setAdtCount(int adtCount) {
        this.adtCount = adtCount;
    }

    public int getChdCount() {
        return chdCount;
    }

    public void setChdCount(int chdCount) {
        this.chdCount = chdCount;
    }

    public int getInfCount() {
        return infCount;
    }

    public void setInfCount(int infCount) {
        this.infCount = infCount;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setGoCostPrice(double goCostPrice) {
        this.goCostPrice = goCostPrice;
    }

    public void setReturnCostPrice(double returnCostPrice) {
        this.returnCostPrice = returnCostPrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
