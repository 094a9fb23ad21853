/*
 * Describes one form field: name, type, container, old number, base data and currency links,
 * display settings and a rule map. getOldNumber falls back to the inherited number, and
 * getFieldRuleMargeDefault fills in default rules without overwriting the field's own. EntryParam
 * sets the back-reference used by isEntryField.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotBlank;

import kd.hdtc.hrdbs.common.hibernate.annotate.MidNotNull;
import kd.hdtc.hrdbs.common.hibernate.annotate.NormalNotNull;
import kd.hdtc.hrdbs.common.hibernate.groups.MidGroup;
import kd.hdtc.hrdbs.common.hibernate.groups.NormalGroup;
import kd.hdtc.hrdbs.common.pojo.NodeParam;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;

/**
 * 字段参数（自定义表单）
 *
 */
public class FieldParam extends NodeParam {
    /**
     * When validated, NotBlank rejects null, empty and whitespace-only names.
     */
    @NotBlank(message = "FieldParam prop name cannot be empty")
    private String name;

    /**
     * Its not-null rule belongs to NormalGroup only.
     */
    @NormalNotNull(message = "FieldParam prop type cannot be empty", groups = NormalGroup.class)
    private String type;

    /**
    * 父容器（分录编码）
    */
    @MidNotNull(message = "FieldParam prop containerNumber cannot be empty", groups = MidGroup.class)
    private String containerNumber;

    /**
     * 旧编码（未设置时取当前编码）
     */
    @MidNotNull(message = "FieldParam prop oldNumber cannot be empty", groups = MidGroup.class)
    private String oldNumber;

    /**
     * 是否基础资料类型
     */
    private boolean basedata;

    /**
     * 基础资料或币别引用字段类型
     */
    private FieldParam baseDataFieldParam;

    /**
     * 币别字段对应的金额字段
     */
    private FieldParam currencyFieldParam;

    /**
     * 基础资料编码类型
     */
    private String basedataNumber;

    /**
     * 基础资料属性编码(元数据中的)
     */
    private String basedataPropNumber;

    /**
     * Stays null until set.
     */
    private List<String> basedataRefProp;

    /**
     * 匹配的属性编码
     */
    private String matchedBasedataPropNumber;
    /**
     * 所属单据体参数
     */
    @JsonIgnore
    private EntryParam entryParam;
    /**
     * 页面是否隐藏
     */
    private boolean invisible;
    /**
     * 锁定方案
     */
    private String lockList;

    /**
     * 是否需要自动生成字段名
     */
    private boolean autoGenFieldName = true;

    /**
     * 字段其他规则
     */
    private Map<String, Object> fieldRuleMap;

    /**
     * 字段位置
     */
    private int index;

    /**
     * 字段的tableField值
     */
    private String tableField;

    private FieldListParam fieldListParam;
    /**
     * 是否创建向量库
     */
    private Boolean isVector = false;

    /**
     * 自定义id
     */
    private String preferredId;

    public String getPreferredId() {
        return preferredId;
    }

    public void setPreferredId(String preferredId) {
        this.preferredId = preferredId;
    }

    /**
     * Defaults to false, but setVector accepts null, and a null set there comes back here
     * unchanged.
     */
    public Boolean getVector() {
        return isVector;
    }

