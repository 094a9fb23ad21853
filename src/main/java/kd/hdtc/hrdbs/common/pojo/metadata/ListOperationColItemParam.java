/*
 * Placeholder type named by the metadata-generation parameters; nothing in the library reads its
 * content yet.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

/**
 * 列表操作列操作项参数
 */
public class ListOperationColItemParam {
}
