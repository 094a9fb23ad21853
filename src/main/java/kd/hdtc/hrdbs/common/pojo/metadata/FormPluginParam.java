/*
 * Placeholder type named by the metadata-generation parameters; nothing in the library reads its
 * content yet.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

/**
 * 表单插件参数
 */
public class FormPluginParam {
}
