/*
 * Stand-in of the host platform's attachment removal source: where a removal was asked from.
 */
package kd.bos.mservice.attachment;

/**
 * 附件删除来源（宿主平台替身）
 */
public enum AttachmentRemoveSource {

    /**
     * 表单
     */
    FORM("form"),
    /**
     * 列表
     */
    LIST("list");

    private final String value;

    AttachmentRemoveSource(String value) {
        this.value = value;
    }

    /**
     * @return 值对应的来源，未知值为null
     */
    public static AttachmentRemoveSource getAttachmentRemoveSource(String value) {
        for (AttachmentRemoveSource source : values()) {
            if (source.value.equals(value)) {
                return source;
            }
        }
        return null;
    }
}
