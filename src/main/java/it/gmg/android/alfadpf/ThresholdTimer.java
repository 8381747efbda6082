/*
 * Callers feed readings to update. getElapsedTime reports stopTime minus startTime, or 0 until the
 * stop time passes the start time.
 */
package it.gmg.android.alfadpf;

import android.os.SystemClock;

/**
 * Measures how long a value takes to fall from above 50 down to 0.
 */

public final class ThresholdTimer {
	public boolean finished;
	public long stopTime;
	public long startTime;
	public int state;
	public double lastValue;

	public final long getElapsedTime() {
		if (stopTime > startTime)
			return stopTime - startTime;
		return 0;
	}

	public final void update(double value) {
		// Two readings in a row above 50 reset both timestamps, so timing starts from the last
		// such pair before the drop.
		if (lastValue > 50 && value > 50) {
			if (!finished) {
				stopTime = startTime = SystemClock.uptimeMillis();
				state = 1;
			}
		}

		if (lastValue > 0 && value <= 50) {
			if (!finished && state == 1) {
				stopTime = SystemClock.uptimeMillis();
			}
		}

		// A reading of exactly 0 after a positive one ends timing for good; finished then blocks
		// any later change.
		if (lastValue > 0 && value == 0) {
			if (!finished) {
				stopTime = SystemClock.uptimeMillis();
				finished = true;
			}
		}

		lastValue = value;
	}
}
