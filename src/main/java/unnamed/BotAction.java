/*
 * Nestable list entry that JsonBinder fills from JSON with an integer action, a label and a url;
 * the label also serves as the title, and the description is always null.
 */
package unnamed;

public final class BotAction implements ActionItem, Nestable {
    @JsonField(key = "action")
    private int action;
    @JsonField(key = "label")
    private String label;
    @JsonField(key = "url")
    private String url;

    public final int getAction() {
        return action;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final String getDescription() {
        return null;
    }

    public final String getTitle() {
        return label;
    }

    public final String getUrl() {
        return url;
    }
}
