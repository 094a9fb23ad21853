/*
 * Pins which identifiers the pattern checks accept: underscore and backslash count as special
 * characters but a hyphen does not. A number such as hr_emp01 passes, while a hyphen or an empty
 * string fails. Uppercase detection and a check for a leading digit are covered as well.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PatternUtilTest {

    @Test
    void identifierChecks() {
        assertTrue(PatternUtil.isContainSpecialChar("a_b"));
        assertTrue(PatternUtil.isContainSpecialChar("a\\b"));
        assertFalse(PatternUtil.isContainSpecialChar("ab-c"));
        assertTrue(PatternUtil.validateNumber("hr_emp01"));
        assertFalse(PatternUtil.validateNumber("hr-emp"));
        assertFalse(PatternUtil.validateNumber(""));
        assertTrue(PatternUtil.containsUppercase("abC"));
        assertFalse(PatternUtil.containsUppercase("abc1"));
        assertTrue(PatternUtil.containsNumberPref("1abc"));
        assertFalse(PatternUtil.containsNumberPref("a1"));
    }
}
