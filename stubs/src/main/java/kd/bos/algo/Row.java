/*
 * Stand-in of the host platform's data set row: values read by column name in any case.
 */
package kd.bos.algo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 数据行（宿主平台替身）
 */
public class Row {

    private final Map<String, Object> values = new HashMap<>(16);

    /**
     * @param values 列名与值
     */
    public Row(Map<String, Object> values) {
        values.forEach((column, value) -> this.values.put(column.toLowerCase(Locale.ROOT), value));
    }

    private Object get(String column) {
        return values.get(column.toLowerCase(Locale.ROOT));
    }

    /**
     * @return 列值文本，空值为null
     */
    public String getString(String column) {
        Object value = get(column);
        return value == null ? null : value.toString();
    }

    /**
     * @return 列值整数，空值为null
     */
    public Long getLong(String column) {
        Object value = get(column);
        return value == null ? null : ((Number) value).longValue();
    }
}
