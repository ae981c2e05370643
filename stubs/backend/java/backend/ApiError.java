package backend;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * A business error a handler throws; the server turns it into the reply envelope with this code
 * and message (HTTP status stays 200). The app toasts the message.
 */
public final class ApiError extends RuntimeException {

    public static final int BAD_REQUEST = 400;
    /** ResultCode.NOT_LOGIN; defined by the app, not handled by it. */
    public static final int NOT_LOGIN = 401;
    public static final int NOT_FOUND = 404;
    public static final int BAD_METHOD = 405;
    public static final int TOO_FREQUENT = 429;
    public static final int SERVER_ERROR = 500;
    /** ResultCode.LOGIN_INVALID: the app logs out and opens the login screen. */
    public static final int LOGIN_INVALID = 1000;

    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
