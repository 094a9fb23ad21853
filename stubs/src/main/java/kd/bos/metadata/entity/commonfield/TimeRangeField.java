/*
 * Stand-in of the host platform's time range field.
 */
package kd.bos.metadata.entity.commonfield;

/**
 * 时间范围字段（宿主平台替身）
 */
public class TimeRangeField extends Field<Object> {
}
