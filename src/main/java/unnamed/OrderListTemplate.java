package unnamed;

import android.content.Context;

/**
 * A robot's list of orders, shown by its label.
 */
@TemplateType("order_list")
public class OrderListTemplate extends BaseTemplate implements DisplayTextProvider {
    @JsonField(key = "label")
    private String label;

    public final String getLabel() {
        return label;
    }

    @Override
    public String toDisplayText(Context context) {
        return label;
    }
}
