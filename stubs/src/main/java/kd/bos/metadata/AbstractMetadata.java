/*
 * Stand-in of the host platform's metadata base: entity and form metadata.
 */
package kd.bos.metadata;

/**
 * 元数据基类（宿主平台替身）
 */
public abstract class AbstractMetadata {
}
