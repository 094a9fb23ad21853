/*
 * Runs MetadataUtils against a host filled once by fillTheHost. That host is an in-memory H2
 * database built from a classpath script and loaded with the rows the SQL lookups read, plus
 * design metadata saved through MetadataDao, a domain model registered for BaseFormModel, and
 * runtime entity types put in EntityMetadataCache. Every test reads this shared state, and
 * entityOperations and hostChecks add to the cache and helpers, so no test may expect an untouched
 * host. hrdbs_emp carries number and name fields, a date range, and an entry with a sub-entry,
 * plus basedata, item-class and multi-basedata properties. hrdbs_org and the query hrdbs_empquery,
 * which joins it, cover the multi-entity lookups.
 */
package kd.hdtc.hrdbs.common.util.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.ItemClassProp;
import kd.bos.entity.property.LongProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.BaseEntity;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.DateRangeField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.extensible.ExtElement;
import kd.bos.metadata.extensible.ExtLockTypeEnum;
import kd.bos.metadata.extensible.Item;
import kd.bos.metadata.extensible.Prop;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.service.metadata.design.DesignMetadataServiceImpl;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.hdtc.hrdbs.common.pojo.extelement.FieldExtInfo;
import kd.hdtc.hrdbs.common.pojo.extelement.PropExtInfo;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataInfoParam;
import kd.sdk.hr.hbp.business.helper.history.HisModelServiceHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MetadataUtilsTest {

    /** Element type named like the domain model's text field. */
    static class TextField extends Field<String> {
    }

    /** Element type named like the domain model's entry. */
    static class EntryEntity extends EntityItem<Object> {
    }

    /**
     * Runtime type of hrdbs_emp, kept so that tests can compare results by identity and pass it to
     * the lookups that take a type.
     */
    private static MainEntityType empType;

    /**
     * Item type of entryentity, kept for the lookup that takes the entry type directly at the end
     * of propertyLookUps.
     */
    private static DynamicObjectType entryType;

    /**
     * parentId holds the id of the enclosing entity or entry, which ties the design items into a
     * tree; null marks the root.
     */
    private static <T extends EntityItem<?>> T item(T item, String id, String key, String parentId) {
        item.setId(id);
        item.setKey(key);
        item.setName(new LocaleString(key));
        item.setParentId(parentId);
        return item;
    }

    /**
     * Controls are matched to entity items by id. F3 is the only control built with inherit true,
     * which is why period is missing from the field extension result.
     */
    private static ControlAp<?> control(String id, String parentId, int index, boolean inherit) {
        ControlAp<Object> ap = new ControlAp<>();
        ap.setId(id);
        ap.setParentId(parentId);
        ap.setIndex(index);
        ap.setInherit(inherit);
        return ap;
    }

    /**
     * The alias acts as the column, so two properties sharing one alias, such as org and org_id on
     * forgid, model a basedata field and its id column. A null displayName leaves the property
     * without one, and getProDisplayName then falls back to the property name.
     */
    private static <T extends FieldProp> T prop(T prop, String name, String alias, String displayName) {
        prop.setName(name);
        prop.setAlias(alias);
        prop.setDisplayName(displayName == null ? null : new LocaleString(displayName));
        return prop;
    }

    /**
     * The baseEntityId values set here are exactly what getEntityRefF7ProMap reports for each
     * property.
     */
    private static BasedataProp basedata(BasedataProp prop, String name, String alias, String display, String baseEntityId) {
        prop(prop, name, alias, display).setBaseEntityId(baseEntityId);
        return prop;
    }

    /** The first property is the primary key. */
    private static MainEntityType type(String name, IDataEntityProperty... props) {
        MainEntityType type = new MainEntityType();
        type.setName(name);
        type.setPrimaryKey(props[0]);
        type.getProperties().addAll(Arrays.asList(props));
        // Registering the type in the cache is what lets name-based lookups such as
        // getMainEntityType for hrdbs_emp return this same instance.
        EntityMetadataCache.putDataEntityType(type);
        return type;
    }

    /**
     * Domain model for the TextField element type, written with single quotes that the replace
     * turns into JSON quotes. Its entries cover the filtering fieldExtensionInfo checks: Key,
     * Scale, the read-only Locked, Gone and Never are dropped. Mask is hidden only for entry
     * fields, OnlyTop appears only at top level, and Tip, MustInput and Width appear in both
     * places.
     */
    private static final String DOMAIN_MODEL = ("{'Categories':[{'ElementTypes':[{'Id':'TextField','Properties':["
            + "{'PropertyName':'Key','GroupId':'2'},"
            + "{'PropertyName':'MustInput','Name':'must','GroupId':'5','elementId':'TextField','LockType':'lock'},"
            + "{'PropertyName':'Width','Name':'width'},"
            + "{'PropertyName':'Scale','GroupId':'12'},"
            + "{'PropertyName':'Locked','ReadOnly':true},"
            + "{'PropertyName':'Mask','GroupId':'3','Hide':{'types':['EntryFieldAp'],'fieldTypes':['TextField']}},"
            + "{'PropertyName':'OnlyTop','GroupId':'3','Hide':{'types':['FieldAp'],'fieldTypes':['TextField'],'hide':false}},"
            + "{'PropertyName':'Tip','GroupId':'7','Hide':{'fieldTypes':['TextField'],'hide':false}},"
            + "{'PropertyName':'Gone','GroupId':'7','Hide':{'fieldTypes':['TextField']}},"
            + "{'PropertyName':'Never','Hide':{'hide':true}}]}]}]}").replace('\'', '"');

    @BeforeAll
    static void fillTheHost() throws SQLException {
        // db.url is set before connecting. INIT runs the schema script on the first connect, and
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
        // the code under test still sees the rows.
        System.setProperty("db.url", "jdbc:h2:mem:metadata;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:host-schema.sql'");
        try (Connection connection = DriverManager.getConnection(System.getProperty("db.url"));
             Statement statement = connection.createStatement()) {
            // Version 7 for design id ID_EMP is what getMetaVersion returns for hrdbs_emp;
            // hrdbs_org has no row and comes back as 0.
            statement.execute("insert into T_META_FORMDESIGN values ('ID_EMP', 7)");
            // Two entities share t_hrdbs_emp, so the same-table lookups return both, while
            // hrdbs_org has a table of its own.
            statement.execute("insert into t_meta_entityinfo values ('hrdbs_emp', 't_hrdbs_emp'), "
                    + "('hrdbs_empext', 't_hrdbs_emp'), ('hrdbs_org', 't_hrdbs_org')");
            // hrdbs_dlg is registered as a DynamicFormModel and saved only as a form. The tests
            // expect a FormMetadata from getMetadataByNumber for it and false from isExist.
            statement.execute("insert into bos_formmeta values ('hrdbs_emp', 'BaseFormModel'), ('hrdbs_dlg', 'DynamicFormModel')");
        }

        BaseEntity root = item(new BaseEntity(), "E0", "hrdbs_emp", null);
        // The number and name field ids point at F1 and F2, which getEntityNumberFieldName and
        // getEntityNameFieldName resolve to the keys number and name.
        root.setNumberFieldId("F1");
        root.setNameFieldId("F2");
        EntityMetadata emp = new EntityMetadata();
        emp.setModelType("BaseFormModel");
        // This item order is the order getFieldNumberList returns. remark sits under the entry EN,
        // and nocontrol has no form control, so nocontrol is left out of the field extension
        // result.
        emp.getItems().addAll(Arrays.asList(root, item(new TextField(), "F1", "number", "E0"),
                item(new TextField(), "F2", "name", "E0"), item(new DateRangeField(), "F3", "period", "E0"),
                item(new EntryEntity(), "EN", "entryentity", "E0"), item(new TextField(), "F4", "remark", "EN"),
                item(new TextField(), "F5", "nocontrol", "E0")));
        // This extension locks MustInput on TextField, which makes MustInput report lock as both
        // its lock type and its control type. Width, which has no extension, reports unlock and
        // defaults.
        Prop mustInput = new Prop();
        mustInput.setId("MustInput");
        mustInput.setLockType(ExtLockTypeEnum.lock);
        Item textFieldExt = new Item();
        textFieldExt.setId("TextField");
        textFieldExt.getProps().add(mustInput);
        ExtElement fieldExt = new ExtElement();
        fieldExt.setType("Field");
        fieldExt.getItems().add(textFieldExt);
        emp.getExtElements().add(fieldExt);
        MetadataDao.save("ID_EMP", "hrdbs_emp", MetaCategory.Entity, emp);

        FormMetadata empForm = new FormMetadata();
        empForm.setDevType("2");
        // Dev type 2 together with F3's inherit flag drops period from getFieldExtElements. The
        // controls are not listed in display order. getFormMetadata must return the root E0 first,
        // then its child EN with EN's child F4, then the FS children F2, F1 and F3 by index 1, 2
        // and 3.
        empForm.getItems().addAll(Arrays.asList(control("F1", "FS", 2, false), control("F3", "FS", 3, true),
                control("EN", "E0", 0, false), control("E0", null, 0, false), control("F2", "FS", 1, false),
                control("F4", "EN", 0, false)));
        MetadataDao.save("ID_EMP", "hrdbs_emp", MetaCategory.Form, empForm);
        // An empty form is enough for the form and model-type lookups on hrdbs_dlg to find it.
        MetadataDao.save("ID_DLG", "hrdbs_dlg", MetaCategory.Form, new FormMetadata());
        // Registered under the model type that emp sets with setModelType, so the TextField items
        // of hrdbs_emp pick up these properties.
        DesignMetadataServiceImpl.putDomainModelExt("BaseFormModel", DOMAIN_MODEL);

        // hrdbs_org has only a root and one text field, which gives the list of size 1 in
        // getMultiEntityFieldItems; hrdbs_emp gives 5.
        EntityMetadata org = new EntityMetadata();
        org.getItems().addAll(Arrays.asList(item(new BaseEntity(), "O0", "hrdbs_org", null), item(new TextField(), "O1", "orgname", "O0")));
        MetadataDao.save("ID_ORG", "hrdbs_org", MetaCategory.Entity, org);

        DynamicObjectType subEntryType = new DynamicObjectType();
        // getItemFromProps can find subbd but not subtext, although getProDisplayName still
        // reaches subtext.
        subEntryType.getProperties().addAll(Arrays.asList(basedata(new BasedataProp(), "subbd", null, "子资料", "bd_sub"),
                prop(new FieldProp(), "subtext", "fsubtext", "子文本")));
        SubEntryProp subEntry = prop(new SubEntryProp(), "subentry", null, "子分录");
        subEntry.setItemType(subEntryType);
        entryType = new DynamicObjectType();
        // dept and dept_id share fdeptid just as org and org_id do, and multilanguagetext has
        // neither alias nor display name. dept_id and multilanguagetext are the entry fields that
        // parseMetadataInfo leaves out.
        entryType.getProperties().addAll(Arrays.asList(basedata(new BasedataProp(), "dept", "fdeptid", "部门", "haos_adminorg"),
                prop(new FieldProp(), "dept_id", "fdeptid", null), prop(new FieldProp(), "qty", "fqty", "数量"),
                prop(new FieldProp(), "multilanguagetext", null, null), prop(new MulBasedataProp(), "mulorg", null, "多组织"),
                subEntry));
        EntryProp entry = prop(new EntryProp(), "entryentity", null, "分录");
        entry.setItemType(entryType);
        // The item-class property names itemclasstype as its type property and counts among the
        // referenced F7 properties with bd_item.
        ItemClassProp itemClass = prop(new ItemClassProp(), "itemclass", "fitemclass", "多类别");
        itemClass.setBaseEntityId("bd_item");
        itemClass.setTypePropName("itemclasstype");
        // The first property is the primary key. Because it is a LongProp, getPrimaryKeys turns
        // 1001 and 1002 into 1001L and 1002L, while hrdbs_org, whose id is a plain FieldProp,
        // keeps A01 as a string.
        empType = type("hrdbs_emp", prop(new LongProp(), "id", "fid", "ID"),
                prop(new FieldProp(), "number", "fnumber", "编码"), basedata(new BasedataProp(), "org", "forgid", "组织", "bos_org"),
                prop(new FieldProp(), "org_id", "forgid", null), prop(new FieldProp(), "multilanguagetext", null, null),
                itemClass, prop(new FieldProp(), "nodisplay", "fnodisplay", null), entry);
        MainEntityType orgType = type("hrdbs_org", prop(new FieldProp(), "id", "fid", "ID"));
        // A query that joins hrdbs_emp with hrdbs_org. getMainEntityTypes lists the main type and
        // then the joined types, while getMainEntityType returns the query type itself.
        QueryEntityType query = new QueryEntityType();
        query.setName("hrdbs_empquery");
        query.setMainEntityType(empType);
        query.getAllJoinEntityType().add(orgType);
        EntityMetadataCache.putDataEntityType(query);
    }

    @Test
    void metadataByNumber() {
        assertTrue(MetadataUtils.getMetadataByNumber("hrdbs_dlg") instanceof FormMetadata);
        assertTrue(MetadataUtils.getMetadataByNumber("hrdbs_emp") instanceof EntityMetadata);
        assertTrue(MetadataUtils.getMetadataByNumber("hrdbs_org") instanceof EntityMetadata);
        assertEquals("DynamicFormModel", MetadataUtils.queryMetaEntityInfo("hrdbs_dlg").getString("modeltype"));
        // Unknown numbers give null here instead of throwing.
        assertNull(MetadataUtils.queryMetaEntityInfo("hrdbs_none"));
        assertTrue(MetadataUtils.getFormMetadataByNumber("hrdbs_emp") instanceof FormMetadata);
        assertNull(MetadataUtils.getFormMetadataByNumber("hrdbs_none"));
        assertTrue(MetadataUtils.isExist("hrdbs_emp"));
        assertFalse(MetadataUtils.isExist("hrdbs_dlg"));
    }

    @Test
    void entityOperations() {
        // save is listed twice: the info list keeps all three entries, while the key set collapses
        // to two.
        EntityMetadataCache.putDataEntityOperate("hrdbs_emp", Arrays.asList(Collections.singletonMap("key", "save"),
                Collections.singletonMap("key", "audit"), Collections.singletonMap("key", "save")));
        assertEquals(3, MetadataUtils.getDataEntityOperateInfo("hrdbs_emp").size());
        assertEquals(new HashSet<>(Arrays.asList("save", "audit")), MetadataUtils.getDataEntityOperate("hrdbs_emp"));
    }

    private static List<String> keys(List<EntityItem<?>> items) {
        return items.stream().map(EntityItem::getKey).collect(Collectors.toList());
    }

    @Test
    void entityItems() {
        // Field numbers include the root entity key and the entry key, in item order.
        // getEntityFieldItems drops both of these but keeps remark, a field inside the entry.
        assertEquals(Arrays.asList("hrdbs_emp", "number", "name", "period", "entryentity", "remark", "nocontrol"),
                MetadataUtils.getFieldNumberList("hrdbs_emp"));
        assertEquals(7, MetadataUtils.getAllEntityItems("hrdbs_emp").size());
        assertEquals(Arrays.asList("number", "name", "period", "remark", "nocontrol"), keys(MetadataUtils.getEntityFieldItems("hrdbs_emp")));
        assertEquals(Collections.singletonList("period"), keys(MetadataUtils.getRangeFieldItems("hrdbs_emp")));
        assertNull(MetadataUtils.getEntityFieldItems("hrdbs_none"));
        assertNull(MetadataUtils.getRangeFieldItems("hrdbs_none"));

        // For a query the main entity comes first, then the joined types. A plain entity gives
        // just itself, and an unknown one gives an empty list, not null.
        assertEquals(Arrays.asList(empType, EntityMetadataCache.getDataEntityType("hrdbs_org")),
                MetadataUtils.getMainEntityTypes("hrdbs_empquery"));
        assertEquals(Collections.singletonList(empType), MetadataUtils.getMainEntityTypes("hrdbs_emp"));
        assertTrue(MetadataUtils.getMainEntityTypes("hrdbs_none").isEmpty());
        assertSame(empType, MetadataUtils.getMainEntityType("hrdbs_emp"));
        assertTrue(MetadataUtils.getMainEntityType("hrdbs_empquery") instanceof QueryEntityType);

        Map<EntityMetadata, List<EntityItem<?>>> multi = MetadataUtils.getMultiEntityFieldItems("hrdbs_empquery");
        // The map is keyed by design metadata, so only the list sizes are compared: 5 fields for
        // hrdbs_emp and 1 for hrdbs_org.
        assertEquals(new HashSet<>(Arrays.asList(5, 1)), multi.values().stream().map(List::size).collect(Collectors.toSet()));
        assertNull(MetadataUtils.getMultiEntityFieldItems("hrdbs_none"));

        assertEquals("number", MetadataUtils.getEntityNumberFieldName("hrdbs_emp"));
        assertEquals("name", MetadataUtils.getEntityNameFieldName("hrdbs_emp"));
        assertNull(MetadataUtils.getEntityNumberFieldName("hrdbs_none"));
        assertNull(MetadataUtils.getEntityNameFieldName("hrdbs_none"));
    }

    private static Map<String, PropExtInfo> props(FieldExtInfo info) {
        // toMap throws on a duplicate key, so a property reported twice also fails the test.
        return info.getPropExtInfoList().stream().collect(Collectors.toMap(PropExtInfo::getPropertyName, p -> p));
    }

    @Test
    void fieldExtensionInfo() {
        Map<String, FieldExtInfo> infos = MetadataUtils.getFieldExtElements("hrdbs_emp");
        // inherited controls on dev type 2, and items without a control, are left out
        assertEquals(new HashSet<>(Arrays.asList("hrdbs_emp", "number", "name", "entryentity", "remark")), infos.keySet());
        // Each info keeps the design item id, here F1, next to its key.
        assertEquals("F1", infos.get("number").getId());

        Map<String, PropExtInfo> top = props(infos.get("number"));
        assertEquals(new HashSet<>(Arrays.asList("MustInput", "Width", "Mask", "OnlyTop", "Tip")), top.keySet());
        PropExtInfo mustInput = top.get("MustInput");
        assertEquals("2", mustInput.getGroupId());
        assertEquals("must", mustInput.getName());
        assertEquals("lock", mustInput.getLockType());
        assertEquals("lock", mustInput.getControlType());
        PropExtInfo width = top.get("Width");
        assertEquals("8", width.getGroupId());
        assertEquals("unlock", width.getLockType());
        assertEquals("defaults", width.getControlType());
        assertEquals("3", top.get("Mask").getGroupId());

        // fields of an entry are matched with the entry control types
        assertEquals(new HashSet<>(Arrays.asList("MustInput", "Width", "Tip")), props(infos.get("remark")).keySet());
        assertTrue(infos.get("entryentity").getPropExtInfoList().isEmpty());
    }

    @Test
    void formControlsInOrder() {
        List<String> ids = MetadataUtils.getFormMetadata("hrdbs_emp").stream().map(ControlAp::getId).collect(Collectors.toList());
        // Parents come before their children, and controls that share a parent are ordered by
        // index.
        assertEquals(Arrays.asList("E0", "EN", "F4", "F2", "F1", "F3"), ids);
        assertNull(MetadataUtils.getFormMetadata("hrdbs_none"));
    }

    @Test
    void metaTablesBySql() {
        assertEquals(Long.valueOf(7), MetadataUtils.getMetaVersion("hrdbs_emp", MetaCategory.Entity));
        assertEquals(Long.valueOf(0), MetadataUtils.getMetaVersion("hrdbs_org", MetaCategory.Entity));
        assertEquals("t_hrdbs_emp", MetadataUtils.getMetaTableName("hrdbs_emp"));
        // An unknown entity gives an empty table name, not null.
        assertEquals("", MetadataUtils.getMetaTableName("hrdbs_none"));
        assertEquals(Arrays.asList("hrdbs_emp", "hrdbs_empext"),
                MetadataUtils.getEntityNumberListByTableName("t_hrdbs_emp").stream().sorted().collect(Collectors.toList()));
        // Given one entity, the lookup returns every entity on the same table, that entity
        // included.
        assertEquals(new HashSet<>(Arrays.asList("hrdbs_emp", "hrdbs_empext")), MetadataUtils.getEntityNumberBySameTableName("hrdbs_empext"));
        assertEquals(Collections.singleton("hrdbs_org"), MetadataUtils.getEntityNumberBySameTableName("hrdbs_org"));
    }

    private static String name(IDataEntityProperty property) {
        // Keeps a missing property from throwing, so a lookup miss shows up as a null name.
        return property == null ? null : property.getName();
    }

    @Test
    void propertyLookUps() {
        // Matching ignores case, since NUMBER finds number. The search reaches entry properties
        // and the basedata field subbd inside the sub-entry, but not the plain sub-entry field
        // subtext.
        assertEquals("number", name(MetadataUtils.getItemFromProps(empType, "NUMBER")));
        assertEquals("entryentity", name(MetadataUtils.getItemFromProps(empType, "entryentity")));
        assertEquals("qty", name(MetadataUtils.getItemFromProps(empType, "qty")));
        assertEquals("mulorg", name(MetadataUtils.getItemFromProps(empType, "mulorg")));
        assertEquals("subbd", name(MetadataUtils.getItemFromProps(empType, "subbd")));
        assertNull(MetadataUtils.getItemFromProps(empType, "subtext"));

        assertEquals("dept", name(MetadataUtils.getFieldEntityPropertyByFieldNum(empType, "dept")));
        assertNull(MetadataUtils.getFieldEntityPropertyByFieldNum(empType, "none"));
        assertEquals("itemclasstype", MetadataUtils.getItemClassTypeProName(empType, "itemclass"));
        // A property that is not an item class gives an empty string, not null.
        assertEquals("", MetadataUtils.getItemClassTypeProName(empType, "org"));
        assertTrue(MetadataUtils.isF7ItemClass("hrdbs_emp", "itemclass"));
        assertFalse(MetadataUtils.isF7ItemClass("hrdbs_emp", "org"));

        // The referenced F7 properties are org, itemclass and the entry's dept; the multi-basedata
        // mulorg and the sub-entry's subbd are not included. An empty number gives an empty map.
        assertEquals(new HashSet<>(Arrays.asList("org", "itemclass", "dept")), MetadataUtils.getAllRefF7EntityProperty("hrdbs_emp").keySet());
        assertTrue(MetadataUtils.getAllRefF7EntityProperty("").isEmpty());
        Map<String, String> refs = new HashMap<>();
        refs.put("org", "bos_org");
        refs.put("itemclass", "bd_item");
        refs.put("dept", "haos_adminorg");
        assertEquals(refs, MetadataUtils.getEntityRefF7ProMap("hrdbs_emp"));
        // A null number gives an empty map rather than null.
        assertTrue(MetadataUtils.getEntityRefF7ProMap(null).isEmpty());

        assertEquals("编码", MetadataUtils.getProDisplayName(empType, "number"));
        // A property without a display name falls back to its own name, while an unknown name
        // gives null. Entry and sub-entry properties are reached too.
        assertEquals("nodisplay", MetadataUtils.getProDisplayName(empType, "nodisplay"));
        assertEquals("数量", MetadataUtils.getProDisplayName(empType, "qty"));
        assertEquals("子文本", MetadataUtils.getProDisplayName(empType, "subtext"));
        assertNull(MetadataUtils.getProDisplayName(empType, "none"));
        assertEquals("组织", MetadataUtils.getProDisplayName("hrdbs_emp", "org"));
        assertEquals("数量", MetadataUtils.getProDisPlayNameByProName(entryType, "qty"));
    }

    @Test
    void queryFieldLists() {
        // Top-level query fields come first in property order, with basedata and item-class fields
        // read through .number. Entry fields follow with the entry prefix and no .number suffix,
        // in no fixed order, which is why they are compared as a set. The id columns org_id and
        // dept_id and both multilanguagetext properties are left out, giving 9 fields.
        MetadataInfoParam info = MetadataUtils.parseMetadataInfo("number", "hrdbs_emp");
        assertEquals(Arrays.asList("id", "number", "org.number", "itemclass.number", "nodisplay"),
                info.getQueryFileNameList().subList(0, 5));
        assertEquals(new HashSet<>(Arrays.asList("entryentity.dept", "entryentity.qty", "entryentity.mulorg", "entryentity.subentry")),
                new HashSet<>(info.getQueryFileNameList().subList(5, info.getQueryFileNameList().size())));
        assertEquals(9, info.getQueryFileNameList().size());
        assertEquals("org.number", info.getBaseDataFieldNameAndRealFieldNameMap().get("org"));
        assertFalse(info.getFieldNameAndTypeMap().containsKey("org_id"));
        assertFalse(info.getFieldNameAndTypeMap().containsKey("multilanguagetext"));
        assertTrue(info.getFieldNameAndTypeMap().containsKey("entryentity"));
        assertEquals(new HashSet<>(Arrays.asList("dept", "qty", "mulorg", "subentry")), info.getBillEntryFieldMap().get("entryentity").keySet());
        assertSame(empType, info.getMainEntityType());

        assertEquals(Arrays.asList(1001L, 1002L), MetadataUtils.getPrimaryKeys(Arrays.asList("1001", "1002"), "hrdbs_emp"));
        assertEquals(Collections.singletonList("A01"), MetadataUtils.getPrimaryKeys(Collections.singletonList("A01"), "hrdbs_org"));
    }

    @Test
    void hostChecks() {
        // Marks hrdbs_org as under basedata control and hrdbs_emp as inheriting the history model
        // template, so each check sees one true case and one false case.
        BaseDataServiceHelper.addBaseDataCtrl("hrdbs_org");
        HisModelServiceHelper.addInheritHisModelTemplate("hrdbs_emp");
        assertTrue(MetadataUtils.checkBaseDataCtrl("hrdbs_org"));
        assertFalse(MetadataUtils.checkBaseDataCtrl("hrdbs_emp"));
        assertTrue(MetadataUtils.hisEntity("hrdbs_emp"));
        assertFalse(MetadataUtils.hisEntity("hrdbs_org"));
    }
}
