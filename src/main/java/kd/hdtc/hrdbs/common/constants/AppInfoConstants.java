/*
 * Shared cloud and application identifiers, kept in one place so callers compare against a single
 * definition. Names ending in APP_KEY hold short lowercase keys, while CLOUD_ID, APP_ID and
 * BIZ_APP_ID names hold opaque twelve-character strings.
 */
package kd.hdtc.hrdbs.common.constants;

/**
 * 应用信息常量
 */
public interface AppInfoConstants {

    String HRMP_CLOUD_ID = "0PEIU203SX4Y";

    // HR云ID
    String HR_CLOUD_ID = "11FWSEDXBS99";

    String ODC_CLOUD_ID = "0MUWQ6HSY5JA";

    String SWC_CLOUD_ID = "/U+QDTL900//";

    String TDC_CLOUD_ID = "1VUV4LLX7ZXE";

    String OPMC_CLOUD_ID = "24BBHV84L8E9";

    String HDTC_CLOUD_ID = "33ZTI5A4PW59";

    String HSSC_APP_ID = "2ZK3NJ2OQYKX";

    String HRAIA_APP_ID = "4NM1LD1FM+OC";

    String HRPI_APP_KEY = "hrpi";

    String SOECS_APP_KEY = "soecs";

    String HRPI_BIZ_APP_ID = "0QO140ANVBBZ";

    String HSPM_APP_KEY = "hspm";

    String HPFS_APP_KEY = "hpfs";

    String SOEBS_APP_KEY = "soebs";
    String HSPM_BIZ_APP_ID = "1WXBPN7+OHJZ";

    String SOEBS_BIZ_APP_ID = "358CTM781OMD";

    String SOECADM_BIZ_APP_ID = "3CUZVOXOG9E8";

    /**
     * Despite its ID suffix, this holds a lowercase key like the APP_KEY constants.
     */
    String CTS_APP_ID = "cts";

    String HOM_APP_KEY = "hom";

    String HOM_BIZ_APP_ID = "1WXB5G9/BL46";


    String HCF_APP_KEY = "hcf";

    String WTC_CLOUD = "wtc";
    String WTC_WTBD = "wtbd";

    /**
     * The trailing underscore is the only difference from HCF_APP_KEY, so the two values are not
     * interchangeable.
     */
    String HCF_KEY = "hcf_";

    String HOM_KEY = "hom_";
}
