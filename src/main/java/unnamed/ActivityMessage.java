package unnamed;

/**
 * A promotion card: a picture, a label and a button that opens a link.
 */
@TemplateType("qiyu_template_activity")
public class ActivityMessage extends BaseTemplate {
    @JsonField(key = "picture")
    private String imageUrl;
    @JsonField(key = "label")
    private String label;
    @JsonField(key = "action")
    private BotAction action;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public BotAction getAction() {
        return action;
    }
}
