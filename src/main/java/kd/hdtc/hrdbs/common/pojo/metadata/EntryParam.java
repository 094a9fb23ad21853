/*
 * Describes a grid entry in a form: its key, name, parent container, table settings, rule map and
 * field list. It links each field to itself when the list is set, so fields can tell that they
 * belong to an entry.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.hdtc.hrdbs.common.hibernate.annotate.NormalNotNull;
import kd.hdtc.hrdbs.common.hibernate.groups.NormalGroup;

/**
 * 单据体参数（自定义表单）
 *
 */
public class EntryParam {

    private String entryKey;

    private String entryName;

    /**
     * 父容器
     */
    private String containerNumber;

    /**
     * 自定义表名
     */
    private String tableName;

    /**
     * Defaults to false.
     */
    private boolean ignore = false;

    /**
     * Its not-null rule belongs to NormalGroup only.
     */
    @NormalNotNull(message = "FieldParam prop type cannot be empty", groups = NormalGroup.class)
    private String type;

    /**
     * 自定义id
     */
    private String preferredId;

    /**
     * 是否使用分表
     */
    private boolean useSplitTable = false;

    /**
     * 字段扩展规则
     */
    private final Map<String, Object> fieldRuleMap = new HashMap<>(16);

    /**
     * Starts as an empty list, so the getter returns a usable list before any setter call.
     */
    private List<FieldParam> fieldParamList = Lists.newArrayListWithCapacity(10);

    public String getEntryKey() {
        return entryKey;
    }

    public void setEntryKey(String entryKey) {
        this.entryKey = entryKey;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public List<FieldParam> getFieldParamList() {
        return fieldParamList;
    }

    /**
     * Each field gets its back-reference before the list is stored, which makes their isEntryField
     * return true; a null list throws here, and fields added later through getFieldParamList().add
     * get no back-reference.
     */
    public void setFieldParamList(List<FieldParam> fieldParamList) {
        fieldParamList.forEach(it -> it.setEntryParam(this));
        this.fieldParamList = fieldParamList;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * The map is final and never replaced, so rules only accumulate; a repeated key overwrites the
     * earlier value.
     */
    public void addFieldRule(String key, Object value){
        this.fieldRuleMap.put(key, value);
    }

    /**
     * Returns the live map, so changes made through it change this entry.
     */
    public Map<String, Object> getFieldRuleMap() {
        return fieldRuleMap;
    }

    public boolean isUseSplitTable() {
        return useSplitTable;
    }

    public void setUseSplitTable(boolean useSplitTable) {
        this.useSplitTable = useSplitTable;
    }


    public String getPreferredId() {
        return preferredId;
    }

    public void setPreferredId(String preferredId) {
        this.preferredId = preferredId;
    }

}
