/*
 * Template with type value error_msg that holds one label, bound from the label key, and returns
 * that label unchanged as its display text.
 */
package unnamed;

import android.content.Context;

@TemplateType(value = "error_msg")
public class ErrorMessage extends BaseTemplate implements DisplayTextProvider {
    @JsonField(key = "label")
    private String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public final String toDisplayText(Context context) {
        return label;
    }
}
