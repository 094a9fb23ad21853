/*
 * Stand-in of the host platform's form control: its id, parent, position and whether it is
 * inherited from a parent form.
 */
package kd.bos.metadata.form;

/**
 * 表单控件（宿主平台替身）
 */
public class ControlAp<T> {

    private String id;

    private String parentId;

    private int index;

    private boolean inherit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isInherit() {
        return inherit;
    }

    public void setInherit(boolean inherit) {
        this.inherit = inherit;
    }
}
