/*
 * Stand-in of the host platform's dynamic object type: a named type whose properties are filled
 * in place. It is also the item type of an entry.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

/**
 * 动态实体类型（宿主平台替身）
 */
public class DynamicObjectType implements IDataEntityType {

    private String name;

    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public DataEntityPropertyCollection getProperties() {
        return properties;
    }
}
