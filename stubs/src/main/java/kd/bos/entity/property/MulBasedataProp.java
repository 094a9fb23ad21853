/*
 * Stand-in of the host platform's multi-select basedata property.
 */
package kd.bos.entity.property;

/**
 * 多选基础资料属性（宿主平台替身）
 */
public class MulBasedataProp extends FieldProp {
}
