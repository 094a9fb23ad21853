/*
 * Business exception of the hrdbs domain, thrown by AttachmentUtils when a download fails.
 */
package kd.hdtc.hrdbs.common.exception;

import kd.bos.exception.KDBizException;

/**
 * HRDBS业务异常
 */
public class HRDBSBizException extends KDBizException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常信息
     */
    public HRDBSBizException(String message) {
        super(message);
    }
}
