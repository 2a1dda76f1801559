/*
 * Builds display price rows and order cost totals from flight and price-check data. Each price row
 * is a Params of price, type and sub text. Every list begins with an all-empty row, so passenger
 * rows start at index 1. calculateCostWithDetails multiplies per-type prices and taxes by the
 * form's passenger counts into an OrderCost, and calculateCost and getCostDetails call it without
 * and with the per-type breakdown.
 */
package com.torvenor.travel.flight.order.model;

import com.torvenor.sdk.service.flight.model.FlightSegmentResult;
import com.torvenor.sdk.service.flight.model.order.FlightCheckPriceResponseData;
import com.torvenor.sdk.service.flight.model.order.FlightOrderReqData;
import com.torvenor.travel.Resource;
import com.torvenor.travel.flight.model.CabinRankTypes;
import com.torvenor.travel.flight.model.PassengerTypes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.Params;

public class FlightPriceHelper {
	public static Params createPriceItem(String price, String type, String subPrice) {
		return Params.of(new String[]{"price", price, "type", type, "sub", subPrice});
	}

	/**
	 * Returns the empty first row followed by adult, child and baby rows. Each of these rows
	 * carries a loading message as its price and an empty sub text.
	 */
	public static ArrayList buildPriceListByRank(CabinRankTypes rt, FlightSegmentResult.FlightObject flightObject) {
		ArrayList priceList = new ArrayList();
		priceList.add(createPriceItem("", "", ""));

		flightObject.getClass();
		Resource.Flight.formatTaxes("" + (flightObject.getAirportFee() + flightObject.getFuelTax()));
		// placeholders until the latest prices have been checked
		priceList.add(createPriceItem("查询最新价格...", PassengerTypes.Adult.getDisplayName(), ""));
		priceList.add(createPriceItem("查询最新价格...", PassengerTypes.Child.getDisplayName(), ""));
		priceList.add(createPriceItem("查询最新价格...", PassengerTypes.Baby.getDisplayName(), ""));
		return priceList;
	}

	public static ArrayList createEmptyPriceList() {
		ArrayList priceList = new ArrayList();
		priceList.add(createPriceItem("", "", ""));
		return priceList;
	}

	/**
	 * A null response gives just the empty first row. The adult row is always added, but child and
	 * infant rows are added only when their price is non-null and stays above zero after intValue.
	 * Those two prices are truncated before formatting, e.g. a child price of 450.8 becomes 450
	 * and is formatted from "450.0". Each row's sub text is the type's fuel and airport fees
	 * combined with + and passed to formatTaxes.
	 */
	public static ArrayList buildPriceListFromResponse(FlightCheckPriceResponseData rd, FlightSegmentResult.FlightObject flightObject) {
		ArrayList priceList = new ArrayList();
		priceList.add(createPriceItem("", "", ""));
		if (rd == null) {
			return  priceList;
		}

		String priceText = Resource.Flight.formatTaxes("" + (rd.getAdultFuelFee() + rd.getAdultAirportFee()));
		priceList.add(createPriceItem(Resource.Flight.formatPrice(Double.toString(rd.getAdultPrice())), PassengerTypes.Adult.getDisplayName(), priceText));

		priceText = Resource.Flight.formatTaxes("" + (rd.getChildFuelFee() + rd.getChildAirportFee()));
		if (rd.getChildPrice() != null && rd.getChildPrice().intValue() > 0) {
			priceList.add(
					createPriceItem(Resource.Flight.formatPrice(Double.toString(rd.getChildPrice().intValue())), PassengerTypes.Child.getDisplayName(), priceText));
		}

		priceText = Resource.Flight.formatTaxes("" + (rd.getInfantFuelFee() + rd.getInfantAirportFee()));
		if (rd.getInfantPrice() != null && rd.getInfantPrice().intValue() > 0) {
			priceList.add(
					createPriceItem(Resource.Flight.formatPrice(Double.toString(rd.getInfantPrice().intValue())), PassengerTypes.Baby.getDisplayName(), priceText));
		}
		return priceList;
	}

	/**
	 * Computes totals only, so no details entry is stored.
	 */
	public static OrderCost calculateCost(FlightCheckPriceResponseData data, FlightOrderReqData formData) {
		return calculateCostWithDetails(data, formData, false);
	}

