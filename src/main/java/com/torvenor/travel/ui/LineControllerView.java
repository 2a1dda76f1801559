/*
 * Builds a horizontal settings row in code: a label that takes the remaining width, then a Switch,
 * both vertically centred with equal padding on all sides. The label text is read once from the
 * layout attributes during construction. The two public methods only forward to the switch, so
 * callers set its state and listen for changes through this row.
 */
package com.torvenor.travel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * One settings row: a name on the left and an on/off switch on the right. The name comes from the
 * layout's android:text or contentDescription.
 */
public class LineControllerView extends LinearLayout {

    private final TextView mName;
    private final Switch mSwitch;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 14dp converted to pixels for the current density and truncated to an int, e.g. 28px at
        // density 2.0, then used on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        mName = new TextView(context);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (attrs != null) {
            // A resource reference such as @string/... is used first; 0 means the attribute is
            // absent or holds a literal string, which is read below.
            int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (textRes != 0) {
                mName.setText(textRes);
            } else {
                String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
                if (text == null) {
                    // contentDescription is used only when android:text is missing; with both
                    // missing the label gets null and shows nothing.
                    text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "contentDescription");
                }
                mName.setText(text);
            }
        }
        // Width 0 with weight 1 gives the label all the space the switch leaves, which keeps the
        // switch at the right edge.
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * setChecked calls any listener set through setCheckListener when the state actually changes,
     * so set the initial state before attaching a listener to avoid an unwanted callback.
     */
    public void setSwitch(boolean on) {
        mSwitch.setChecked(on);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
