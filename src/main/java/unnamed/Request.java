package unnamed;

/**
 * A protocol request: its header and, when it has one, its body.
 */
public abstract class Request {

    private final Header header = new Header();

    public Header getHeader() {
        return header;
    }

    /** The packed body, null when the request has none. */
    public abstract PackWriter getBody();
}
