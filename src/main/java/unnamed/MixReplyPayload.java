/*
 * Collects the value, extra, label and type of a tapped mixed-reply question so they can be
 * written out under those JSON keys.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The payload of a tapped mixed-reply question: its value, extra data, label and type.
 */
public final class MixReplyPayload implements Nestable {
    @JsonField(key = "value")
    private String value;
    @JsonField(key = "extra")
    private String extra;
    @JsonField(key = "label")
    private String label;
    @JsonField(key = "type")
    private String type;

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Stores the object's JSON text as the value; a null object clears the value to null.
     */
    public void setValue(JSONObject json) {
        this.value = json == null ? null : json.toString();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }
}
