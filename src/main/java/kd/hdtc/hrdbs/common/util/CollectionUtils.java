/*
 * Null-safe emptiness checks for collections and maps.
 */
package kd.hdtc.hrdbs.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具类
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * @return true when the collection is null or holds nothing
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * @return true when the collection holds something
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * @return true when the map is null or holds nothing
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * @return true when the map holds something
     */
    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
