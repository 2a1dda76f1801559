/*
 * Adds a boolean reversal flag and a separate reversal departure date to the inherited cities and
 * date. Like its parent, it has setters only.
 */
package com.torvenor.sdk.service.flight.model.filter;

public class FilterConditionParameter4DoubleWay extends FilterConditionParameter {

    private boolean reversal;
    private String reversalFromDate;

    public void setReversal(boolean reversal) {
        this.reversal = reversal;
    }

    public void setReversalFromDate(String reversalFromDate) {
        this.reversalFromDate = reversalFromDate;
    }
}
