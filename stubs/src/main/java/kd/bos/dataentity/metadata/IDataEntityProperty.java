/*
 * Stand-in of the host platform's property of a data entity type.
 */
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.entity.LocaleString;

/**
 * 实体属性（宿主平台替身）
 */
public interface IDataEntityProperty {

    /**
     * @return 属性名
     */
    String getName();

    /**
     * @return 数据库字段别名
     */
    String getAlias();

    /**
     * @return 显示名称
     */
    LocaleString getDisplayName();
}
