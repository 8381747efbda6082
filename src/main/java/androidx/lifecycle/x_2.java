/*
 * Moves a0_2's pending value into its current value. The value is taken and reset to NOT_SET while
 * holding the data lock.
 */
package androidx.lifecycle;

public final class x_2 implements Runnable {
    public final a0_2 e;

    public x_2(a0_2 liveData) {
        this.e = liveData;
    }

    public final void run() {
        Object obj;
        a0_2 liveData = this.e;
        synchronized (liveData.mDataLock) {
            obj = liveData.mPendingData;
            liveData.mPendingData = a0_2.NOT_SET;
        }
        // setValue is called after the lock is released.
        liveData.setValue(obj);
    }
}
