/*
 * Stand-in of the host platform's query entity type: a main entity type joined with others.
 */
package kd.bos.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询实体类型（宿主平台替身）
 */
public class QueryEntityType extends MainEntityType {

    private MainEntityType mainEntityType;

    private final List<MainEntityType> joinEntityTypes = new ArrayList<>();

    public MainEntityType getMainEntityType() {
        return mainEntityType;
    }

    public void setMainEntityType(MainEntityType mainEntityType) {
        this.mainEntityType = mainEntityType;
    }

    /**
     * @return 关联的实体类型，可原地添加
     */
    public List<MainEntityType> getAllJoinEntityType() {
        return joinEntityTypes;
    }
}
