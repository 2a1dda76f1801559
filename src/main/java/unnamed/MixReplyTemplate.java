/*
 * Reply template with type value qiyu_template_mixReply holding a label and a type; toJson writes
 * the id and label into cachedJson when one exists, or into a new object otherwise.
 */
package unnamed;

import org.json.JSONObject;

@TemplateType(value = "qiyu_template_mixReply")
public class MixReplyTemplate extends ReplyTemplate {
    @JsonField(key = "label")
    private String label;
    @JsonField(key = "type")
    private String type;
    /**
     * Has no JsonField annotation, so binding leaves it alone; when it is non-null, toJson changes
     * this same object.
     */
    private transient JSONObject cachedJson;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final JSONObject toJson() {
        JSONObject json;
        if (cachedJson == null) {
            json = new JSONObject();
        } else {
            json = cachedJson;
        }
        JsonUtils.put(json, "id", getTemplateId());
        JsonUtils.put(json, "label", label);
        return json;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
