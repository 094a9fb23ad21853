/*
 * Stand-in of the host platform's file service extension: it maps a file id that the file service
 * gave to the file's real path. The host registers each id.
 */
package kd.bos.fileservice.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件服务扩展（宿主平台替身）
 */
public class FileServiceExt {

    private final Map<String, String> realPaths = new ConcurrentHashMap<>(16);

    /**
     * 登记文件id对应的真实路径
     */
    public void register(String fileId, String realPath) {
        realPaths.put(fileId, realPath);
    }

    /**
     * @param path 文件id
     * @return 真实路径，未登记时为null
     */
    public String getRealPath(String path) {
        return realPaths.get(path);
    }
}
