package unnamed;

import android.content.Context;

/**
 * A robot's list of name and value pairs, shown by its label.
 */
@TemplateType("pair")
public class PairTemplate extends BaseTemplate implements DisplayTextProvider {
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
