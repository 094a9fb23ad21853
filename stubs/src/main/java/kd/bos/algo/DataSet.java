/*
 * Stand-in of the host platform's data set: the rows of a query, read one after another.
 */
package kd.bos.algo;

import java.util.Iterator;
import java.util.List;

/**
 * 数据集（宿主平台替身）
 */
public class DataSet implements Iterator<Row>, AutoCloseable {

    private final Iterator<Row> rows;

    public DataSet(List<Row> rows) {
        this.rows = rows.iterator();
    }

    @Override
    public boolean hasNext() {
        return rows.hasNext();
    }

    @Override
    public Row next() {
        return rows.next();
    }

    /**
     * 行已在查询时读出，关闭无需释放资源
     */
    @Override
    public void close() {
    }
}