    public void setVector(Boolean vector) {
        isVector = vector;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    /**
     * Falls back to getNumber() when the stored old number is null or empty; for example, with
     * oldNumber null and number "f1" this returns "f1". Field-level MidGroup validation reads the
     * stored field, not this getter.
     */
    public String getOldNumber() {
        if (StringUtils.isNotEmpty(oldNumber)) {
            return oldNumber;
        }
        return getNumber();
    }

    public void setOldNumber(String oldNumber) {
        this.oldNumber = oldNumber;
    }

    public boolean isBasedata() {
        return basedata;
    }

    public void setBasedata(boolean basedata) {
        this.basedata = basedata;
    }

    public String getBasedataNumber() {
        return basedataNumber;
    }

    public void setBasedataNumber(String basedataNumber) {
        this.basedataNumber = basedataNumber;
    }

    public String getBasedataPropNumber() {
        return basedataPropNumber;
    }

    public void setBasedataPropNumber(String basedataPropNumber) {
        this.basedataPropNumber = basedataPropNumber;
    }

    public Map<String, Object> getFieldRuleMap() {
        return fieldRuleMap;
    }

    public void setFieldRuleMap(Map<String, Object> fieldRuleMap) {
        this.fieldRuleMap = fieldRuleMap;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public FieldParam getBaseDataFieldParam() {
        return baseDataFieldParam;
    }

    public void setBaseDataFieldParam(FieldParam baseDataFieldParam) {
        this.baseDataFieldParam = baseDataFieldParam;
    }

    public FieldParam getCurrencyFieldParam() {
        return currencyFieldParam;
    }

    public void setCurrencyFieldParam(FieldParam currencyFieldParam) {
        this.currencyFieldParam = currencyFieldParam;
    }

    public String getLockList() {
        return lockList;
    }

    public void setLockList(String lockList) {
        this.lockList = lockList;
    }

    /**
     * Only the first non-empty value sticks; with "bd_a" already stored, a later call with "bd_b"
     * changes nothing.
     */
    public void addBasedataNumber(String basedataNumber){
        if (StringUtils.isEmpty(this.basedataNumber)) {
            this.basedataNumber = basedataNumber;
        }
    }

    public String getMatchedBasedataPropNumber() {
        return matchedBasedataPropNumber;
    }

    public void setMatchedBasedataPropNumber(String matchedBasedataPropNumber) {
        this.matchedBasedataPropNumber = matchedBasedataPropNumber;
    }

    /**
     * 字段规则合并默认规则
     * @param defaultRuleMap 默认规则
     * @return 字段规则
     */
    public Map<String, Object> getFieldRuleMargeDefault(Map<String, Object> defaultRuleMap) {
        // Null or empty defaults are skipped, so the result may be null when no rules were ever
        // set.
        if (CollectionUtils.isNotEmpty(defaultRuleMap)) {
            this.margeDefaultRule(defaultRuleMap);
        }
        // The live map is returned, so changes made through it change this field.
        return fieldRuleMap;
    }

    /**
     * The field's own rules win and defaults only fill missing keys; for example, own {a:1} with
     * defaults {a:2,b:3} gives {a:1,b:3}.
     */
    private void margeDefaultRule(Map<String, Object> defaultRuleMap) {
        if (CollectionUtils.isEmpty(fieldRuleMap)) {
            // An empty or null own map is replaced by a fresh copy, so later writes never reach
            // defaultRuleMap, and an empty map passed in by the caller is left untouched.
            this.fieldRuleMap = Maps.newHashMap(defaultRuleMap);
        }
        for (Map.Entry<String, Object> defaultRuleEntry : defaultRuleMap.entrySet()
        ) {
            // A non-empty own map is changed in place; a key whose own value is null counts as
            // absent and takes the default, and a null default adds nothing.
            this.fieldRuleMap.computeIfAbsent(defaultRuleEntry.getKey(), it -> defaultRuleEntry.getValue());
        }
    }

    /**
     * Automatic field naming starts on, and this turns it off for good.
     */
    public void cancelAutoGenFieldName() {
        this.autoGenFieldName = false;
    }

    public boolean isAutoGenFieldName() {
        return autoGenFieldName;
    }

    /**
     * EntryParam.setFieldParamList calls this for every field in the list it is given.
     */
    public void setEntryParam(EntryParam entryParam) {
        this.entryParam = entryParam;
    }

    public EntryParam getEntryParam() {
        return entryParam;
    }

    /**
     * True only after an EntryParam has linked this field.
     */
    public boolean isEntryField() {
        return entryParam != null;
    }

    public String getTableField() {
        return tableField;
    }

    public void setTableField(String tableField) {
        this.tableField = tableField;
    }

    public List<String> getBasedataRefProp() {
        return basedataRefProp;
    }

    public void setBasedataRefProp(List<String> basedataRefProp) {
        this.basedataRefProp = basedataRefProp;
    }

    public FieldListParam getFieldListParam() {
        return fieldListParam;
    }

    public void setFieldListParam(FieldListParam fieldListParam) {
        this.fieldListParam = fieldListParam;
    }

    /**
     * Nested FieldParam references print through their own toString, so a chain that leads back to
     * this field would recurse without end; entryParam prints with EntryParam's inherited
     * toString, since EntryParam does not override it.
     */
    @Override
    public String toString() {
        return "FieldParam{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", containerNumber='" + containerNumber + '\'' +
                ", oldNumber='" + oldNumber + '\'' +
                ", basedata=" + basedata +
                ", baseDataFieldParam=" + baseDataFieldParam +
                ", currencyFieldParam=" + currencyFieldParam +
                ", basedataNumber='" + basedataNumber + '\'' +
                ", basedataPropNumber='" + basedataPropNumber + '\'' +
                ", basedataRefProp=" + basedataRefProp +
                ", matchedBasedataPropNumber='" + matchedBasedataPropNumber + '\'' +
                ", entryParam=" + entryParam +
                ", invisible=" + invisible +
                ", autoGenFieldName=" + autoGenFieldName +
                ", fieldRuleMap=" + fieldRuleMap +
                ", index=" + index +
                ", tableField='" + tableField + '\'' +
                ", fieldListParam=" + fieldListParam +
                '}';
    }
}
