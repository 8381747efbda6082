package events;

import com.android.billingclient.api.Purchase;

/** The pro version has been purchased (sticky). */
public class ProVersionEvent {
    public Purchase purchase;

    public ProVersionEvent(Purchase purchase) {
        this.purchase = purchase;
    }
}
