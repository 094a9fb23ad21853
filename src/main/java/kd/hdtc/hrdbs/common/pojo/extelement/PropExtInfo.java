/*
 * One extensible property of a field, as MetadataUtils.getFieldExtElements reports it: its
 * group, property name, display name, lock type and control type.
 */
package kd.hdtc.hrdbs.common.pojo.extelement;

/**
 * 属性扩展信息
 */
public class PropExtInfo {

    /** 分组id **/
    private final String groupId;
    /** 属性名 **/
    private final String propertyName;
    /** 显示名称（领域模型中的Name） **/
    private final Object name;
    /** 锁定类型 **/
    private final String lockType;
    /** 控制类型 **/
    private final String controlType;

    public PropExtInfo(String groupId, String propertyName, Object name, String lockType, String controlType) {
        this.groupId = groupId;
        this.propertyName = propertyName;
        this.name = name;
        this.lockType = lockType;
        this.controlType = controlType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getName() {
        return name;
    }

    public String getLockType() {
        return lockType;
    }

    public String getControlType() {
        return controlType;
    }
}
