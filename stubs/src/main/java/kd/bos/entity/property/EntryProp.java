/*
 * Stand-in of the host platform's entry property: a collection whose rows are of an item type.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.IDataEntityType;

/**
 * 单据体属性（宿主平台替身）
 */
public class EntryProp extends FieldProp {

    private IDataEntityType itemType;

    public IDataEntityType getItemType() {
        return itemType;
    }

    public void setItemType(IDataEntityType itemType) {
        this.itemType = itemType;
    }

    /**
     * @return 分录行的类型，与 getItemType 相同
     */
    public IDataEntityType getDynamicCollectionItemPropertyType() {
        return itemType;
    }
}
