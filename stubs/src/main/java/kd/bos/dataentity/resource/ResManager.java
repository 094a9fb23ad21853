/*
 * Stand-in of the host platform's resource manager: it holds no translations and gives the
 * default text back, formatted with String.format when arguments are given.
 */
package kd.bos.dataentity.resource;

/**
 * 多语言资源（宿主平台替身）
 */
public final class ResManager {

    private ResManager() {
    }

    /**
     * @param text 默认文本
     * @param resourceId 资源id
     * @param project 资源所属工程
     * @param args 格式化参数
     * @return 文本，有参数时按参数格式化
     */
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return args == null || args.length == 0 ? text : String.format(text, args);
    }
}
