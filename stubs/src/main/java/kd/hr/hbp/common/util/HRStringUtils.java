/*
 * Stand-in of the host platform's HR string utilities.
 */
package kd.hr.hbp.common.util;

import java.util.Objects;

/**
 * HR字符串工具（宿主平台替身）
 */
public final class HRStringUtils {

    private HRStringUtils() {
    }

    /**
     * @return true when the text is neither null nor ""
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * @return true when both are null or equal
     */
    public static boolean equals(String text1, String text2) {
        return Objects.equals(text1, text2);
    }
}
