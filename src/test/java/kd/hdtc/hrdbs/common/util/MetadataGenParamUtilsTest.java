/*
 * Tests the default generation parameter, the linking step that attaches each property field to
 * the field it refers to, and FieldParam's rule merging, old-number fallback and basedata-number
 * list. Each test builds FieldParam objects with the field helper and places them in a
 * MetadataGenParam, either at top level or inside an EntryParam. It then runs
 * handleBaseDataPropParam once and reads the links back off the same objects by identity.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.hdtc.hrdbs.common.pojo.metadata.EntryParam;
import kd.hdtc.hrdbs.common.pojo.metadata.FieldParam;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataGenParam;

import org.junit.jupiter.api.Test;

class MetadataGenParamUtilsTest {

    /**
     * A null ruleKey still sets a non-null empty rule map, so later rule lookups on the field
     * never meet a missing map.
     */
    private static FieldParam field(String number, String type, String ruleKey, String ruleValue) {
        FieldParam fieldParam = new FieldParam();
        fieldParam.setNumber(number);
        fieldParam.setType(type);
        Map<String, Object> rules = new HashMap<>();
        if (ruleKey != null) {
            rules.put(ruleKey, ruleValue);
        }
        fieldParam.setFieldRuleMap(rules);
        return fieldParam;
    }

    @Test
    void defaultParamHoldsTheSharedNormalRules() {
        MetadataGenParam param = MetadataGenParamUtils.getDefaultParam();
        Map<String, Object> rules = param.getBaseParam().getNormalFieldRuleMap();
        assertEquals(Boolean.TRUE, rules.get("Importable"));
        // The normal rule map comes back unmodifiable, so a caller that needs different rules must
        // work on its own copy.
        assertThrows(UnsupportedOperationException.class, () -> rules.put("MustInput", true));
    }

    @Test
    void linksBasedataAndCurrencyFieldsAtTopLevelAndInEntries() {
        MetadataGenParam param = MetadataGenParamUtils.getDefaultParam();
        FieldParam org = field("org", "BasedataField", null, null);
        FieldParam orgName = field("orgname", "BasedataPropField", "baseDataNumber", "org");
        FieldParam deptName = field("deptname", "BasedataPropField", "baseDataNumber", "dept");
        FieldParam currency = field("currency", "CurrencyField", null, null);
        FieldParam amount = field("amount", "AmountField", "currencyFieldKey", "currency");
        param.setFieldParamList(Arrays.asList(org, orgName, deptName, currency, amount));
        // entryOrgName is listed before entryOrg and is still linked to it, so linking inside an
        // entry does not depend on list order.
        FieldParam entryDeptName = field("edeptname", "BasedataPropField1", "baseDataNumber", "dept");
        FieldParam entryOrgName = field("eorgname", "BasedataPropField", "baseDataNumber", "eorg");
        FieldParam entryOrg = field("eorg", "BasedataField", null, null);
        EntryParam entry = new EntryParam();
        entry.setFieldParamList(Arrays.asList(entryDeptName, entryOrgName, entryOrg));
        param.getEntryParamList().add(entry);

        MetadataGenParamUtils.handleBaseDataPropParam(param);

        // The link is the same instance that was placed in the list, not a copy.
        assertSame(org, orgName.getBaseDataFieldParam());
        // a basedata field outside the list gets a placeholder holding only its number
        assertEquals("dept", deptName.getBaseDataFieldParam().getNumber());
        assertSame(currency, amount.getCurrencyFieldParam());
        // entry fields resolve only inside their entry, with no placeholder
        assertSame(entryOrg, entryOrgName.getBaseDataFieldParam());
        // dept exists only at top level, so inside the entry it is neither found nor replaced by a
        // placeholder, and the link stays null.
        assertNull(entryDeptName.getBaseDataFieldParam());
        // The same call also flags each entry field and gives it a back-reference to its
        // EntryParam.
        assertTrue(entryOrg.isEntryField());
        assertSame(entry, entryOrg.getEntryParam());
    }

    @Test
    void fieldRulesOldNumberAndBasedataNumber() {
        FieldParam fieldParam = field("f1", "TextField", "a", "own");
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("a", "default");
        defaults.put("b", "default");
        // Own rules win over defaults: key a keeps own, and key b, which has no own rule, takes
        // default.
        Map<String, Object> merged = fieldParam.getFieldRuleMargeDefault(defaults);
        assertEquals("own", merged.get("a"));
        assertEquals("default", merged.get("b"));

        FieldParam empty = new FieldParam();
        // With no own rules the result is a separate map, so adding c leaves defaults at its two
        // entries.
        empty.getFieldRuleMargeDefault(defaults).put("c", "x");
        assertEquals(2, defaults.size());
        // No own rules combined with an empty default map give null, not an empty map.
        assertNull(new FieldParam().getFieldRuleMargeDefault(new HashMap<>()));

        // Until setOldNumber is called, the old number falls back to the field number f1.
        assertEquals("f1", fieldParam.getOldNumber());
        fieldParam.setOldNumber("old");
        assertEquals("old", fieldParam.getOldNumber());

        fieldParam.addBasedataNumber("bd_a");
        fieldParam.addBasedataNumber("bd_b");
        // After two additions, getBasedataNumber reports only the first, bd_a.
        assertEquals("bd_a", fieldParam.getBasedataNumber());
    }
}
