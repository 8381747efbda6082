/*
 * Factory contract that produces an r0_2 for a requested class, with or without extra creation
 * values.
 */
package androidx.lifecycle;

import creation.ExtraValues;

public interface u0_2 {
    r0_2 c(Class cls);

    r0_2 m(Class cls, ExtraValues extras);
}
