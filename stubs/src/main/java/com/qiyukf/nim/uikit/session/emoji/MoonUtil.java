// Stand-in for the QiYu/NIM customer-service SDK MoonUtil: turns message text into display text (emoticon tags are shown as written).
package com.qiyukf.nim.uikit.session.emoji;

import android.content.Context;
import android.text.SpannableString;

public final class MoonUtil {

    private MoonUtil() {
    }

    public static SpannableString replaceEmoticons(Context context, String text, String sessionId) {
        return new SpannableString(text == null ? "" : text);
    }

    public static SpannableString makeSpannableStringTags(Context context, String text, String sessionId) {
        return new SpannableString(text == null ? "" : text);
    }
}
