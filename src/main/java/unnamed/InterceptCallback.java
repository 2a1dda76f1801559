package unnamed;

/**
 * How a consult interceptor ends: skip it, change the request, fail, or reject the request.
 */
public interface InterceptCallback {
    void onSkip();

    void onResult(Object data);

    void onError();

    void onReject();
}
