/*
 * Stand-in of the host platform's data entity type.
 */
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

/**
 * 实体类型（宿主平台替身）
 */
public interface IDataEntityType {

    /**
     * @return 属性集合
     */
    DataEntityPropertyCollection getProperties();
}
