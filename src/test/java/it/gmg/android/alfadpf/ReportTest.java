/*
 * Robolectric tests of the vehicle report. ReportTask is run directly on the test thread against a
 * MainService, and the EvReportGenerated or EvShowOkMsg it posts on the default EventBus is
 * collected in posted. With a simulated adapter connected, the report text is checked. The same
 * event is then posted to MainActivity, whose dialog sends the report either as plain text or as a
 * file shared through a FileProvider URI.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import events.EvReportGenerated;
import events.EvShowOkMsg;
import obd.ObdSimulator;
import obd.SimulatedAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The vehicle report: the service reads the session's values into it, and the main screen offers it for sending. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    static final String ADDRESS = "00:1D:A5:00:12:34";
    /**
     * Copy-on-write list filled by the two subscribers.
     */
    final List<Object> posted = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onReport(EvReportGenerated event) {
        posted.add(event);
    }

    @Subscribe
    public void onMessage(EvShowOkMsg event) {
        posted.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void clearBus() {
        EventBus.getDefault().unregister(this);
        // Sticky events would otherwise carry into the next test on the shared default bus.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void reportHoldsTheSessionValuesAndIsSentAsTextOrAsAFile() throws Exception {
        SimulatedAdapter.attach(ADDRESS);
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        MainService service = controller.get();
        SimulatedAdapter.connect(service, ADDRESS);

        // run() is called on this thread, and the test reads the report right after it.
        new ReportTask(service, 2).run();
        controller.destroy();
        String report = ((EvReportGenerated) posted.get(0)).report;
        // Requires a line made of the string resource with that number, a colon and a percentage
        // with one decimal, such as "12.3 %".
        assertTrue(report, Pattern.compile("\n" + service.getString(2131823885) + ": \\d+\\.\\d %\n").matcher(report).find());
        // The simulator's code P0401 must appear as its own "Code:" line.
        assertTrue(report, report.contains("Code: P0401\n"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting the stored event to the activity opens the send dialog; its positive button
        // sends the text itself.
        EventBus.getDefault().post(posted.get(0));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, and that intent carries the
        // report as EXTRA_TEXT.
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(report, text.getStringExtra(Intent.EXTRA_TEXT));

        EventBus.getDefault().post(posted.get(0));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button shares a file instead, again through a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent file = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = file.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI comes from the FileProvider named after the package, and the read grant lets the
        // receiving app open it.
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue((file.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // files-path "files" of res/xml/file_paths.xml: the file in the app's files folder
        assertEquals("files", uri.getPathSegments().get(0));
        // The URI's last segment is the file name in getFilesDir(), and the file's bytes must
        // equal the report.
        assertEquals(report, new String(Files.readAllBytes(new File(activity.getFilesDir(), uri.getLastPathSegment()).toPath())));
    }

    @Test
    public void withoutAnAdapterTheReportIsRefused() {
        // A service that is neither created nor connected to an adapter: the task posts only the
        // refusal message.
        new ReportTask(Robolectric.buildService(MainService.class).get(), 2).run();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof EvShowOkMsg);
    }
}
