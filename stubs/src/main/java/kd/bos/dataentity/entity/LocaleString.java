/*
 * Stand-in of the host platform's multi-language text: texts by language, one of them current.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;

/**
 * 多语言文本（宿主平台替身）
 */
public class LocaleString extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    private static final String CURRENT_LANG = "zh_CN";

    /**
     * @param value 当前语言的文本
     */
    public LocaleString(String value) {
        put(CURRENT_LANG, value);
    }

    /**
     * @return 当前语言的文本
     */
    public String getLocaleValue() {
        return get(CURRENT_LANG);
    }
}
