/*
 * Stand-in of the host platform's entity metadata element: an entity, an entry or a field.
 */
package kd.bos.metadata.entity;

import kd.bos.dataentity.entity.LocaleString;

/**
 * 实体元素（宿主平台替身）
 */
public class EntityItem<T> {

    private String id;

    private String key;

    private LocaleString name;

    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public LocaleString getName() {
        return name;
    }

    public void setName(LocaleString name) {
        this.name = name;
    }

    /**
     * @return 父元素id，根实体为null
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
