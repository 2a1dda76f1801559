/*
 * Command 63 carrying a question and its id; the question text doubles as display text through
 * DisplayTextProvider.
 */
package unnamed;

import android.content.Context;

@MessageType(code = 63)
public class QuestionMessage extends BaseMessage implements DisplayTextProvider {

    @JsonField(key = "question")
    private String question;

    /**
     * Set by the caller but never read by this class; it is only serialized.
     */
    @JsonField(key = "questionid")
    private long questionId;

    public final String getQuestion() {
        return question;
    }

    public final void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public final String toDisplayText(Context context) {
        return question;
    }
}
