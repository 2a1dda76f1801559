package unnamed;

import org.json.JSONObject;

/**
 * What a tapped template sends back: its target text (or the template as JSON) and parameters.
 */
public final class ClickAction implements Nestable {
    @JsonField(key = "target")
    private String content;
    @JsonField(key = "params")
    private String params;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(JSONObject json) {
        this.content = json == null ? null : json.toString();
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getContent() {
        return content;
    }

    public String getParams() {
        return params;
    }
}
