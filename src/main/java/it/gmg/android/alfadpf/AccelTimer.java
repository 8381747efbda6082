/*
 * Times three speed splits (0–100, 100–150 and 150–200 km/h) from a stream of speed readings fed
 * to onSpeedChanged, which compares each reading with the previous one to find threshold
 * crossings. Each split keeps a start and an end timestamp plus a phase flag. While the split is
 * measuring, the end is moved to every reading that stays below the next threshold. Crossing that
 * threshold latches a reached flag, closes the split and opens the next one. getSplitTimes then
 * turns the stored pairs into durations.
 */
package it.gmg.android.alfadpf;

import android.os.SystemClock;

public final class AccelTimer {

    public long startTime = 0;

    public long endTime = 0;

    public long start100 = 0;

    public long end100 = 0;

    public long start150 = 0;

    public long end150 = 0;

    /**
     * Previous reading; every crossing test compares it with the new value, so it must be updated
     * last.
     */
    public double lastSpeed = 0.0;

    public boolean reached100 = false;

    public boolean reached150 = false;

    public boolean reached200 = false;

    // phase: 0 = parado, 1 = medindo, 2 = concluído
    public int phase = 0;

    public int phase100 = 0;

    public int phase150 = 0;

    /**
     * Falling to 0 or below before 100 is latched restarts the 0–100 timing; leaving 0 arms it.
     * The first reading after arming does not move endTime, because lastSpeed is still 0 during
     * that call.
     */
    public void onSpeedChanged(double speedKmh) {
        // Start para 0-100
        if (lastSpeed > 0 && speedKmh <= 0 && !reached100) {
            // SystemClock.uptimeMillis is monotonic, so a change of wall-clock time cannot distort
            // a split.
            endTime = startTime = SystemClock.uptimeMillis();
            phase = 0;
        }
        if (lastSpeed <= 0 && speedKmh > 0 && !reached100) {
            endTime = startTime = SystemClock.uptimeMillis();
            phase = 1;
        }
        // Stop para 0-100
        if (lastSpeed > 0 && speedKmh <= 100 && !reached100 && phase == 1) {
            endTime = SystemClock.uptimeMillis();
        }
        // Start para 100-150
        if (lastSpeed > 100 && speedKmh <= 100 && !reached150) {
            end100 = start100 = SystemClock.uptimeMillis();
            phase100 = 0;
        }
        // Crossing 100 latches reached100, ends the 0-100 timing at this reading and starts the
        // 100-150 split.
        if (lastSpeed <= 100 && speedKmh > 100 && !reached150) {
            reached100 = true;
            if (phase == 1) endTime = SystemClock.uptimeMillis();
            phase = 2;
            end100 = start100 = SystemClock.uptimeMillis();
            phase100 = 1;
        }
        // Stop para 100-150
        if (lastSpeed > 100 && speedKmh <= 150 && !reached150 && phase100 == 1) {
            end100 = SystemClock.uptimeMillis();
        }
        // Start para 150-200
        if (lastSpeed > 150 && speedKmh <= 150 && !reached200) {
            end150 = start150 = SystemClock.uptimeMillis();
            phase150 = 0;
        }
        if (lastSpeed <= 150 && speedKmh > 150 && !reached200) {
            reached150 = true;
            if (phase100 == 1) end100 = SystemClock.uptimeMillis();
            phase100 = 2;
            end150 = start150 = SystemClock.uptimeMillis();
            phase150 = 1;
        }
        // Stop para 150-200
        if (lastSpeed > 150 && speedKmh <= 200 && !reached200 && phase150 == 1) {
            end150 = SystemClock.uptimeMillis();
        }
        if (lastSpeed <= 200 && speedKmh > 200) {
            if (phase150 == 1 && !reached200) end150 = SystemClock.uptimeMillis();
            reached200 = true;
        }
        lastSpeed = speedKmh;
    }

    public long[] getSplitTimes() {
        long t1 = 0, t2 = 0, t3 = 0;
        // A split whose end does not exceed its start reports 0. Example: start at 1000, then
        // readings of 50 at 3000 and 105 at 8000 give endTime 8000 and t1 = 7000 ms.
        if (endTime > startTime) t1 = endTime - startTime;
        if (end100 > start100) t2 = end100 - start100;
        if (end150 > start150) t3 = end150 - start150;
        return new long[]{t1, t2, t3};
    }
}
