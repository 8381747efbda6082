/*
 * Exercises AppUtil's static logging, hex conversion and preference readers against Robolectric's
 * application. The logging case writes through log(), then reads the files back to check which
 * lines landed in which file and which were dropped.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The log files, the hex conversion and the preference rules the jobs read through AppUtil. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    /**
     * A missing file reads as "", so an assertion on content holds whether or not a file was
     * created.
     */
    private static String read(File f) throws Exception {
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
    }

    @Test
    public void logWritesEachSourceToItsFileAndClearLogEmptiesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // each test has its own files dir; a setup done by an earlier test points elsewhere
        AppUtil.loggingInitialized = false;
        AppUtil.initLogging(app);
        // As these calls show, source 1 writes app.log, 2 com.log and 3 obd.log, while level 1
        // prints INFO and 5 WARN.
        AppUtil.log(1, 1, app, "*** APP START ***");
        AppUtil.log(3, 5, app, "obd line");
        AppUtil.comLoggingSuppressed = true;
        AppUtil.log(2, 1, app, "com line");
        // The flag is static, so it is reset at once to keep later logging in this and other tests
        // working.
        AppUtil.comLoggingSuppressed = false;
        assertTrue(read(app.getFileStreamPath("app.log")).contains("INFO  -*- *** APP START ***"));
        assertTrue(read(app.getFileStreamPath("obd.log")).contains("WARN  -*- obd line"));
        assertFalse(read(app.getFileStreamPath("com.log")).contains("com line"));

        // commit() writes synchronously, so the next log call already sees app logging switched
        // off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_app_log", false).commit();
        AppUtil.log(1, 1, app, "not written");
        assertFalse(read(app.getFileStreamPath("app.log")).contains("not written"));

        AppUtil.clearLog(app);
        assertEquals("", read(app.getFileStreamPath("app.log")));
        assertEquals("", read(app.getFileStreamPath("obd.log")));
    }

    @Test
    public void hexConversionRoundTrips() {
        byte[] bytes = AppUtil.hexToBytes("0AFF41");
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0x41}, bytes);
        assertEquals("0AFF41", AppUtil.toHex(bytes));
    }

    @Test
    public void preferenceRules() {
        Application app = RuntimeEnvironment.getApplication();
        // With no stored unit setting, units read as metric.
        assertTrue(AppUtil.isMetricUnits(app));
        // "2" selects non-metric units, and a font offset that is not a number reads as 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("unit_of_measure_list", "2").putString("pref_font_base_offset", "x").commit();
        assertFalse(AppUtil.isMetricUnits(app));
        assertEquals(0, AppUtil.getFontBaseOffset(app));
    }
}
