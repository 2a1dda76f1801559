/*
 * Command 51 holding a session evaluation. The score, source type, session id and remarks are
 * serialized as annotated fields, and toJson adds the evaluation settings or the tag list
 * depending on the flag. Parsing restores the settings from the JSON or falls back to defaults.
 * buildResultText then uses those settings to turn the score into localized notification text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.qiyukf.unicorn.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.qiyukf.unicorn.SdkCore;
import com.qiyukf.unicorn.api.EvaluationOptions;

@MessageType(code = 51)
public class EvaluationMessage extends BaseMessage {

    @JsonField(key = "evaluation")
    private int evaluation;

    @JsonField(key = "fromType")
    private String fromType;

    @JsonField(key = "sessionid")
    private long sessionId;

    @JsonField(key = "remarks")
    private String remarks;

    /**
     * Not annotated, so BaseMessage skips it; toJson adds it under evaluation_setting only when
     * flag is false.
     */
    private EvaluationConfig evaluationSetting;
    /**
     * Also unannotated; it is written as a JSON array of strings only when flag is true and the
     * list is set.
     */
    private List<String> tagList;

    @Override
    public String getNotifyText(Context context) {
        // Wraps the plain text of the result in square brackets for the notification.
        return "[" + buildResultText(context).toString() + "]";
    }

    public final void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public final void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public final void setEvaluationSetting(EvaluationConfig evaluationSetting) {
        this.evaluationSetting = evaluationSetting;
    }

    public final void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public final void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public final boolean hasEvaluation() {
        // -1 marks a session that has not been evaluated yet.
        return evaluation != -1;
    }

    @Override
    protected JSONObject toJson(boolean flag) {
        JSONObject json = super.toJson(flag);

        // When flag is false, evaluationSetting must be set, because getJson is called on it
        // without a null check.
        if (!flag) {
            JsonUtils.putValue(json, "evaluation_setting", evaluationSetting.getJson());
        } else if (tagList != null) {
            JSONArray array = new JSONArray();
            for (String tag : tagList) {
                array.put(tag);
            }

            JsonUtils.putValue(json, "tagList", array);
        }

        return json;
    }

    @Override
    protected void parseJson(JSONObject json) {
        // A missing evaluation_setting object is replaced by EvaluationConfig.createDefault(), so
        // evaluationSetting is non-null after parsing.
        JSONObject value = JsonUtils.getJsonObject(json, "evaluation_setting");
        if (value != null) {
            evaluationSetting = new EvaluationConfig();
            evaluationSetting.bindJson(value);
        } else {
            evaluationSetting = EvaluationConfig.createDefault();
        }
    }

    public final long getSessionId() {
        return sessionId;
    }

    public final CharSequence buildResultText(Context context) {
        // 没评价
        if (!hasEvaluation()) {
            // Unevaluated: prefer the configured invite message, otherwise use the built-in item
            // text.
            if (!TextUtils.isEmpty(evaluationSetting.getInviteMessage())) {
                return evaluationSetting.getInviteMessage();
            }

            return context.getString(R.string.ysf_evaluation_message_item_text);
        }

        String value = null;
        EvaluationOptions config = SdkCore.getOptions().evaluationOptions;
        if (config != null) {
            SdkCore.getOptions();
            if (!TextUtils.isEmpty(null)) {
                SdkCore.getOptions();
                return null;
            }
        }

        int value1 = evaluation;

        String defaultValue = null;
        // Look for the configured option whose value equals the score and take its name.
        for (EvaluationOption option : evaluationSetting.getOptions()) {
            if (value1 == option.getValue()) {
                defaultValue = option.getName();
                break;
            }
        }

        if (!TextUtils.isEmpty(defaultValue)) {
            value = defaultValue;
        } else {
            // Fallback when no option name matched: a score of 1 reads as dissatisfied, and any
            // other score reads as satisfied.
            int id = (value1 == 1) ? R.string.ysf_evaluation_dissatisfied : R.string.ysf_evaluation_satisfied;
            value = context.getString(id);
        }

        String prefix = !TextUtils.isEmpty(evaluationSetting.getThanksMessage()) ? evaluationSetting.getThanksMessage() : context.getString(R.string.ysf_evaluation_result_default_prefix);

        // The result reads prefix, space, bold option name, space, suffix. For example, score 2
        // with option {2, "Good"} and thanks message "Thanks" gives "Thanks Good <suffix>", with
        // "Good" in bold.
        SpannableString spannable = new SpannableString(value);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(prefix);
        builder.append(" ").append(spannable).append(" ")
               .append(context.getString(R.string.ysf_evaluation_result_suffix));
        return builder;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final EvaluationConfig getEvaluationSetting() {
        return evaluationSetting;
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }
}
