/*
 * Stand-in of the host platform's query filter: one property compared with one value.
 */
package kd.bos.orm.query;

/**
 * 查询条件（宿主平台替身）
 */
public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    /**
     * @param property 属性名
     * @param cp 比较符，如 =
     * @param value 比较值
     */
    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getCp() {
        return cp;
    }

    public Object getValue() {
        return value;
    }
}
