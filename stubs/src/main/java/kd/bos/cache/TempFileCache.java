/*
 * Stand-in of the host platform's temp-file cache.
 */
package kd.bos.cache;

import java.io.InputStream;

/**
 * 临时文件缓存（宿主平台替身）
 */
public interface TempFileCache {

    /**
     * 保存临时文件
     *
     * @param name 文件名
     * @param in 文件内容
     * @param timeout 有效期（秒）
     * @return 以 tempfile 开头的相对下载地址
     */
    String saveAsUrl(String name, InputStream in, int timeout);
}
