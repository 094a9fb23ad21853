/*
 * Stand-in of the host platform's configuration: settings are Java system properties, such as
 * user.home, fileservice.root, domain.contextUrl, xk.environment and db.url.
 */
package kd.bos.util;

/**
 * 配置读取（宿主平台替身）
 */
public final class ConfigurationUtil {

    private ConfigurationUtil() {
    }

    /**
     * @return 设置值，未设置时为null
     */
    public static String getString(String key) {
        return System.getProperty(key);
    }

    /**
     * @return 设置值，未设置时为默认值
     */
    public static String getString(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
