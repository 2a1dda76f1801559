/*
 * JSON-bound template whose "label" field is both the getter's value and its display text.
 */
package unnamed;

import android.content.Context;

/**
 * A robot's drawer list, shown by its label.
 */
@TemplateType("qiyu_template_drawer_list")
public class DrawerListTemplate extends BaseTemplate implements DisplayTextProvider {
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
