/*
 * What is done with a generated metadata, carried by MetadataGenParam.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * 元数据操作类型枚举
 */
public enum MetadataOperateTypeEnum {

    /**
     * 新增
     */
    ADD,
    /**
     * 修改
     */
    MODIFY,
    /**
     * 删除
     */
    DELETE
}
