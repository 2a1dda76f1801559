/*
 * Holds a robot answer bound from JSON: a title taken from the "label" key and a list of tappable
 * questions, each carrying text, type, value and extra.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A robot answer offering questions to tap: each sends its text, type, value and extra data.
 */
@TemplateType("qiyu_template_mixReply_list")
public class MixReplyContent extends BaseTemplate {

    /**
     * One tappable question; its type, value and extra are returned as the raw strings from the
     * JSON.
     */
    public static final class MixReplyItem implements Nestable {
        @JsonField(key = "text")
        private String text;
        @JsonField(key = "type")
        private String type;
        @JsonField(key = "value")
        private String value;
        @JsonField(key = "extra")
        private String extra;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getExtra() {
            return extra;
        }
    }

    @JsonField(key = "label")
    private String title;
    @JsonField(key = "list")
    private List<MixReplyItem> items;

    public String getTitle() {
        return title;
    }

    /**
     * A missing list yields a new empty list each call, not a stored one.
     */
    public List<MixReplyItem> getItems() {
        return items == null ? new ArrayList<MixReplyItem>() : items;
    }
}
