/*
 * Reply template whose form items are bound from the forms array; toJson writes them back out as
 * an object holding the template id and a forms array of label, type and value entries.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@TemplateType(value = "qiyu_template_botForm")
public class BotFormTemplate extends ReplyTemplate {
    @JsonField(key = "forms")
    private List<FormRequest.FormRequestItem> forms;

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "id", getTemplateId());
        JSONArray jsonArray = new JSONArray();
        // forms must be set or bound before toJson runs, because the loop reads it directly; each
        // item becomes a fresh object, kept in list order.
        for (FormRequest.FormRequestItem item : forms) {
            JSONObject object = new JSONObject();
            JsonUtils.put(object, "label", item.getLabel());
            JsonUtils.put(object, "type", item.getType());
            JsonUtils.put(object, "value", item.getValue());
            JsonUtils.add(jsonArray, object);
        }
        JsonUtils.put(json, "forms", jsonArray);
        return json;
    }

    public final void setForms(List<FormRequest.FormRequestItem> forms) {
        this.forms = forms;
    }

    public final List<FormRequest.FormRequestItem> getForms() {
        return forms;
    }
}
