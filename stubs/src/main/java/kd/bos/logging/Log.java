/*
 * Stand-in of the host platform's log: the forms the library calls. {} marks an argument.
 */
package kd.bos.logging;

/**
 * 日志（宿主平台替身）
 */
public interface Log {

    /**
     * @return 是否输出info日志
     */
    boolean isInfoEnabled();

    /**
     * 输出info日志
     */
    void info(String message);

    /**
     * 输出info日志，{} 依次替换为参数
     */
    void info(String format, Object... args);

    /**
     * 输出错误日志
     */
    void error(String message, Throwable throwable);

    /**
     * 输出错误日志，{} 依次替换为参数
     */
    void error(String format, Object... args);

    /**
     * 输出异常
     */
    void error(Throwable throwable);
}
