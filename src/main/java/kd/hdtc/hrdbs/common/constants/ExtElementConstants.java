/*
 * String keys for reading element types and their properties out of extension metadata. Matching
 * is case-sensitive, so "Id" and "elementId" must be written exactly as declared.
 */
package kd.hdtc.hrdbs.common.constants;

/**
 * 单据扩展常量
 **/
public interface ExtElementConstants {
    String ELEMENT_TYPES = "ElementTypes";
    String ELEMENT_ID = "elementId";
    String PROPERTIES = "Properties";
    String PROPERTY_NAME = "PropertyName";
    String ID = "Id";
    String NAME = "Name";
    String FIELD = "Field";
    String LOCK_TYPE = "LockType";
    String CATEGORIES = "Categories";
    String GROUP_ID = "GroupId";
}
