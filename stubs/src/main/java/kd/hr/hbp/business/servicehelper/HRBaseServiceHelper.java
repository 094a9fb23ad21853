/*
 * Stand-in of the host platform's HR data service for one entity: it reads the table named like
 * the entity, with the filter's value as a parameter.
 */
package kd.hr.hbp.business.servicehelper;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRDBUtil;

/**
 * HR实体数据服务（宿主平台替身）
 */
public class HRBaseServiceHelper {

    private final String entityName;

    /**
     * @param entityName 实体标识，即表名
     */
    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    /**
     * @return 满足条件的第一行数据，没有时为null
     */
    public DynamicObject loadDynamicObject(QFilter filter) {
        String sql = "select * from " + entityName + " where " + filter.getProperty() + " " + filter.getCp() + " ?";
        try (DataSet dataSet = HRDBUtil.queryDataSet(entityName, new DBRoute(entityName), sql, new Object[]{filter.getValue()})) {
            return dataSet.hasNext() ? new DynamicObject(dataSet.next()) : null;
        }
    }
}
