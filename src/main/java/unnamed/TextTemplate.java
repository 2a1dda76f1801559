/*
 * Reply template with type value qiyu_template_text holding one label; toJson writes the label and
 * template id into a new object, and the label is also returned as display text.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

@TemplateType(value = "qiyu_template_text")
public class TextTemplate extends ReplyTemplate implements DisplayTextProvider {
    @JsonField(key = "label")
    private String label;

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "label", label);
        JsonUtils.put(json, "id", getTemplateId());
        return json;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final String toDisplayText(Context context) {
        return label;
    }
}
