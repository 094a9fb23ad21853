/*
 * Stand-in of the host platform's HR database utility: the SQL runs with its parameters over JDBC
 * at the setting db.url, and the rows are read out before the connection closes.
 */
package kd.hr.hbp.common.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DBRoute;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.util.ConfigurationUtil;

/**
 * HR数据库工具（宿主平台替身）
 */
public final class HRDBUtil {

    private HRDBUtil() {
    }

    /**
     * 执行查询
     *
     * @param algoKey 查询标识
     * @param route 数据库路由
     * @param sql SQL，值以 ? 占位
     * @param params 参数
     * @return 数据集
     */
    public static DataSet queryDataSet(String algoKey, DBRoute route, String sql, Object[] params) {
        try (Connection connection = DriverManager.getConnection(ConfigurationUtil.getString("db.url"));
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; params != null && i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            List<Row> rows = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    Map<String, Object> values = new HashMap<>(16);
                    for (int column = 1; column <= metaData.getColumnCount(); column++) {
                        values.put(metaData.getColumnLabel(column), resultSet.getObject(column));
                    }
                    rows.add(new Row(values));
                }
            }
            return new DataSet(rows);
        } catch (SQLException e) {
            throw new KDException(e, new ErrorCode(algoKey, e.getMessage()));
        }
    }
}
