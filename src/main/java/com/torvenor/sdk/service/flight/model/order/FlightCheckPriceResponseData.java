/*
 * Holds a price check's amounts for each passenger type and turns fees into BigDecimal taxes.
 * getFee and getOilFee pick the airport or fuel fee by PassengerTypes, and getTax adds the two.
 * hasChdPrice and hasInfPrice tell whether a usable child or infant fare is present. Child and
 * infant prices are nullable Double, while costs and fees are primitive doubles that stay 0.0 when
 * never set.
 */
package com.torvenor.sdk.service.flight.model.order;

import com.torvenor.travel.flight.model.PassengerTypes;
import java.math.BigDecimal;

public class FlightCheckPriceResponseData {

    private double adultPrice;
    private double adultCostPrice;
    private double adultAirportFee;
    private double adultFuelFee;
    /**
     * Boxed so that an absent child fare can stay null; hasChdPrice relies on that null.
     */
    private Double childPrice;
    private Double childSalePrice;
    private double childCostPrice;
    private double childAirportFee;
    private double childFuelFee;
    private Double infantPrice;
    private Double infantSalePrice;
    private double infantCostPrice;
    private double infantAirportFee;
    private double infantFuelFee;

    /**
     * Airport fee of one passenger of the given type.
     */
    public BigDecimal getFee(PassengerTypes type) {
        // Child and Baby have their own fee, and every other type, adult included, falls to the
        // adult fee. A null type makes the switch throw NullPointerException.
        switch (type) {
            case Child:
                // BigDecimal.valueOf goes through Double.toString, so 50.0 becomes 50.0 with scale
                // 1 rather than the exact binary expansion of the double.
                return BigDecimal.valueOf(childAirportFee);
            case Baby:
                return BigDecimal.valueOf(infantAirportFee);
            default:
                return BigDecimal.valueOf(adultAirportFee);
        }
    }

    /**
     * Fuel fee of one passenger of the given type.
     */
    public BigDecimal getOilFee(PassengerTypes type) {
        switch (type) {
            case Child:
                return BigDecimal.valueOf(childFuelFee);
            case Baby:
                return BigDecimal.valueOf(infantFuelFee);
            default:
                return BigDecimal.valueOf(adultFuelFee);
        }
    }

    public boolean hasChdPrice() {
        // intValue truncates toward zero, so a child price of 0.5 gives 0 and counts as no fare.
        // Only a price of at least 1 passes.
        return childPrice != null && childPrice.intValue() > 0;
    }

    public boolean hasInfPrice() {
        return infantPrice != null && infantPrice.intValue() > 0;
    }

    /**
     * Taxes of one passenger of the given type: airport fee plus fuel fee.
     */
    public BigDecimal getTax(PassengerTypes type) {
        // Example: a child with airport fee 50.0 and fuel fee 20.0 gives 70.0.
        return getFee(type).add(getOilFee(type));
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public double getAdultCostPrice() {
        return adultCostPrice;
    }

    public double getAdultAirportFee() {
        return adultAirportFee;
    }

    public double getAdultFuelFee() {
        return adultFuelFee;
    }

    public Double getChildPrice() {
        return childPrice;
    }

    public Double getChildSalePrice() {
        return childSalePrice;
    }

    public double getChildCostPrice() {
        return childCostPrice;
    }

    public double getChildAirportFee() {
        return childAirportFee;
    }

    public double getChildFuelFee() {
        return childFuelFee;
    }

    public Double getInfantPrice() {
        return infantPrice;
    }

    public Double getInfantSalePrice() {
        return infantSalePrice;
    }

    public double getInfantCostPrice() {
        return infantCostPrice;
    }

    public double getInfantAirportFee() {
        return infantAirportFee;
    }

    public double getInfantFuelFee() {
        return infantFuelFee;
    }
}
