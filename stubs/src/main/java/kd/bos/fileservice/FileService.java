/*
 * Stand-in of the host platform's file service: files are kept under the folder named by the
 * setting fileservice.root, a file's path being relative to that folder.
 */
package kd.bos.fileservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import kd.bos.util.ConfigurationUtil;

/**
 * 文件服务（宿主平台替身）
 */
public class FileService {

    /**
     * 下载文件到输出流
     *
     * @param path 文件路径
     * @param out 输出流
     * @param userAgent 调用方标识
     */
    public void download(String path, OutputStream out, String userAgent) throws IOException {
        Files.copy(resolve(path), out);
    }

    /**
     * @param path 文件路径
     * @return 文件输入流，由调用方关闭
     */
    public InputStream getInputStream(String path) throws IOException {
        return Files.newInputStream(resolve(path));
    }

    /**
     * 删除文件，文件不存在时不做处理
     *
     * @param path 文件路径
     */
    public void delete(String path) {
        try {
            Files.deleteIfExists(resolve(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path resolve(String path) {
        return Paths.get(ConfigurationUtil.getString("fileservice.root"), path).normalize();
    }
}
