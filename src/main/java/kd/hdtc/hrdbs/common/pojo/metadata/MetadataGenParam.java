/*
 * Collects every input needed to generate one piece of form metadata: base and table settings, the
 * operate type, lists of containers, buttons, operations, fields, vectors, entries and plugins,
 * the list-page settings, permission maps and a free-form map of extra values. Collections start
 * empty and pre-sized, while baseParam, tableParam, the operate type and the list-page settings
 * start null until set. MetadataGenParamUtils.getDefaultParam fills only baseParam, and
 * handleBaseDataPropParam later reads the field and entry lists and links fields to the fields
 * they refer to, so those lists should be complete before that call.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.hdtc.hrdbs.common.enums.MetadataOperateTypeEnum;

public class MetadataGenParam {

    private BaseParam baseParam;
    private TableParam tableParam;
    private MetadataOperateTypeEnum metadataOperateTypeEnum;
    private List<ContainerParam> containerParamList = Lists.newArrayListWithExpectedSize(10);
    private List<ButtonParam> buttonParamList = Lists.newArrayListWithExpectedSize(10);
    /** 操作集合 **/
    private List<OperationParam> operationParamList = Lists.newArrayListWithExpectedSize(10);
    private List<FieldParam> fieldParamList = Lists.newArrayListWithExpectedSize(10);
    /** 特性集合（向量） **/
    private List<VectorParam> vectorParamList = Lists.newArrayListWithExpectedSize(10);
    private List<EntryParam> entryParamList = Lists.newArrayListWithExpectedSize(10);
    private List<FormPluginParam> formPluginParamList = Lists.newArrayListWithExpectedSize(10);
    private List<String> mobileLayoutShowFieldList = Lists.newArrayListWithExpectedSize(10);
    /**
     * Starts null, unlike the collections around it, so callers of getListParam must check for
     * null before reading list-page settings.
     */
    private ListParam listParam;
    private Map<String, Object> permissionDimension = Maps.newHashMapWithExpectedSize(16);
    private Map<String, Object> permissionControl = Maps.newHashMapWithExpectedSize(16);
    private Map<String, String> formShowBtnMap = Maps.newHashMapWithExpectedSize(16);
    /**
     * Open-ended store behind addOther and getOtherInfo; callers choose the keys, and values may
     * be of any type.
     */
    private Map<String, Object> other = Maps.newHashMapWithExpectedSize(16);
    /** 容器handle 集合 **/
    private Map<String, Map<String, Object>> containerHandleMap = Maps.newHashMapWithExpectedSize(16);


    /**
     * Outer keys are chosen by callers and each value is its own map of settings; nothing here
     * creates the inner maps, so callers build them.
     */
    public Map<String, Map<String, Object>> getContainerHandleMap() {
        return containerHandleMap;
    }

    public void setContainerHandleMap(Map<String, Map<String, Object>> containerHandleMap) {
        this.containerHandleMap = containerHandleMap;
    }

    public Map<String, String> getFormShowBtnMap() {
        return formShowBtnMap;
    }

    public void setFormShowBtnMap(Map<String, String> formShowBtnMap) {
        this.formShowBtnMap = formShowBtnMap;
    }

    public BaseParam getBaseParam() {
        return baseParam;
    }

    public void setBaseParam(BaseParam baseParam) {
        this.baseParam = baseParam;
    }

    public TableParam getTableParam() {
        return tableParam;
    }

    public void setTableParam(TableParam tableParam) {
        this.tableParam = tableParam;
    }

    public List<ContainerParam> getContainerParamList() {
        return containerParamList;
    }

    public void setContainerParamList(List<ContainerParam> containerParamList) {
        this.containerParamList = containerParamList;
    }

    public List<FieldParam> getFieldParamList() {
        return fieldParamList;
    }

    public void setFieldParamList(List<FieldParam> fieldParamList) {
        this.fieldParamList = fieldParamList;
    }

    public List<FormPluginParam> getFormPluginParamList() {
        return formPluginParamList;
    }

    public void setFormPluginParamList(List<FormPluginParam> formPluginParamList) {
        this.formPluginParamList = formPluginParamList;
    }


    /**
     * Adds one extra value; a second call with the same key replaces the first value.
     */
    public void addOther(String otherKey, Object value) {
        this.other.put(otherKey, value);
    }

    /**
     * Returns the value stored under otherKey, cast to whatever type the caller assigns it to; the
     * cast is unchecked, so a wrong type fails with ClassCastException only where the result is
     * used, and a missing key gives null.
     */
    public <T> T getOtherInfo(String otherKey) {
        return (T) this.other.get(otherKey);
    }

    public MetadataOperateTypeEnum getMetadataOperateTypeEnum() {
        return metadataOperateTypeEnum;
    }

    public void setMetadataOperateTypeEnum(MetadataOperateTypeEnum metadataOperateTypeEnum) {
        this.metadataOperateTypeEnum = metadataOperateTypeEnum;
    }

    public List<EntryParam> getEntryParamList() {
        return entryParamList;
    }

    public void setEntryParamList(List<EntryParam> entryParamList) {
        this.entryParamList = entryParamList;
    }

    public List<ButtonParam> getButtonParamList() {
        return buttonParamList;
    }

    public void setButtonParamList(List<ButtonParam> buttonParamList) {
        this.buttonParamList = buttonParamList;
    }

    public List<OperationParam> getOperationParamList() {
        return operationParamList;
    }

    public void setOperationParamList(List<OperationParam> operationParamList) {
        this.operationParamList = operationParamList;
    }

    public ListParam getListParam() {
        return listParam;
    }

    public void setListParam(ListParam listParam) {
        this.listParam = listParam;
    }

    public List<String> getMobileLayoutShowFieldList() {
        return mobileLayoutShowFieldList;
    }

    public void setMobileLayoutShowFieldList(List<String> mobileLayoutShowFieldList) {
        this.mobileLayoutShowFieldList = mobileLayoutShowFieldList;
    }

    public Map<String, Object> getPermissionDimension() {
        return permissionDimension;
    }

    public void setPermissionDimension(Map<String, Object> permissionDimension) {
        this.permissionDimension = permissionDimension;
    }

    public List<VectorParam> getVectorParamList() {
        return vectorParamList;
    }

    public void setVectorParamList(List<VectorParam> vectorParamList) {
        this.vectorParamList = vectorParamList;
    }

    public Map<String, Object> getPermissionControl() {
        return permissionControl;
    }

    public void setPermissionControl(Map<String, Object> permissionControl) {
        this.permissionControl = permissionControl;
    }
}
