/*
 * Stand-in of the host platform's field element.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.metadata.entity.EntityItem;

/**
 * 字段（宿主平台替身）
 */
public class Field<T> extends EntityItem<T> {
}
