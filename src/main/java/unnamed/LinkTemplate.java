/*
 * Reads the template's label key and returns that label unchanged as the display text, so a
 * missing label displays as null.
 */
package unnamed;

import android.content.Context;

/**
 * A robot's link, shown by its label.
 */
@TemplateType("qiyu_template_link")
public class LinkTemplate extends BaseTemplate implements DisplayTextProvider {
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
