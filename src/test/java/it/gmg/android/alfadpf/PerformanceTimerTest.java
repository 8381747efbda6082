package it.gmg.android.alfadpf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The acceleration and braking timers, set up as MainService sets them on entering pages 10 and 11. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTimerTest {

    private static AccelTimer accelTimer() {
        AccelTimer t = new AccelTimer();
        t.lastSpeed = 500.0;
        return t;
    }

    /** Feeds one speed per second. */
    private static void feed(AccelTimer t, double... speeds) {
        for (double s : speeds) {
            t.onSpeedChanged(s);
            SystemClock.sleep(1000);
        }
    }

    @Test
    public void accelerationSplitsEndAtTheSampleThatCrossesEachThreshold() {
        AccelTimer t = accelTimer();
        feed(t, 0, 10, 50, 90, 105, 130, 149, 160, 180, 199, 210);
        // 0-100: from 10 (t=1) to 105 (t=4); 100-150: 105 (t=4) to 160 (t=7); 150-200: 160 (t=7) to 210 (t=10)
        assertArrayEquals(new long[] {3000, 3000, 3000}, t.getSplitTimes());
        assertEquals(true, t.reached200);
    }

    @Test
    public void stoppingBefore100RestartsTheFirstSplit() {
        AccelTimer t = accelTimer();
        feed(t, 0, 20, 40, 0, 0, 30, 105);
        // the run restarts at 30 (t=5) and ends at 105 (t=6)
        assertArrayEquals(new long[] {1000, 0, 0}, t.getSplitTimes());
        t = accelTimer();
        feed(t, 0, 20, 40, 0, 30, 60, 80, 105);
        assertEquals(3000, t.getSplitTimes()[0]);
    }

    @Test
    public void brakingTimeRunsFromTheLastSampleAbove50ToStandstill() {
        ThresholdTimer t = new ThresholdTimer();
        t.lastValue = 500.0;
        for (double v : new double[] {80, 60, 45, 20, 0, 70, 0}) {
            t.update(v);
            SystemClock.sleep(1000);
        }
        // 60 at t=1, 0 at t=4; later samples leave the finished result alone
        assertEquals(true, t.finished);
        assertEquals(3000, t.getElapsedTime());
    }
}
