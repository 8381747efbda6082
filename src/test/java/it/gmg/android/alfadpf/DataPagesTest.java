/*
 * Runs the same two tests on each of six data fragments, using the parameter ordinals and row
 * positions given per page in pages(). show attaches the page, idles the main looper so the
 * RecyclerView lays out, and finds the list. row scrolls to a position and idles again before
 * taking its view holder. The small screen set by the config qualifier leaves some rows off
 * screen, so reading them needs that scroll. The first test runs without pro and, for pages with a
 * free row, walks a value through shown, hidden and shown again; the second test posts a sticky
 * pro event first.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.pid.EcuParameter;
import events.EcuValueEvent;
import events.ProVersionEvent;

/**
 * The data pages: the service's value events fill each page's rows (also rows not on screen),
 * "NOT SUPPORTED" hides a row, and without pro the pro rows show "*".
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h200dp")
public class DataPagesTest {

    /** Page, then a free row's parameter ordinal and row (-1: none), then a pro row's. */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> pages() {
        // Each entry gives the page class, the free row's parameter ordinal and position, then the
        // pro row's. EgrFragment has -1 for both free values, so it gets only the pro check.
        return Arrays.asList(new Object[][]{
                {DpfFragment.class, 3, 0, 0, 2},
                {SsFragment.class, 25, 6, 27, 4},
                {TurboFragment.class, 32, 0, 47, 1},
                {EgrFragment.class, -1, -1, 43, 5},
                {OilFragment.class, 16, 1, 53, 4},
                {InfoFragment.class, 24, 2, 11, 8},
        });
    }

    private final Class<? extends Fragment> page;
    private final int freeOrdinal, freeRow, proOrdinal, proRow;
    private RecyclerView list;

    public DataPagesTest(Class<? extends Fragment> page, int freeOrdinal, int freeRow, int proOrdinal, int proRow) {
        this.page = page;
        this.freeOrdinal = freeOrdinal;
        this.freeRow = freeRow;
        this.proOrdinal = proOrdinal;
        this.proRow = proRow;
    }

    @After
    public void clearBus() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void show() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = page.getDeclaredConstructor().newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs the queued layout pass, so view holders exist for the rows on screen.
        shadowOf(Looper.getMainLooper()).idle();
        list = findList(fragment.getView());
    }

    private static RecyclerView findList(View v) {
        // Follows only first children: the page's view must lead to its RecyclerView through child
        // 0 at each level, or the cast to ViewGroup fails.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        return findList(((android.view.ViewGroup) v).getChildAt(0));
    }

    private static void post(int ordinal, String value, String unit) {
        EventBus.getDefault().post(new EcuValueEvent(EcuParameter.values()[ordinal], new ParameterValue("", value, unit)));
    }

    /** The row's view once scrolled onto the screen. */
    private View row(int position) {
        // A holder exists only for a laid-out row; without the scroll and idle,
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidShowsFreeRowsAndMasksProRows() throws Exception {
        show();
        post(proOrdinal, "42", "%");
        assertEquals("*", text(proRow, R.id.tv_value));
        // Pages with no free row stop here, after the pro check.
        if (freeRow < 0) return;
        post(freeOrdinal, "1.5", "bar");
        assertEquals("1.5", text(freeRow, R.id.tv_value));
        assertEquals("bar", text(freeRow, R.id.tv_um));
        post(freeOrdinal, "NOT SUPPORTED [12]", "");
        // This value hides the row, and the next ordinary value below makes it visible again.
        assertEquals(View.GONE, row(freeRow).getVisibility());
        post(freeOrdinal, "2", "bar");
        assertEquals(View.VISIBLE, row(freeRow).getVisibility());
    }

    @Test
    public void proShowsProRows() throws Exception {
        // Posted sticky so the page receives it when it subscribes during show.
        EventBus.getDefault().postSticky(new ProVersionEvent(null));
        show();
        post(proOrdinal, "42", "%");
        assertEquals("42", text(proRow, R.id.tv_value));
        assertEquals("%", text(proRow, R.id.tv_um));
    }
}
