package checks;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Environment checks run by MainActivity at start.
 */
public final class d_2 {
    /** True when a package of that name is installed on the device. */
    public static boolean S(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
