/*
 * Stand-in of the host platform's error code: a code and its message.
 */
package kd.bos.exception;

import java.io.Serializable;

/**
 * 错误码（宿主平台替身）
 */
public class ErrorCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String code;

    private final String message;

    public ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
