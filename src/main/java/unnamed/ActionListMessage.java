/*
 * Holds a robot template parsed from JSON: a label and a list of action buttons, each with a
 * label, type, target and params. The fields are filled by their JsonField keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A label with buttons; each opens a link ("url") or sends its target back.
 */
@TemplateType("qiyu_template_action_list")
public class ActionListMessage extends BaseTemplate {

    public static final class ActionListItem implements Nestable {
        @JsonField(key = "label")
        private String label;
        @JsonField(key = "type")
        private String type;
        @JsonField(key = "target")
        private String target;
        @JsonField(key = "params")
        private String params;

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }

        public String getParams() {
            return params;
        }
    }

    @JsonField(key = "label")
    private String label;
    @JsonField(key = "actions")
    private List<ActionListItem> actions;

    public String getLabel() {
        return label;
    }

    public List<ActionListItem> getActions() {
        // When the template has no "actions", each call returns a new empty list, so additions to
        // it are not kept.
        return actions == null ? new ArrayList<ActionListItem>() : actions;
    }
}
