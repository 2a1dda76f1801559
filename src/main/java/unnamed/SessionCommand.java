package unnamed;

/**
 * The product card message built from an Evaluation. Mode 1 only shows it in the list, status 1
 * sends it as a message; otherwise it goes to the service as a request.
 */
@MessageType(code = 121)
public class SessionCommand extends BaseMessage implements DisplayTextProvider {
    @JsonField(key = "title")
    private String title;
    @JsonField(key = "desc")
    private String desc;
    @JsonField(key = "picture")
    private String picture;
    @JsonField(key = "url")
    private String url;
    @JsonField(key = "note")
    private String note;
    @JsonField(key = "auto")
    private int status;
    private int mode;

    public final void setPendingSend(Evaluation evaluation, boolean pending) {
        title = evaluation.title;
        desc = evaluation.desc;
        picture = evaluation.picture;
        url = evaluation.url;
        note = evaluation.note;
        mode = evaluation.showOnly ? 1 : 0;
        status = pending && evaluation.autoSend ? 1 : 0;
    }

    public final int getStatus() {
        return status;
    }

    public final int getMode() {
        return mode;
    }

    @Override
    public String toDisplayText(android.content.Context context) {
        return title == null ? url : title;
    }
}
