/*
 * Stand-in of the host platform's main entity type: its properties, its primary key, and all its
 * fields, those inside entries and sub-entries included.
 */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.EntryProp;

/**
 * 主实体类型（宿主平台替身）
 */
public class MainEntityType extends DynamicObjectType {

    private IDataEntityProperty primaryKey;

    public IDataEntityProperty getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(IDataEntityProperty primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * @return 全部字段（含单据体及子单据体字段），以属性名为键
     */
    public Map<String, IDataEntityProperty> getAllFields() {
        Map<String, IDataEntityProperty> fields = new LinkedHashMap<>(16);
        addFields(this, fields);
        return fields;
    }

    private static void addFields(IDataEntityType type, Map<String, IDataEntityProperty> fields) {
        for (IDataEntityProperty property : type.getProperties()) {
            if (property instanceof EntryProp) {
                addFields(((EntryProp) property).getItemType(), fields);
            } else {
                fields.put(property.getName(), property);
            }
        }
    }
}
