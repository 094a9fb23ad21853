/*
 * Checks the Bean Validation rules on BaseParam, FieldParam and EntryParam. Default, MidGroup and
 * NormalGroup are each tested, and a rule of one group never shows up when another is validated.
 * Each check collects the violation messages of a bean for the named groups and asserts on their
 * text or count. MidNotNull and NormalNotNull rules pass in the default group and fail only when
 * their own group is asked for.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import kd.hdtc.hrdbs.common.enums.MetadataGenTypeEnum;
import kd.hdtc.hrdbs.common.hibernate.groups.MidGroup;
import kd.hdtc.hrdbs.common.hibernate.groups.NormalGroup;

import org.junit.jupiter.api.Test;

class ParamValidationTest {

    /**
     * A Validator is thread-safe, so one instance serves all tests.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * With no groups given, the Default group is validated. The messages go into a set, so two
     * violations with the same text count once in the size checks.
     */
    private static Set<String> messages(Object bean, Class<?>... groups) {
        return VALIDATOR.validate(bean, groups).stream().map(ConstraintViolation::getMessage).collect(Collectors.toSet());
    }

    /**
     * Passes every default rule. The empty bizUnitId is accepted, while refEntityNumber is left
     * null so the MidGroup check fails on it alone.
     */
    private static BaseParam validBaseParam() {
        BaseParam baseParam = new BaseParam();
        baseParam.setParentId("p1");
        baseParam.setType(MetadataGenTypeEnum.NEW);
        baseParam.setMetadataNumber("hr_emp01");
        baseParam.setMetadataName("员工");
        baseParam.setBizUnitId("");
        baseParam.setModelType("BaseFormModel");
        return baseParam;
    }

    /**
     * A blank " " counts as empty, "HR-emp" breaks the lowercase, digit and underline pattern, and
     * the 26-character number is one past the limit of 25.
     */
    @Test
    void baseParamRulesInTheDefaultGroup() {
        BaseParam baseParam = validBaseParam();
        assertTrue(messages(baseParam).isEmpty());
        baseParam.setMetadataNumber(" ");
        baseParam.setType(null);
        Set<String> messages = messages(baseParam);
        assertTrue(messages.contains("BaseParam prop metadataNumber cannot be empty"));
        assertTrue(messages.contains("BaseParam prop type cannot be empty"));
        baseParam.setMetadataNumber("HR-emp");
        assertTrue(messages(baseParam).contains(
                "The encoding can only be lowercase letters, digits, and underline '_',Please check"));
        baseParam.setMetadataNumber("a2345678901234567890123456");
        assertTrue(messages(baseParam).contains("The metadata identifier exceeds the maximum length 25,Please check"));
    }

    /**
     * A FieldParam with only a name passes the default group. MidGroup reports two messages, and
     * setting oldNumber and containerNumber clears both.
     */
    @Test
    void midNotNullFailsOnlyInMidGroup() {
        BaseParam baseParam = validBaseParam();
        assertTrue(messages(baseParam).isEmpty());
        assertEquals(1, messages(baseParam, MidGroup.class).size());
        assertTrue(messages(baseParam, MidGroup.class).contains("BaseParam prop refEntityNumber cannot be empty"));
        baseParam.setRefEntityNumber("hrpi_person");
        assertTrue(messages(baseParam, MidGroup.class).isEmpty());

        FieldParam fieldParam = new FieldParam();
        fieldParam.setName("名称");
        assertTrue(messages(fieldParam).isEmpty());
        assertEquals(2, messages(fieldParam, MidGroup.class).size());
        fieldParam.setOldNumber("f1");
        fieldParam.setContainerNumber("c1");
        assertTrue(messages(fieldParam, MidGroup.class).isEmpty());
    }

    @Test
    void normalNotNullFailsOnlyInNormalGroup() {
        FieldParam fieldParam = new FieldParam();
        // With no name, the one default violation is the one that setting the name clears in the
        // previous test. Type being null is reported only under NormalGroup.
        assertEquals(1, messages(fieldParam).size());
        assertTrue(messages(fieldParam, NormalGroup.class).contains("FieldParam prop type cannot be empty"));
        fieldParam.setType("TextField");
        assertTrue(messages(fieldParam, NormalGroup.class).isEmpty());

        // EntryParam passes the default group and has exactly one NormalGroup violation.
        EntryParam entryParam = new EntryParam();
        assertTrue(messages(entryParam).isEmpty());
        assertEquals(1, messages(entryParam, NormalGroup.class).size());
    }
}
