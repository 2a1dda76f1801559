/*
 * Holds a robot's order card bound from JSON, mapping the keys "userName", "orderNo" and
 * "activity" to the person, order text and item list fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A robot's order card: status, receiver, address and the order's items.
 */
@TemplateType("qiyu_template_order_detail")
public class OrderDetailContent extends BaseTemplate {
    @JsonField(key = "label")
    private String label;
    @JsonField(key = "status")
    private String status;
    @JsonField(key = "userName")
    private String person;
    @JsonField(key = "address")
    private String address;
    @JsonField(key = "orderNo")
    private String orderText;
    /**
     * Each order item is one plain string from the "activity" array.
     */
    @JsonField(key = "activity")
    private List<String> orderItems;

    public String getLabel() {
        return label;
    }

    public String getStatus() {
        return status;
    }

    public String getPerson() {
        return person;
    }

    public String getAddress() {
        return address;
    }

    public String getOrderText() {
        return orderText;
    }

    /**
     * A missing array yields a new empty list, so callers never need a null check.
     */
    public List<String> getOrderItems() {
        return orderItems == null ? new ArrayList<String>() : orderItems;
    }
}
