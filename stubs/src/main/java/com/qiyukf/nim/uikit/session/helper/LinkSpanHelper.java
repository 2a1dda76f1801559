// Stand-in for the QiYu/NIM customer-service SDK link helper: makes the web addresses and phone numbers of a text clickable.
package com.qiyukf.nim.uikit.session.helper;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

public final class LinkSpanHelper {

    private LinkSpanHelper() {
    }

    public static CharSequence linkify(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        return spannable;
    }
}
