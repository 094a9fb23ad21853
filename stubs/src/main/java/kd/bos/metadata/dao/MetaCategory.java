/*
 * Stand-in of the host platform's metadata categories.
 */
package kd.bos.metadata.dao;

/**
 * 元数据类别（宿主平台替身）
 */
public enum MetaCategory {

    /**
     * 表单
     */
    Form,
    /**
     * 实体
     */
    Entity
}
