/*
 * Checks that each page-key getter of ExternalProductAppPageUtils follows xk.environment at call
 * time. When it is true, the keys use the iptm_ct_ prefix; when it is false, they use ricc_.
 * third_app is the same either way.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExternalProductAppPageUtilsTest {

    /**
     * The setting is JVM-wide and is cleared so other tests start without it.
     */
    @AfterEach
    void clearSetting() {
        System.clearProperty("xk.environment");
    }

    /**
     * The getters are listed in the same order as the expected arrays below.
     */
    private static String[] pages() {
        return new String[]{ExternalProductAppPageUtils.getConfItemPage(), ExternalProductAppPageUtils.getConfItemThreePage(),
                ExternalProductAppPageUtils.getThirdApp(), ExternalProductAppPageUtils.getDataPacketPage(),
                ExternalProductAppPageUtils.getPackSchemePage(), ExternalProductAppPageUtils.getDestAccountPage(),
                ExternalProductAppPageUtils.getTemplateTreeListPage(), ExternalProductAppPageUtils.getInitConfigPage()};
    }

    /**
     * Both values are set in one test, which shows the setting is read on every call, not once.
     */
    @Test
    void pageKeysFollowTheXkSettingBothWays() {
        System.setProperty("xk.environment", "true");
        assertArrayEquals(new String[]{"iptm_ct_configitems", "iptm_ct_configtree", "third_app", "iptm_ct_datapacket",
                "iptm_ct_packscheme", "iptm_ct_destaccount", "iptm_ct_templatetreelist", "iptm_ct_initconfig"}, pages());
        System.setProperty("xk.environment", "false");
        assertArrayEquals(new String[]{"ricc_configitems", "ricc_configtree", "third_app", "ricc_datapacket",
                "ricc_packscheme", "ricc_destaccount", "ricc_templatetreelist", "ricc_initconfig"}, pages());
    }
}
