/*
 * Describes a container to place in a form layout: its name and types, its parent and position,
 * its display flags and its rule map. Everything apart from the fields here comes from NodeParam,
 * and the class only stores values, so whatever reads it decides how they combine.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.Map;

import kd.hdtc.hrdbs.common.pojo.NodeParam;

/**
 * 容器参数（自定义表单）
 *
 */
public class ContainerParam extends NodeParam {

    private String name;

    /**
     * type and elementType are kept as two separate values, and neither is set automatically from
     * the other.
     */
    private String type;

    private String elementType;

    /**
     * 父容器
     */
    private String parentNumber;

    /**
     * Defaults to 0 until it is set.
     */
    private int index;

    /** 子表后缀 */
    private String suffix;

    /** 自定义位置 */
    private String location;

    /**
     * Both flags default to false.
     */
    private boolean invisible;

    private boolean collapsible;

    /**
     * Stays null until set, so readers must handle a missing map.
     */
    private Map<String, Object> containerRuleMap;

    /**
     * 是否需要添加附件实体
     */
    private boolean addAttachmentEntityId = false;

    /**
     * 附件实体编号
     */
    private String attachmentEntityId;


    /**
     * 工具栏container是否需要添加按钮
     */
    private boolean toolContainerAddButton;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getParentNumber() {
        return parentNumber;
    }

    /**
     * Refers to the parent container by its number, not by an object reference.
     */
    public void setParentNumber(String parentNumber) {
        this.parentNumber = parentNumber;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public Map<String, Object> getContainerRuleMap() {
        return containerRuleMap;
    }

    public void setContainerRuleMap(Map<String, Object> containerRuleMap) {
        this.containerRuleMap = containerRuleMap;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isAddAttachmentEntityId() {
        return addAttachmentEntityId;
    }

    /**
     * Defaults to false; the entity id is set separately through setAttachmentEntityId, so the two
     * can disagree.
     */
    public void setAddAttachmentEntityId(boolean addAttachmentEntityId) {
        this.addAttachmentEntityId = addAttachmentEntityId;
    }

    public String getAttachmentEntityId() {
        return attachmentEntityId;
    }

    public void setAttachmentEntityId(String attachmentEntityId) {
        this.attachmentEntityId = attachmentEntityId;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isToolContainerAddButton() {
        return toolContainerAddButton;
    }

    /**
     * Defaults to false, so toolbar containers get no button unless this is set.
     */
    public void setToolContainerAddButton(boolean toolContainerAddButton) {
        this.toolContainerAddButton = toolContainerAddButton;
    }
}
