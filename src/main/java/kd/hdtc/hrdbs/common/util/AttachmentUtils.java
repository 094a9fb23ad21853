/*
 * Wraps the platform attachment services: listing a form's attachments, downloading one by URL
 * into a local folder, batch-removing attachment links and deleting a stored file. Only
 * downAttachFile adds logic of its own: it turns the URL into a storage path with checkUrl and
 * refuses target paths that leave the given folder.
 */
package kd.hdtc.hrdbs.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mservice.attachment.AttachmentRemoveSource;
import kd.bos.servicehelper.AttachmentServiceHelper;
import kd.bos.servicehelper.attachment.AttachmentFieldServiceHelper;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

/**
 * @description 附件操作utils
 **/
public class AttachmentUtils {

    private static final Log logger = LogFactory.getLog(AttachmentUtils.class);

    /**
     * 获取附件信息
     *
     * @param formId 单据标识
     * @param pkId 数据ID
     * @param attachKey 单据的附件字段
     * @param enableTempAccess 是否返回临时访问URL
     * @return 附件信息列表
     */
    public static List<Map<String,Object>> getAttachments(String formId, Object pkId, String attachKey, boolean enableTempAccess){
        return AttachmentServiceHelper.getAttachments(formId, pkId, attachKey,enableTempAccess);
    }

    /**
     * 根据附件url,下载文件存至本地临时文件
     *
     * @param fileName 文件名
     * @param url 附件url
     * @param localAttachPath 本地目录
     */
    public static void downAttachFile(String fileName, String url, String localAttachPath){
        try {
            // normalize folds ".." parts first, so with folder /tmp/att a name of a.pdf gives
            // /tmp/att/a.pdf and passes, while ../x.pdf gives /tmp/x.pdf and is rejected by the
            // next check.
            Path filePath = Paths.get(localAttachPath, fileName).normalize();

            if (!filePath.startsWith(localAttachPath)) {
                throw new HRDBSBizException(ResManager.loadKDString("文件路径{%s}非法，可能包含路径穿越攻击",
                        "AttachmentUtils_0", "hdtc-hrdbs-common", localAttachPath));
            }
            
            File attachFile = filePath.toFile();
            // Try-with-resources closes the stream before the catch below runs, whether or not the
            // download succeeds.
            try (FileOutputStream fos = new FileOutputStream(attachFile)) {
                String realFileUrl = checkUrl(url);
                FileServiceFactory.getAttachmentFileService().download(realFileUrl,fos,"hdtc-hrcc");
            }
        }
        catch (Exception e){
            // Every failure ends up here, including the rejected path above, so callers always see
            // the download-failed error carrying the file name.
            logger.error("file{} download fail,because:{}",fileName, e.toString());
            throw new HRDBSBizException(ResManager.loadKDString("文件{%1$s}下载失败。","AttachmentUtils_1",
                    "hdtc-hrdbs-common",fileName));
        }
    }

    /**
     * Keeps only the text after the first "path=", so "dl?path=/att/a.pdf" becomes "/att/a.pdf";
     * null, empty and marker-free URLs come back unchanged.
     */
    public static String checkUrl(String url) {
        if (!kd.bos.dataentity.utils.StringUtils.isEmpty(url) && url.contains("path=")) {
            url = url.split("path=")[1];
        }
        return url;
    }

    /**
     * 通过附件id，单据信息，附件标识删除当前单据下的附件
     *
     * @param entityNum 实体标识
     * @param tableName 表名
     * @param attPkIds 附件id
     * @param targetIds 目标数据id
     * @param removeSourceValue 来源
     */
    public static void batchRemoveAtt(String entityNum, String tableName, Object[] attPkIds, Object[] targetIds,String removeSourceValue, boolean isFormList) {
        AttachmentFieldServiceHelper.batchRemoveAtt(entityNum,tableName,attPkIds,targetIds, AttachmentRemoveSource.getAttachmentRemoveSource(removeSourceValue), isFormList);
    }

    /**
     * 文件删除
     *
     * @param url 文件url 地址
     */
    public static void deleteAttachment(String url) {
        FileServiceFactory.getAttachmentFileService().delete(url);
    }
}
