/*
 * Stand-in of the host platform's extension property: a property id and its lock type.
 */
package kd.bos.metadata.extensible;

/**
 * 扩展属性（宿主平台替身）
 */
public class Prop {

    private String id;

    private ExtLockTypeEnum lockType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ExtLockTypeEnum getLockType() {
        return lockType;
    }

    public void setLockType(ExtLockTypeEnum lockType) {
        this.lockType = lockType;
    }
}
