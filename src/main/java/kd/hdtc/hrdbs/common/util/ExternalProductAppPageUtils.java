/*
 * Resolves the page identifier for each of eight application pages by asking the matching
 * ExternalProductAppPageEnum constant for its page, passing whether the current deployment is an
 * XK environment. The environment is checked again on every call rather than cached, so each
 * method returns whichever page the enum assigns to the environment at that moment. Adding a page
 * means adding an enum constant and a matching getter here.
 */
package kd.hdtc.hrdbs.common.util;

import kd.hdtc.hrdbs.common.enums.ExternalProductAppPageEnum;

/**
 * 外部产品应用界面工具类
 */
public class ExternalProductAppPageUtils {

    public static String getConfItemPage() {
        return ExternalProductAppPageEnum.CONFIG_ITEMS.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }

    public static String getConfItemThreePage() {
        return ExternalProductAppPageEnum.CONF_TREE.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }

    public static String getThirdApp() {
        return ExternalProductAppPageEnum.THIRD_APP.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }

    public static String getDataPacketPage() {
        return ExternalProductAppPageEnum.DATA_PACKET.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }

    public static String getPackSchemePage() {
        return ExternalProductAppPageEnum.PACKSCHEME.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }

    public static String getDestAccountPage() {
        return ExternalProductAppPageEnum.DESTACCOUNT.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }

    public static String getTemplateTreeListPage() {
        return ExternalProductAppPageEnum.TEMPLATE_TREE_LIST.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }

    public static String getInitConfigPage() {
        return ExternalProductAppPageEnum.INIT_CONFIG.getPage(ExternalProductTypeUtils.isXKEnvironment());
    }
}
