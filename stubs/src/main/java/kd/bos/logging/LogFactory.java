/*
 * Stand-in of the host platform's log factory: each log hands on to an SLF4J logger.
 */
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志工厂（宿主平台替身）
 */
public final class LogFactory {

    private LogFactory() {
    }

    /**
     * @return 以类名命名的日志
     */
    public static Log getLog(Class<?> type) {
        Logger logger = LoggerFactory.getLogger(type);
        return new Log() {
            @Override
            public boolean isInfoEnabled() {
                return logger.isInfoEnabled();
            }

            @Override
            public void info(String message) {
                logger.info(message);
            }

            @Override
            public void info(String format, Object... args) {
                logger.info(format, args);
            }

            @Override
            public void error(String message, Throwable throwable) {
                logger.error(message, throwable);
            }

            @Override
            public void error(String format, Object... args) {
                logger.error(format, args);
            }

            @Override
            public void error(Throwable throwable) {
                logger.error(String.valueOf(throwable), throwable);
            }
        };
    }
}
