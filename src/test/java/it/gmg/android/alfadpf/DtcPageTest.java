/*
 * Attaches a DtcFragment, posts a sticky list of two codes and reads the first row's code text,
 * then posts a null list and expects an empty adapter. The test instance subscribes to
 * EraseDtcEvent only just before pressing the clear button and confirming. The stored event can
 * therefore come only from that confirmation.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import events.DtcEvent;
import events.EraseDtcEvent;

/** The DTC page lists the posted codes; its clear button, once confirmed, asks the service to erase them. */
@RunWith(RobolectricTestRunner.class)
public class DtcPageTest {
    /**
     * Set by onErase; it stays null unless an erase request is posted while this instance is
     * registered.
     */
    private EraseDtcEvent erase;

    @Subscribe
    public void onErase(EraseDtcEvent event) {
        erase = event;
    }

    @After
    public void clearBus() {
        // Unregistering keeps this instance from catching events in later tests on the shared bus.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void listsPostedCodesAndClearsThemOnConfirm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DtcFragment fragment = new DtcFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DtcCode code = new DtcCode(8, "Turbocharger boost control");
        code.code = "P0234";
        // Posted after the fragment is attached; sticky delivery still reaches it, and the idle
        // lets the RecyclerView lay out its rows.
        EventBus.getDefault().postSticky(new DtcEvent(Arrays.asList(code, new DtcCode(4, "Pending"))));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.DTCList);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_error_code);
        assertEquals("P0234", first.getText().toString());

        EventBus.getDefault().post(new DtcEvent(null)); // the service's post after an erase
        // The null list empties the adapter at once, with no looper idle needed.
        assertEquals(0, list.getAdapter().getItemCount());

        EventBus.getDefault().register(this);
        // The click only opens a confirmation dialog; the erase request comes from that dialog's
        // positive button.
        fragment.requireView().findViewById(R.id.DtcClear).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(erase);
    }
}
