package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's resources load under the numbers the code holds (pinned in public.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void numericIdsFindTheirResources() {
        Context ctx = RuntimeEnvironment.getApplication();
        // the connection job's messages, read by number as MainService posts them
        assertEquals(R.string.connection_failed, 2131820703);
        assertEquals("Could not connect to the OBD adapter.", ctx.getString(2131820703));
        assertEquals("Connection", ctx.getString(2131820702));
        // the test-type page: layout and radio buttons by number, as PtTypeFragment inflates them
        View view = LayoutInflater.from(ctx).inflate(2131492940, null, false);
        assertTrue(view.findViewById(2131296832) instanceof RadioButton);
        assertTrue(view.findViewById(2131296833) instanceof RadioButton);
    }
}
