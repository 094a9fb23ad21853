/*
 * Stand-in of the host platform's downloadable temp-file cache, kept in memory. A saved file gets
 * a URL "tempfile/download.do?configKey=...&id=..." and is read back by configKey and id. The
 * timeout is not enforced.
 */
package kd.bos.cache.tempfile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.cache.TempFileCache;

import org.apache.commons.io.IOUtils;

/**
 * 可下载的临时文件缓存（宿主平台替身）
 */
public class TempFileCacheDownloadable implements TempFileCache {

    private static final String CONFIG_KEY = "tempfile";

    private final Map<String, Content> contents = new ConcurrentHashMap<>(16);

    @Override
    public String saveAsUrl(String name, InputStream in, int timeout) {
        String id = UUID.randomUUID().toString().replace("-", "");
        try {
            contents.put(id, new Content(name, IOUtils.toByteArray(in)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "tempfile/download.do?configKey=" + CONFIG_KEY + "&id=" + id;
    }

    /**
     * @return 临时文件内容，不存在时为null
     */
    public Content get(String configKey, String id) {
        return CONFIG_KEY.equals(configKey) && id != null ? contents.get(id) : null;
    }

    /**
     * 临时文件内容
     */
    public static class Content {

        private final String filename;

        private final byte[] bytes;

        Content(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        public String getFilename() {
            return filename;
        }

        /**
         * @return 文件内容的新输入流
         */
        public InputStream getInputStream() {
            return new ByteArrayInputStream(bytes);
        }
    }
}
