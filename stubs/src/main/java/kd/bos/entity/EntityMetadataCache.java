/*
 * Stand-in of the host platform's entity type cache, kept in memory: the host puts the entity
 * types, keyed by name, and the operation list of each entity.
 */
package kd.bos.entity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实体元数据缓存（宿主平台替身）
 */
public final class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new ConcurrentHashMap<>(16);

    private static final Map<String, List<Map<String, Object>>> OPERATES = new ConcurrentHashMap<>(16);

    private EntityMetadataCache() {
    }

    /**
     * 放入实体类型
     */
    public static void putDataEntityType(MainEntityType type) {
        TYPES.put(type.getName(), type);
    }

    /**
     * 放入实体操作列表
     */
    public static void putDataEntityOperate(String entityNumber, List<Map<String, Object>> operates) {
        OPERATES.put(entityNumber, operates);
    }

    /**
     * @return 实体类型，不存在时为null
     */
    public static MainEntityType getDataEntityType(String entityNumber) {
        return TYPES.get(entityNumber);
    }

    /**
     * @return 实体操作列表，不存在时为空列表
     */
    public static List<Map<String, Object>> getDataEntityOperate(String entityNumber) {
        return OPERATES.getOrDefault(entityNumber, Collections.emptyList());
    }
}
