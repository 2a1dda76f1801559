package unnamed;

/**
 * Keeps the access token the service handed out last.
 */
public final class AccessTokenHandler {

    private static String accessToken;

    private AccessTokenHandler() {
    }

    public static void handle(AccessTokenMessage message) {
        accessToken = message.getAccessToken();
    }

    public static String getAccessToken() {
        return accessToken;
    }
}
