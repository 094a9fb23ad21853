/*
 * Stand-in of the host platform's XK check: the deployment is an XK environment when the setting
 * xk.environment is "true".
 */
package kd.hr.hbp.common.util;

import kd.bos.util.ConfigurationUtil;

/**
 * XK环境判断（宿主平台替身）
 */
public final class HRXKUtils {

    private HRXKUtils() {
    }

    /**
     * @return 是否XK环境（设置 xk.environment）
     */
    public static boolean isXKEnvironment() {
        return Boolean.parseBoolean(ConfigurationUtil.getString("xk.environment"));
    }
}
