/*
 * Stand-in of the host platform's basedata property.
 */
package kd.bos.entity.property;

/**
 * 基础资料属性（宿主平台替身）
 */
public class BasedataProp extends FieldProp implements IBasedataField {

    private String baseEntityId;

    @Override
    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }
}
