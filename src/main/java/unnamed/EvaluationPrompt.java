/*
 * Message with type code 60 carrying an answer label, a JSON string of candidate answers, flags,
 * an operator hint and rating state. parseJson turns the answer string into RobotAnswer objects.
 * toDisplayText builds the shown text from the label, the answers and the hint. toJson adds the
 * session id only to output that is not for sending.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@MessageType(code = 60)
public class EvaluationPrompt extends BaseMessage implements DisplayTextProvider {
    @JsonField(key = "answer_label")
    private String answerLabel;
    @JsonField(key = "answer_list")
    private String answerListJson;
    @JsonField(key = "answer_flag")
    private int answerFlag;
    @JsonField(key = "operator_hint_desc")
    private String operatorHint;
    @JsonField(key = "evaluation")
    private int evaluation;
    @JsonField(key = "evaluation_content")
    private String evaluationContent;
    @JsonField(key = "evaluation_reason")
    private int evaluationReason;
    @JsonField(key = "evaluation_guide")
    private String evaluationGuide;

    /**
     * Filled only by parseJson; it stays null when the answer list does not yield an array.
     */
    private List<RobotAnswer> answers;
    private long sessionId;

    public final String getAnswerLabel() {
        return answerLabel;
    }

    @Override
    public String getNotifyText(Context ctx) {
        // Only \n is replaced, so each \r\n separator from toDisplayText becomes \r followed by a
        // space.
        return toDisplayText(ctx)
                .replace("\n", " ");
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }

    public final void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public final void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public final void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    @Override
    protected JSONObject toJson(boolean send) {
        JSONObject json = super.toJson(send);
        // When send is false the id is written under the same key that parseJson reads back.
        if (!send) {
            JsonUtils.put(json, "sessionid", sessionId);
        }
        return json;
    }

    @Override
    protected void parseJson(JSONObject json) {
        // Read from the raw JSON because sessionId has no JsonField annotation.
        sessionId = JsonUtils.getLong(json, "sessionid");

        // Depends on answerListJson already holding the bound answer_list text; when parseArray
        // gives null, answers is left unchanged.
        JSONArray answerArray = JsonUtils.parseArray(answerListJson);
        if (answerArray == null) {
            return;
        }
        answers = new ArrayList<>(answerArray.length());
        for (int i = 0; i < answerArray.length(); i++) {
            JSONObject o = JsonUtils.getJSONObjectAt(answerArray, i);
            RobotAnswer answer = new RobotAnswer();
            answer.id = JsonUtils.getLong(o, "id");
            answer.question = JsonUtils.getString(o, "question");
            answer.answer = JsonUtils.getString(o, "answer");
            answer.answerFlag = JsonUtils.getInt(o, "answer_flag");

            answers.add(answer);
        }
    }

    @Override
    public final String toDisplayText(Context context) {
        StringBuilder answerBuilder = new StringBuilder();
        // With no label and exactly one answer, the text is that answer decrypted. Otherwise, for
        // example, label L with two answers gives decrypt(L) and then each question after its own
        // \r\n; the questions are not decrypted.
        if (TextUtils.isEmpty(answerLabel) && answers != null && answers.size() == 1) {
            answerBuilder.append(ContentDecryptor.decrypt(answers.get(0).answer));
        } else {
            if (!TextUtils.isEmpty(answerLabel)) {
                answerBuilder.append(ContentDecryptor.decrypt(answerLabel));
            }
            if (answers != null) {
                for (RobotAnswer answer : answers) {
                    answerBuilder.append("\r\n");
                    answerBuilder.append(answer.question);
                }
            }
        }

        if (!TextUtils.isEmpty(operatorHint)) {
            // The break is added only when text comes before it, so a hint on its own has no
            // leading line break.
            if (answerBuilder.length() > 0) {
                answerBuilder.append("\r\n");
            }
            answerBuilder.append(isFlagged() ? ContentDecryptor.decrypt(operatorHint) : operatorHint);
        }

        return com.qiyukf.nim.uikit.session.emoji.MoonUtil.makeSpannableStringTags(context, answerBuilder.toString(), null).toString();
    }

    public final boolean isFlagged() {
        // Tests only the bit with value 2: answerFlag 2 or 3 is flagged, 0 or 1 is not; a flagged
        // hint is decrypted before display.
        return (answerFlag & 2) == 2;
    }

    public final String getOperatorHint() {
        return operatorHint;
    }

    public final String getEvaluationGuide(Context ctx) {
        // A null or empty guide falls back to the string resource.
        if (TextUtils.isEmpty(evaluationGuide)) {
            return ctx.getString(R.string.ysf_message_robot_evaluation_guide);
        } else {
            return evaluationGuide;
        }
    }

    public final List<RobotAnswer> getAnswers() {
        return answers;
    }

    public final int getEvaluation() {
        return evaluation;
    }

    public final String getEvaluationContent() {
        return evaluationContent;
    }

    public final long getSessionId() {
        return sessionId;
    }

    public final boolean isReasonRequired() {
        // Only the value 1 requires a reason.
        return evaluationReason == 1;
    }
}
