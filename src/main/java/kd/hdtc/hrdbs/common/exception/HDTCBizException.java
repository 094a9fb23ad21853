/*
 * Business exception of the hdtc domain, thrown by FileUtils for file and zip failures.
 */
package kd.hdtc.hrdbs.common.exception;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;

/**
 * HDTC业务异常
 */
public class HDTCBizException extends KDBizException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常信息
     */
    public HDTCBizException(String message) {
        super(message);
    }

    /**
     * @param errorCode 错误码
     */
    public HDTCBizException(ErrorCode errorCode) {
        super(errorCode);
    }
}
