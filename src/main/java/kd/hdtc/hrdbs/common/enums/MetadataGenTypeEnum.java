/*
 * How a metadata is generated, carried by BaseParam.type.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * 元数据生成类型枚举
 */
public enum MetadataGenTypeEnum {

    /**
     * 新建元数据
     */
    NEW,
    /**
     * 扩展已有元数据
     */
    EXTEND
}
