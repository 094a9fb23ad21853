/*
 * Stand-in of the host platform's attachment service, over one in-memory store of attachments,
 * each kept for a form, a data id and an attachment field. The host saves them;
 * AttachmentFieldServiceHelper removes them. Temp access URLs are not made.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 附件服务（宿主平台替身）
 */
public final class AttachmentServiceHelper {

    private static final List<Object[]> STORE = new CopyOnWriteArrayList<>();

    private AttachmentServiceHelper() {
    }

    /**
     * 保存附件信息，其 id 用于删除
     */
    public static void saveAttachment(String formId, Object pkId, String attachKey, Map<String, Object> attachment) {
        STORE.add(new Object[]{formId, String.valueOf(pkId), attachKey, attachment});
    }

    /**
     * @return 单据数据某附件字段下的附件信息
     */
    public static List<Map<String, Object>> getAttachments(String formId, Object pkId, String attachKey, boolean enableTempAccess) {
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (Object[] row : STORE) {
            if (row[0].equals(formId) && row[1].equals(String.valueOf(pkId)) && row[2].equals(attachKey)) {
                attachments.add(new HashMap<>((Map<String, Object>) row[3]));
            }
        }
        return attachments;
    }

    /**
     * 删除单据数据下指定id的附件
     */
    public static void removeAttachments(String formId, Collection<String> attIds, Collection<String> targetIds) {
        STORE.removeIf(row -> row[0].equals(formId) && targetIds.contains(row[1])
                && attIds.contains(String.valueOf(((Map<?, ?>) row[3]).get("id"))));
    }
}
