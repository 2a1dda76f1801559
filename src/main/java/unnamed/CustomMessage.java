/*
 * Collects an audited message's preview fields through setters, and toJson writes them as a JSON
 * object string. All four fields are passed to the JSON object, and the type entry is added only
 * on request.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The preview of an audited message in the recent-contact list, with the audit's findings.
 */
public final class CustomMessage {
    private String content;
    private boolean richText;
    private JSONArray trashWords;
    private int auditResult;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The flag starts false and stays true once set; nothing here clears it.
     */
    public void markRichText() {
        richText = true;
    }

    public void setTrashWords(JSONArray trashWords) {
        this.trashWords = trashWords;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    /** withType adds the preview type "custom". */
    public String toJson(boolean withType) {
        JSONObject json = new JSONObject();
        if (withType) {
            JsonUtils.put(json, "type", "custom");
        }
        JsonUtils.put(json, "content", content);
        JsonUtils.put(json, "richText", richText);
        JsonUtils.put(json, "trashWords", trashWords);
        // auditResult is 0 when it was never set.
        JsonUtils.put(json, "auditResult", auditResult);
        return json.toString();
    }
}
