package unnamed;

import android.content.Context;

/**
 * A notice from the service, shown by its label.
 */
@TemplateType("qiyu_template_notification")
public class NotificationMessage extends BaseTemplate implements DisplayTextProvider {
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
