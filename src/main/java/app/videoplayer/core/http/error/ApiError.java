package app.videoplayer.core.http.error;

/**
 * A failed request: the server's code and msg (or the transport failure) and the path asked for.
 */
public class ApiError extends Exception {
    /** The server's code (errorCode is the same value). */
    public final int code, errorCode;
    private final String url;

    public ApiError(int code, String msg, String url) {
        super(msg);
        this.code = errorCode = code;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    /** The path that was asked for, as the caller passed it (e.g. "api/user/login.html"). */
    public String getUrl() {
        return url;
    }

    public String getRequestUrl() {
        return url;
    }

    public String getMsg() {
        return getMessage();
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
