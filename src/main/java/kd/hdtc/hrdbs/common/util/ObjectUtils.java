/*
 * Emptiness check of any object (null, empty text, array, collection or map), handed on to
 * commons-lang3.
 */
package kd.hdtc.hrdbs.common.util;

/**
 * 对象工具类
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * @return true when the object is null or an empty text, array, collection or map
     */
    public static boolean isEmpty(Object object) {
        return org.apache.commons.lang3.ObjectUtils.isEmpty(object);
    }
}
