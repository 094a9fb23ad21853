/*
 * Turns an exception into text, its stack trace included.
 */
package kd.hdtc.hrdbs.common.util;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 异常工具类
 */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /**
     * @param throwable 异常
     * @return 异常堆栈文本
     */
    public static String toString(Throwable throwable) {
        return ExceptionUtils.getStackTrace(throwable);
    }
}
