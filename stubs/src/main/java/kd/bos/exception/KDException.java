/*
 * Stand-in of the host platform's base exception: its message is the error code's message
 * formatted with the arguments.
 */
package kd.bos.exception;

/**
 * 平台异常（宿主平台替身）
 */
public class KDException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public KDException(ErrorCode errorCode, Object... args) {
        this(null, errorCode, args);
    }

    public KDException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(format(errorCode, args), cause);
    }

    private static String format(ErrorCode errorCode, Object... args) {
        String message = errorCode == null ? null : errorCode.getMessage();
        return message == null || args == null || args.length == 0 ? message : String.format(message, args);
    }
}
