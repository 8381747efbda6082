package androidx.emoji2.text;

import android.database.Cursor;

import com.android.billingclient.api.Purchase;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.AutoMainScreen;
import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.DtcDatabaseHelper;
import it.gmg.android.alfadpf.MainService;
import it.gmg.android.alfadpf.PurchaseCallbacks;

import java.util.ArrayList;

/**
 * Small helpers merged into one class. For MainService it holds the DTC database: i is its
 * DtcDatabaseHelper and findParameters reads the DTC texts of one ECU.
 */
public class n_2 implements PurchaseCallbacks {

    public Object i;

    public n_2(MainService service) {
        DtcDatabaseHelper helper = new DtcDatabaseHelper(service);
        // The first open builds dtc.db from the schema in the assets, where the service looks for it.
        helper.getReadableDatabase().close();
        i = helper;
    }

    /**
     * The DTC texts stored for this ISO code and country, as DtcCode items with id and description.
     */
    public ArrayList findParameters(String iso, String country) {
        ArrayList<DtcCode> items = new ArrayList<>();
        Cursor cursor = ((DtcDatabaseHelper) i).newDb.rawQuery("SELECT id, description FROM dtc WHERE iso = ? AND country = ?",
                new String[]{iso, country});
        while (cursor.moveToNext()) {
            DtcCode item = new DtcCode();
            item.id = cursor.getInt(0);
            item.description = cursor.getString(1);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /** Role 11: the billing listener of the car's main screen (i); the pro state reaches it as ProVersionEvent. */
    public n_2(int id, AutoMainScreen screen) {
        i = screen;
    }

    @Override
    public void onPurchaseValid(Purchase purchase) {
        AppUtil.log(1, 1, ((AutoMainScreen) i).getCarContext(), "Purchase successful");
    }

    @Override
    public void onBillingConnected() {
        AppUtil.log(1, 1, ((AutoMainScreen) i).getCarContext(), "Billing ready");
    }

    @Override
    public void onPurchasesRefreshed() {
        AppUtil.log(1, 1, ((AutoMainScreen) i).getCarContext(), "Purchases refreshed");
    }

    @Override
    public void onValidationFailed(String message) {
        AppUtil.log(1, 2, ((AutoMainScreen) i).getCarContext(), "Purchase error: " + message);
    }
}
