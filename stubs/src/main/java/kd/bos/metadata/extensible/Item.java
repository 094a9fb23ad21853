/*
 * Stand-in of the host platform's extension item: an element id and its extension properties,
 * filled in place.
 */
package kd.bos.metadata.extensible;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展项（宿主平台替身）
 */
public class Item {

    private String id;

    private final List<Prop> props = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Prop> getProps() {
        return props;
    }
}
