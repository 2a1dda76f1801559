package unnamed;

/**
 * A protocol response.
 */
public abstract class Response {

    /** A response as sent: header and packed body. */
    public static final class Frame {
        public final Header header;
        public final PackWriter body;

        public Frame(Header header, PackWriter body) {
            this.header = header;
            this.body = body;
        }
    }
}
