/*
 * Request object that describes one metadata to generate: where it sits, its number and name, its
 * referenced entity, its table and extra rule maps. Bean validation annotations state the input
 * rules, and some apply only when the MidGroup group is validated. Getters return the stored
 * references directly, so maps passed in stay shared with the caller.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.Date;
import java.util.Map;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import kd.hdtc.hrdbs.common.enums.MetadataGenTypeEnum;
import kd.hdtc.hrdbs.common.hibernate.annotate.MidNotNull;
import kd.hdtc.hrdbs.common.hibernate.groups.MidGroup;

import org.hibernate.validator.constraints.Length;

/**
 * 元数据生成基础参数
 *
 */
public class BaseParam {

    /**
     * 父级Id 必传
     */
    @NotBlank(message = "BaseParam prop parentId cannot be empty")
    private String parentId;

    /**
     * 所属应用标识
     */
    private String appId;

    /**
     * 生成类型
     */
    @NotNull(message = "BaseParam prop type cannot be empty")
    private MetadataGenTypeEnum type;

    /**
     * 元数据标识 必传
     */
    @Length(max = 25, message = "The metadata identifier exceeds the maximum length 25,Please check")
    @NotBlank(message = "BaseParam prop metadataNumber cannot be empty")
    @Pattern(regexp = "^[0-9a-z_]{1,}$", message = "The encoding can only be lowercase letters, digits, and underline '_',Please check")
    private String metadataNumber;

    /**
     * 扩展元数据标识
     */
    private String extMetadataNumber;

    /**
     * 元数据名称 必传
     */
    @Length(max = 60, message = "The metadata name exceeds the maximum length 60,Please check")
    @NotBlank(message = "BaseParam prop metadataName cannot be empty")
    private String metadataName;

    /**
     * 引用实体编码
     */
    @MidNotNull(message = "BaseParam prop refEntityNumber cannot be empty", groups = {MidGroup.class})
    private String refEntityNumber;

    /**
     * 引用实体最后修改时间
     */
    private Date refEntityModifyTime;

    /**
     * 业务单元id
     */
    @NotNull(message = "BaseParam prop bizUnitId cannot be empty")
    private String bizUnitId;

    /**
     * 自定义表名
     */
    @Length(max = 25, message = "The name of the metadata table exceeds the maximum length 25,Please check")
    private String tableName;

    /**
     * 是否自动生成表名
     */
    private boolean autoGenTableName = true;

    /**
     * No validation constraint applies here, so null is accepted.
     */
    private String entityId;

    /**
     * 模型类型 必填
     */
    @NotNull(message = "BaseParam prop modelType cannot be empty")
    private String modelType;

    /**
     * 时间轴配置参数
     */
    private TimeLineConfigParam timeLineConfigParam;

    /**
     * 元数据基础规则 非必填
     */
    private Map<String, Object> normalFieldRuleMap;

    /**
     * 其他元数据规则 非必填
     */
    private Map<String, Object> otherRuleMap;

    public TimeLineConfigParam getTimeLineConfigParam() {
        return timeLineConfigParam;
    }

    /**
     * May stay null; nothing here supplies a default.
     */
    public void setTimeLineConfigParam(TimeLineConfigParam timeLineConfigParam) {
        this.timeLineConfigParam = timeLineConfigParam;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * When validated, NotBlank rejects null, empty and whitespace-only values.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMetadataNumber() {
        return metadataNumber;
    }

    /**
     * When validated, the value must be 1 to 25 characters of lowercase letters, digits or '_';
     * for example "hr_emp01" passes, while "HR-emp" fails the pattern.
     */
    public void setMetadataNumber(String metadataNumber) {
        this.metadataNumber = metadataNumber;
    }

    public String getMetadataName() {
        return metadataName;
    }

    /**
     * When validated, the name must not be blank and may hold at most 60 characters.
     */
    public void setMetadataName(String metadataName) {
        this.metadataName = metadataName;
    }

    public String getRefEntityNumber() {
        return refEntityNumber;
    }

    /**
     * Its not-null rule belongs to MidGroup, so validating only the default group lets null
     * through.
     */
    public void setRefEntityNumber(String refEntityNumber) {
        this.refEntityNumber = refEntityNumber;
    }

    public Date getRefEntityModifyTime() {
        return refEntityModifyTime;
    }

    public void setRefEntityModifyTime(Date refEntityModifyTime) {
        this.refEntityModifyTime = refEntityModifyTime;
    }

    public String getBizUnitId() {
        return bizUnitId;
    }

    /**
     * Only NotNull applies here, so unlike parentId an empty string passes validation.
     */
    public void setBizUnitId(String bizUnitId) {
        this.bizUnitId = bizUnitId;
    }

    public Map<String, Object> getNormalFieldRuleMap() {
        return normalFieldRuleMap;
    }

    /**
     * The map is stored as given, without a copy, so later changes by the caller show through
     * here.
     */
    public void setNormalFieldRuleMap(Map<String, Object> normalFieldRuleMap) {
        this.normalFieldRuleMap = normalFieldRuleMap;
    }

    public Map<String, Object> getOtherRuleMap() {
        return otherRuleMap;
    }

    public void setOtherRuleMap(Map<String, Object> otherRuleMap) {
        this.otherRuleMap = otherRuleMap;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * When set, the value is limited to 25 characters; null is allowed.
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public MetadataGenTypeEnum getType() {
        return type;
    }

    /**
     * When validated, a null type is rejected.
     */
    public void setType(MetadataGenTypeEnum type) {
        this.type = type;
    }

    public String getModelType() {
        return modelType;
    }

    /**
     * Only NotNull applies, so an empty string still passes validation.
     */
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getExtMetadataNumber() {
        return extMetadataNumber;
    }

    public void setExtMetadataNumber(String extMetadataNumber) {
        this.extMetadataNumber = extMetadataNumber;
    }

    /**
     * Automatic table naming starts on; this turns it off for good, since no method turns it back
     * on.
     */
    public void cancelAutoTableName() {
        this.autoGenTableName = false;
    }

    public boolean isAutoGenTableName() {
        return autoGenTableName;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
