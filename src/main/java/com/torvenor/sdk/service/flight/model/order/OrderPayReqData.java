/*
 * Holds the URL used after payment. The setter returns this, so calls can be chained.
 */
package com.torvenor.sdk.service.flight.model.order;

public class OrderPayReqData {

    private String afterPayUrl;

    public OrderPayReqData setAfterPayUrl(String afterPayUrl) {
        this.afterPayUrl = afterPayUrl;
        return this;
    }
}
