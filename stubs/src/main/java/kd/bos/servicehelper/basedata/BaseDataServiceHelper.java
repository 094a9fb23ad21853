/*
 * Stand-in of the host platform's basedata service: an entity is under basedata control when the
 * host said so.
 */
package kd.bos.servicehelper.basedata;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础资料服务（宿主平台替身）
 */
public final class BaseDataServiceHelper {

    private static final Set<String> CONTROLLED = ConcurrentHashMap.newKeySet();

    private BaseDataServiceHelper() {
    }

    /**
     * 登记受管控的基础资料
     */
    public static void addBaseDataCtrl(String entityNumber) {
        CONTROLLED.add(entityNumber);
    }

    /**
     * @return 是否受基础资料管控
     */
    public static boolean checkBaseDataCtrl(String entityNumber) {
        return CONTROLLED.contains(entityNumber);
    }
}
