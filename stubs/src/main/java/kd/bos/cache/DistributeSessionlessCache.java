/*
 * Stand-in of the host platform's distributed cache region, kept in memory. The timeout is not
 * enforced.
 */
package kd.bos.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 分布式缓存（宿主平台替身）
 */
public class DistributeSessionlessCache {

    private final Map<String, String> values = new ConcurrentHashMap<>(16);

    /**
     * 写入缓存
     *
     * @param key 键
     * @param value 值
     * @param timeout 有效期（秒）
     */
    public void put(String key, String value, int timeout) {
        values.put(key, value);
    }

    /**
     * @return 缓存值，不存在时为null
     */
    public String get(String key) {
        return values.get(key);
    }
}
