/*
 * Stand-in of the host platform's URL utility: reads one parameter of a URL's query.
 */
package kd.bos.form.control;

/**
 * URL工具（宿主平台替身）
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * @return 参数值，不存在时为null
     */
    public static String getParam(String url, String name) {
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return null;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
