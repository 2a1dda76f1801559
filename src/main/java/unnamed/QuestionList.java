/*
 * Message with type code 25 carrying a session id and a list of questions, each bound from the
 * questionContents array as a nested QuestionItem.
 */
package unnamed;

import java.util.List;

@MessageType(code = 25)
public class QuestionList extends BaseMessage {
    @JsonField(key = "sessionid")
    private long sessionId;
    @JsonField(key = "questionContents")
    private List<QuestionItem> questions;

    public final long getSessionId() {
        return sessionId;
    }

    public final List<QuestionItem> getQuestions() {
        return questions;
    }

    /**
     * Public with an implicit no-arg constructor, which lets JsonBinder create one instance for
     * each array element.
     */
    public static final class QuestionItem implements Nestable {
        @JsonField(key = "value")
        private String value;

        public final String getValue() {
            return value;
        }
    }
}
