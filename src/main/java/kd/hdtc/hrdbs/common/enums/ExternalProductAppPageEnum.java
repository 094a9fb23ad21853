/*
 * Maps each external page to its IPTM and RICC form keys, so callers choose the right form with
 * one flag instead of branching on the product themselves.
 */
package kd.hdtc.hrdbs.common.enums;

/**
 * 页面枚举
 */
public enum ExternalProductAppPageEnum {

    /**
     * 配置树页面
     */
    CONF_TREE(4, "iptm_ct_configtree","ricc_configtree"),
    /**
     * 配置项维护页面
     */
    CONFIG_ITEMS(4, "iptm_ct_configitems", "ricc_configitems"),
    /**
     * 第三方应用维护页
     */
    THIRD_APP(4, "third_app", "third_app"),
    /**
     * 数据包维护页
     */
    DATA_PACKET(4, "iptm_ct_datapacket","ricc_datapacket"),
    /**
     * 打包方案维护页
     */
    PACKSCHEME(4, "iptm_ct_packscheme", "ricc_packscheme"),
    /**
     * 目标账套维护页
     */
    DESTACCOUNT(4, "iptm_ct_destaccount","ricc_destaccount"),
    /**
     * 配置树列表
     */
    TEMPLATE_TREE_LIST(4, "iptm_ct_templatetreelist","ricc_templatetreelist"),
    /**
     * 初始配置表单
     */
    INIT_CONFIG(4, "iptm_ct_initconfig","ricc_initconfig");

    /**
     * Every constant passes 4 here.
     */
    private final int flagshipType;

    /**
     * 对应RICC的页面
     */
    private final String riccPage;

    /**
     * 对应IPTM的页面
     */
    private final String iptmPage;

    /**
     * The IPTM key comes before the RICC key in the arguments, the reverse of the field order
     * above, so new constants must follow this argument order.
     */
    ExternalProductAppPageEnum(int flagshipType, String iptmPage, String riccPage) {
        this.flagshipType = flagshipType;
        this.iptmPage = iptmPage;
        this.riccPage = riccPage;
    }


    /**
     * True selects the IPTM key and false the RICC key; for example, CONF_TREE.getPage(true)
     * returns "iptm_ct_configtree" and CONF_TREE.getPage(false) returns "ricc_configtree".
     */
    public String getPage(boolean isXKEnvironment) {
        return isXKEnvironment ? iptmPage : riccPage;
    }

    public String getRiccPage() {
        return riccPage;
    }

    public String getIptmPage() {
        return iptmPage;
    }
}