	/**
	 * Null data returns an OrderCost with zero counts, zero amounts and no details. When data is
	 * present, formData must be non-null.
	 */
	public static OrderCost calculateCostWithDetails(FlightCheckPriceResponseData data, FlightOrderReqData formData, boolean withDetails) {
		OrderCost cost = new OrderCost();
		if (data == null) {
			return cost;
		}
		final int adultCount = formData.getAdultCount();
		final int childCount = formData.getChildCount();
		final int infantCount = formData.getInfantCount();
		cost.adultCount       = adultCount;
		cost.childCount       = childCount;
		cost.infantCount      = infantCount;


		// 去程购买价
		BigDecimal goAdultCost = BigDecimal.valueOf(data.getAdultCostPrice() * adultCount);
		BigDecimal goChildCost = BigDecimal.valueOf(data.getChildCostPrice() * childCount);
		BigDecimal goInfantCost = BigDecimal.valueOf(data.getInfantCostPrice() * infantCount);

		// The cost price total is kept on its own and does not enter totalAmount.
		cost.goCostPrice = goAdultCost.add(goChildCost).add(goInfantCost);

		// 去程销售价
		BigDecimal goAdultPrice = BigDecimal.valueOf(data.getAdultPrice());
		// Child and infant sale prices are truncated to whole units by intValue, while the adult
		// price keeps its fraction.
		BigDecimal goChildPrice = BigDecimal.valueOf(data.getChildSalePrice().intValue());
		BigDecimal goInfantPrice = BigDecimal.valueOf(data.getInfantSalePrice().intValue());

		// Each unit price is multiplied by its count. For example, adult 1200.5 x 2 = 2401.0 plus
		// child 600 x 1 gives a salePrice of 3001.0.
		BigDecimal goSaleAdult = goAdultPrice.multiply(BigDecimal.valueOf(adultCount));
		BigDecimal goSaleChild = goChildPrice.multiply(BigDecimal.valueOf(childCount));
		BigDecimal goSaleInfant = goInfantPrice.multiply(BigDecimal.valueOf(infantCount));

		cost.salePrice = goSaleAdult.add(goSaleChild).add(goSaleInfant);

		// 去程成人税
		BigDecimal aTax = data.getTax(PassengerTypes.Adult).multiply(BigDecimal.valueOf(adultCount));
		// 去程儿童税
		BigDecimal cTax = data.getTax(PassengerTypes.Child).multiply(BigDecimal.valueOf(childCount));
		// 去程婴儿税
		BigDecimal iTax = data.getTax(PassengerTypes.Baby).multiply(BigDecimal.valueOf(infantCount));
		// Multiplying by the count makes a type with no passengers add zero tax.
		BigDecimal taxTotal = aTax.add(cTax).add(iTax);

		// Total is the sale total plus the tax total, e.g. a sale of 3001.0 with 150 in taxes
		// gives 3151.0.
		cost.totalAmount = goSaleAdult.add(goSaleChild).add(goSaleInfant).add(taxTotal);

		// Each type with a positive count gets one entry holding its unit sale price (truncated
		// for child and infant), fee, oil fee and count. The list is stored in the OrderCost's own
		// Params map under "details".
		if (withDetails) {
			List<Params> details = new ArrayList<>();
			if (cost.adultCount > 0) {
				BigDecimal afee = data.getFee(PassengerTypes.Adult);
				BigDecimal cfee = data.getOilFee(PassengerTypes.Adult);
				details.add(Params.of(new Serializable[]{"type", PassengerTypes.Adult,
						"flight", goAdultPrice,
						"fee", afee,
						"oil", cfee,
						"count", Integer.valueOf(cost.adultCount)}));
			}

			if (cost.childCount > 0) {
				BigDecimal afee = data.getFee(PassengerTypes.Child);
				BigDecimal cfee = data.getOilFee(PassengerTypes.Child);

				details.add(Params.of(new Serializable[]{"type", PassengerTypes.Child,
						"flight", goChildPrice,
						"fee", afee,
						"oil", cfee,
						"count", Integer.valueOf(cost.childCount)}));
			}

			if (cost.infantCount > 0) {
				BigDecimal afee = data.getFee(PassengerTypes.Baby);
				BigDecimal cfee = data.getOilFee(PassengerTypes.Baby);

				details.add(Params.of(new Serializable[]{"type", PassengerTypes.Baby,
						"flight", goInfantPrice,
						"fee", afee,
						"oil", cfee,
						"count", Integer.valueOf(cost.infantCount)}));
			}
			cost.put("details", details);
		}
		return cost;
	}

	/**
	 * Forces the detailed calculation and returns its list. When no list was stored, as when data
	 * is null, it returns a new empty list.
	 */
	public static ArrayList getCostDetails(FlightCheckPriceResponseData data, FlightOrderReqData formData) {
		OrderCost r = calculateCostWithDetails(data, formData, true);

		ArrayList details = (ArrayList) r.get("details");
		if (details == null) {
			details = new ArrayList();
		}
		return details;
	}

}
