/*
 * The query description of an entity that MetadataUtils.parseMetadataInfo builds: the entity, the
 * field names to query, each field's property, the query name of each basedata field and the
 * fields of each entry.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.MainEntityType;

/**
 * 元数据查询信息参数
 */
public class MetadataInfoParam {

    /** 实体编码 **/
    private String entityNumber;

    /** 基础资料唯一查询字段 **/
    private String uniqueFieldKey;

    /** 主实体类型 **/
    private MainEntityType mainEntityType;

    /** 查询字段列表 **/
    private List<String> queryFileNameList;

    /** 字段名与字段属性 **/
    private Map<String, IDataEntityProperty> fieldNameAndTypeMap;

    /** 基础资料字段名与查询字段名 **/
    private Map<String, String> baseDataFieldNameAndRealFieldNameMap;

    /** 单据体标识与其字段属性 **/
    private Map<String, Map<String, IDataEntityProperty>> billEntryFieldMap;

    /**
     * Number of the entity the query description belongs to.
     */
    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    /**
     * Field used to find a basedata record uniquely.
     */
    public String getUniqueFieldKey() {
        return uniqueFieldKey;
    }

    public void setUniqueFieldKey(String uniqueFieldKey) {
        this.uniqueFieldKey = uniqueFieldKey;
    }

    /**
     * Runtime type of the entity that the other maps were read from.
     */
    public MainEntityType getMainEntityType() {
        return mainEntityType;
    }

    public void setMainEntityType(MainEntityType mainEntityType) {
        this.mainEntityType = mainEntityType;
    }

    /**
     * Names to put in the select list. The setter stores the given list itself, so the getter
     * returns that same list and changes to it are seen here.
     */
    public List<String> getQueryFileNameList() {
        return queryFileNameList;
    }

    public void setQueryFileNameList(List<String> queryFileNameList) {
        this.queryFileNameList = queryFileNameList;
    }

    /**
     * Keyed by field name, so each queried field can be looked up for its property.
     */
    public Map<String, IDataEntityProperty> getFieldNameAndTypeMap() {
        return fieldNameAndTypeMap;
    }

    public void setFieldNameAndTypeMap(Map<String, IDataEntityProperty> fieldNameAndTypeMap) {
        this.fieldNameAndTypeMap = fieldNameAndTypeMap;
    }

    /**
     * For each basedata field, the name under which it is queried instead of its own name.
     */
    public Map<String, String> getBaseDataFieldNameAndRealFieldNameMap() {
        return baseDataFieldNameAndRealFieldNameMap;
    }

    public void setBaseDataFieldNameAndRealFieldNameMap(Map<String, String> baseDataFieldNameAndRealFieldNameMap) {
        this.baseDataFieldNameAndRealFieldNameMap = baseDataFieldNameAndRealFieldNameMap;
    }

    /**
     * Outer key is the entry key, inner map is that entry's field name to property.
     */
    public Map<String, Map<String, IDataEntityProperty>> getBillEntryFieldMap() {
        return billEntryFieldMap;
    }

    /**
     * The map is stored as given, without copying.
     */
    public void setBillEntryFieldMap(Map<String, Map<String, IDataEntityProperty>> billEntryFieldMap) {
        this.billEntryFieldMap = billEntryFieldMap;
    }
}
