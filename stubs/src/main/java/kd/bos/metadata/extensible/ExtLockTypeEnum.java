/*
 * Stand-in of the host platform's lock types of an extensible property.
 */
package kd.bos.metadata.extensible;

/**
 * 扩展锁定类型（宿主平台替身）
 */
public enum ExtLockTypeEnum {

    /**
     * 不锁定
     */
    unlock,
    /**
     * 默认
     */
    defaults,
    /**
     * 锁定
     */
    lock
}
