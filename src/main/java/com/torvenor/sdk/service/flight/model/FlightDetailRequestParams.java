/*
 * Holds the fields of a flight detail query: cabin class, flight number, departure and arrival
 * city, and departure date. Every field is a String with no validation or default, so unset fields
 * stay null and any format checks fall to the caller.
 */
package com.torvenor.sdk.service.flight.model;

public class FlightDetailRequestParams {

	private String cabinClass;
	private String flightNo;
	private String fromCity;
	private String fromDate;
	private String toCity;

	public String getCabinClass() {
		return cabinClass;
	}

	public void setCabinClass(String cabinClass) {
		this.cabinClass = cabinClass;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToCity() {
		return toCity;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}
}
