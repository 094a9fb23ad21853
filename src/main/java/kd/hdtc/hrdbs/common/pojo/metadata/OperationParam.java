/*
 * Placeholder type named by the metadata-generation parameters; nothing in the library reads its
 * content yet.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

/**
 * 操作参数
 */
public class OperationParam {
}
