/*
 * Stand-in of the host platform's history model service: an entity inherits the history model
 * template when the host said so.
 */
package kd.sdk.hr.hbp.business.helper.history;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 历史模型服务（宿主平台替身）
 */
public final class HisModelServiceHelper {

    private static final Set<String> HIS_ENTITIES = ConcurrentHashMap.newKeySet();

    private HisModelServiceHelper() {
    }

    /**
     * 登记继承历史模板的实体
     */
    public static void addInheritHisModelTemplate(String entityNumber) {
        HIS_ENTITIES.add(entityNumber);
    }

    /**
     * @return 是否继承历史模板
     */
    public static boolean isInheritHisModelTemplate(String entityNumber) {
        return HIS_ENTITIES.contains(entityNumber);
    }
}
