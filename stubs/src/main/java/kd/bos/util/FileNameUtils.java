/*
 * Stand-in of the host platform's attachment file naming: tenant, account, a unique id and the
 * file name joined as a path.
 */
package kd.bos.util;

/**
 * 附件文件名（宿主平台替身）
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * @return 形如 /tenant/account/uuid/name 的附件路径
     */
    public static String getAttachmentFileName(String tenantCode, String accountId, String uuid, String fileName) {
        return "/" + tenantCode + "/" + accountId + "/" + uuid + "/" + fileName;
    }
}
