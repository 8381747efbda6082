/*
 * Wraps a Play Billing client for two one-time products, a pro unlock and a telemetry unlock,
 * whose product ids are resolved from encoded strings at runtime. setupBillingClient must run
 * first: it builds the client, registers purchasesListener for purchase updates and starts the
 * connection with a BillingCallbacks that is given this controller. productDetailsList and the
 * cached offer fields are public and must be filled before getPriceInfo or launchPurchaseFlow can
 * give a result. handlePurchase posts sticky EventBus events and queues acknowledgement on a
 * single-thread executor. destroy closes the connection and stops that executor.
 */
package it.gmg.android.alfadpf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;

import org.greenrobot.eventbus.EventBus;
import events.ProVersionEvent;
import events.TelemetryPurchasedEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConnectionController {

    public final Context context;
    /**
     * Null until setupBillingClient runs; destroy checks for null, but launchPurchaseFlow calls it
     * directly once the product checks pass.
     */
    public BillingClient billingClient;
    /**
     * Optional; launchPurchaseFlow reports its early failures to it only when it is non-null.
     */
    public PurchaseCallbacks listener = null;

    public Purchase purchase = null;

    public Purchase pendingPurchase = null;

    /**
     * Raw list of ProductDetails; null or empty means products are not loaded, so getPriceInfo
     * returns null and launchPurchaseFlow stops early.
     */
    public List productDetailsList = null;

    // Cached offer details
    public OneTimePurchaseOfferDetails proOfferDetails = null;
    /**
     * When this holds an offer token, launchPurchaseFlow uses that token in place of the product's
     * default one.
     */
    public OneTimePurchaseOfferDetails telemetryOfferDetails = null;

    /**
     * One worker thread, so acknowledgement tasks run one at a time in submission order; after
     * destroy calls shutdown, new tasks are rejected.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Single instance registered as the purchase update listener; startConnection gets its own
     * separate BillingCallbacks.
     */
    public final BillingCallbacks purchasesListener = new BillingCallbacks(this);

    /**
     * Keeps only the application context, so the controller does not hold on to the activity or
     * service passed in.
     */
    public ConnectionController(final ContextWrapper context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Turns a billing response code into a readable name for logs; any code not listed gives
     * "UNKNOWN CODE".
     */
    public static String describeResponseCode(BillingResult result) {
        return switch (result.getResponseCode()) {
            case -1 -> "SERVICE_DISCONNECTED";
            case 2 -> "SERVICE_UNAVAILABLE";
            case 3 -> "BILLING_UNAVAILABLE";
            case 4 -> "ITEM_UNAVAILABLE";
            case 5 -> "DEVELOPER_ERROR";
            case 6 -> "ERROR";
            case 1 -> "USER_CANCELED";
            case -2 -> "FEATURE_NOT_SUPPORTED";
            case 7 -> "ITEM_ALREADY_OWNED";
            case 8 -> "ITEM_NOT_OWNED";
            case 0 -> "OK";
            default -> "UNKNOWN CODE";
        };
    }

    /**
     * endConnection is called only on a client that exists and is ready, but the executor is shut
     * down in every case, so tasks already queued still run and no new ones are accepted.
     */
    public final void destroy() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        executor.shutdown();
    }

    /**
     * Keeps the first offer with the strictly smallest priceAmountMicros, so ties keep the earlier
     * one: offers at 3,990,000, 2,490,000 and 2,490,000 micros select the second. Returns null
     * when getOneTimeOffers finds nothing.
     */
    public final OneTimePurchaseOfferDetails selectLowestOffer(final ProductDetails pd, final String purpose) {
        List oneTimeOffers = getOneTimeOffers(pd, purpose);
        if (oneTimeOffers != null && !oneTimeOffers.isEmpty()) {
            OneTimePurchaseOfferDetails lowestOffer = (OneTimePurchaseOfferDetails) oneTimeOffers.get(0);
            long lowestPrice = lowestOffer.getPriceAmountMicros();

            for (OneTimePurchaseOfferDetails offer : (List<OneTimePurchaseOfferDetails>) oneTimeOffers) {
                if (offer.getPriceAmountMicros() < lowestPrice) {
                    lowestPrice = offer.getPriceAmountMicros();
                    lowestOffer = offer;
                }
            }

            AppUtil.log(1, 1, this.context, androidx.activity.result.d_2.u(purpose, " - Selected offer with lowest price: ").append(lowestOffer.getFormattedPrice()).toString());
            return lowestOffer;
        }
        return null;
    }

    public final List getOneTimeOffers(final ProductDetails pd, final String purpose) {
        List offers = null;
        try {
            // The list getter is called by reflection; if the method is missing or the call
            // throws, the exception is swallowed and offers stays null, which sends control to the
            // single-offer fallback.
            Method m = ProductDetails.class.getMethod("getOneTimePurchaseOfferDetailsList");
            Object res = m.invoke(pd);
            offers = (List) res;
        } catch (Exception ignored) {
        }

        Context c = this.context;
        if (offers != null && !offers.isEmpty()) {
            AppUtil.log(1, 1, c, androidx.activity.result.d_2.u(purpose, " - Found ").append(offers.size()).append(" offer(s)").toString());
            // Logs each offer with a 1-based index and whether it carries an offer token.
            for (int i = 0; i < offers.size(); ++i) {
                OneTimePurchaseOfferDetails offer = (OneTimePurchaseOfferDetails) offers.get(i);
                AppUtil.log(1, 1, c, StringUtils.appendPair(androidx.activity.result.d_2.u(purpose, " - Offer #").append(i + 1).append(": ").append(offer.getFormattedPrice()).append(" (token: "), offer.getOfferToken() != null ? "YES" : "NO", ")"));
            }

            return offers;
        } else {
            // The single offer is wrapped in a one-element list so callers handle both shapes the
            // same way; null only when neither the list nor the single offer exists.
            OneTimePurchaseOfferDetails oneTime = pd.getOneTimePurchaseOfferDetails();
            if (oneTime != null) return Collections.singletonList(oneTime);

            AppUtil.log(1, 5, c, purpose.concat(" - No one-time offer details available (list and single are null)"));
            return null;
        }
    }

    public final PriceInfo getPriceInfo(final boolean isPro) {
        // Resolves the pro or telemetry product id, finds the first product with that id and
        // compares its offers. The highest price is treated as the regular price, and the lowest
        // as the discount only when strictly lower: offers at 4,990,000 and 2,990,000 micros give
        // hasDiscount true with the second formatted price. A single offer gives hasDiscount false
        // and a null discounted price.
        String targetProductId = new androidx.emoji2.text.u_2(this.context).o(isPro ? "RsU4+ClIsmlyoUCcU/o5Jg==" : "VCrdYx6ZNVrjdF2tYvJhMA==");
        if (productDetailsList != null && targetProductId != null && !targetProductId.isEmpty()) {
            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                // Every path past this check returns, so only the first product with the target id
                // is ever priced.
                if (!productDetails.getProductId().equals(targetProductId)) {
                    continue;
                }

                String purpose = isPro ? "PRO" : "TELEMETRY";

                List offersToConsider = getOneTimeOffers(productDetails, purpose);
                if (offersToConsider != null && !offersToConsider.isEmpty()) {

                    // Both extremes start from the first offer, so a list of equal prices leaves
                    // them on the same object and hasDiscount false.
                    OneTimePurchaseOfferDetails offerWithHighestPrice = (OneTimePurchaseOfferDetails) offersToConsider.get(0);
                    OneTimePurchaseOfferDetails offerWithLowestPrice = (OneTimePurchaseOfferDetails) offersToConsider.get(0);
                    for (OneTimePurchaseOfferDetails p : (List<OneTimePurchaseOfferDetails>) offersToConsider) {

                        if (p.getPriceAmountMicros() > offerWithHighestPrice.getPriceAmountMicros()) {
                            offerWithHighestPrice = p;
                        }

                        if (p.getPriceAmountMicros() < offerWithLowestPrice.getPriceAmountMicros()) {
                            offerWithLowestPrice = p;
                        }
                    }

                    boolean hasDiscount = offerWithLowestPrice.getPriceAmountMicros() < offerWithHighestPrice.getPriceAmountMicros();

                    return new PriceInfo(offerWithHighestPrice.getFormattedPrice(), hasDiscount ? offerWithLowestPrice.getFormattedPrice() : null, offerWithHighestPrice.getPriceAmountMicros(), offerWithLowestPrice.getPriceAmountMicros(), offerWithHighestPrice.getPriceCurrencyCode(), hasDiscount);

                }

                OneTimePurchaseOfferDetails oneTime = productDetails.getOneTimePurchaseOfferDetails();
                if (oneTime == null) return null;

                return new PriceInfo(oneTime.getFormattedPrice(), null, oneTime.getPriceAmountMicros(), oneTime.getPriceAmountMicros(), oneTime.getPriceCurrencyCode(), false);
            }
        }
        // Reached when the list is not loaded, the resolved id is null or empty, or no product
        // matches.
        return null;
    }

    public final void handlePurchase(Purchase purchase, final boolean isPro) {
        // Acts only on state 1, the library's PURCHASED state; pending and unspecified purchases
        // are ignored here.
        if (1 == purchase.getPurchaseState()) {
            AppUtil.log(1, 1, this.context, "App purchase : ".concat(isPro ? "PRO" : "TELEMETRY"));
            if (isPro) {
                // Sticky posts keep the latest event, so subscribers that register later still
                // receive it.
                EventBus.getDefault().postSticky(new ProVersionEvent(purchase));
            } else {
                EventBus.getDefault().postSticky(new TelemetryPurchasedEvent());
            }

            String orderid = purchase.getOrderId();
            if (TextUtils.isEmpty(orderid)) {
                orderid = null;
            }

            // An empty or blank order id is logged as "GIFT".
            if (orderid == null || orderid.trim().isEmpty()) {
                // gift
                orderid = "GIFT";
            }

            AppUtil.log(1, 1, this.context, "Order number : " + orderid);

            // Already acknowledged purchases are skipped, so repeated deliveries of the same
            // purchase do not queue a second acknowledgement.
            if (!purchase.isAcknowledged()) {
                // acknowledge purchase
                AcknowledgeTask purchaseValidationTask = new AcknowledgeTask(this, purchase, isPro, 0);
                executor.execute(purchaseValidationTask);
            }
        }
    }

    public final void setupBillingClient() {
        Context appContext = this.context;
        BillingClient.Builder tmp = BillingClient.newBuilder(appContext);
        tmp.setListener(this.purchasesListener);
        // The library requires pending purchases to be enabled before build succeeds; here it
        // covers one-time products.
        tmp.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());

        BillingClient clientInstance = tmp.build();

        // Assigned before connecting, so destroy and launchPurchaseFlow see the instance while the
        // connection is still pending; isReady stays false until it completes.
        billingClient = clientInstance;

        clientInstance.startConnection(new BillingCallbacks(this));
    }

    /**
     * Logs whether the offer exists; token presence, price, micros and currency are logged only
     * for a non-null offer.
     */
    public final void logOfferDetails(String purpose, OneTimePurchaseOfferDetails offerDetails) {
        AppUtil.log(1, 1, this.context, androidx.activity.result.d_2.u(purpose, " - Offer Details: ").append(offerDetails != null ? "FOUND" : "NULL").toString());
        if (offerDetails != null) {
            AppUtil.log(1, 1, this.context, androidx.activity.result.d_2.u(purpose, " - Offer Token: ").append(offerDetails.getOfferToken() != null ? "PRESENT" : "NULL").toString());
            AppUtil.log(1, 1, this.context, purpose + " - Price: " + offerDetails.getFormattedPrice());
            AppUtil.log(1, 1, this.context, purpose + " - Price Micros: " + offerDetails.getPriceAmountMicros());
            AppUtil.log(1, 1, this.context, purpose + " - Currency: " + offerDetails.getPriceCurrencyCode());
        }
    }

    /**
     * Always launches the telemetry product, never the pro one. Without loaded products or without
     * a product matching the telemetry id, it logs, notifies the listener if set, and returns
     * without touching billingClient.
     */
    public final void launchPurchaseFlow(final Activity activity) {
        Context appContext = this.context;

        if (productDetailsList == null || productDetailsList.isEmpty()) {
            AppUtil.log(1, 2, appContext, "Products not loaded yet");
            if (listener != null) {
                listener.onValidationFailed("Products not available");
            }
            return;
        }

        String telemetryId = new androidx.emoji2.text.u_2(appContext).o("VCrdYx6ZNVrjdF2tYvJhMA==");

        ProductDetails product;
        Iterator iterator = productDetailsList.iterator();
        // Ends either on the first product whose id equals telemetryId or with product set to null
        // once the iterator is exhausted.
        do {
            if (!iterator.hasNext()) {
                product = null;
                break;
            }
            product = (ProductDetails) iterator.next();
        }
        while (!product.getProductId().equals(telemetryId));
        if (product == null) {
            AppUtil.log(1, 2, appContext, "Telemetry product details not found");
            if (listener != null) {
                listener.onValidationFailed("Telemetry product not found");
            }
            return;
        }

        // Build the purchase parameters for the telemetry product
        BillingFlowParams.ProductDetailsParams.Builder tmpt = BillingFlowParams.ProductDetailsParams.newBuilder();
        tmpt.setProductDetails(product);

        // The single offer's token is set first as a default; a cached telemetryOfferDetails token
        // below replaces it.
        if (product.getOneTimePurchaseOfferDetails() != null) {
            String defaultToken = product.getOneTimePurchaseOfferDetails().getOfferToken();
            if (defaultToken != null) {
                tmpt.setOfferToken(defaultToken);
            }
        }

        AppUtil.log(1, 1, appContext, "TELEMETRY - telemetryPurchaseDetails is: ".concat(telemetryOfferDetails != null ? "NOT NULL" : "NULL"));

        if (telemetryOfferDetails != null && telemetryOfferDetails.getOfferToken() != null) {
            String offerToken = telemetryOfferDetails.getOfferToken();
            // A token that is non-null but empty throws IllegalArgumentException instead of
            // launching the flow.
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            tmpt.setOfferToken(offerToken);
            AppUtil.log(1, 1, appContext, "Launching TELEMETRY purchase with discount offer");
            AppUtil.log(1, 1, appContext, "TELEMETRY - Discount Price: " + telemetryOfferDetails.getFormattedPrice());
        } else {
            AppUtil.log(1, 5, appContext, "TELEMETRY - NO DISCOUNT OFFER AVAILABLE - Offer Token is: " + (telemetryOfferDetails != null ? telemetryOfferDetails.getOfferToken() : "NULL"));
        }

        // The flow carries exactly one product entry, copied into an ArrayList before it is handed
        // to the builder.
        ImmutableList productDetailsParamsList = ImmutableList.of(tmpt.build());
        BillingFlowParams.Builder tmpq = BillingFlowParams.newBuilder();
        tmpq.setProductDetailsParamsList(new ArrayList(productDetailsParamsList));
        BillingFlowParams billingFlowParams = tmpq.build();

        // Launch purchase flow
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }
}
