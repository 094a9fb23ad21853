/*
 * Stand-in of the host platform's data object: the values of one row, read by property name.
 */
package kd.bos.dataentity.entity;

import kd.bos.algo.Row;

/**
 * 数据对象（宿主平台替身）
 */
public class DynamicObject {

    private final Row row;

    /**
     * @param row 数据行
     */
    public DynamicObject(Row row) {
        this.row = row;
    }

    /**
     * @return 属性值文本，空值为null
     */
    public String getString(String name) {
        return row.getString(name);
    }
}
