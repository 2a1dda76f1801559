package unnamed;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Prepares the service's message text for display. The in-process service sends its text as
 * it is, so nothing needs undoing; rich text is HTML.
 */
public final class ContentDecryptor {

    private ContentDecryptor() {
    }

    public static String decrypt(String content) {
        return content == null ? "" : content;
    }

    /** Shows HTML text with clickable links; maxWidth bounds its pictures. */
    public static void setRichText(TextView textView, String html, int maxWidth, String sessionId) {
        textView.setText(Html.fromHtml(decrypt(html)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setMaxWidth(maxWidth);
    }

    public static void applyRichText(TextView textView, String html, int maxWidth, String sessionId) {
        setRichText(textView, html, maxWidth, sessionId);
    }
}
