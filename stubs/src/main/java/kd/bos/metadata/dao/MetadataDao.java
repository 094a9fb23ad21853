/*
 * Stand-in of the host platform's metadata store, kept in memory: the host saves each metadata
 * with its id, number and category. An entity and its form share one id. Runtime and design reads
 * give the same metadata.
 */
package kd.bos.metadata.dao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.metadata.AbstractMetadata;

/**
 * 元数据读取（宿主平台替身）
 */
public final class MetadataDao {

    private static final Map<String, String> IDS = new ConcurrentHashMap<>(16);

    private static final Map<String, AbstractMetadata> METADATA = new ConcurrentHashMap<>(16);

    private MetadataDao() {
    }

    /**
     * 保存元数据
     */
    public static void save(String id, String number, MetaCategory category, AbstractMetadata metadata) {
        IDS.put(category + ":" + number, id);
        METADATA.put(category + ":" + id, metadata);
    }

    /**
     * @return 编码对应的元数据id，不存在时为null
     */
    public static String getIdByNumber(String number, MetaCategory category) {
        return number == null ? null : IDS.get(category + ":" + number);
    }

    /**
     * @return 运行期元数据，不存在时为null
     */
    public static AbstractMetadata readRuntimeMeta(String id, MetaCategory category) {
        return id == null ? null : METADATA.get(category + ":" + id);
    }

    /**
     * @return 设计期元数据，不存在时为null
     */
    public static AbstractMetadata readMeta(String id, MetaCategory category) {
        return readRuntimeMeta(id, category);
    }
}
