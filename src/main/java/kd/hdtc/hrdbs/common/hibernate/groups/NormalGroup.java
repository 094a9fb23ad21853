/*
 * Validation group of the rules that hold for normal generation, such as a field's type.
 */
package kd.hdtc.hrdbs.common.hibernate.groups;

/**
 * 常规校验分组
 */
public interface NormalGroup {
}
