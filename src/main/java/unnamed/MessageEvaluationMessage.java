/*
 * Command 64 rating a single message: a client message id and an evaluation value, both set by the
 * caller.
 */
package unnamed;

@MessageType(code = 64)
public final class MessageEvaluationMessage extends BaseMessage {

    @JsonField(key = "msgIdClient")
    private String msgIdClient;
    @JsonField(key = "evaluation")
    private int evaluation;

    public final void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public final void setMsgIdClient(String msgIdClient) {
        this.msgIdClient = msgIdClient;
    }
}
