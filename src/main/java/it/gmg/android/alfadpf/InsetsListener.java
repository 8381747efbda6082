package it.gmg.android.alfadpf;

import android.view.View;

import p0.s1_2;

/**
 * Single insets listener shared by several Activity classes; the index tells which activity
 * registered it. Pads the view by the system insets, or consumes them when edge-to-edge.
 */
public final class InsetsListener implements p0.u_2 {
    public final int index;
    public final boolean edgeToEdge;

    public InsetsListener(int i, boolean z) {
        this.index = i;
        this.edgeToEdge = z;
    }

    @Override
    public final s1_2 e(View v, s1_2 windowInsets) {
        int i = 7;
        switch (this.index) {
            case 0: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return s1_2.b;
                }
                g0.c_2 f = windowInsets.a.f(i);
                v.setPadding(f.a, f.b, f.c, f.d);
                return windowInsets;
            }
            case 1: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return s1_2.b;
                }
                g0.c_2 f2 = windowInsets.a.f(i);
                v.setPadding(f2.a, f2.b, f2.c, f2.d);
                return windowInsets;
            }
            case 2: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return s1_2.b;
                }
                g0.c_2 f3 = windowInsets.a.f(i);
                v.setPadding(f3.a, f3.b, f3.c, f3.d);
                return windowInsets;
            }
            case 3: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return s1_2.b;
                }
                g0.c_2 f4 = windowInsets.a.f(i);
                v.setPadding(f4.a, f4.b, f4.c, f4.d);
                return windowInsets;
            }
            default: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return s1_2.b;
                }
                g0.c_2 f5 = windowInsets.a.f(i);
                v.setPadding(f5.a, f5.b, f5.c, f5.d);
                return windowInsets;
            }
        }
    }
}
