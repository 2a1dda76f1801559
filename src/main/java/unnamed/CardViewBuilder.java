/*
 * Builds the view for one card button and appends it to a row. Image buttons become an image that
 * loads asynchronously and is sized to the row's share of the width. Other buttons become text
 * styled from the button's color, alignment and style bits. Wide mode uses the bubble content
 * width and 14sp text; otherwise it uses the screen width and 16sp.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public final class CardViewBuilder {
    public static void addCardItem(BotListMessage.CardButton cardButton, ViewGroup container, int span, final boolean isWideMode) {
        if (TextUtils.equals("image", cardButton.getType())) {
            // Available width excludes the row's horizontal padding and is split evenly across
            // span items, e.g. 600px with 20px padding on each side and span 2 gives 280px per
            // image.
            final float containerWidth = (isWideMode ? container.getResources().getDimension(R.dimen.ysf_bubble_content_max_width) : DisplayUtil.getScreenWidth()) - container.getPaddingLeft() - container.getPaddingRight();
            final float imageMaxWidth = containerWidth / span;
            View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.ysf_message_item_card_image, container, false);
            final ImageView imageView = (ImageView) inflate.findViewById(R.id.ysf_card_image);
            // The view is added before the bitmap loads, so the row order matches the button order
            // even though bitmaps arrive later.
            container.addView(inflate);
            ImageLoader.loadBitmap(cardButton.getContent(), new ImageCallback() {
                @Override
                public final void onSuccess(@NonNull Bitmap bitmap) {
                    float density = imageView.getResources().getDisplayMetrics().density;
                    // The bitmap width is scaled by display density and capped at the per-item
                    // share, e.g. a 100px bitmap at density 2 wants 200px but is cut to 150 if
                    // that is the share.
                    int min = (int) Math.min(bitmap.getWidth() * density, imageMaxWidth);
                    imageView.setImageBitmap(bitmap);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = min;
                    layoutParams.gravity = toGravity(cardButton);
                    imageView.setLayoutParams(layoutParams);
                }

                @Override
                public final void onFailure(Throwable th) {
                }
            });
            return;
        }
        TextView textView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.ysf_message_item_card_text, container, false);
        container.addView(textView);
        textView.setText(cardButton.getContent());
        textView.setTextColor(parseColor(cardButton));
        textView.setTextSize(isWideMode ? 14.0f : 16.0f);
        textView.setGravity(toGravity(cardButton));
        // Style bit 8 limits the text to one line, otherwise three. Bit 1 fakes bold, bit 2 skews
        // the text, bit 4 underlines, and the bits combine.
        textView.setMaxLines(cardButton.hasStyle(8) ? 1 : 3);
        TextPaint paint = textView.getPaint();
        if (cardButton.hasStyle(1)) {
            paint.setFakeBoldText(true);
        }
        if (cardButton.hasStyle(2)) {
            // trailing space keeps the skewed last glyph from being clipped
            if (!TextUtils.isEmpty(cardButton.getContent())) {
                textView.setText(cardButton.getContent() + " ");
            }
            paint.setTextSkewX(-0.2f);
        }
        if (cardButton.hasStyle(4)) {
            paint.setUnderlineText(true);
        }
    }

    @ColorInt
    private static int parseColor(BotListMessage.CardButton cardButton) {
        try {
            return Color.parseColor(cardButton.getColor());
        } catch (Exception e) {
            // Any color that fails to parse falls back to opaque black (-16777216 is 0xFF000000).
            return -16777216;
        }
    }

    private static int toGravity(BotListMessage.CardButton cardButton) {
        String align = cardButton.getAlign();
        char index = 65535;
        int hashCode = align.hashCode();
        // A string switch on the alignment: the hash picks a candidate and equals confirms it.
        // "right" maps to END (8388613) and "center" to CENTER (17); "left" or anything else maps
        // to START (8388611).
        if (hashCode != -1364013995) {
            if (hashCode != 3317767) {
                if (hashCode == 108511772 && align.equals("right")) {
                    index = 0;
                }
            } else if (align.equals("left")) {
                index = 2;
            }
        } else if (align.equals("center")) {
            index = 1;
        }
        switch (index) {
            case 0:
                return 8388613;
            case 1:
                return 17;
            default:
                return 8388611;
        }
    }
}
