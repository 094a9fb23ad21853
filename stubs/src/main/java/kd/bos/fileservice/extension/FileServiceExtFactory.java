/*
 * Stand-in of the host platform's file service extension factory: one extension for attachments
 * and one for images.
 */
package kd.bos.fileservice.extension;

/**
 * 文件服务扩展工厂（宿主平台替身）
 */
public final class FileServiceExtFactory {

    private static final FileServiceExt ATTACH_FILE_SERVICE_EXT = new FileServiceExt();

    private static final FileServiceExt IMAGE_FILE_SERVICE_EXT = new FileServiceExt();

    private FileServiceExtFactory() {
    }

    /**
     * @return 附件文件服务扩展
     */
    public static FileServiceExt getAttachFileServiceExt() {
        return ATTACH_FILE_SERVICE_EXT;
    }

    /**
     * @return 图片文件服务扩展
     */
    public static FileServiceExt getImageFileServiceExt() {
        return IMAGE_FILE_SERVICE_EXT;
    }
}
