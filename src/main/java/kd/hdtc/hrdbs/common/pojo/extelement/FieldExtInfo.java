/*
 * One field of an entity with the extensible properties that MetadataUtils.getFieldExtElements
 * found for it, in the order they were added.
 */
package kd.hdtc.hrdbs.common.pojo.extelement;

import java.util.ArrayList;
import java.util.List;

/**
 * 字段扩展信息
 */
public class FieldExtInfo {

    /** 字段id **/
    private final String id;
    /** 字段标识 **/
    private final String key;
    /** 字段名称 **/
    private final String name;
    /** 属性扩展信息 **/
    private final List<PropExtInfo> propExtInfoList = new ArrayList<>(16);

    public FieldExtInfo(String id, String key, String name) {
        this.id = id;
        this.key = key;
        this.name = name;
    }

    /**
     * 添加属性扩展信息
     *
     * @param propExtInfo 属性扩展信息
     */
    public void addPropExtInfo(PropExtInfo propExtInfo) {
        this.propExtInfoList.add(propExtInfo);
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<PropExtInfo> getPropExtInfoList() {
        return propExtInfoList;
    }
}
