/*
 * Holds a rating setup: invite and thanks text, a type number and a list of EvaluationOption
 * entries. bindJson fills these from JSON and also keeps the source object for getJson.
 * createDefault builds such JSON locally, with two options named from string resources, and sends
 * it through the same binding path.
 */
package unnamed;

import com.qiyukf.unicorn.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.qiyukf.unicorn.SdkCore;

public final class EvaluationConfig implements Nestable {
    @JsonField(key = "messageInvite")
    private String messageInvite;
    @JsonField(key = "messageThanks")
    private String messageThanks;
    @JsonField(key = "type")
    private int type;
    @JsonField(key = "list")
    private List<EvaluationOption> options;
    /**
     * Holds the JSON last passed to bindJson; it is transient and has no JsonField annotation, so
     * JsonBinder never writes it.
     */
    private transient JSONObject json;

    /**
     * The default has two options with values 100 and 1, type 2, and no messageInvite or
     * messageThanks keys.
     */
    public static EvaluationConfig createDefault() {
        JSONObject satisfied = new JSONObject();
        JsonUtils.put(satisfied, "name", SdkCore.getContext().getString(R.string.ysf_evaluation_satisfied));
        JsonUtils.put(satisfied, "value", 100);
        JSONObject dissatisfied = new JSONObject();
        JsonUtils.put(dissatisfied, "name", SdkCore.getContext().getString(R.string.ysf_evaluation_dissatisfied));
        JsonUtils.put(dissatisfied, "value", 1);

        JSONArray list = new JSONArray();
        JsonUtils.add(list, satisfied);
        JsonUtils.add(list, dissatisfied);

        JSONObject evaluation = new JSONObject();
        JsonUtils.put(evaluation, "list", list);
        JsonUtils.put(evaluation, "type", 2);

        EvaluationConfig config = new EvaluationConfig();
        config.bindJson(evaluation);

        return config;
    }

    public final void bindJson(JSONObject json) {
        // Stored before binding, so getJson returns the exact object that filled the fields.
        this.json = json;
        JsonBinder.bindFields(this, json);
    }

    public final JSONObject getJson() {
        return json;
    }

    public final int getType() {
        return type;
    }

    public final String getInviteMessage() {
        return messageInvite;
    }

    public final String getThanksMessage() {
        return messageThanks;
    }

    public final List<EvaluationOption> getOptions() {
        return options;
    }
}
