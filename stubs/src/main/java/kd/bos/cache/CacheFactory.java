/*
 * Stand-in of the host platform's cache factory: in-memory cache regions and one temp-file cache.
 */
package kd.bos.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.cache.tempfile.TempFileCacheDownloadable;

/**
 * 缓存工厂（宿主平台替身）
 */
public final class CacheFactory {

    private static final CacheFactory COMMON = new CacheFactory();

    private final Map<String, DistributeSessionlessCache> regions = new ConcurrentHashMap<>(16);

    private final TempFileCacheDownloadable tempFileCache = new TempFileCacheDownloadable();

    private CacheFactory() {
    }

    /**
     * @return 公共缓存工厂
     */
    public static CacheFactory getCommonCacheFactory() {
        return COMMON;
    }

    /**
     * @return 指定区域的分布式缓存
     */
    public DistributeSessionlessCache getDistributeSessionlessCache(String region) {
        return regions.computeIfAbsent(region, key -> new DistributeSessionlessCache());
    }

    /**
     * @return 临时文件缓存
     */
    public TempFileCache getTempFileCache() {
        return tempFileCache;
    }
}
