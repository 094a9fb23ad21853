/*
 * Gathers static helpers for local file work under a per-user download folder, for zip packing and
 * unpacking, for stream copying, and for exchange with the platform temp-file cache and attachment
 * file service. Most local paths go through generateLocalPath and checkAndCreateDir, so relative
 * names end up below that download folder, and createFile builds on this so a file exists before
 * it is written or zipped. Zip writing and reading both use GBK for entry names, and unpacking
 * passes each entry through resolveZipEntry, which rejects entries whose resolved path leaves the
 * target directory. The temp-cache helpers turn content into a download URL, parse such URLs back
 * into cache keys, and record a download permission.
 */
package kd.hdtc.hrdbs.common.util;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.cache.tempfile.TempFileCacheDownloadable;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.fileservice.FileService;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.fileservice.extension.FileServiceExtFactory;
import kd.bos.form.control.UrlUtil;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.url.UrlService;
import kd.bos.util.ConfigurationUtil;
import kd.bos.util.FileNameUtils;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;

import org.apache.commons.io.FilenameUtils;

/**
 * Holds only static members and keeps no state between calls beyond the fixed illegalChars table.
 */
public final class FileUtils {

    private static final Log LOG = LogFactory.getLog(FileUtils.class);

    /**
     * Chunk size in bytes for the zip copy loops; extractFile doubles it to 4096.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Substrings that make dealPathParam and dealPath reject a path: parent-directory steps in
     * both slash styles, angle brackets and the double quote. The Java literal "..\\" is the three
     * characters dot, dot, backslash, and matching is a plain substring test.
     */
    private static String[] illegalChars = {"../", "..\\", "<", ">", "\""};

    /**
     * 实体编号
     */
    private static final String ENTITY_NUMBER = "entityNum";

    /**
     * zip文件后缀
     */
    public static final String ZIP_FILE_SUFFIX = ".zip";

    /**
     * 附件目录后缀
     */
    public static final String ATTACH_DIR_SUFFIX = "attach";

    /**
     * 根据文件参数在临时目录创建File
     *
     * @param path path
     * @param childName childName
     * @return File
     */
    public static File createFile(String path, String childName) {
        // The directory is taken relative to the download folder unless path already contains that
        // folder, and is created if absent, so childName always lands in an existing directory.
        File dirFile = checkAndCreateDir(path);
        File file = new File(dirFile.getPath(), childName);
        try {
            // An existing file is reused untouched, which matters to writeStr2File because it
            // appends; a false result from createNewFile is turned into a business exception.
            if (!file.exists() && !file.createNewFile()) {
                throw new HDTCBizException("FileUtils.createFile is error");
            }
        } catch (IOException ioException) {
            // The IOException is logged with its stack trace, but the rethrown exception carries
            // only the fixed message and not the cause.
            LOG.error("FileUtils.createFile is error", ioException);
            throw new HDTCBizException("FileUtils.createFile is error");
        }
        return file;
    }


    /**
     * zip
     *
     * @param srcPath srcPath
     * @param zipOutFilePath zipOutFilePath
     */
    public static void toZip(String srcPath, String zipOutFilePath) {
        // Both names are placed under the download folder; createFile makes an empty source file
        // when none exists, so a missing source yields a zip with one empty entry instead of an
        // error.
        try {
            String localPath = generateLocalPath();
            // 在临时目录创建源文件
            File sourceFile = createFile(localPath, srcPath);
            // 在临时目录创建zip输出文件
            File zipOutFile = createFile(localPath, zipOutFilePath);
            compress(sourceFile, zipOutFile);
        } catch (Exception exception) {
            // Any failure, including IO from compress, is logged and replaced by a business
            // exception without the cause.
            LOG.error("toZip error.srcDir=" + srcPath, exception);
            throw new HDTCBizException("zip error from CommonUtil");
        }
    }

