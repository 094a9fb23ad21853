/*
 * Stand-in of the host platform's string utilities: the one check the library calls.
 */
package kd.bos.dataentity.utils;

/**
 * 字符串工具（宿主平台替身）
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true when the text is null or ""
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
