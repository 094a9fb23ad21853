/*
 * Stand-in of the host platform's multi-type basedata property: the type is held by another
 * property, named here.
 */
package kd.bos.entity.property;

/**
 * 多类别基础资料属性（宿主平台替身）
 */
public class ItemClassProp extends BasedataProp {

    private String typePropName;

    public String getTypePropName() {
        return typePropName;
    }

    public void setTypePropName(String typePropName) {
        this.typePropName = typePropName;
    }
}
