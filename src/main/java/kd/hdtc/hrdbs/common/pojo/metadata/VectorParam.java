/*
 * Describes one vector element to place in a layout, adding to NodeParam its name, element type,
 * position, visibility, font class, target container number and a rule map. The type starts as
 * "VectorAp" and index as 0. The rule map starts null, unlike the pre-built maps in
 * MetadataGenParam, so readers must check it before use. MetadataGenParam keeps these objects in
 * vectorParamList.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.Map;

import kd.hdtc.hrdbs.common.pojo.NodeParam;

/**
 * 特性参数
 **/
public class VectorParam extends NodeParam{

    /** 字段名称 **/
    private String name;
    /** 字段类型 **/
    private String type = "VectorAp";

    /** 序号 **/
    private int index;
    /** 是否不可见 **/
    private boolean invisible;
    /** 字号大小 **/
    private String fontClass;
    /** 特性追加容器编码 ： 分组布局编码/分页布局编码 **/
    private String containerNumber;

    /** 逻辑属性字段 **/
    private Map<String, Object> vectorRuleMap;

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public String getContainerNumber() {
        return containerNumber;
    }

    public void setContainerNumber(String containerNumber) {
        this.containerNumber = containerNumber;
    }

    public String getFontClass() {
        return fontClass;
    }

    public void setFontClass(String fontClass) {
        this.fontClass = fontClass;
    }

    public Map<String, Object> getVectorRuleMap() {
        return vectorRuleMap;
    }

    public void setVectorRuleMap(Map<String, Object> vectorRuleMap) {
        this.vectorRuleMap = vectorRuleMap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * Overrides the "VectorAp" default; passing null leaves the element with no type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
