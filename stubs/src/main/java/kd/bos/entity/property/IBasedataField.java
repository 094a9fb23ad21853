/*
 * Stand-in of the host platform's basedata field: a field that refers to a basedata entity.
 */
package kd.bos.entity.property;

/**
 * 基础资料字段（宿主平台替身）
 */
public interface IBasedataField {

    /**
     * @return 引用的基础资料实体
     */
    String getBaseEntityId();
}
