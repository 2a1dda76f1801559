/*
 * Holds the list of special offers as one payload; it stays null until set and is stored without
 * copying.
 */
package com.torvenor.sdk.service.flight.model;

import java.util.List;

public class FlightSpecialOfferData {

	private List<FlightSpecialOffer> specialOffer;

	public List<FlightSpecialOffer> getSpecialOffer() {
		return specialOffer;
	}

	public void setSpecialOffer(List<FlightSpecialOffer> specialOffer) {
		this.specialOffer = specialOffer;
	}

}
