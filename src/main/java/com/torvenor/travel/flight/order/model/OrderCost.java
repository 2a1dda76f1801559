/*
 * Holds passenger counts and order amounts as public fields, with amounts starting at zero; Params
 * storage carries extras such as details.
 */
package com.torvenor.travel.flight.order.model;

import java.math.BigDecimal;

import unnamed.Params;

public class OrderCost extends Params {
	public int adultCount;
	public int childCount;
	public int infantCount;
	public BigDecimal totalAmount = BigDecimal.ZERO;
	public BigDecimal salePrice = BigDecimal.ZERO;
	public BigDecimal goCostPrice = BigDecimal.ZERO;
}
