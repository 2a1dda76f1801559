/*
 * Throwable carrying a message; the default message reads "请求失败", meaning request failed.
 */
package land.base;

public class RequestException extends Throwable {

    public RequestException() {
        super("请求失败");
    }

    public RequestException(String message) {
        super(message);
    }
}
