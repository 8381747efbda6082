/*
 * Drives ConnectionController against the store as Robolectric presents it, with no payment set
 * up, and records each PurchaseCallbacks call as a string. Setup runs first and its background
 * work is awaited. Then the product details, the price and the ownership state are checked before
 * a purchase flow is started. The created MainService is used only to check at the end that its
 * proVersion flag stayed false.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import events.ProVersionEvent;
import events.TelemetryPurchasedEvent;

/**
 * Billing against the unpaid store: the products and their prices load, nothing is owned, a purchase
 * flow cannot take payment, and the app stays lite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionControllerTest {

    @Test
    public void unpaidStoreLeavesTheAppLite() throws Exception {
        // The default EventBus is one per process, so sticky events left by another test would
        // make the null checks below fail.
        EventBus.getDefault().removeAllStickyEvents();
        ServiceController<MainService> serviceController = Robolectric.buildService(MainService.class).create();
        ConnectionController controller = new ConnectionController(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // The listener is set before setupBillingClient so that the connection and refresh
        // callbacks are recorded; a validation failure is recorded by its message.
        controller.listener = new PurchaseCallbacks() {
            public void onPurchaseValid(Purchase purchase) { calls.add("valid"); }
            public void onBillingConnected() { calls.add("connected"); }
            public void onPurchasesRefreshed() { calls.add("refreshed"); }
            public void onValidationFailed(String message) { calls.add(message); }
        };
        controller.setupBillingClient();
        // Shutdown still runs the tasks already submitted, so a true result from awaitTermination
        // means the setup work finished within five seconds.
        controller.executor.shutdown();
        assertTrue(controller.executor.awaitTermination(5, TimeUnit.SECONDS));

        assertTrue(calls.contains("connected"));
        assertTrue(calls.contains("refreshed"));
        assertEquals(2, controller.productDetailsList.size());
        PriceInfo price = controller.getPriceInfo(true);
        // Micros are millionths of the currency unit, so 4990000 is 4.99.
        assertEquals(4990000L, price.regularMicros);
        assertFalse(price.onSale);
        assertNull(controller.purchase);
        assertNull(EventBus.getDefault().getStickyEvent(ProVersionEvent.class));
        assertNull(EventBus.getDefault().getStickyEvent(TelemetryPurchasedEvent.class));

        controller.launchPurchaseFlow(Robolectric.buildActivity(Activity.class).get());
        // The refused flow reports through onValidationFailed with this message and leaves no
        // purchase pending.
        assertTrue(calls.contains("BILLING_UNAVAILABLE"));
        assertNull(controller.pendingPurchase);
        assertFalse(serviceController.get().proVersion);
        serviceController.destroy();
        controller.destroy();
    }
}
