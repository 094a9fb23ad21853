/*
 * Placeholder type named by the metadata-generation parameters; nothing in the library reads its
 * content yet.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

/**
 * 字段列表参数
 */
public class FieldListParam {
}
