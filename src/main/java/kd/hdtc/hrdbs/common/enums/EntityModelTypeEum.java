/*
 * Model types of a form's metadata as stored in the modeltype column of bos_formmeta.
 * MetadataUtils.getMetadataByNumber compares the column with these names.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * 实体模型类型枚举
 */
public enum EntityModelTypeEum {

    /**
     * 动态表单
     */
    DynamicFormModel,
    /**
     * 基础资料
     */
    BaseFormModel,
    /**
     * 单据
     */
    BillFormModel
}
