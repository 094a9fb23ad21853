/*
 * Stand-in of the host platform's extension element: a type, such as "Field", and its items,
 * filled in place.
 */
package kd.bos.metadata.extensible;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展元素（宿主平台替身）
 */
public class ExtElement {

    private String type;

    private final List<Item> items = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Item> getItems() {
        return items;
    }
}
