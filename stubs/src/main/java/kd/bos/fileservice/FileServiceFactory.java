/*
 * Stand-in of the host platform's file service factory.
 */
package kd.bos.fileservice;

/**
 * 文件服务工厂（宿主平台替身）
 */
public final class FileServiceFactory {

    private static final FileService ATTACHMENT_FILE_SERVICE = new FileService();

    private FileServiceFactory() {
    }

    /**
     * @return 附件文件服务
     */
    public static FileService getAttachmentFileService() {
        return ATTACHMENT_FILE_SERVICE;
    }
}
