/*
 * Holds a mixed robot answer bound from JSON: a list of items, each with a type string, text,
 * image URL, action and data, whose type tells the view how to render it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A robot answer mixing text, rich text, pictures and buttons.
 */
@TemplateType("qiyu_template_mix")
public class MixContent extends BaseTemplate {

    /**
     * One entry of the "list" array; exactly one of the type checks below matches a known type,
     * and an unknown or missing type matches none.
     */
    public static final class MixItem implements Nestable {
        @JsonField(key = "type")
        private String type;
        @JsonField(key = "text")
        private String text;
        @JsonField(key = "image")
        private String imageUrl;
        @JsonField(key = "action")
        private String action;
        @JsonField(key = "data")
        private String data;

        public boolean isImage() {
            return TextUtils.equals("image", type);
        }

        /**
         * Type "block" marks an item whose tap sends something back.
         */
        public boolean isSendAction() {
            return TextUtils.equals("block", type);
        }

        /**
         * Type "url" marks a button item.
         */
        public boolean isButton() {
            return TextUtils.equals("url", type);
        }

        public boolean isRichText() {
            return TextUtils.equals("richtext", type);
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAction() {
            return action;
        }

        public String getData() {
            return data;
        }
    }

    @JsonField(key = "list")
    private List<MixItem> items;

    /**
     * A missing list yields a fresh empty list each call, so adding to that result changes nothing
     * stored.
     */
    public List<MixItem> getItems() {
        return items == null ? new ArrayList<MixItem>() : items;
    }
}
