/*
 * Stand-in of the host platform's design metadata service: it gives the domain model JSON
 * (Categories, ElementTypes, Properties) that the host put for a model type.
 */
package kd.bos.service.metadata.design;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设计期元数据服务（宿主平台替身）
 */
public class DesignMetadataServiceImpl {

    private static final Map<String, String> DOMAIN_MODELS = new ConcurrentHashMap<>(16);

    /**
     * 登记模型类型的领域模型JSON
     */
    public static void putDomainModelExt(String modelType, String json) {
        DOMAIN_MODELS.put(modelType, json);
    }

    /**
     * @return 模型类型的领域模型JSON，未登记时为null
     */
    public String getDomainModelExt(String modelType) {
        return DOMAIN_MODELS.get(modelType);
    }
}
