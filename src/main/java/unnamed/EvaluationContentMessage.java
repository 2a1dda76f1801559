/*
 * Command 66 attaching free-text evaluation content to one client message id, both set by the
 * caller before serialization.
 */
package unnamed;

@MessageType(code = 66)
public final class EvaluationContentMessage extends BaseMessage {

    @JsonField(key = "msgIdClient")
    private String msgIdClient;

    @JsonField(key = "evaluation_content")
    private String evaluationContent;

    public final void setMsgIdClient(String msgIdClient) {
        this.msgIdClient = msgIdClient;
    }

    public final void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }
}
