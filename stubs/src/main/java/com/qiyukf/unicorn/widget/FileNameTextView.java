// Stand-in for the QiYu/NIM customer-service SDK FileNameTextView: shows a file name, keeping its extension when the name is cut short.
package com.qiyukf.unicorn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class FileNameTextView extends TextView {

    public FileNameTextView(Context context) {
        super(context);
    }

    public FileNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public void setFileName(String name) {
        setText(name);
    }
}
