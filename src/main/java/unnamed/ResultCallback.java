package unnamed;

/**
 * The answer to one service request: the parsed response, or the error that stopped it.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
