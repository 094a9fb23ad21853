/*
 * Times a piece of work and logs how long it took in milliseconds. Work that returns nothing goes
 * through Operate; a Supplier's result is logged and then returned.
 */
package kd.hdtc.hrdbs.common.util;

import java.util.function.Supplier;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * @description log utils
 **/
public class LogUtils {

    private static final Log LOG = LogFactory.getLog(LogUtils.class);

    /**
     * 记录业务方法执行耗时日志。<br/>
     *
     * 例如 printTimeCostLog("some info", () -> doSomething());
     *
     * @param logInfo 日志描述
     * @param operate 业务接口
     */
    public static void printTimeCostLog(String logInfo, Operate operate) {
        // Logged before the work starts and without the info-level guard used for the completion
        // line; if the work throws, the exception propagates and no completion line is written.
        LOG.info(logInfo);
        long start = System.currentTimeMillis();
        operate.doSomething();
        if (LOG.isInfoEnabled()) {
            LOG.info(ResManager.loadKDString("{}完成，用时: {}ms", "LogUtils_1", "hdtc-hrdbs-common"), logInfo, System.currentTimeMillis() - start);
        }
    }

    /**
     * 记录业务方法结果和执行耗时日志。<br/>
     *
     * 例如 printTimeCostLog("some info", () -> doSomething());
     *
     * @param logInfo 日志描述
     * @param supplier 业务接口
     */
    public static <T> T printTimeCostLog(String logInfo, Supplier<T> supplier) {
        long start = System.currentTimeMillis();
        T t = supplier.get();
        if (LOG.isInfoEnabled()) {
            // The result's toString comes before the description, so a result of 5 with logInfo
            // "load" after 12 ms logs "5 loadfinish，speed: 12ms".
            LOG.info("{} {}finish，speed: {}ms", t, logInfo, System.currentTimeMillis() - start);
        }
        return t;
    }

    @FunctionalInterface
    public interface Operate {
        /**
         * 业务接口
         */
        void doSomething();
    }

}
