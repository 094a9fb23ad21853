/*
 * Stand-in of the host platform's form metadata: its controls, filled in place, and its dev type.
 */
package kd.bos.metadata.form;

import java.util.ArrayList;
import java.util.List;

import kd.bos.metadata.AbstractMetadata;

/**
 * 表单元数据（宿主平台替身）
 */
public class FormMetadata extends AbstractMetadata {

    private final List<ControlAp<?>> items = new ArrayList<>();

    private String devType;

    /**
     * @return id对应的控件，不存在时为null
     */
    public ControlAp<?> getItem(String id) {
        return items.stream().filter(item -> item.getId().equals(id)).findFirst().orElse(null);
    }

    public List<ControlAp<?>> getItems() {
        return items;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }
}
