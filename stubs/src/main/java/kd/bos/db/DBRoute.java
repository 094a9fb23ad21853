/*
 * Stand-in of the host platform's database route. All routes lead to the one database at the
 * setting db.url.
 */
package kd.bos.db;

/**
 * 数据库路由（宿主平台替身）
 */
public class DBRoute {

    private final String routeKey;

    public DBRoute(String routeKey) {
        this.routeKey = routeKey;
    }
}
