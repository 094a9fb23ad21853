/*
 * Holds the settings of one list page as plain mutable state: a name, two form ids, a card-view
 * flag, and lists of plugins, buttons, operation-column items, merge-column groups and button keys
 * to show. Every list starts as an empty ArrayList sized for ten entries and the flag starts
 * false, so a fresh object never returns null from a getter; only a setter given null changes
 * that. Getters hand back the live list, so callers can fill it in place instead of going through
 * the setter.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.google.common.collect.Lists;

import java.util.List;

public class ListParam {

    /** 名称 **/
    private String name;
    /** 主实体列表标识 **/
    private String listFormId;
    /** 业务单据F7弹出列表 **/
    private String listF7FormId;
    /** 是否启用卡片视图 **/
    private boolean showCardView = false;
    /** 主实体列表 列表插件参数 **/
    private List<FormPluginParam> listPluginParamList = Lists.newArrayListWithExpectedSize(10);
    /** 按钮参数 **/
    private List<ButtonParam> listButtonParamList = Lists.newArrayListWithExpectedSize(10);
    /** 列表操作列操作项 **/
    private List<ListOperationColItemParam> listOperationColItemParamList = Lists.newArrayListWithExpectedSize(10);
    /** 合并列集合；List<List<MergeListColumnParam>> **/
    private List<List<MergeListColumnParam>> mergeListColumnList = Lists.newArrayListWithExpectedSize(10);
    /** 需要显示的按钮列表 **/
    private List<String> needShowBtnList = Lists.newArrayListWithExpectedSize(10);


    /**
     * Each inner list holds the MergeListColumnParam entries of one group, and the outer list
     * keeps the groups in order.
     */
    public List<List<MergeListColumnParam>> getMergeListColumnList() {
        return mergeListColumnList;
    }

    public void setMergeListColumnList(List<List<MergeListColumnParam>> mergeListColumnList) {
        this.mergeListColumnList = mergeListColumnList;
    }

    public List<String> getNeedShowBtnList() {
        return needShowBtnList;
    }

    /**
     * Replaces the list outright, so anything already added to the old list through the getter is
     * dropped with it.
     */
    public void setNeedShowBtnList(List<String> needShowBtnList) {
        this.needShowBtnList = needShowBtnList;
    }

    public boolean isShowCardView() {
        return showCardView;
    }

    public void setShowCardView(boolean showCardView) {
        this.showCardView = showCardView;
    }

    public List<ListOperationColItemParam> getListOperationColItemParamList() {
        return listOperationColItemParamList;
    }

    public void setListOperationColItemParamList(List<ListOperationColItemParam> listOperationColItemParamList) {
        this.listOperationColItemParamList = listOperationColItemParamList;
    }

    public List<ButtonParam> getListButtonParamList() {
        return listButtonParamList;
    }

    public void setListButtonParamList(List<ButtonParam> listButtonParamList) {
        this.listButtonParamList = listButtonParamList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListFormId() {
        return listFormId;
    }

    public void setListFormId(String listFormId) {
        this.listFormId = listFormId;
    }

    public String getListF7FormId() {
        return listF7FormId;
    }

    public void setListF7FormId(String listF7FormId) {
        this.listF7FormId = listF7FormId;
    }

    public List<FormPluginParam> getListPluginParamList() {
        return listPluginParamList;
    }

    public void setListPluginParamList(List<FormPluginParam> listPluginParamList) {
        this.listPluginParamList = listPluginParamList;
    }
}
