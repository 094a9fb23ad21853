/*
 * Stand-in of the host platform's long integer property.
 */
package kd.bos.entity.property;

/**
 * 长整数属性（宿主平台替身）
 */
public class LongProp extends FieldProp {
}
