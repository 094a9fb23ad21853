/*
 * Validation group of the rules that hold for generation from a referenced entity, such as the
 * referenced entity number and a field's container.
 */
package kd.hdtc.hrdbs.common.hibernate.groups;

/**
 * 中间态校验分组
 */
public interface MidGroup {
}
