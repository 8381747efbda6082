/*
 * Wraps one observer of an a0_2 and tracks whether that observer is active (i) and a counter j,
 * which starts at -1. Calling b with a new active state moves the owner's active counter by +1 or
 * -1, and on activation asks the owner to dispatch its value to this wrapper. Subclasses decide
 * activity through e().
 */
package androidx.lifecycle;

public abstract class z_2 {
    public boolean i;
    public int j;
    public final a0_2 k;
    public final c0_2 e;

    public z_2(a0_2 liveData2, c0_2 observer2) {
        this.k = liveData2;
        this.j = -1;
        this.e = observer2;
    }

    public final void b(boolean z) {
        int i = 1;
        // Repeating the current state does nothing, so the owner's counter is never adjusted twice
        // for one change.
        if (z != this.i) {
            this.i = z;
            if (!z) {
                i = -1;
            }
            this.k.changeActiveCounter(i);
            if (this.i) {
                a0_2 liveData2 = this.k;
                liveData2.dispatchingValue(this);
            }
        }
    }

    public boolean d(t_2 owner) {
        return false;
    }

    public void c() {
    }

    public abstract boolean e();
}
