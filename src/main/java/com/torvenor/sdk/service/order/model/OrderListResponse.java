/*
 * Binds TravelResp to a list of OrderResponseData, one entry per order.
 */
package com.torvenor.sdk.service.order.model;

import com.torvenor.travel.api.TravelResp;
import java.util.List;

public class OrderListResponse extends TravelResp<List<OrderResponseData>> {
}
