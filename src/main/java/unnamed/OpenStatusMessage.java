/*
 * Command 113 sending an open-state integer under the key is_open.
 */
package unnamed;

@MessageType(code = 113)
public class OpenStatusMessage extends BaseMessage {

    @JsonField(key = "is_open")
    private int isOpen;

    public final void setOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
