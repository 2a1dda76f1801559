/*
 * Shows a submitted bot form as a vertical list of label and value rows, one per form item, with
 * dividers between them. bindContent clears the container first, reads the form items from the
 * attachment and stops with an empty container when the list is null. Image items show a file name
 * and a formatted size, and open a preview of the image URL when tapped. All other items show the
 * label plus a text value that is hidden when empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.ui.activity.UrlImagePreviewActivity;
import com.qiyukf.unicorn.widget.FileNameTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FormRequestMessageHolder extends BaseActionHolder {
    private LinearLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_form_request;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.ysf_message_form_request_container);
    }

    @Override
    protected final void bindContent() {
        // The holder is reused across messages, so rows from the previous bind are cleared before
        // new ones are added.
        container.removeAllViews();
        List<FormRequest.FormRequestItem> sendItems = ((BotFormTemplate) message.getAttachment()).getForms();
        if (sendItems == null) {
            return;
        }
        int size = sendItems.size();
        for (int i = 0; i < size; i++) {
            View itemView;
            final FormRequest.FormRequestItem formItem = sendItems.get(i);
            if (formItem.isImage()) {
                itemView = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_form_request_item_image, container, false);
                TextView imageLabel = (TextView) itemView.findViewById(R.id.ysf_message_form_item_label);
                View imageContainer = itemView.findViewById(R.id.ysf_message_form_item_image_layout);
                FileNameTextView imageName = (FileNameTextView) itemView.findViewById(R.id.ysf_message_form_item_image_name);
                final TextView imageType = (TextView) itemView.findViewById(R.id.ysf_message_form_item_image_size);

                imageLabel.setText(formItem.getLabel());
                JSONObject imageInfo = formItem.getImageInfo();
                // Without image info the attachment block is hidden (8 is GONE). With it, the
                // block is shown (0 is VISIBLE) and filled.
                if (imageInfo == null) {
                    imageContainer.setVisibility(8);
                } else {
                    imageContainer.setVisibility(0);
                    imageName.setFileName(JsonUtils.getString(imageInfo, "name"));
                    // The size is read from the JSON as a long and turned into display text by
                    // FileSizeFormatter.
                    imageType.setText(FileSizeFormatter.format(JsonUtils.getLong(imageInfo, "size")));

                    // The final local captures this row's URL, so each click listener opens its
                    // own image and not the image of a later loop pass.
                    final String imageUrl = JsonUtils.getString(imageInfo, "url");
                    imageContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The preview opens on a one-element list at index 0.
                            ArrayList<String> url = new ArrayList<String>(1);
                            url.add(imageUrl);
                            UrlImagePreviewActivity.start(FormRequestMessageHolder.this.context, url, 0);
                        }
                    });
                }
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_form_request_item_text, container, false);
                TextView textLabel = (TextView) itemView.findViewById(R.id.ysf_message_form_item_label);
                TextView textValue = (TextView) itemView.findViewById(R.id.ysf_message_form_item_text_value);

                textLabel.setText(formItem.getLabel());
                String formItemValue = formItem.getValue();
                // TextUtils.isEmpty is true for both null and "", so either case hides the value
                // view.
                if (TextUtils.isEmpty(formItemValue)) {
                    textValue.setVisibility(8);
                } else {
                    textValue.setVisibility(0);
                    textValue.setText(formItemValue);
                }
            }
            container.addView(itemView);
            // A divider follows every item except the last, so 3 items give item, divider, item,
            // divider, item.
            if (i < sendItems.size() - 1) {
                View divider = LayoutInflater.from(context).inflate(R.layout.ysf_include_divider, container, false);
                container.addView(divider);
            }
        }
    }
}
