package unnamed;

import android.content.Context;

/**
 * A template of the app's own; its content is not bound.
 */
@TemplateType("custom")
public class CustomTemplate extends BaseTemplate implements DisplayTextProvider {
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
