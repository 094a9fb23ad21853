/*
 * Stand-in of the host platform's attachment field service: removes attachments from the store
 * behind AttachmentServiceHelper. Table, source and list flag are not used.
 */
package kd.bos.servicehelper.attachment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.mservice.attachment.AttachmentRemoveSource;
import kd.bos.servicehelper.AttachmentServiceHelper;

/**
 * 附件字段服务（宿主平台替身）
 */
public final class AttachmentFieldServiceHelper {

    private AttachmentFieldServiceHelper() {
    }

    /**
     * 批量删除单据数据下的附件
     */
    public static void batchRemoveAtt(String entityNum, String tableName, Object[] attPkIds, Object[] targetIds,
                                      AttachmentRemoveSource source, boolean isFormList) {
        AttachmentServiceHelper.removeAttachments(entityNum, toStrings(attPkIds), toStrings(targetIds));
    }

    private static List<String> toStrings(Object[] values) {
        return Arrays.stream(values).map(String::valueOf).collect(Collectors.toList());
    }
}
