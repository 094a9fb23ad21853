/*
 * Utility methods that read platform metadata and turn it into lists, maps and lookups for other
 * code. Most methods resolve an entity or form number to a metadata id with MetadataDao. They then
 * read either the runtime or the design metadata, or use the EntityMetadataCache types, and filter
 * what they return. A few methods query the sys.meta route with SQL directly. getFieldExtElements
 * combines several of these steps: entity items, matching form controls, a property schema from
 * the domain model JSON and the entity's Field extension items. isShow, buildFieldExtInfo,
 * getControlType and getProperty all work for it, in that order. The class holds no state besides
 * two constants.
 */
package kd.hdtc.hrdbs.common.util.platform;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.IBasedataField;
import kd.bos.entity.property.ItemClassProp;
import kd.bos.entity.property.LongProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.AbstractMetadata;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.BaseEntity;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.DateRangeField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.TimeRangeField;
import kd.bos.metadata.extensible.ExtElement;
import kd.bos.metadata.extensible.ExtLockTypeEnum;
import kd.bos.metadata.extensible.Item;
import kd.bos.metadata.extensible.Prop;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.orm.query.QFilter;
import kd.bos.service.metadata.design.DesignMetadataServiceImpl;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.hdtc.hrdbs.common.enums.EntityModelTypeEum;
import kd.hdtc.hrdbs.common.pojo.extelement.FieldExtInfo;
import kd.hdtc.hrdbs.common.pojo.extelement.PropExtInfo;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataInfoParam;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdbs.common.util.ObjectUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.hr.hbp.business.helper.history.HisModelServiceHelper;

/**
 * 元数据工具类
 */
public final class MetadataUtils {

    /**
     * Used only by getFieldExtElements, to log entity items that have no matching form control.
     */
    private static final Log LOG = LogFactory.getLog(MetadataUtils.class);

    /**
     * Column of the bos_formmeta row read by queryMetaEntityInfo that getMetadataByNumber compares
     * with the DynamicFormModel enum name.
     */
    private static final String FIELD_MODEL_TYPE = "modeltype";

    /**
     * 根据表单编码获取表单元数据实体
     *
     * @param number 表单编码
     * @return 表单元数据实体
     */
    public static FormMetadata getFormMetadataByNumber(String number) {
        // When the form number has no id, null is returned at once and readRuntimeMeta is never
        // called.
        String formMetaId = MetadataDao.getIdByNumber(number, MetaCategory.Form);
        if (StringUtils.isEmpty(formMetaId)) {
            return null;
        }
        return (FormMetadata) MetadataDao.readRuntimeMeta(formMetaId, MetaCategory.Form);
    }
    
