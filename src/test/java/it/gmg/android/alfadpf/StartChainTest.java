/*
 * Drives the first-launch chain under Robolectric. StartActivity is built and its pending
 * start-for-result of MainIntroActivity is captured. The intro is built from that same intent and
 * clicked through its slides, and the result is handed back to the start screen. Tests then read
 * the "eula_status", "privacy_status" and "intro_finished" flags from the default shared
 * preferences, check which activity the start screen launched next, and check that it is
 * finishing. A case with the flags stored up front checks that a later launch skips the intro.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The start chain: StartActivity routes to the intro or to MainActivity; the intro records EULA and privacy. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * These are the default preferences the app writes its consent flags to. The tests read the
     * flags from here, and the second-start test seeds them here.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void clearBus() {
        // EventBus.getDefault() is a process-wide singleton, so sticky events left by one test
        // would otherwise be delivered to subscribers in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Runs the intro up to its EULA and privacy slides, ticking the boxes asked for, and hands its result to the start. */
    private StartActivity finishIntro(boolean acceptEula, boolean acceptPrivacy) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The captured intent is used twice: to build the intro with exactly what the start screen
        // sent, and to route the result back to the start screen.
        ShadowActivity.IntentForResult forResult = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MainIntroActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // Clearing the queue here means the tests' later getNextStartedActivity sees only what the
        // start screen launches after it receives the result.
        shadowOf(start).clearNextStartedActivities();

        ActivityController<MainIntroActivity> intro = Robolectric.buildActivity(MainIntroActivity.class, forResult.intent).setup();
        // Two steps land on the slide at position 2, the one that holds the EULA box; the third
        // step below then moves on only if the box was ticked.
        intro.get().nextSlide();
        intro.get().nextSlide();
        if (acceptEula) {
            ((CheckBox) intro.get().findViewById(R.id.AcceptEula)).performClick();
        }
        intro.get().nextSlide();
        if (acceptPrivacy) {
            ((CheckBox) intro.get().findViewById(2131296392)).performClick();
        }
        // The intro is only paused and stopped, not finished. The result is delivered by hand
        // below, with RESULT_OK even when a box was left unticked.
        intro.pause().stop();
        shadowOf(start).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        return start;
    }

    @Test
    public void firstRunOpensTheIntroAndAcceptingBothOpensMain() {
        StartActivity start = finishIntro(true, true);

        assertTrue(prefs.getBoolean("eula_status", false));
        assertTrue(prefs.getBoolean("privacy_status", false));
        assertTrue(prefs.getBoolean("intro_finished", false));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void decliningThePrivacyEndsWithoutMain() {
        StartActivity start = finishIntro(true, false);

        // RESULT_OK came back even though privacy was declined, so this shows the start screen
        // does not open MainActivity on the result code alone.
        assertFalse(prefs.getBoolean("intro_finished", false));
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void theIntroKeepsTheEulaSlideUntilAccepted() {
        MainIntroActivity intro = Robolectric.buildActivity(MainIntroActivity.class).setup().get();
        intro.nextSlide();
        intro.nextSlide();
        intro.nextSlide();
        // Positions count from zero, so 2 is the EULA slide: the third step is refused while its
        // box is unticked.
        assertEquals(2, intro.getCurrentSlidePosition());
    }

    @Test
    public void aSecondStartGoesStraightToMain() {
        // commit() writes synchronously, so the flags are in place before StartActivity reads them
        // during setup.
        prefs.edit().putBoolean("intro_finished", true).putBoolean("eula_status", true).putBoolean("privacy_status", true).commit();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // A second null read proves MainActivity was the only activity started, so the intro was
        // not opened.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }
}
