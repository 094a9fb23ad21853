/*
 * Page keys, field paths and remote service names used to reach two parallel products, RICC and
 * IPTM. Each RICC constant has an IPTM counterpart, and the page keys repeat the values held in
 * ExternalProductAppPageEnum, so a change here must be mirrored there.
 */
package kd.hdtc.hrdbs.common.constants;

public interface ExternalProductAppConstants {
    interface Field {
        String PAGE = "page";

        /**
         * This is a dotted path into the page reference, so it addresses the referenced page's id
         * rather than the page itself.
         */
        String PAGE_ID = "page.id";
    }

    interface Page {
        String RICC_CONFIG_ITEMS = "ricc_configitems";
        String RICC_DESTACCOUNT = "ricc_destaccount";
        /**
         * Both products share this one key, so RICC_THIRD_APP and IPTM_THIRD_APP hold the same
         * value.
         */
        String RICC_THIRD_APP = "third_app";
        String RICC_DATA_PACKET = "ricc_datapacket";
        String RICC_PACKSCHEME = "ricc_packscheme";
        String PAGE_RICC_CONFTREE = "ricc_configtree";
        String RICC_TEMPLATE_TREE_LIST = "ricc_templatetreelist";
        String RICC_INITCONFIG = "ricc_initconfig";
        String PAGE_IPTM_CONFTREE = "iptm_ct_configtree";
        String IPTM_CONFIG_ITEMS = "iptm_ct_configitems";
        String IPTM_DESTACCOUNT = "iptm_ct_destaccount";
        String IPTM_THIRD_APP = "third_app";
        String IPTM_DATA_PACKET = "iptm_ct_datapacket";
        String IPTM_PACKSCHEME = "iptm_ct_packscheme";
        String IPTM_TEMPLATE_TREE_LIST = "iptm_ct_templatetreelist";
        String IPTM_INITCONFIG = "iptm_ct_initconfig";
    }

    /**
     * Each remote call is addressed by cloud, app, service and method. RICC and IPTM use the same
     * cloud, service and method names, and differ only in the app key ("ricc" against "iptm").
     */
    interface MService {
        String RICC_CLOUD_IMSC = "imsc";
        String RICC_APP_RICC = "ricc";

        String RICC_CONFIG_ITEM_SERVICE = "configItemService";
        String RICC_PACK_SCHEME_SERVICE = "packSchemeService";
        String RICC_SAVE_CONFIG_TREE = "saveConfigTree";
        String RICC_SAVE_CONFIG_ITEMS = "saveConfigItem";
        String RICC_DEL_CONFIG_ITEMS = "delConfigItems";
        String RICC_DEL_CONFIG_TREES = "delConfigTrees";
        String RICC_SAVE_PACKSCHEME = "savePackScheme";
        String RICC_METADATA_PACK_SERVICE = "metaDataPackService";
        /**
         * This is a method name on the metadata pack service above, not a service of its own.
         */
        String RICC_METADATA_PACK_SERVICE_PACKAGE_METHOD = "exportPack";

        String IPTM_CLOUD_IMSC = "imsc";
        String IPTM_APP = "iptm";
        String IPTM_CONFIG_ITEM_SERVICE = "configItemService";
        String IPTM_PACK_SCHEME_SERVICE = "packSchemeService";
        String IPTM_SAVE_CONFIG_TREE = "saveConfigTree";
        String IPTM_SAVE_CONFIG_ITEMS = "saveConfigItem";
        String IPTM_DEL_CONFIG_ITEMS = "delConfigItems";
        String IPTM_DEL_CONFIG_TREES = "delConfigTrees";
        String IPTM_SAVE_PACKSCHEME = "savePackScheme";
        String IPTM_METADATA_PACK_SERVICE = "metaDataPackService";
        String IPTM_METADATA_PACK_SERVICE_PACKAGE_METHOD = "exportPack";
    }

}