    /**
     * 将多个文件或者文件夹压缩到zip文件
     *
     * @param sourceDirPath  源文件地址
     * @param zipFilePath      临时目录地址
     * @param zipName          压缩包名字
     * @return zip文件地址
     */
    public static String dirToZip(String sourceDirPath, String zipFilePath, String zipName, boolean keepDirStructure) {
        // 生成zip文件
        String fileFullName = zipName + ZIP_FILE_SUFFIX;
        // A relative zipFilePath is placed under the download folder by createFile; an existing
        // zip of the same name is reused and then truncated by the FileOutputStream opened below.
        File zipFile = createFile(zipFilePath, fileFullName);
        String zipFullPath = zipFile.getAbsolutePath();
        // 使用FileOutputStream将压缩文件保存起来
        try (FileOutputStream fos = new FileOutputStream(zipFile)) {
            // The stream overload closes its ZipOutputStream, which finishes the archive and
            // closes fos as well.
            toZip(sourceDirPath, fos, keepDirStructure);
        } catch (Exception e) {
            // fos is closed by now; the partial zip goes and the source stays.
            deleteLocalFile(zipFile);
            LOG.error(e);
            throw new KDBizException(e.getMessage());
        }
        // Example: zipName "export" with relative zipFilePath "a" gives the absolute path of the
        // download folder followed by a/export.zip.
        return zipFullPath;
    }

    /**
     * 压缩成ZIP
     *
     * @param srcDir 压缩文件夹路径
     * @param out    输出流
     */
    public static void toZip(String srcDir, OutputStream out, boolean keepDirStructure) {
        // Entry names are written in GBK, the same charset unzip and dirUnzip read with; closing
        // zos writes the central directory and closes out.
        try (ZipOutputStream zos = new ZipOutputStream(out, Charset.forName("GBK"))) {
            File sourceFile = new File(srcDir);
            // 压缩
            compress(sourceFile, zos, sourceFile.getName(), keepDirStructure);
        } catch (Exception e) {
            LOG.error(e);
            throw new KDBizException(e.getMessage());
        }
    }

