/*
 * Stand-in of the host platform's request context: the caller playing the host creates one and
 * sets it as the current context.
 */
package kd.bos.context;

/**
 * 请求上下文（宿主平台替身）
 */
public class RequestContext {

    private static volatile RequestContext current;

    private final String tenantId;

    private final String accountId;

    private final String tenantCode;

    public RequestContext(String tenantId, String accountId, String tenantCode) {
        this.tenantId = tenantId;
        this.accountId = accountId;
        this.tenantCode = tenantCode;
    }

    /**
     * @return 当前上下文
     */
    public static RequestContext get() {
        return current;
    }

    /**
     * 设置当前上下文
     */
    public static void set(RequestContext context) {
        current = context;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getTenantCode() {
        return tenantCode;
    }
}
