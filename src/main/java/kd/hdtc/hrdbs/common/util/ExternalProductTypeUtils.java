/*
 * Reports whether the deployment is an XK environment, delegating entirely to HRXKUtils.
 */
package kd.hdtc.hrdbs.common.util;

import kd.hr.hbp.common.util.HRXKUtils;

/**
 * 外部产品类型判断工具类
 * 判断当前部署者产品所属产品类型
 */
public class ExternalProductTypeUtils {

    public static boolean isXKEnvironment() {
        return HRXKUtils.isXKEnvironment();
    }
}
