/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

/**
 * A refusal: the envelope code and the message the app shows, and the HTTP status to send
 * (200 for the school API, whose errors travel inside the envelope).
 */
public class ApiError extends Exception {
    public final int code;
    public final int httpStatus;

    public ApiError(int code, String msg) {
        this(code, msg, 200);
    }

    public ApiError(int code, String msg, int httpStatus) {
        super(msg);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    /** A field the path needs is missing or empty. */
    public static ApiError missing(String field) {
        return new ApiError(Reply.BAD_REQUEST, "缺少参数：" + field);
    }

    /** A business refusal with the message the app shows. */
    public static ApiError refuse(String msg) {
        return new ApiError(Reply.BAD_REQUEST, msg);
    }
}
