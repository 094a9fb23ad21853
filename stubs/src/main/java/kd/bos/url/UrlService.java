/*
 * Stand-in of the host platform's URL service: the domain context URL is the setting
 * domain.contextUrl.
 */
package kd.bos.url;

import kd.bos.util.ConfigurationUtil;

/**
 * URL服务（宿主平台替身）
 */
public final class UrlService {

    private UrlService() {
    }

    /**
     * @return 域名上下文地址（设置 domain.contextUrl）
     */
    public static String getDomainContextUrl() {
        return ConfigurationUtil.getString("domain.contextUrl");
    }
}
