/*
 * Stand-in of the host platform's basedata root entity, naming its number and name fields by id.
 */
package kd.bos.metadata.entity;

/**
 * 基础资料实体（宿主平台替身）
 */
public class BaseEntity extends EntityItem<Object> {

    private String numberFieldId;

    private String nameFieldId;

    public String getNumberFieldId() {
        return numberFieldId;
    }

    public void setNumberFieldId(String numberFieldId) {
        this.numberFieldId = numberFieldId;
    }

    public String getNameFieldId() {
        return nameFieldId;
    }

    public void setNameFieldId(String nameFieldId) {
        this.nameFieldId = nameFieldId;
    }
}
