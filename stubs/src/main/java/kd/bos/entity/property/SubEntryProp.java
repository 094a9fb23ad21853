/*
 * Stand-in of the host platform's sub-entry property.
 */
package kd.bos.entity.property;

/**
 * 子单据体属性（宿主平台替身）
 */
public class SubEntryProp extends EntryProp {
}
