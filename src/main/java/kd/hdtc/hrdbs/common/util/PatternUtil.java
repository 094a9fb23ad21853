/*
 * Checks identifier-like strings: whether they contain any of the separators ! _ / or backslash,
 * whether they consist only of ASCII letters, digits and underscores, and whether they contain an
 * uppercase letter or start with a digit.
 */
package kd.hdtc.hrdbs.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {
    /**
     * 特殊字符 Array， 用于构建下面的正则表达式
     */
    private static final char[] SPECIAL_SEPARATORS = {'!', '_', '/', '\\'};
    /**
     * 包含特殊分隔符的正则
     */
    private static final Pattern SPECIAL_SEPARATORS_REGEX;
    static {
        // Escapes each separator and joins the parts with |, giving the pattern \!+|\_+|\/+|\\+,
        // so "a_b" or "x/y" matches.
        StringBuilder regexBuilder = new StringBuilder();
        for (int i = 0; i < SPECIAL_SEPARATORS.length; i++) {
            regexBuilder.append("\\").append(SPECIAL_SEPARATORS[i]).append("+");
            if (i < SPECIAL_SEPARATORS.length - 1) {
                regexBuilder.append("|");
            }
        }
        SPECIAL_SEPARATORS_REGEX = Pattern.compile(regexBuilder.toString());
    }

    /**
     * 判断是否有特殊字符
     * @param targetStr 目标字符串
     * @return true - 包含， false- 不包含
     */
    public static boolean isContainSpecialChar(String targetStr) {
        Matcher matcher = SPECIAL_SEPARATORS_REGEX.matcher(targetStr);
        return matcher.find();
    }

    public static boolean validateNumber(String number) {
        if (kd.bos.dataentity.utils.StringUtils.isEmpty(number)) {
            return false;
        }
        // Underscore is allowed here, although isContainSpecialChar counts it as a separator.
        return number.matches("^[a-zA-Z0-9_]+$");
    }

    public static boolean containsUppercase(String number) {
        return Pattern.compile("[A-Z]").matcher(number).find();
    }

    public static boolean containsNumberPref(String number) {
        return Pattern.compile("^[0-9].*").matcher(number).find();
    }
}
