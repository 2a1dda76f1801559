package unnamed;

/**
 * Which way a history query goes from its anchor message.
 */
public enum QueryDirection {
    QUERY_OLD, QUERY_NEW
}
