/*
 * Every index branch has identical code. In edge-to-edge mode it clears the padding and marks the
 * insets consumed, so child views see none. Otherwise it pads the view by the system-bar insets
 * and passes the insets on unchanged.
 */
package it.gmg.android.alfadpf;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Single insets listener shared by several Activity classes; the index tells which activity
 * registered it. Pads the view by the system insets, or consumes them when edge-to-edge.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Only selects a switch branch, and all branches behave the same.
     */
    public final int index;
    public final boolean edgeToEdge;

    public InsetsListener(int i, boolean z) {
        this.index = i;
        this.edgeToEdge = z;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // 7 is the WindowInsetsCompat.Type mask for status bars, navigation bars and caption bar
        // together (1 | 2 | 4), the same as Type.systemBars(). Display cutouts and the keyboard
        // are not included.
        int i = 7;
        switch (this.index) {
            case 0: {
                if (this.edgeToEdge) {
                    // Padding is set to zero explicitly, so any padding already on the view is
                    // removed.
                    v.setPadding(0, 0, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                }
                Insets f = windowInsets.getInsets(i);
                v.setPadding(f.left, f.top, f.right, f.bottom);
                // The insets are returned unconsumed, so children still receive them.
                return windowInsets;
            }
            case 1: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                }
                Insets f2 = windowInsets.getInsets(i);
                v.setPadding(f2.left, f2.top, f2.right, f2.bottom);
                return windowInsets;
            }
            case 2: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                }
                Insets f3 = windowInsets.getInsets(i);
                v.setPadding(f3.left, f3.top, f3.right, f3.bottom);
                return windowInsets;
            }
            case 3: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                }
                Insets f4 = windowInsets.getInsets(i);
                v.setPadding(f4.left, f4.top, f4.right, f4.bottom);
                return windowInsets;
            }
            default: {
                if (this.edgeToEdge) {
                    v.setPadding(0, 0, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                }
                Insets f5 = windowInsets.getInsets(i);
                v.setPadding(f5.left, f5.top, f5.right, f5.bottom);
                return windowInsets;
            }
        }
    }
}
