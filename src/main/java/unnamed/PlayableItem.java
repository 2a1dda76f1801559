package unnamed;

/**
 * Something the audio player can play: a file (its key) of a known length.
 */
public interface PlayableItem {
    String getKey();

    long getTime();

    boolean isSameAs(PlayableItem other);
}
