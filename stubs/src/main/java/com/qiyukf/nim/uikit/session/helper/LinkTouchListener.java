// Stand-in for the QiYu/NIM customer-service SDK link touch listener: a tap on a link span of a text view opens that link.
package com.qiyukf.nim.uikit.session.helper;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class LinkTouchListener implements View.OnTouchListener {

    private static final LinkTouchListener INSTANCE = new LinkTouchListener();

    public static LinkTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        TextView textView = (TextView) v;
        CharSequence text = textView.getText();
        Layout layout = textView.getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return false;
        }
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        spans[0].onClick(textView);
        return true;
    }
}
