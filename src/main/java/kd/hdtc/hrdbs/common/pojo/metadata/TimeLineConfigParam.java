/*
 * Plain holder of a time-line setting: the time-constraint mode value and the logic key of the
 * field it applies to, both strings that start null.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

/**
 * 时间轴配置参数
 **/
public class TimeLineConfigParam {
    /** 时态类型值 **/
    private String timeConstraintMode;
    /** 生效标识逻辑Key --- 字段逻辑key **/
    private String logicKey;

    public String getTimeConstraintMode() {
        return timeConstraintMode;
    }

    public void setTimeConstraintMode(String timeConstraintMode) {
        this.timeConstraintMode = timeConstraintMode;
    }

    public String getLogicKey() {
        return logicKey;
    }

    public void setLogicKey(String logicKey) {
        this.logicKey = logicKey;
    }
}
