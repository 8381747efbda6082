/*
 * Robolectric tests of the performance-test flow. MainActivity's startPerformanceTest either
 * refuses with a dialog or opens PerformanceActivity for a result, and the radio button chosen
 * there decides whether PtAccActivity or PtBrakeActivity is started next. The test activities post
 * a ServiceStateEvent with their page number on the next slide, which the nested Service recorder
 * captures from the default EventBus. They then show the times of a posted result event in the
 * rows of a RecyclerView. The time zone and the bus are restored after each test because both are
 * global.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import events.BrakeTestResultEvent;
import events.ServiceStateEvent;
import events.TestResultEvent;

/** Performance tests: choosing the test, then the acceleration and braking slides showing the service's times. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    /** Records the screen the service is told to poll for. */
    public static class Service {
        /**
         * Last page number seen; stays 0 until a ServiceStateEvent arrives.
         */
        public int fragment;

        @Subscribe
        public void onState(ServiceStateEvent event) {
            fragment = event.fragment;
        }
    }

    /**
     * Shared recorder, registered on the bus only by the two slide tests.
     */
    private final Service service = new Service();
    /**
     * Default zone captured at construction so clearBus can put it back after a test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void clearBus() {
        TimeZone.setDefault(zone);
        // Guarded because the other tests never register the recorder.
        if (EventBus.getDefault().isRegistered(service)) EventBus.getDefault().unregister(service);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so slide changes and clicks take effect before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenTypeOpensItsTest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both fields are set directly: without pro, or with pro and the initial connection state,
        // no chooser opens, as withoutProOrConnectionNoTestStarts shows.
        main.proVersion = true;
        main.connectionState = 4;
        int[] radios = {R.id.radio_acc_test, R.id.radio_brake_test};
        Class<?>[] tests = {PtAccActivity.class, PtBrakeActivity.class};
        for (int i = 0; i < 2; i++) {
            main.startPerformanceTest();
            // startPerformanceTest opens the chooser for a result, and that request's intent is
            // used to build the chooser activity.
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            PerformanceActivity chooser = Robolectric.buildActivity(PerformanceActivity.class, request).setup().get();
            // Two slides forward reach the page where the test type is chosen.
            chooser.nextSlide();
            chooser.nextSlide();
            idle();
            // no choice yet: the chooser cannot be finished
            chooser.nextSlide();
            assertFalse(chooser.isFinishing());
            // radios[i] and tests[i] pair up: the first radio leads to PtAccActivity, the second
            // to PtBrakeActivity.
            chooser.findViewById(radios[i]).performClick();
            idle();
            chooser.nextSlide();
            assertTrue(chooser.isFinishing());

            // The chooser's result intent is handed back to MainActivity, which then starts the
            // chosen test activity.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
            assertEquals(tests[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutProOrConnectionNoTestStarts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.startPerformanceTest();
        // With neither pro nor a connection nothing is started and a dialog is shown instead.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        main.proVersion = true;
        // Pro alone is still refused while connectionState keeps its initial value.
        main.startPerformanceTest();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The service's times in the rows of the test slide, as mm:ss.SSS whatever the time zone. */
    private static String[] shownTimes(Activity test, int listId, int rows) {
        RecyclerView list = test.findViewById(listId);
        String[] times = new String[rows];
        for (int i = 0; i < rows; i++) {
            // Scrolling first gets the row laid out, since findViewHolderForAdapterPosition
            // returns null for rows without a bound holder.
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each entry is the row's label, a space and its value.
            times[i] = ((TextView) row.findViewById(R.id.tv_content)).getText() + " " + ((TextView) row.findViewById(R.id.tv_value)).getText();
        }
        return times;
    }

    @Test
    public void theAccelerationSlideShowsTheThreeSplitTimes() {
        // Kolkata is UTC+05:30, so a duration formatted through the local zone would be off by 5 h
        // 30 min; the expected strings allow no such shift.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        EventBus.getDefault().register(service);
        PtAccActivity test = Robolectric.buildActivity(PtAccActivity.class).setup().get();
        test.nextSlide();
        idle();
        // The first slide change tells the service to poll page 10; the braking test expects 11.
        assertEquals(10, service.fragment);

        // Split times in milliseconds: 6234 shows as 00:06.234, and 65000, over a minute, as
        // 01:05.000.
        EventBus.getDefault().post(new TestResultEvent(new long[] {6234, 65000, 12500}));

        String[] times = shownTimes(test, R.id.backup_restore_list, 3);
        assertEquals("0-100 km/h 00:06.234", times[0]);
        assertEquals("100-150 km/h 01:05.000", times[1]);
        assertEquals("150-200 km/h 00:12.500", times[2]);
    }

    @Test
    public void theBrakingSlideShowsTheBrakingTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        EventBus.getDefault().register(service);
        PtBrakeActivity test = Robolectric.buildActivity(PtBrakeActivity.class).setup().get();
        test.nextSlide();
        idle();
        assertEquals(11, service.fragment);

        // 2750 ms is expected as 00:02.750 at the end of the single row.
        EventBus.getDefault().post(new BrakeTestResultEvent(2750));

        assertTrue(shownTimes(test, R.id.rvParams, 1)[0].endsWith(" 00:02.750"));
    }
}
