/*
 * Stand-in of the host platform's entity metadata: its elements in order, its extension elements
 * and its model type. The host fills the lists in place.
 */
package kd.bos.metadata.entity;

import java.util.ArrayList;
import java.util.List;

import kd.bos.metadata.AbstractMetadata;
import kd.bos.metadata.extensible.ExtElement;

/**
 * 实体元数据（宿主平台替身）
 */
public class EntityMetadata extends AbstractMetadata {

    private final List<EntityItem<?>> items = new ArrayList<>();

    private final List<ExtElement> extElements = new ArrayList<>();

    private String modelType;

    public List<EntityItem<?>> getItems() {
        return items;
    }

    public List<ExtElement> getExtElements() {
        return extElements;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * @return id对应的元素，不存在时为null
     */
    public EntityItem<?> getItemById(String id) {
        return items.stream().filter(item -> item.getId().equals(id)).findFirst().orElse(null);
    }

    /**
     * @return 根实体：没有父元素的元素
     */
    public EntityItem<?> getRootEntity() {
        return items.stream().filter(item -> item.getParentId() == null).findFirst().orElse(null);
    }
}