    /**
     * 根据元数据编码获取元数据实体
     *
     * @param number 元数据编码
     * @return 元数据实体
     */
    public static AbstractMetadata getMetadataByNumber(String number) {
        // Reads the bos_formmeta row first so the metadata category can be chosen before any id
        // lookup.
        DynamicObject metaDataDy = queryMetaEntityInfo(number);
        // A row whose modeltype equals the DynamicFormModel name is read as a Form. A missing row
        // or any other model type falls through to the Entity read below.
        if (metaDataDy != null && HRStringUtils.equals(metaDataDy.getString(FIELD_MODEL_TYPE), EntityModelTypeEum.DynamicFormModel.name())) {
            return MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(number, MetaCategory.Form), MetaCategory.Form);
        }
        return MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(number, MetaCategory.Entity), MetaCategory.Entity);
    }

    /**
     * 获取数据实体操作
     *
     * @param entityNumber 数据实体编码
     * @return 数据实体操作列表
     */
    public static Set<String> getDataEntityOperate(String entityNumber) {
        List<Map<String, Object>> dataEntityOperateList = getDataEntityOperateInfo(entityNumber);
        // Each operation map contributes its "key" value. Duplicate keys collapse in the set, so
        // the result can be smaller than the list.
        Set<String> opSet = Sets.newHashSetWithExpectedSize(dataEntityOperateList.size());
        dataEntityOperateList.forEach(opMap -> opSet.add((String) opMap.get("key")));
        return opSet;
    }

    /**
     * 获取数据实体操作信息列表
     *
     * @param entityNumber 实体编码
     * @return 数据实体操作信息列表
     */
    public static List<Map<String, Object>> getDataEntityOperateInfo(String entityNumber) {
        return EntityMetadataCache.getDataEntityOperate(entityNumber);
    }

    /**
     * 通过实体编码获取实体所有元素
     *
     * @param number 实体编码
     * @return 实体所有元素
     */
    public static List<EntityItem<?>> getAllEntityItems(String number) {
        // The cached type's name, not the number passed in, is used for the id lookup. The type
        // must therefore exist in the cache before the runtime entity metadata can be read.
        MainEntityType mainType = EntityMetadataCache.getDataEntityType(number);
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(
            MetadataDao.getIdByNumber(mainType.getName(), MetaCategory.Entity), MetaCategory.Entity);
        return entityMetadata.getItems();
    }

    /**
     * 获取字段元数据扩展属性
     *
     * @param number 实体编码
     * @return 字段扩展元素列表
     */
    public static Map<String, FieldExtInfo> getFieldExtElements(String number) {

        // Keyed by field key. Fields with no form control, inherited fields skipped by the
        // dev-type check, and the case with no Field extension items are all absent from the map.
        Map<String, FieldExtInfo> fieldExtInfoMap = Maps.newHashMapWithExpectedSize(16);

        // 读取实体元数据
        String entityId = MetadataDao.getIdByNumber(number, MetaCategory.Entity);
        // The same entityId is used for the runtime entity read here and for the design-time form
        // read below, which matches entity items to controls by their shared id.
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(entityId, MetaCategory.Entity);
        List<ExtElement> extElementList = entityMetadata.getExtElements();
        // Only the first extension element of type "Field" is used. With none, the list is empty
        // and the method returns the empty map below.
        List<Item> bizFieldExtList = extElementList.stream().filter(extElement -> "Field".equals(extElement.getType()))
                .findFirst().map(ExtElement::getItems).orElseGet(Collections::emptyList);

        if (CollectionUtils.isEmpty(bizFieldExtList)) {
            return fieldExtInfoMap;
        }
        // Items are indexed by id for getControlType. If two items share an id, the later one is
        // kept.
        Map<String, Item> fieldExtItemMap = bizFieldExtList.stream().collect(Collectors.toMap(Item::getId, item -> item, (k1, k2) -> k2));

        // 读取FormMetadata元数据
        FormMetadata formMetadata = (FormMetadata) MetadataDao.readMeta(entityId, MetaCategory.Form);

        // 获取基础单据或单据的属性字段结构
        DesignMetadataServiceImpl dms = new DesignMetadataServiceImpl();
        // The domain model JSON for the entity's model type describes, per element class, which
        // properties can be shown. It is parsed once and shared by every entity item in the loop.
        String entityCache = dms.getDomainModelExt(entityMetadata.getModelType());
        Map<String, Object> entityCacheMap = SerializationUtils.fromJsonString(entityCache, Map.class);

        entityMetadata.getItems().forEach(entityItem -> {

            // The entity item id doubles as the id of the form control, so a missing control means
            // the field is skipped and only logged.
            String id = entityItem.getId();
            ControlAp<?> item = formMetadata.getItem(id);
            if (item == null) {
                LOG.info("Field {} can not be found.", entityItem.getKey());
                return;
            }

            // On a form whose dev type is "2", inherited controls are left out entirely.
            if ("2".equals(formMetadata.getDevType()) && item.isInherit()) {
                return;
            }

            // 字段类型
            String elementTypeId = entityItem.getClass().getSimpleName();
            // The element type is matched by the item's Java class simple name. For example, an
            // item of class TextField looks up the ElementTypes entry whose Id is "TextField".
            List<LinkedHashMap<String, Object>> propertyList = getProperty(elementTypeId, entityCacheMap);
            // getOrDefault lets a second item with the same key add its properties to the
            // FieldExtInfo already stored, instead of replacing it.
            FieldExtInfo fieldExtInfo = fieldExtInfoMap.getOrDefault(entityItem.getKey(), new FieldExtInfo(id, entityItem.getKey(), entityItem.getName().getLocaleValue()));
            EntityItem<?> parentItem = entityMetadata.getItemById(entityItem.getParentId());
            String parentTypeId = parentItem == null ? null : parentItem.getClass().getSimpleName();
            buildFieldExtInfo(elementTypeId, parentTypeId, propertyList, fieldExtInfo, fieldExtItemMap);
            fieldExtInfoMap.put(entityItem.getKey(), fieldExtInfo);
        });

        return fieldExtInfoMap;
    }

    /**
     * <p>判断属性是否可显示：
     * 默认只读字段 { "Key", "FieldName", "TableName" }
     * 未设置groupId的属性默认groupId=8
     */
    private static boolean isShow(String elementTypeId, String parentTypeId, LinkedHashMap<String, Object> property) {

        // 默认只读字段
        List<String> defaultReadOnly = Arrays.asList("Key", "FieldName", "TableName");

        // The optional "Hide" rule carries three parts: "types" (control ap types), "hide" (a
        // flag) and "fieldTypes" (element class names).
        LinkedHashMap<String, Object> hideRuleXML = (LinkedHashMap<String, Object>) property.get("Hide");
        List<String> types = new ArrayList<>(10);
        Boolean hide = null;
        List<String> fieldTypes = new ArrayList<>(10);
        // With no rule, types and fieldTypes stay empty lists and hide stays null, so the last
        // branch yields not hidden. A rule without one of the keys leaves that list null, which
        // the null checks below accept.
        if (hideRuleXML != null && !hideRuleXML.isEmpty()) {
            types = (List<String>) hideRuleXML.get("types");
            if (hideRuleXML.get("hide") != null) {
                hide = (Boolean) hideRuleXML.get("hide");
            }
            fieldTypes = (List<String>) hideRuleXML.get("fieldTypes");
        }
        boolean isHide;
        // When both lists are present, the parent type decides which control ap types are
        // relevant. Children of entry-like parents are compared with EntryFieldAp and
        // CardEntryFieldAp, and all others with FieldAp.
        if (types != null && !types.isEmpty() && fieldTypes != null && !fieldTypes.isEmpty()) {
            List<String> entryParentTypes = Arrays.asList("EntryEntity", "SubEntryEntity", "TreeEntryEntity", "EntryAp", "CardEntryAp");
            List<String> entryFieldApTypes = Arrays.asList("EntryFieldAp", "CardEntryFieldAp");
            List<String> fieldApTypes = Collections.singletonList("FieldAp");
            List<String> apTypes = entryParentTypes.contains(parentTypeId) ? entryFieldApTypes : fieldApTypes;
            // hide = false inverts the rule into a whitelist. For a parent "EntryEntity", types
            // ["EntryFieldAp"] and fieldTypes ["TextField"], a TextField is shown and every other
            // element type is hidden. With hide true or absent, the same data hides only the
            // TextField.
            if (hide != null && !hide) {
                isHide = !apTypes.stream().anyMatch(types::contains) || !fieldTypes.contains(elementTypeId);
            } else {
                isHide = apTypes.stream().anyMatch(types::contains) && fieldTypes.contains(elementTypeId);
            }
        } else if (fieldTypes != null && !fieldTypes.isEmpty()) {
            // Without types, only the element type counts. With hide false, fieldTypes lists what
            // stays visible; otherwise it lists what is hidden.
            if (hide != null && !hide) {
                isHide = !fieldTypes.contains(elementTypeId);
            } else {
                isHide = fieldTypes.contains(elementTypeId);
            }
        } else {
            // Neither list is present, so only an explicit hide = true hides the property.
            isHide = hide != null && hide;
        }

        String propertyName = (String) property.get("PropertyName");
        String groupId = (String) property.get("GroupId");

        // This writes "8" into the shared property map while the local groupId stays null. The
        // group 12–15 check below therefore passes for such properties, and buildFieldExtInfo,
        // which reads GroupId again after this call, sees "8".
        if (groupId == null) {
            property.put("GroupId", "8");
        }

        boolean readOnly = property.get("ReadOnly") != null && (Boolean) property.get("ReadOnly");
        // A property is shown only if all of these hold: it is not read-only, not hidden by the
        // rule, not Key, FieldName or TableName, and not in groups 12, 13, 14 or 15.
        return !readOnly && !isHide && !defaultReadOnly.contains(propertyName)
                && !"12".equals(groupId) && !"13".equals(groupId) && !"14".equals(groupId) && !"15".equals(groupId);
    }

    /**
     * 处理单据或基础资料某个字段元数据信息
     *
     * @param elementTypeId  元素类型
     * @param parentTypeId   父类元素类型
     * @param propertyList   单据或基础资料字段信息
     * @param fieldExtInfo   字段扩展属性（包含属性）
     * @param fieldExtItemMap 扩展元素
     */
    private static void buildFieldExtInfo(String elementTypeId, String parentTypeId, List<LinkedHashMap<String, Object>> propertyList, FieldExtInfo fieldExtInfo,
                                          Map<String, Item> fieldExtItemMap) {
        // isShow must run before GroupId is read, because it fills in the default group that the
        // next lines depend on.
        propertyList.forEach(property -> {
            if (!isShow(elementTypeId, parentTypeId, property)) {
                return;
            }
            String propertyName = (String) property.get("PropertyName");
            String groupId = (String) property.get("GroupId");
            List<String> groupIds = Arrays.asList("2", "3", "7", "8");
            // Any group other than 2, 3, 7 or 8 is reported as group 2. For example, "5" becomes
            // "2", while a defaulted "8" stays "8".
            if (!groupIds.contains(groupId)) {
                groupId = "2";
            }
            // The lock type defaults to unlock unless the schema property names a non-blank
            // LockType.
            String type = ExtLockTypeEnum.unlock.toString();
            String lockType = (String) property.get("LockType");
            if (StringUtils.isNotBlank(lockType)) {
                type = lockType;
            }
            // The control type comes from the entity's Field extension items, not from the schema,
            // so it can differ from the lock type above.
            String controlType = getControlType(property, fieldExtItemMap);
            PropExtInfo propExtInfo = new PropExtInfo(groupId, propertyName, property.get("Name"), type, controlType);
            fieldExtInfo.addPropExtInfo(propExtInfo);
        });
    }

    /**
     * Returns the lock type of the extension Prop whose id equals the property's PropertyName,
     * inside the extension Item whose id equals the property's elementId. Any missing link yields
     * "defaults".
     */
    private static String getControlType(LinkedHashMap<String, Object> property, Map<String, Item> fieldExtItemMap) {
        String controlType = ExtLockTypeEnum.defaults.toString();
        // An empty map or a property without elementId returns the default before PropertyName is
        // used.
        if (CollectionUtils.isEmpty(fieldExtItemMap)) {
            return controlType;
        }
        String propertyName = (String) property.get("PropertyName");
        String elementId = (String) property.get("elementId");
        if (StringUtils.isEmpty(elementId)) {
            return controlType;
        }
        Item fieldExtItem = fieldExtItemMap.get(elementId);
        if (fieldExtItem == null) {
            return controlType;
        }
        List<Prop> props = fieldExtItem.getProps();
        // The loop does not stop at the first match, so if several Props share the id, the last
        // one's lock type wins.
        for (Prop prop : props) {
            if (propertyName.equals(prop.getId())) {
                controlType = prop.getLockType().toString();
            }
        }
        return controlType;
    }

    /**
     * 获取单据或基础资料字段元数据结构
     *
     * @param elementTypeId 元素属性
     * @param entityCacheMap 字段XML
     * @return 单据或基础资料字段元数据结构
     */
    private static List<LinkedHashMap<String, Object>> getProperty(String elementTypeId, Map<String, Object> entityCacheMap) {
        // Walks Categories, then ElementTypes in each category, until an element type's Id equals
        // elementTypeId.
        List<LinkedHashMap<String, Object>> categoryList = (List<LinkedHashMap<String, Object>>) entityCacheMap.get("Categories");
        for (LinkedHashMap<String, Object> category : categoryList) {
            List<LinkedHashMap<String, Object>> elementTypes = (List<LinkedHashMap<String, Object>>) category.get("ElementTypes");
            for (LinkedHashMap<String, Object> elementType : elementTypes) {
                if (elementTypeId.equals(elementType.get("Id"))) {
                    // Serializing and parsing the Properties back gives a new list of new maps.
                    // The GroupId that isShow writes therefore lands in this copy and never in the
                    // shared entityCacheMap used for the next items.
                    return (List) SerializationUtils.fromJsonStringToList(SerializationUtils.toJsonString(elementType.get("Properties")), LinkedHashMap.class);
                }
            }
        }
        // No matching element type gives an empty list, so the field gets no property entries.
        return new ArrayList<>(10);
    }

    /**
     * 根据实体编码获取实体所有的字段列表
     *
     * @param number 实体编码
     * @return 实体所有的字段列表
     */
    public static List<String> getFieldNumberList(String number) {
        List<EntityItem<?>> allEntityItems = getAllEntityItems(number);
        // Keys come out in the order of the runtime metadata items, and every item kind is
        // included, not only Field instances.
        return allEntityItems.stream().map(item -> item.getKey()).collect(Collectors.toList());
    }

    /**
     * 判断是否存在该实体编码的画面
     *
     * @param number 实体编码
     * @return boolean
     */
    public static boolean isExist(String number) {
        // True exactly when the number resolves to a non-empty Entity metadata id. Form metadata
        // is not consulted.
        String id = MetadataDao.getIdByNumber(number, MetaCategory.Entity);
        return StringUtils.isNotEmpty(id);
    }

    /**
     * For a query entity the list holds its main type followed by all join types. Otherwise it
     * holds the single cached type, and it is empty when the cache has none.
     */
    public static List<MainEntityType> getMainEntityTypes(String entityNumber) {
        MainEntityType mainType = EntityMetadataCache.getDataEntityType(entityNumber);
        if (mainType == null) {
            return new ArrayList<>(0);
        }
        List<MainEntityType> entityTypeList = new ArrayList<>();
        if (mainType instanceof QueryEntityType) {
            QueryEntityType queryType = (QueryEntityType) mainType;
            entityTypeList.add(queryType.getMainEntityType());
            entityTypeList.addAll(queryType.getAllJoinEntityType());
        } else {
            entityTypeList.add(mainType);
        }
        return entityTypeList;
    }

    /**
     * Hands back the cached object itself, so callers may receive a QueryEntityType and see its
     * properties as cached.
     */
    public static MainEntityType getMainEntityType(String entityNumber) {
        return EntityMetadataCache.getDataEntityType(entityNumber);
    }

    /**
     * 获取多张表合并后指定实体编码的全部实体字段信息
     *
     * @param entityNumber 实体编码
     * @return 指定实体编码的实体字段对象
     */
    public static Map<EntityMetadata, List<EntityItem<?>>> getMultiEntityFieldItems(String entityNumber) {
        // Each type from getMainEntityTypes is read again as runtime EntityMetadata so that its
        // Field items can be listed.
        List<MainEntityType> entityTypeList = getMainEntityTypes(entityNumber);
        if (CollectionUtils.isNotEmpty(entityTypeList)) {
            Map<EntityMetadata, List<EntityItem<?>>> entityItemsMap = new HashMap<>(entityTypeList.size());
            for (MainEntityType mainEntityType : entityTypeList) {
                EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(
                    MetadataDao.getIdByNumber(mainEntityType.getName(), MetaCategory.Entity), MetaCategory.Entity);
                // Only Field items are kept, which drops every other kind of EntityItem the
                // metadata holds.
                List<EntityItem<?>> fieldItems = entityMetadata.getItems().stream().filter(item -> item instanceof Field).collect(Collectors.toList());
                entityItemsMap.put(entityMetadata, fieldItems);
            }
            return entityItemsMap;
        }
        // An unknown number gives null here rather than an empty map, so callers must check for
        // null.
        return null;
    }

    /**
     * 获取指定实体编码的全部实体字段信息
     *
     * @param entityNumber 实体编码
     * @return 指定实体编码的实体字段对象
     */
    public static List<EntityItem<?>> getEntityFieldItems(String entityNumber) {
        // Returns null when no runtime metadata is read. Otherwise it returns only the Field
        // items, in metadata order.
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(
            MetadataDao.getIdByNumber(entityNumber, MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        List<EntityItem<?>> entityItems = entityMetadata.getItems();
        return entityItems.stream().filter(item -> item instanceof Field).collect(Collectors.toList());
    }

    /**
     * 获取指定实体编码指定实体编码字段编码
     *
     * @param entityNumber 实体编码
     * @return 指定实体编码字段编码
     */
    public static String getEntityNumberFieldName(String entityNumber) {
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(entityNumber,
            MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        // The root entity is cast to BaseEntity to get the id of its number field. That id is then
        // mapped back to an item to return the item's key.
        return entityMetadata.getItemById(((BaseEntity)entityMetadata.getRootEntity()).getNumberFieldId()).getKey();
    }

    /**
     * 获取指定实体编码指定实体名称字段编码
     *
     * @param entityNumber 实体编码
     * @return 指定实体名称字段编码
     */
    public static String getEntityNameFieldName(String entityNumber) {
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(entityNumber,
            MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        // Same lookup as the number field, but through the root entity's name field id.
        return entityMetadata.getItemById(((BaseEntity)entityMetadata.getRootEntity()).getNameFieldId()).getKey();
    }

    /**
     * 获取动态表单控件的元数据
     *
     * @param formId 表单ID或编码
     * @return 动态表单控件的元数据
     */
    public static List<ControlAp<?>> getFormMetadata(String formId) {

        // Design metadata is read through readMeta here, unlike the readRuntimeMeta calls
        // elsewhere in this class.
        FormMetadata formMetadata =
            (FormMetadata) MetadataDao.readMeta(MetadataDao.getIdByNumber(formId, MetaCategory.Form), MetaCategory.Form);

        if (formMetadata == null) {
            return null;
        }

        List<ControlAp<?>> apList = formMetadata.getItems();
        // The list from getItems is sorted in place. Controls are grouped by parent id, and each
        // group is ordered by index.
        Collections.sort(apList, new Comparator<ControlAp<?>>() {
            @Override
            public int compare(ControlAp<?> o1, ControlAp<?> o2) {
                int compareValue;
                // Controls without a parent sort first. Parent ids then compare as strings, and
                // equal parents fall back to index, so index 1 comes before index 3 under the same
                // parent.
                if (o1.getParentId() == null && o2.getParentId() == null) {
                    compareValue = 0;
                } else if (o1.getParentId() == null && o2.getParentId() != null) {
                    compareValue = -1;
                } else if (o1.getParentId() != null && o2.getParentId() == null) {
                    compareValue = 1;
                } else {
                    compareValue = o1.getParentId().compareTo(o2.getParentId());
                }
                if (compareValue != 0) {
                    return compareValue;
                }
                return Integer.compare(o1.getIndex(), o2.getIndex());
            }
        });
        return apList;
    }

    /**
     * 获取元数据版本
     *
     * @param number       编码
     * @param metaCategory 元数据类型
     * @return 元素数据版本
     */
    public static Long getMetaVersion(String number, MetaCategory metaCategory) {
        String id = MetadataDao.getIdByNumber(number, metaCategory);
        // Takes the version from the form design table for the id resolved by number and category.
        // The version stays 0 when no row matches.
        String sql = "select fversion from T_META_FORMDESIGN where FID = ?";
        Object[] params = new Object[]{id};
        Long version = 0L;
        try(DataSet rs = HRDBUtil.queryDataSet("getMetaVersion", new DBRoute("sys.meta"), sql, params)) {
            // If several rows came back, the last one read would decide the value.
            while (rs.hasNext()) {
                Row data = rs.next();
                version = data.getLong("fversion");
            }
        }
        return version;
    }

    /**
     * 获取实体的时间段类型字段集合
     *
     * @param entityNumber 实体
     * @return 实体的时间段类型字段集合
     */
    public static List<EntityItem<?>> getRangeFieldItems(String entityNumber) {
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(
            MetadataDao.getIdByNumber(entityNumber, MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        List<EntityItem<?>> entityItemList = entityMetadata.getItems();
        List<EntityItem<?>> rangeFieldItemList = new ArrayList<>(entityItemList.size());
        for (EntityItem<?> item : entityItemList) {
            if (item instanceof DateRangeField || item instanceof TimeRangeField) {
                rangeFieldItemList.add(item);
            }
        }
        return rangeFieldItemList;
    }

    /**
     * 获取实体对应表名
     *
     * @param number 实体编码
     * @return String 表名
     */
    public static String getMetaTableName(String number) {
        // The entity number is passed directly as FID, so this query expects t_meta_entityinfo
        // rows to be keyed by entity number.
        String sql = "select ftablename from t_meta_entityinfo where FID = ?";
        Object[] params = new Object[]{number};
        // An entity with no row yields an empty string, not null.
        String tableName = "";
        try(DataSet rs = HRDBUtil.queryDataSet("getMetaTableName", new DBRoute("sys.meta"), sql, params)) {
            while (rs.hasNext()) {
                Row data = rs.next();
                tableName = data.getString("ftablename");
            }
        }
        return tableName;
    }

    /**
     * 根据表名，获取实体编码列表
     *
     * @param tableName 表名
     * @return List<String> 实体编码列表
     */
    public static List<String> getEntityNumberListByTableName(String tableName) {
        // Lists every entity number whose row names the given table. The result can be empty, and
        // there is no de-duplication.
        String sql = "select FID from t_meta_entityinfo where ftablename = ?";
        Object[] params = new Object[]{tableName};
        List<String> entityNumberList = new ArrayList<>();
        try(DataSet rs = HRDBUtil.queryDataSet("getMetaTableName", new DBRoute("sys.meta"), sql, params)) {
            while (rs.hasNext()) {
                Row data = rs.next();
                String entityNumber = data.getString("FID");
                entityNumberList.add(entityNumber);
            }
        }
        return entityNumberList;
    }

    /**
     * 获取表名相同的实体编码列表
     *
     * @param entityNumber 待查询实体编码
     * @return 相同表名的实体编码列表
     */
    public static Set<String> getEntityNumberBySameTableName(String entityNumber) {
        // The self-join matches the row of the given entity with every row that has the same table
        // name, including the row itself. Entities A and B on one table therefore give {A, B} for
        // either input.
        String sql = "select b.fid,b.ftablename from t_meta_entityinfo a\n"
            + "left join t_meta_entityinfo b on a.ftablename = b.ftablename\n" + "where a.fid=?";
        Object[] params = new Object[]{entityNumber};
        Set<String> entityNumberList = new HashSet<>(16);
        try(DataSet rs = HRDBUtil.queryDataSet("getMetaTableName", new DBRoute("sys.meta"), sql, params)) {
            while (rs.hasNext()) {
                Row data = rs.next();
                String dbEntityNumber = data.getString("FID");
                entityNumberList.add(dbEntityNumber);
            }
        }
        return entityNumberList;
    }

    /**
     * 从数据实体类型中获取字段属性（含单据体及子单据体）
     *
     * @param sourceDataEntityType
     * @param sourceFieldNumber
     * @return IDataEntityProperty 字段属性
     */
    public static IDataEntityProperty getItemFromProps(IDataEntityType sourceDataEntityType,
        String sourceFieldNumber) {
        // Searches top-level properties and, for entry properties, the fields inside them. The
        // first match in property order wins.
        DataEntityPropertyCollection props = sourceDataEntityType.getProperties();
        IDataEntityProperty iDataEntityProperty = null;

        // The top-level name test ignores case. The searches inside entries compare names exactly.
        for (IDataEntityProperty prop : props) {
            if (sourceFieldNumber.equalsIgnoreCase(prop.getName())) {
                iDataEntityProperty = prop;
                break;
            }
            // An entry property is searched only after its own name failed to match, so an entry
            // named like the field is returned as the entry itself.
            if (prop instanceof EntryProp) {
                EntryProp item = (EntryProp)prop;
                iDataEntityProperty = getEntryOrSubProperty(sourceFieldNumber, item);
                if (iDataEntityProperty != null) {
                    break;
                }
            }

        }
        return iDataEntityProperty;

    }

    /**
     * 获取单据体或者子单据体实体类型
     * 
     * @param sourceFieldNumber
     * @param prop
     * @return IDataEntityProperty 字段类型
     */
    private static IDataEntityProperty getEntryOrSubProperty(String sourceFieldNumber, EntryProp prop) {
        // The first test matches any entry field by name. Inside sub-entries, only BasedataProp
        // fields are matched.
        DataEntityPropertyCollection entryItemTypeCol = prop.getItemType().getProperties();

        for (IDataEntityProperty item : entryItemTypeCol) {
            if (StringUtils.equals(sourceFieldNumber, item.getName())) {
                return item;
            }
            if ((item instanceof BasedataProp) && sourceFieldNumber.equals(item.getName())) {
                return item;
            }
            if ((item instanceof MulBasedataProp) && sourceFieldNumber.equals(item.getName())) {
                return item;
            }
            // The search goes one level down, from an entry into its sub-entries. Deeper nesting
            // is not searched.
            if (item instanceof SubEntryProp) {
                SubEntryProp subEntryProp = (SubEntryProp)item;
                DataEntityPropertyCollection subProCol = subEntryProp.getItemType().getProperties();
                for (IDataEntityProperty subPro : subProCol) {
                    if ((subPro instanceof BasedataProp) && sourceFieldNumber.equals(subPro.getName())) {
                        return subPro;
                    }
                }

            }

        }
        return null;
    }

    /**
     * 根据字段编码，获取IDataEntityProperty
     *
     * @param mainEntityType 实体类型
     * @param fieldNumber 字段名称
     * @return IDataEntityProperty 字段类型
     */
    public static IDataEntityProperty getFieldEntityPropertyByFieldNum(MainEntityType mainEntityType,
        String fieldNumber) {
        // Exact-key lookup in the type's flattened field map, so null is returned for an unknown
        // field name.
        Map<String, IDataEntityProperty> allFieldPropertyMap = mainEntityType.getAllFields();
        return allFieldPropertyMap.get(fieldNumber);
    }

    /**
     * 获取多类别基础资料类别属性名称
     *
     * @param mainEntityType
     * @param fieldNumber
     * @return String 名称属性
     */
    public static String getItemClassTypeProName(MainEntityType mainEntityType, String fieldNumber) {
        IDataEntityProperty property = getFieldEntityPropertyByFieldNum(mainEntityType, fieldNumber);
        // Only multi-type basedata fields have a type property name. Any other field, or an
        // unknown one, gives an empty string, which isF7ItemClass relies on.
        if (property instanceof ItemClassProp) {
            ItemClassProp itemClassProp = (ItemClassProp)property;
            return itemClassProp.getTypePropName();
        }
        return "";
    }

    /**
     * 检查基础资料管控
     * 
     * @param entityNumber
     * @return boolean
     */
    public static boolean checkBaseDataCtrl(String entityNumber) {
        return BaseDataServiceHelper.checkBaseDataCtrl(entityNumber);
    }

    /**
     * 获取是否为有历史模板的实体
     * 
     * @param entityNumber
     * @return boolean
     */
    public static boolean hisEntity(String entityNumber) {
        return HisModelServiceHelper.isInheritHisModelTemplate(entityNumber);
    }

    /**
     * Builds the field lists used to query an entity. Basedata fields are queried through
     * uniqueFieldKey, and entry fields are prefixed with their entry key.
     */
    public static MetadataInfoParam parseMetadataInfo(String uniqueFieldKey, String entityNumber) {
        MainEntityType mainEntityType = getMainEntityType(entityNumber);
        List<String> queryFieldNameList = Lists.newArrayListWithExpectedSize(mainEntityType.getProperties().size());
        Map<String, IDataEntityProperty> fieldNameAndTypeMap =
            Maps.newHashMapWithExpectedSize(mainEntityType.getProperties().size());
        Map<String, String> baseDataFieldNameAndRealFieldNameMap =
            Maps.newHashMapWithExpectedSize(mainEntityType.getProperties().size());
        Map<String, Map<String, IDataEntityProperty>> billEntryFieldMap = new HashMap<>(16);
        // For a basedata property "org" and uniqueFieldKey "number", the query list gets
        // "org.number" and the map records org -> org.number. Ordinary properties are queried
        // under their own name.
        mainEntityType.getProperties().forEach(property -> {
            if (property instanceof BasedataProp) {
                String queryFieldName = property.getName() + "." + uniqueFieldKey;
                queryFieldNameList.add(queryFieldName);
                baseDataFieldNameAndRealFieldNameMap.put(property.getName(), queryFieldName);
            } else if (property instanceof EntryProp) {
                // Each entry gets its own map of item field name to property. This map is what the
                // entry's query names are built from.
                HashMap<String, IDataEntityProperty> entryPropFieldMap = new HashMap<>(16);
                List<String> baseFieldIdNumberList = new ArrayList<>();
                ((EntryProp)property).getDynamicCollectionItemPropertyType().getProperties().forEach(pro -> {
                    entryPropFieldMap.put(pro.getName(), pro);
                    if (pro instanceof BasedataProp) {
                        baseFieldIdNumberList.add(pro.getName() + "_id");
                    }
                });
                // A basedata field "dept" inside an entry also appears as "dept_id". The "_id"
                // twin is dropped so the entry is not queried twice for the same reference.
                baseFieldIdNumberList.forEach(entryPropFieldMap::remove);
                // The multilanguagetext property is never queried, at entry level or at top level.
                entryPropFieldMap.remove("multilanguagetext");
                billEntryFieldMap.put(property.getName(), entryPropFieldMap);
            } else {
                queryFieldNameList.add(property.getName());
            }
            fieldNameAndTypeMap.put(property.getName(), property);
        });
        // Entry fields are added after the top-level ones, as "entryKey.fieldName". With entry
        // "entryentity" and field "qty", the name is "entryentity.qty".
        if (CollectionUtils.isNotEmpty(billEntryFieldMap)) {
            billEntryFieldMap.forEach((entryKey, entryFieldMap) -> {
                entryFieldMap.forEach(
                    (entryFieldName, entryFieldType) -> queryFieldNameList.add(entryKey + "." + entryFieldName));
            });
        }
        // At top level the "_id" twin of each basedata field is removed from both the type map and
        // the query list, after all properties have been collected.
        baseDataFieldNameAndRealFieldNameMap.forEach((fieldName, queryFieldName) -> {
            String targetFieldName = fieldName + "_id";
            fieldNameAndTypeMap.remove(targetFieldName);
            queryFieldNameList.remove(targetFieldName);
        });
        // List.remove(Object) removes only the first occurrence, which is enough here because each
        // top-level name is added once.
        fieldNameAndTypeMap.remove("multilanguagetext");
        queryFieldNameList.remove("multilanguagetext");

        MetadataInfoParam metadataInfoParam = new MetadataInfoParam();
        metadataInfoParam.setEntityNumber(entityNumber);
        metadataInfoParam.setBaseDataFieldNameAndRealFieldNameMap(baseDataFieldNameAndRealFieldNameMap);
        metadataInfoParam.setBillEntryFieldMap(billEntryFieldMap);
        metadataInfoParam.setFieldNameAndTypeMap(fieldNameAndTypeMap);
        metadataInfoParam.setQueryFileNameList(queryFieldNameList);
        metadataInfoParam.setMainEntityType(mainEntityType);
        metadataInfoParam.setUniqueFieldKey(uniqueFieldKey);
        return metadataInfoParam;
    }

    /**
     * Converts business key strings to the id type of the entity's primary key. For example,
     * "1001" becomes the Long 1001 for a LongProp key and stays a String otherwise.
     */
    public static List<Object> getPrimaryKeys(List<String> businessKeys, String entityNumber) {

        MainEntityType mainEntityType = getMainEntityType(entityNumber);
        List<Object> idList = Lists.newArrayListWithExpectedSize(businessKeys.size());
        // With a LongProp key, a key that is not numeric makes Long.parseLong throw
        // NumberFormatException.
        if (mainEntityType.getPrimaryKey() instanceof LongProp) {
            for (String businessKey : businessKeys) {
                idList.add(Long.parseLong(businessKey));
            }
        } else {
            idList.addAll(businessKeys);
        }
        return idList;
    }

    /**
     * 通过实体编码获取实体所有引用F7基础资料字段
     *
     * @param entityNumber
     * @return Map<String, IDataEntityProperty> {key 字段key，value 实体字段}
     */
    public static Map<String, IDataEntityProperty> getAllRefF7EntityProperty(String entityNumber) {

        // A blank entity number yields an empty map before any cache lookup.
        if (StringUtils.isEmpty(entityNumber)) {
            return new HashMap<>(0);
        }
        Map<String, IDataEntityProperty> allFieldPropertyMap = getMainEntityType(entityNumber).getAllFields();
        Map<String, IDataEntityProperty> allRefF7EntityTypeMap = new HashMap<String, IDataEntityProperty>(16);
        // Only fields that have a non-empty alias and implement IBasedataField are kept, keyed by
        // their name in the flattened field map.
        for (Map.Entry<String, IDataEntityProperty> propertyEntry : allFieldPropertyMap.entrySet()) {
            String proName = propertyEntry.getKey();
            IDataEntityProperty proDataEntityProperty = propertyEntry.getValue();
            // 仅保留有别名的基础资料字段
            if (StringUtils.isNotEmpty(proDataEntityProperty.getAlias())) {
                if (proDataEntityProperty instanceof IBasedataField) {
                    allRefF7EntityTypeMap.put(proName, proDataEntityProperty);
                }
            }
        }

        return allRefF7EntityTypeMap;
    }

    /**
     * 通过实体编码获取实体所有引用F7基础资料字段<br>
     * 引用F7基础资料字段：baseEntityId
     *
     * @param entityNumber
     * @return Map<String, String> {key 字段key(字段名称)，value baseEntityId}
     */
    public static Map<String, String> getEntityRefF7ProMap(String entityNumber) {

        // Builds on getAllRefF7EntityProperty, so every value can be cast to IBasedataField to
        // read its base entity id.
        if (StringUtils.isEmpty(entityNumber)) {
            return new HashMap<>(0);
        }
        Map<String, String> allF7EntityProMap = new HashMap<String, String>(16);
        Map<String, IDataEntityProperty> allRefF7EntityProperty = getAllRefF7EntityProperty(entityNumber);
        for (Map.Entry<String, IDataEntityProperty> propertyEntry : allRefF7EntityProperty.entrySet()) {
            // Maps each basedata field name to the id of the entity it references.
            String baseEntityId = ((IBasedataField)propertyEntry.getValue()).getBaseEntityId();
            allF7EntityProMap.put(propertyEntry.getKey(), baseEntityId);
        }
        return allF7EntityProMap;
    }

    /**
     * 判断字段是否多类别基础资料
     *
     * @param entityNumber
     * @param proName
     * @return boolean
     */
    public static boolean isF7ItemClass(String entityNumber, String proName) {
        // A non-empty type property name is what marks the field as multi-type basedata.
        String itemClassTypeProName = MetadataUtils.getItemClassTypeProName(getMainEntityType(entityNumber), proName);
        return StringUtils.isNotEmpty(itemClassTypeProName);
    }

    /**
     * 获取属性显示名称
     *
     * @param mainEntityType
     * @param propName
     * @return String 属性名称
     */
    public static String getProDisplayName(MainEntityType mainEntityType, String propName) {
        // Searches the top-level properties first, and then the fields inside entries and
        // sub-entries.
        return getProDisplayName(propName, mainEntityType.getProperties());
    }

    /**
     * Returns propName when the collection is empty or the matched property has no display name.
     * It returns null when no property anywhere matches.
     */
    private static String getProDisplayName(String propName, DataEntityPropertyCollection properties) {
        if (CollectionUtils.isEmpty(properties)) {
            return propName;
        }
        // This holds the last entry search result, so a not-found result stays null at the end.
        String displayName = null;
        for (IDataEntityProperty property : properties) {
            if (propName.equals(property.getName())) {
                // A top-level match with an empty display name falls back to the raw property name
                // instead of null.
                if (ObjectUtils.isEmpty(property.getDisplayName())) {
                    return propName;
                } else {
                    return property.getDisplayName().getLocaleValue();
                }
            }
            // Entries are searched in property order. A name found in an earlier entry shadows the
            // same name in a later one.
            if (property instanceof EntryProp) {
                displayName = getProNameInEntry(property, propName);
                if (StringUtils.isNotEmpty(displayName)) {
                    return displayName;
                }
            }
        }
        // After the loop this is null, or an empty string if the last entry search returned one.
        return displayName;
    }

    /**
     * 根据字段名获取属性显示名称（含单据体及子单据体字段）
     *
     * @param dataEntityType
     * @param propName
     * @return String 属性名称
     */
    public static String getProDisPlayNameByProName(IDataEntityType dataEntityType, String propName) {
        return getProDisplayName(propName, dataEntityType.getProperties());
    }

    /**
     * 获取属性显示名称
     *
     * @param entityNumber
     * @param propName
     * @return String 属性名称
     */
    public static String getProDisplayName(String entityNumber, String propName) {
        return getProDisplayName(MetadataUtils.getMainEntityType(entityNumber), propName);
    }

    /**
     * 获取实体属性显示名称
     *
     * @param property
     * @param propName
     * @return String 属性名称
     */
    private static String getProNameInEntry(IDataEntityProperty property, String propName) {
        // Checks each entry field by exact name, and inside each sub-entry checks its fields, one
        // level deep. It returns the locale value of the first match.
        EntryProp entryProp = (EntryProp)property;
        IDataEntityType entryPropItemType = entryProp.getItemType();
        for (IDataEntityProperty entryPropItemTypeProperty : entryPropItemType.getProperties()) {
            if (propName.equals(entryPropItemTypeProperty.getName())) {
                return entryPropItemTypeProperty.getDisplayName().getLocaleValue();
            }
            // A sub-entry is searched right after its own name failed to match, before the entry's
            // later fields.
            if (entryPropItemTypeProperty instanceof SubEntryProp) {
                SubEntryProp subEntryProp = (SubEntryProp)entryPropItemTypeProperty;
                IDataEntityType subEntryPropItemType = subEntryProp.getItemType();
                for (IDataEntityProperty subEntryPropItemTypeProperty : subEntryPropItemType.getProperties()) {
                    if (propName.equals(subEntryPropItemTypeProperty.getName())) {
                        return subEntryPropItemTypeProperty.getDisplayName().getLocaleValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Loads one bos_formmeta row whose number equals the entity number. getMetadataByNumber reads
     * its modeltype.
     */
    public static DynamicObject queryMetaEntityInfo(String entityNumber) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("bos_formmeta");
        // This is an exact equality filter on number, so the number must match the stored value
        // exactly.
        QFilter qFilter = new QFilter("number", "=", entityNumber);
        return serviceHelper.loadDynamicObject(qFilter);
    }
}
