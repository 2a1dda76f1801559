/*
 * Holds nine price strings in three groups prefixed y, c and f, each with a base, child and infant
 * value. Each getter returns its field as stored, so an unset price reads as null.
 */
package com.torvenor.sdk.service.flight.model;

public class FullPriceCabin {

	/**
	 * Prices are Strings, not numbers, so callers must parse them and handle null or non-numeric
	 * text; nothing here checks the format or relates one group to another.
	 */
	private String yprice;
	private String ychildPrice;
	private String yinfantPrice;
	private String cprice;
	private String cchildPrice;
	private String cinfantPrice;
	private String fprice;
	private String fchildPrice;
	private String finfantPrice;

	/**
	 * Accessor names follow the field names exactly, so yprice maps to getYprice and setYprice.
	 */
	public String getYprice() {
		return yprice;
	}

	public void setYprice(String yprice) {
		this.yprice = yprice;
	}

	public String getYchildPrice() {
		return ychildPrice;
	}

	public void setYchildPrice(String ychildPrice) {
		this.ychildPrice = ychildPrice;
	}

	public String getYinfantPrice() {
		return yinfantPrice;
	}

	public void setYinfantPrice(String yinfantPrice) {
		this.yinfantPrice = yinfantPrice;
	}

	public String getCprice() {
		return cprice;
	}

	public void setCprice(String cprice) {
		this.cprice = cprice;
	}

	public String getCchildPrice() {
		return cchildPrice;
	}

	public void setCchildPrice(String cchildPrice) {
		this.cchildPrice = cchildPrice;
	}

	public String getCinfantPrice() {
		return cinfantPrice;
	}

	public void setCinfantPrice(String cinfantPrice) {
		this.cinfantPrice = cinfantPrice;
	}

	public String getFprice() {
		return fprice;
	}

	public void setFprice(String fprice) {
		this.fprice = fprice;
	}

	public String getFchildPrice() {
		return fchildPrice;
	}

	public void setFchildPrice(String fchildPrice) {
		this.fchildPrice = fchildPrice;
	}

	public String getFinfantPrice() {
		return finfantPrice;
	}

	public void setFinfantPrice(String finfantPrice) {
		this.finfantPrice = finfantPrice;
	}
}
