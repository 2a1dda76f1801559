/*
 * Serializable product card that can chain to a following card through next. Equality compares the
 * five text fields. The hash uses only title and url, which equal cards always share.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A product card the consultation sends when a session opens (title, description, picture and
 * link), optionally followed by a next card.
 */
public final class Evaluation implements Serializable {
    public String title;
    public String desc;
    public String picture;
    public String url;
    public String note;
    public boolean enabled = true;
    public boolean showOnly;
    public boolean autoSend = true;
    public Evaluation next;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A card is valid with a non-empty title or a non-empty url; description or picture alone is
     * not enough.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(url);
    }

    public boolean hasNext() {
        return next != null;
    }

    public Evaluation getNext() {
        return next;
    }

    public void setAutoSend(boolean autoSend) {
        this.autoSend = autoSend;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Evaluation)) {
            return false;
        }
        Evaluation e = (Evaluation) o;
        // The flags and next are not compared, so two cards that differ only in enabled, showOnly,
        // autoSend or next are equal.
        return TextUtils.equals(title, e.title) && TextUtils.equals(desc, e.desc)
                && TextUtils.equals(picture, e.picture) && TextUtils.equals(url, e.url)
                && TextUtils.equals(note, e.note);
    }

    @Override
    public int hashCode() {
        // Null fields become the text "null", so a card with neither title nor url hashes as
        // "null|null".
        return (title + "|" + url).hashCode();
    }
}