    /**
     * 压缩
     *
     * @param sourceFile 源文件
     * @param zos        ZipOutputStream
     * @param name       压缩后的名称
     * @param keepDirStructure keepDirStructure
     */
    private static void compress(File sourceFile, ZipOutputStream zos, String name, boolean keepDirStructure) throws IOException {
        // A new buffer is allocated on every call, recursive calls included.
        byte[] buf = new byte[BUFFER_SIZE];
        // A regular file becomes one entry under the accumulated name; anything else, including a
        // path that does not exist, falls to the directory branch.
        if(sourceFile.isFile()){
            // 压缩单个文件
            zos.putNextEntry(new ZipEntry(name));
            try ( FileInputStream in = new FileInputStream(sourceFile)){
                int len;
                while ((len = in.read(buf)) != -1){
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
            }
        } else {
            File[] listFiles = sourceFile.listFiles();
            // listFiles returns null for a missing or unlistable path and an empty array for an
            // empty folder; both are handled alike, producing a "name/" entry only when the
            // structure is kept.
            if(listFiles == null || listFiles.length == 0){
                // 需要保留原来的文件结构时，需要对空文件夹进行处理
                if(keepDirStructure){
                    // 空文件夹的处理
                    zos.putNextEntry(new ZipEntry(name + "/"));
                    // 没有文件，不需要文件的copy
                    zos.closeEntry();
                }
            }else {
                for (File file : listFiles) {
                    // 判断是否需要保留原来的文件结构
                    if (keepDirStructure) {
                        // 注意：file.getName()前面需要带上父文件夹的名字加一斜杠,
                        // 不然最后压缩包中就不能保留原来的文件结构,即：所有文件都跑到压缩包根目录下了
                        compress(file, zos, name + "/" + file.getName(), keepDirStructure);
                    } else {
                        // Without structure every file is stored under its bare name, so empty
                        // subfolders are dropped, and two files with the same name in different
                        // subfolders give duplicate entry names, which ZipOutputStream rejects
                        // with a ZipException.
                        compress(file, zos, file.getName(), keepDirStructure);
                    }
                }
            }
        }
    }


    /**
     * Paths are used as given, without the download-folder rebasing the other zip helpers do; the
     * source must be a regular file because compress opens it with FileInputStream.
     */
    public static void compressToZip(String sourceDirPath, String zipFilePath) throws IOException {
        File sourceFile = new File(sourceDirPath);
        File zipFile = new File(zipFilePath);
        compress(sourceFile, zipFile);
    }

    /**
     * 压缩文件到zip
     *
     * @param sourceFile  sourceFile
     * @param zipOutFile zipOutFile
     * @throws IOException IOException
     */
    public static void compress(File sourceFile, File zipOutFile) throws IOException {

        // 创建zip
        try(FileOutputStream fos = new FileOutputStream(zipOutFile);
            ZipOutputStream zipOut = new ZipOutputStream(fos,Charset.forName("GBK"));
            FileInputStream fis = new FileInputStream(sourceFile)) {
            // 压缩文件内的条目名称使用源文件名称
            ZipEntry zipEntry = new ZipEntry(sourceFile.getName());
            // The archive always holds exactly one entry named after the source file.
            zipOut.putNextEntry(zipEntry);

            byte[] bytes = new byte[BUFFER_SIZE];
            int length;
            // The loop ends only at end of stream, when read returns -1.
            while ((length = fis.read(bytes)) >= 0) {
                zipOut.write(bytes, 0, length);
            }
        }
    }

    /**
     * 删除下载的临时文件
     *
     * @param fileTemp fileTemp
     */
    public static void deleteLocalFile(File fileTemp) {
        // A null argument is ignored without logging.
        if (fileTemp == null) {
            return;
        }
        try {
            // A missing path is logged and skipped rather than treated as an error.
            if (!fileTemp.exists()) {
                LOG.info("deleteLocalFile,is,not,exists,fileName={}", fileTemp.getName());
                return;
            }
            // 若是文件夹则遍历文件夹直到没有子目录
            if (fileTemp.isDirectory()) {
                // Each existing child is passed back into this method, so nested folders are
                // walked depth-first.
                File[] files = fileTemp.listFiles();
                if(files != null){
                    for (File file : files) {
                        if (file.exists()) {
                            // 递归删除文件夹里面的文件
                            deleteLocalFile(file);
                        }
                    }
                    Files.deleteIfExists(fileTemp.toPath());
                }else {
                    // listFiles returns null when the directory cannot be listed; in that case
                    // commons-io removes it as a whole.
                    if(fileTemp.exists()){
                        org.apache.commons.io.FileUtils.deleteDirectory(fileTemp);
                    }
                }
            } else if (fileTemp.isFile() && fileTemp.exists()) {
                Files.deleteIfExists(fileTemp.toPath());
            }
        } catch (IOException ioException) {
            // The message template comes from the resource bundle and the file name is filled into
            // its %s with Locale.ROOT, so formatting does not vary with the default locale.
            String msgTpl = ResManager.loadKDString("删除临时文件（“%s”）失败。", "FileUtils_0", "hdtc-hrdbs-common", new Object[0]);
            LOG.error("deleteLocalFile,is,error,fileName=" + fileTemp.getName(), ioException);
            throw new KDBizException(ioException, new ErrorCode("", String.format(Locale.ROOT, msgTpl, fileTemp.getName())), new Object[0]);
        }
    }


    /**
     * 生成临时路径
     *
     * @return 文件路径
     */
    public static String generateLocalPath() {
        // The base is read through ConfigurationUtil under the key user.home.
        String userHome = ConfigurationUtil.getString("user.home");
        String tempPath = "hrdbs";
        // Example: a user.home of /home/app yields /home/app, then the fixed download folder, then
        // hrdbs, joined with the platform separator.
        String localPath = userHome + File.separator + "KINGDEEDOWNLOAD" + File.separator + tempPath;
        return checkFilePath(localPath);
    }

    /**
     * 校验文件路径
     *
     * @param path 要校验的路径
     * @return 处理后的路径
     */
    public static String checkFilePath(String path) {
        // Every "../" is replaced by "#", e.g. "a/../b" becomes "a/#b".
        return path.replace("../", "#");
    }

    public static String getUploadPrefixPath() {
        // Builds /tenantId/accountId/yyyyMM from the current request context and the local date,
        // e.g. tenant t1 and account a1 give /t1/a1/ followed by the six-digit year and month.
        String date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        String tenantId = RequestContext.get().getTenantId();
        String accountId = RequestContext.get().getAccountId();
        return String.format("/%s/%s/%s", tenantId, accountId, date);
    }

    /**
     * 检查目录是否存在，如果不存在创建目录
     *
     * @param path path
     * @return File
     */
    public static File checkAndCreateDir(String path) {
        String localPath = generateLocalPath();
        // A non-empty path that does not already contain the download folder is taken as relative
        // to it, e.g. "reports" becomes the download folder plus /reports; the test is a substring
        // match, so any path containing the folder text is used unchanged.
        if (StringUtils.isNotEmpty(path) && !path.contains(localPath)) {
            path = localPath + File.separator + path;
        } else if (StringUtils.isEmpty(path)) {
            // A null or empty path means the download folder itself.
            path = localPath;
        }
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is not checked; a failure shows up later when a file is created
            // inside.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 检查文件是否存在，如果不存在创建文件
     *
     * @param path     path
     * @param childName childName
     * @return File
     */
    public static File checkAndCreateDir(String path, String childName) {
        // Delegates to createFile, which creates childName as an empty regular file when it is
        // absent.
        File file = createFile(path, childName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 将map转换为json写入文件json文件
     *
     * @param fullFilePath fullFilePath
     * @param fileName     fileName
     * @param objectMap    objectMap
     */
    public static void writeMap2File(String fullFilePath, String fileName, Map<String, Object> objectMap) {
        // fastjson serializes the map; with its default settings null values are omitted from the
        // JSON.
        String jsonStr = JSON.toJSONString(objectMap);
        // Appends rather than overwrites; see writeStr2File.
        writeStr2File(fullFilePath, fileName, jsonStr);
    }

    /**
     * 将字符串写入文件
     *
     * @param fullFilePath 文件目录
     * @param fileName     文件名
     * @param str          写入的内容
     * @return File
     */
    public static File writeStr2File(String fullFilePath, String fileName, String str) {
        // fullFilePath is rebased under the download folder by createFile.
        File jsonFile = createFile(fullFilePath, fileName);
        // The true flag opens in append mode, so repeated calls with the same name add to the
        // content instead of replacing it.
        try (FileOutputStream fos = new FileOutputStream(jsonFile.getAbsolutePath(), true)) {
            // Encoded as UTF-8 whatever the JVM default charset is.
            fos.write(str.getBytes(StandardCharsets.UTF_8));
        } catch (Exception exception) {
            String msgTpl = ResManager.loadKDString("文件写入失败。", "FileUtils_1", "hdtc-hrdbs-common", new Object[0]);
            throw new KDBizException(new ErrorCode("", msgTpl), exception);
        }
        return jsonFile;
    }

    /**
     * inputStream复制outputStream
     *
     * @param inputStream  inputStream
     * @param outputStream outputStream
     * @throws IOException IOException
     */
    public static void inputStreamToOutputStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 4096-byte chunks until end of stream; neither stream is flushed or closed,
        // which stays with the caller.
        int length;
        byte[] bytes = new byte[4096];
        while ((length = inputStream.read(bytes)) != -1) {
            outputStream.write(bytes, 0, length);
        }
    }

    /**
     * 根据临时文件的url获取文件内容Content
     *
     * @param tempUrl 临时文件url
     * @return 文件内容Content
     */
    public static TempFileCacheDownloadable.Content getCacheContentFromTempUrl(String tempUrl) {
        // A null or empty URL is rejected before any cache access.
        if (StringUtils.isEmpty(tempUrl)) {
            String msgTpl = ResManager.loadKDString("临时文件URL为空。", "FileUtils_2", "hdtc-hrdbs-common", new Object[0]);
            throw new KDBizException(new ErrorCode("", msgTpl), new Object[0]);
        }
        // The cast requires the configured temp-file cache to implement TempFileCacheDownloadable.
        TempFileCacheDownloadable downLoad = (TempFileCacheDownloadable) CacheFactory.getCommonCacheFactory().getTempFileCache();
        String[] queryParams;
        try {
            // Parsing comes first, so a malformed value fails as MalformedURLException before the
            // temp-URL test.
            String queryUrl = new URL(tempUrl).getQuery();

            // A URL counts as a temp-file URL if it contains "&" or "tempfile-"; only when both
            // are missing is null returned, which downloadTempFile turns into an error.
            if (!tempUrl.contains("&") && !tempUrl.contains("tempfile-")) {
                LOG.info("getCacheContentFromTempUrl tempUrl is not temp url,tempUrl={}", tempUrl);
                return null;
            }

            // Example: a query "configKey=k&id=42" splits into "configKey=k" and "id=42".
            queryParams = queryUrl == null ? new String[0] : queryUrl.split("&");


        } catch (MalformedURLException e) {
            String msgTpl = ResManager.loadKDString("临时文件url为空。", "FileUtils_3", "hdtc-hrdbs-common", new Object[0]);
            throw new KDBizException(new ErrorCode("", msgTpl), e);
        }
        Map<String, String> downloadFileParams = Maps.newHashMapWithExpectedSize(queryParams.length);

        for (String queryParam : queryParams) {
            // Each pair splits on "=" and only the first two parts are kept, so "a=b=c" stores
            // a→b; a later duplicate key overwrites an earlier one.
            String[] paraArr = queryParam.split("=", -1);
            downloadFileParams.put(paraArr[0], paraArr[1]);
        }

        // Only configKey and id are used for the lookup; a missing one is passed as null.
        return downLoad.get(downloadFileParams.get("configKey"), downloadFileParams.get("id"));
    }

    /**
     * 将inputStream转换为UTF-8字符串
     *
     * @param inputStream inputStream
     * @return String
     */
    public static String inputStreamToString(InputStream inputStream) {
        // Reads the whole stream into memory and decodes it as UTF-8; the input stream is not
        // closed here.
        String resultStr = "";
        try (ByteArrayOutputStream result = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            resultStr = result.toString("UTF-8");
        } catch (IOException e) {
            String msgTpl = ResManager.loadKDString("inputStream转字符串异常：", "FileUtils_4", "hdtc-hrdbs-common", new Object[0]);
            throw new KDBizException(new ErrorCode("", msgTpl), e);
        }
        return resultStr;
    }

    /**
     * Buffers the whole stream into a byte array; any failure, runtime ones included, becomes a
     * KDBizException, and the caller keeps ownership of the input.
     */
    public static byte[] inputStreamToByte(InputStream inputStream) {
        byte[] resBytes;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] bytes = new byte[1024];
            int length;
            while ((length = inputStream.read(bytes)) != -1) {
                bos.write(bytes, 0, length);
            }
            resBytes = bos.toByteArray();
        } catch (Exception e) {
            String msgTpl = ResManager.loadKDString("inputStream转byte数组异常", "FileUtils_5", "hdtc-hrdbs-common", new Object[0]);
            throw new KDBizException(new ErrorCode("", msgTpl), e);
        }
        return resBytes;
    }

    /**
     * 写出内容并获取临时文件地址
     *
     * @param packageName packageName
     * @param fileName    fileName
     * @param content     content
     * @return String
     */
    public static String writeContentAndGetUrl(String packageName, String fileName, String content) {
        // Writes content to a file in the download folder, uploads that file into the temp-file
        // cache, and deletes the local copy in the finally block whatever the outcome.
        String filePath = generateLocalPath();
        // Rebuilds the path writeStr2File uses, since createFile puts the file at the download
        // folder plus fileName.
        String jsonFilePath = filePath + File.separator + fileName;

        File file = writeStr2File(filePath, fileName, content);
        String tempFileUrl = "";
        if (file == null) {
            return tempFileUrl;
        }
        InputStream input = null;
        try {
            // getFullPath plus getName rejoin the directory and file name of jsonFilePath into one
            // path.
            input = Files.newInputStream(Paths.get(FilenameUtils.getFullPath(jsonFilePath) + FilenameUtils.getName(jsonFilePath)));
            tempFileUrl = CacheFactory.getCommonCacheFactory().getTempFileCache().saveAsUrl(fileName, input, 28800);
            // A relative result that starts with "tempfile" is made absolute by prefixing the
            // domain context URL and a slash; a result containing "http" is kept as it is.
            if (tempFileUrl.startsWith("tempfile") && !tempFileUrl.contains("http")) {
                tempFileUrl = UrlService.getDomainContextUrl() + "/" + tempFileUrl;
            }
        } catch (IOException e) {
            // An IO failure is only logged, and the method then returns the empty string.
            LOG.error("FileUtils.writeContentAndGetUrl is exception.", e);
        } finally {
            // The local file is removed on success and on failure alike.
            deleteLocalFile(file);
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LOG.error("FileUtils.writeContentAndGetUrl input close is exception.", e);
                }
            }
        }
        return tempFileUrl;
    }

    /**
     * Rejects paths holding any illegalChars entry, then strips the "&kdedcba=" parameter and
     * version suffixes. Example: "a/b.png?v=1.0&kdedcba=x" becomes "a/b.png?v=1.0" and then
     * "a/b.png".
     */
    public static String dealPathParam(String path) {
        // 防止path类型的跨站
        if (containsIllegalChar(path)) {
            throw new KDException(new ErrorCode("ILLEGAL_PATH", "PATH_CONTAINS_ILLEGAL_CHAR"), new Object[0]);
        }
        // 去掉路径上附带的校验和版本参数
        if (path.contains("&kdedcba=")) {
            // Everything from the last occurrence onward is cut, including any parameters that
            // follow it.
            path = path.substring(0, path.lastIndexOf("&kdedcba="));
        }
        if (path.contains("?v=1")) {
            // "?v=1.0" must be removed before "?v=1", otherwise the shorter match would leave ".0"
            // behind.
            path = path.replace("?v=1.0", "");
            path = path.replace("?v=1", "");
        }
        if (path.contains("?v=0.5")) {
            path = path.replace("?v=0.5", "");
        }
        return path;
    }


    public static String dealPath(String path,String source){
        path = FileUtils.dealPathParam(path);
        // 例如path = 6e53c4a7000000ac 是通过文件服务返回的fileId
        if (!path.contains(File.separator) && !StringUtils.isEmpty(path)) {
            if ("image".equals(source)) {
                path = FileServiceExtFactory.getImageFileServiceExt().getRealPath(path);
            } else {
                path = FileServiceExtFactory.getAttachFileServiceExt().getRealPath(path);
            }
            // 防止getRealPath方法对路径又有新的处理
            if (containsIllegalChar(path)) {
                throw new HDTCBizException(new ErrorCode("ILLEGAL_PATH", "PATH_CONTAINS_ILLEGAL_CHAR"));
            }

        }
        return path;
    }
    private static String generateAttPath(String fileName) {
        String rootPath = ConfigurationUtil.getString("attachment.rootpath", "/");
        if (!rootPath.startsWith("/")) {
            rootPath = "/" + rootPath;
        }
        if (rootPath.endsWith("/")) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }
        String uuid = UUID.randomUUID().toString().replace("-", "");
        RequestContext rc = RequestContext.get();
        return rootPath + FileNameUtils.getAttachmentFileName(rc.getTenantCode(), rc.getAccountId(), uuid, fileName);
    }

    /**
     * Returns Boolean objects that callers unbox in their conditions; a null path counts as free
     * of illegal characters.
     */
    private static Boolean containsIllegalChar(String path) {
        if (path == null) {
            return Boolean.FALSE;
        }
        for (String illegalChar : illegalChars) {
            if (path.contains(illegalChar)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * 获取文件后缀
     * @param fileName 文件名
     * @return 不带点的文件后缀，没有后缀时返回空串
     */
    public static String getFileSuffix(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }
        // Example: "a.tar.gz" gives "gz"; ".bashrc" gives "" because a dot at index 0 is not taken
        // as a suffix; "a." gives "" since nothing follows the dot.
        int lastIndex = fileName.lastIndexOf('.');
        if (lastIndex <=0) {
            return "";
        }
        return fileName.substring(lastIndex + 1);
    }

    /**
     * 解压zip文件，并保持原有的目录结构
     * @param zipFilePath zip文件路径
     * @param destDirectoryPath 目标路径
     * @throws IOException 如果发生 I/O 错误则抛出异常
     */
    public static void unzip(String zipFilePath, String destDirectoryPath) throws IOException {
        // Only the path text is checked, case-sensitively, so "x.ZIP" is rejected.
        if(!zipFilePath.endsWith(ZIP_FILE_SUFFIX)){
            throw new HDTCBizException("The file to be extracted must be zip.");
        }
        File zipFile = new File(zipFilePath);
        File destDir = new File(destDirectoryPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // GBK matches the charset the zip writers in this class use for entry names.
        try (ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFile), Charset.forName("GBK"))) {
            ZipEntry entry = zipIn.getNextEntry();
            // iterates over entries in the zip file
            while (entry != null) {
                // Each entry is resolved through resolveZipEntry before anything is written, so an
                // entry such as "../x" stops extraction with an exception while entries already
                // written stay on disk.
                String filePath = resolveZipEntry(destDir.toPath(), entry.getName()).toString();
                if (!entry.isDirectory()) {
                    // if the entry is a file, extracts it
                    File file = new File(filePath);
                    // Parent folders are created because an archive may list a file before, or
                    // without, its directory entry.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    extractFile(zipIn, filePath);
                } else {
                    // if the entry is a directory, make the directory
                    File dir = new File(filePath);
                    dir.mkdirs();
                }
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
            }
        }
    }

    /**
     * 解压缩指定的zip文件到输出目录，保留原始目录结构
     * @param zipPath zip文件路径
     * @param destDir 输出目录
     * @throws IOException 如果发生 I/O 错误则抛出异常
     */
    public static void dirUnzip(String zipPath, String destDir) throws IOException {
        // Same extraction as unzip but through NIO, without the ".zip" name check, and with
        // createDirectories, which throws when a folder cannot be made.
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(Files.newInputStream(Paths.get(zipPath))), Charset.forName("GBK"))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                Path entryPath = resolveZipEntry(Paths.get(destDir), entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(entryPath);
                } else {
                    Files.createDirectories(entryPath.getParent());
                    try (OutputStream os = new BufferedOutputStream(Files.newOutputStream(entryPath))) {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int bytesRead;
                        while ((bytesRead = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, bytesRead);
                        }
                    }
                    // Only file entries are closed explicitly; getNextEntry closes any entry still
                    // open, so directory entries need no closeEntry.
                    zis.closeEntry();
                }
            }
        }
    }

    /**
     * Normalizes both sides, then requires the target to stay under the base. Example: base /out
     * and entry "a/../../etc/x" normalize to /etc/x, which is not under /out and is rejected,
     * while "a/./b" becomes /out/a/b and passes. Path.startsWith compares whole name elements, so
     * /outside does not count as under /out.
     */
    private static Path resolveZipEntry(Path baseDir, String entryName) {
        Path base = baseDir.toAbsolutePath().normalize();
        Path target = base.resolve(entryName).normalize();
        if (!target.startsWith(base)) {
            throw new HDTCBizException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * Copies the current entry until the ZipInputStream reports the end of that entry; the zip
     * stream stays open for the next one.
     */
    private static void extractFile(ZipInputStream zis, String filePath) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            byte[] bytesIn = new byte[BUFFER_SIZE * 2];
            int read;
            while ((read = zis.read(bytesIn)) != -1) {
                bos.write(bytesIn, 0, read);
            }
        } catch (IOException ioException) {
            LOG.error(ioException);
            throw new HDTCBizException("extractFile is exception");
        } finally {
            // Closing in finally flushes the buffered bytes; a close failure is also raised as a
            // business exception.
            safeClose(bos);
        }
    }

    /**
     * A null stream is ignored; a close failure is logged and rethrown as a business exception.
     */
    public static void safeClose(BufferedOutputStream outputStream) {
        if(outputStream != null){
            try {
                outputStream.close();
            } catch (IOException e) {
                LOG.error(e);
                throw new HDTCBizException("safeClose is ioexception.");
            }
        }
    }

    /**
     * Copies the attachment-service file at servePath into a new file in the JVM temp directory
     * named by a random UUID plus suffix and returns its path; a null suffix makes createTempFile
     * use ".tmp", and the caller must delete the file.
     */
    public static String downloadFile(String servePath, String suffix) {
        File tempFile;
        try {
            FileService service  = FileServiceFactory.getAttachmentFileService();
            tempFile = File.createTempFile(
                UUID.randomUUID().toString(),
                suffix);
            try (InputStream in = service.getInputStream(servePath)) {
                org.apache.commons.io.FileUtils.copyInputStreamToFile(in, tempFile);
            }
        } catch (IOException ioException) {
            // The IOException is replaced by a message naming servePath, without the cause.
            throw new HDTCBizException("downloadFile "+servePath+" is exception.");
        }
        return tempFile.getPath();
    }


    /**
     * Same download as downloadFile but returns the File itself, and an empty servePath yields
     * null instead of an error.
     */
    public static File downloadPermanentFile(String servePath, String suffix) {
        try {
            return downFile(servePath, suffix);
        } catch (IOException ioException) {
            throw new HDTCBizException("downloadFile "+servePath+" is exception.");
        }
    }

    private static File downFile(String servePath, String suffix) throws IOException {
        if (StringUtils.isEmpty(servePath)) {
            return null;
        }
        FileService service  = FileServiceFactory.getAttachmentFileService();
        File tempFile = File.createTempFile(
            UUID.randomUUID().toString(),
            suffix);
        try (InputStream in = service.getInputStream(servePath)) {
            org.apache.commons.io.FileUtils.copyInputStreamToFile(in, tempFile);
        }
        return tempFile;
    }




    /**
     * 为临时文件添加下载权限
     * @param formId 表单id
     * @param urls 文件id
     * @param appId 应用id
     */
    public static void addDownloadPermission(String formId, String urls, String appId) {
        // The temp file id is read from the id parameter of urls.
        String tempFileId = UrlUtil.getParam(urls, "id");
        Map<String, Object> refEntityMap = Maps.newHashMapWithExpectedSize(3);
        refEntityMap.put(ENTITY_NUMBER, formId);
        refEntityMap.put("appid", appId);
        // A fixed permission item id is stored alongside the form and app ids.
        refEntityMap.put("permissionItemId", "47150e89000000ac");
        // The entry goes into the distributed cache region named by formId, keyed
        // "TempFileCheckId:" plus the file id, with 600 passed as its timeout.
        DistributeSessionlessCache redisCache = CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache(formId);
        redisCache.put("TempFileCheckId:" + tempFileId, SerializationUtils.toJsonString(refEntityMap), 600);
    }
    /**
     * 通过临时文件的url获取文件内容
     *
     * @param tempUrl tempUrl
     * @return String
     */
    public static String downloadTempFile(String tempUrl) {
        // Null is returned for non-temp URLs and is turned into an error here.
        TempFileCacheDownloadable.Content cacheContentFromTempUrl = getCacheContentFromTempUrl(tempUrl);
        if (cacheContentFromTempUrl == null) {
            throw new HDTCBizException("cacheContentFromTempUrl is empty.");
        }
        File tempFile;
        String filename = cacheContentFromTempUrl.getFilename();
        // Keeps the suffix with its dot, e.g. "report.xlsx" gives ".xlsx"; with no dot the empty
        // suffix gives a temp file with no extension.
        int dotIndex = filename.lastIndexOf(".");
        String suffix = dotIndex >= 0 ? filename.substring(dotIndex) : "";
        try {
            tempFile = File.createTempFile(
                    UUID.randomUUID().toString(),
                    suffix);
            try (InputStream in = cacheContentFromTempUrl.getInputStream()) {
                org.apache.commons.io.FileUtils.copyInputStreamToFile(in, tempFile);
            }
        } catch (IOException ioException) {
            LOG.error("downloadTempFile is exception.",ioException);
            throw new HDTCBizException(ioException.getMessage());
        }
        return tempFile.getPath();
    }


    /**
     * Rewrites the file as newContent followed by every original line, each ending in CRLF;
     * newContent gets no separator of its own, so it joins the first line unless it ends with one.
     */
    public static void insertContentBeforeFile(String fileFullPath,String newContent){
        try {
            // Empty arguments or a missing file make the call a silent no-op.
            if(StringUtils.isEmpty(fileFullPath) || StringUtils.isEmpty(newContent) || !new File(fileFullPath).exists()){
                return;
            }
            Path filePath = Paths.get(fileFullPath);

            // Lines are read as UTF-8; undecodable bytes raise an IOException that becomes a
            // business exception below.
            List<String> lines = Files.readAllLines(filePath,StandardCharsets.UTF_8);
            StringBuilder newFileContent = new StringBuilder(newContent);
            for(String line : lines){
                newFileContent.append(line).append("\r\n");
            }
            // TRUNCATE_EXISTING with the default write option replaces the old content instead of
            // appending to it.
            Files.write(filePath,newFileContent.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.TRUNCATE_EXISTING);
        }catch (IOException e){
            throw new HDTCBizException(ThrowableUtils.toString(e));
        }
    }

    /**
     * Pass-through to the attachment service extension, with none of the illegal-character checks
     * dealPath applies.
     */
    public static String getRealPath(String path) {
        return FileServiceExtFactory.getAttachFileServiceExt().getRealPath(path);
    }

    /**
     * 检查文件是否是图片文件
     *
     * @param fileName 文件名
     * @return 是否是图片文件
     */
    public static boolean isImageFile(String fileName) {
        if (kd.bos.dataentity.utils.StringUtils.isEmpty(fileName)) {
            return false;
        }
        // Lowercasing with Locale.ROOT makes the match case-insensitive whatever the default
        // locale; e.g. "Photo.JPG" yields "jpg" and returns true.
        String ext = fileName.toLowerCase(Locale.ROOT);
        int dotIndex = ext.lastIndexOf('.');
        // A dot at index 0 or as the last character means there is no extension, so ".png" and
        // "a." are not images.
        if (dotIndex <= 0 || dotIndex == ext.length() - 1) {
            return false;
        }
        String fileExt = ext.substring(dotIndex + 1);
        // The extension set is rebuilt on every call; only these seven lowercase extensions count.
        Set<String> imageExtensions = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "tiff", "webp"));
        return imageExtensions.contains(fileExt);
    }
}
