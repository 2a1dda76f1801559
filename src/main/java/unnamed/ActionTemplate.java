/*
 * Message with type code 204 that carries a target string and a params string, each tied to its
 * JSON key by JsonField.
 */
package unnamed;

@MessageType(code = 204)
public class ActionTemplate extends BaseMessage {
    @JsonField(key = "target")
    private String target;
    @JsonField(key = "params")
    private String params;

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setParams(String params) {
        this.params = params;
    }
}
