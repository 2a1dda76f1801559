package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Form items a robot asks the user to fill in.
 */
public final class FormRequest {

    private FormRequest() {
    }

    public static final class FormRequestItem implements Nestable {
        @JsonField(key = "label")
        private String label;
        @JsonField(key = "type")
        private String type;
        @JsonField(key = "value")
        private String value;

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isImage() {
            return TextUtils.equals("image", type);
        }

        /** An image item's value: a JSON object with name, size and url. */
        public JSONObject getImageInfo() {
            return JsonUtils.parseObject(value);
        }
    }
}
