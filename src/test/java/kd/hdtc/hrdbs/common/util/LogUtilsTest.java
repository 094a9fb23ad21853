/*
 * Checks that LogUtils.printTimeCostLog runs the given work exactly once, hands back what a
 * value-returning lambda yields, and lets an exception thrown by the work reach the caller.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class LogUtilsTest {

    @Test
    void timesTheWorkAndGivesItsResult() {
        AtomicInteger runs = new AtomicInteger();
        LogUtils.printTimeCostLog("count", () -> {
            runs.incrementAndGet();
        });
        assertEquals(1, runs.get());
        assertEquals(Integer.valueOf(5), LogUtils.printTimeCostLog("load", () -> 5));
    }

    @Test
    void failingWorkPropagates() {
        // A lambda that only throws fits both the void and the value-returning overload, so the
        // cast to LogUtils.Operate picks one and keeps the call from being ambiguous.
        assertThrows(IllegalStateException.class, () -> LogUtils.printTimeCostLog("fail", (LogUtils.Operate) () -> {
            throw new IllegalStateException("boom");
        }));
    }
}
