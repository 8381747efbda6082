/*
 * Follows the floating widget through its life. A ReportTask run while MainService is not visible
 * starts FloatingWidgetService, whose creation adds its view to the window manager. Values posted
 * on the default bus then fill the widget's speed and filter texts, and a regeneration holds back
 * the clogging level. Running the task again with the service visible makes the widget stop
 * itself, and destroying it removes the overlay. A second test drags the widget's handle and
 * checks that the position is saved and used at the next creation.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

import app.pid.EcuParameter;
import events.EcuValueEvent;
import events.ProVersionEvent;

/** The floating widget: started by the service when the app is hidden, it shows the posted values over other apps. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearBus() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void post(EcuParameter parameter, String value, String unit) {
        EventBus.getDefault().post(new EcuValueEvent(parameter, new ParameterValue("", value, unit)));
    }

    @Test
    public void hiddenAppOpensTheOverlayThatShowsPostedValuesUntilTheAppIsBack() {
        MainService service = Robolectric.buildService(MainService.class).get();
        // visible is not set yet, so this run starts the widget service; its intent is reused
        // below to create it.
        new ReportTask(service, 1).run();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWidgetService.class.getName(), started.getComponent().getClassName());

        // Posted before create so the widget finds the pro event when it subscribes.
        EventBus.getDefault().postSticky(new ProVersionEvent(null));
        ServiceController<FloatingWidgetService> controller = Robolectric.buildService(FloatingWidgetService.class, started).create();
        FloatingWidgetService widget = controller.get();
        ShadowWindowManagerImpl overlay = Shadow.extract(widget.windowManager);
        assertEquals(Collections.singletonList(widget.widgetView), overlay.getViews());

        post(EcuParameter.VEHICLE_SPEED, "88", "km/h");
        post(EcuParameter.PARTICULATE_FILTER_CLOGGING, "85", "%");
        assertEquals("88", widget.valueTextView.getText().toString());
        // The filter line joins the value and unit with a space: 85 and % give "85 %".
        assertEquals("85 %", widget.valueView.getText().toString());
        // during a regeneration the level waits until it ends
        post(EcuParameter.REGENERATION_PROCESS, "1", "");
        post(EcuParameter.PARTICULATE_FILTER_CLOGGING, "90", "%");
        // While regeneration reads 1, the line shows that value with its empty unit instead of the
        // new level of 90.
        assertEquals("1 ", widget.valueView.getText().toString());
        post(EcuParameter.REGENERATION_PROCESS, "0", "");
        post(EcuParameter.PARTICULATE_FILTER_CLOGGING, "20", "%");
        // Once regeneration reads 0, the next level, 20, is shown again.
        assertEquals("20 %", widget.valueView.getText().toString());

        service.visible = true;
        new ReportTask(service, 0).run();
        // With the service visible, this run stops the widget service instead of starting it.
        assertTrue(shadowOf(widget).isStoppedBySelf());
        controller.destroy();
        // Destroying the service removes the widget view from the window manager.
        assertTrue(overlay.getViews().isEmpty());
    }

    @Test
    public void dragMovesTheWidgetAndTheNextStartReopensItThere() {
        ServiceController<FloatingWidgetService> controller = Robolectric.buildService(FloatingWidgetService.class).create();
        View handle = controller.get().widgetView.findViewById(R.id.icon_layout_widget);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 350, 230, 0));
        // The handle moves by 50 in x (300 to 350) and by 30 in y (200 to 230). With no saved
        // position the widget starts at 0,0, so it ends at 50,30.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 350, 230, 0));
        controller.destroy();
        // By the time the service is destroyed, the x position has been saved under
        // FloatingWidgetX.
        assertEquals(50, PreferenceManager.getDefaultSharedPreferences(app).getInt("FloatingWidgetX", 0));

        ServiceController<FloatingWidgetService> again = Robolectric.buildService(FloatingWidgetService.class).create();
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) again.get().widgetView.getLayoutParams();
        // A new creation reads both saved coordinates into the layout params.
        assertEquals(50, params.x);
        assertEquals(30, params.y);
        again.destroy();
    }
}
