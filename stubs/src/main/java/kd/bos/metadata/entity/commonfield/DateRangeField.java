/*
 * Stand-in of the host platform's date range field.
 */
package kd.bos.metadata.entity.commonfield;

/**
 * 日期范围字段（宿主平台替身）
 */
public class DateRangeField extends Field<Object> {
}
