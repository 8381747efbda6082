package it.gmg.android.alfadpf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;

import billing.BillingOutcome;
import billing.ExtendedBillingClient;
import billing.OfferDetails;
import billing.PlayBillingClient;
import billing.ProductInfo;
import billing.ProductParams;
import config.PendingPurchasesConfig;
import eventbus.EventBus;
import events.ProVersionEvent;
import events.TelemetryPurchasedEvent;
import app.pid.PidDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class ConnectionController {

    public final Context context;
    public PlayBillingClient billingClient;
    public PurchaseCallbacks listener = null;

    public Purchase purchase = null;

    public Purchase pendingPurchase = null;

    public List productDetailsList = null;

    // Cached offer details
    public OfferDetails proOfferDetails = null;
    public OfferDetails telemetryOfferDetails = null;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final BillingCallbacks purchasesListener = new BillingCallbacks(this);

    public ConnectionController(final ContextWrapper context) {
        this.context = context.getApplicationContext();
    }

    public static String describeResponseCode(BillingOutcome result) {
        return switch (result.responseCode) {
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

    public final void destroy() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        executor.shutdown();
    }

    public final OfferDetails selectLowestOffer(final ProductInfo pd, final String purpose) {
        List oneTimeOffers = getOneTimeOffers(pd, purpose);
        if (oneTimeOffers != null && !oneTimeOffers.isEmpty()) {
            OfferDetails lowestOffer = (OfferDetails) oneTimeOffers.get(0);
            long lowestPrice = lowestOffer.priceMicros;

            for (OfferDetails offer : (List<OfferDetails>) oneTimeOffers) {
                if (offer.priceMicros < lowestPrice) {
                    lowestPrice = offer.priceMicros;
                    lowestOffer = offer;
                }
            }

            AppUtil.log(1, 1, this.context, androidx.activity.result.d_2.u(purpose, " - Selected offer with lowest price: ").append(lowestOffer.formattedPrice).toString());
            return lowestOffer;
        }
        return null;
    }

    public final List getOneTimeOffers(final ProductInfo pd, final String purpose) {
        List offers = null;
        try {
            Method m = ProductInfo.class.getMethod("getOneTimePurchaseOfferDetailsList");
            Object res = m.invoke(pd);
            offers = (List) res;
        } catch (Exception ignored) {
        }

        Context c = this.context;
        if (offers != null && !offers.isEmpty()) {
            AppUtil.log(1, 1, c, androidx.activity.result.d_2.u(purpose, " - Found ").append(offers.size()).append(" offer(s)").toString());
            for (int i = 0; i < offers.size(); ++i) {
                OfferDetails offer = (OfferDetails) offers.get(i);
                AppUtil.log(1, 1, c, ObdUtils.appendAndBuild(androidx.activity.result.d_2.u(purpose, " - Offer #").append(i + 1).append(": ").append(offer.formattedPrice).append(" (token: "), offer.offerToken != null ? "YES" : "NO", ")"));
            }

            return offers;
        } else {
            OfferDetails oneTime = pd.getOneTimeOffer();
            if (oneTime != null) return Collections.singletonList(oneTime);

            AppUtil.log(1, 5, c, purpose.concat(" - No one-time offer details available (list and single are null)"));
            return null;
        }
    }

    public final PriceInfo getPriceInfo(final boolean isPro) {
        String targetProductId = new androidx.emoji2.text.u_2(this.context).o(isPro ? "RsU4+ClIsmlyoUCcU/o5Jg==" : "VCrdYx6ZNVrjdF2tYvJhMA==");
        if (productDetailsList != null && targetProductId != null && !targetProductId.isEmpty()) {
            for (ProductInfo productDetails : (List<ProductInfo>) productDetailsList) {
                if (!productDetails.productId.equals(targetProductId)) {
                    continue;
                }

                String purpose = isPro ? "PRO" : "TELEMETRY";

                List offersToConsider = getOneTimeOffers(productDetails, purpose);
                if (offersToConsider != null && !offersToConsider.isEmpty()) {

                    OfferDetails offerWithHighestPrice = (OfferDetails) offersToConsider.get(0);
                    OfferDetails offerWithLowestPrice = (OfferDetails) offersToConsider.get(0);
                    for (OfferDetails p : (List<OfferDetails>) offersToConsider) {

                        if (p.priceMicros > offerWithHighestPrice.priceMicros) {
                            offerWithHighestPrice = p;
                        }

                        if (p.priceMicros < offerWithLowestPrice.priceMicros) {
                            offerWithLowestPrice = p;
                        }
                    }

                    boolean hasDiscount = offerWithLowestPrice.priceMicros < offerWithHighestPrice.priceMicros;

                    return new PriceInfo(offerWithHighestPrice.formattedPrice, hasDiscount ? offerWithLowestPrice.formattedPrice : null, offerWithHighestPrice.priceMicros, offerWithLowestPrice.priceMicros, offerWithHighestPrice.currencyCode, hasDiscount);

                }

                OfferDetails oneTime = productDetails.getOneTimeOffer();
                if (oneTime == null) return null;

                return new PriceInfo(oneTime.formattedPrice, null, oneTime.priceMicros, oneTime.priceMicros, oneTime.currencyCode, false);
            }
        }
        return null;
    }

    public final void handlePurchase(Purchase purchase, final boolean isPro) {
        JSONObject json = purchase.c;

        if (1 == purchase.b()) {
            AppUtil.log(1, 1, this.context, "App purchase : ".concat(isPro ? "PRO" : "TELEMETRY"));
            if (isPro) {
                EventBus.getDefault().postSticky(new ProVersionEvent(purchase));
            } else {
                EventBus.getDefault().postSticky(new TelemetryPurchasedEvent());
            }

            String orderid = json.optString("orderId");
            if (TextUtils.isEmpty(orderid)) {
                orderid = null;
            }

            if (orderid == null || orderid.trim().isEmpty()) {
                // gift
                orderid = "GIFT";
            }

            AppUtil.log(1, 1, this.context, "Order number : " + orderid);

            if (!json.optBoolean("acknowledged", true)) {
                // acknowledge purchase
                PurchaseValidationTask purchaseValidationTask = new PurchaseValidationTask(this, purchase, isPro, 0);
                executor.execute(purchaseValidationTask);
            }
        }
    }

    public final void setupBillingClient() {
        Context appContext = this.context;
        androidx.emoji2.text.f tmp = new androidx.emoji2.text.f(appContext);
        tmp.c = this.purchasesListener;
        tmp.a = new PendingPurchasesConfig(29);

        if (appContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (tmp.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (tmp.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        PlayBillingClient clientInstance;
        if (tmp.c != null) {
            PendingPurchasesConfig config = (PendingPurchasesConfig) tmp.a;
            BillingCallbacks callbacks = (BillingCallbacks) tmp.c;
            clientInstance = (tmp.a() ? new ExtendedBillingClient(config, appContext, callbacks, tmp) : new PlayBillingClient(config, appContext, callbacks, tmp));
        } else {
            PendingPurchasesConfig config = (PendingPurchasesConfig) tmp.a;
            clientInstance = (tmp.a() ? new ExtendedBillingClient(config, appContext, tmp) : new PlayBillingClient(config, appContext, tmp));
        }

        billingClient = clientInstance;

        clientInstance.startConnection(new BillingCallbacks(this));
    }

    public final void logOfferDetails(String purpose, OfferDetails offerDetails) {
        AppUtil.log(1, 1, this.context, androidx.activity.result.d_2.u(purpose, " - Offer Details: ").append(offerDetails != null ? "FOUND" : "NULL").toString());
        if (offerDetails != null) {
            AppUtil.log(1, 1, this.context, androidx.activity.result.d_2.u(purpose, " - Offer Token: ").append(offerDetails.offerToken != null ? "PRESENT" : "NULL").toString());
            AppUtil.log(1, 1, this.context, purpose + " - Price: " + offerDetails.formattedPrice);
            AppUtil.log(1, 1, this.context, purpose + " - Price Micros: " + offerDetails.priceMicros);
            AppUtil.log(1, 1, this.context, purpose + " - Currency: " + offerDetails.currencyCode);
        }
    }

    public final void launchPurchaseFlow(final Activity activity) {
        Context appContext = this.context;

        if (productDetailsList == null || productDetailsList.isEmpty()) {
            AppUtil.log(1, 2, appContext, "Products not loaded yet");
            if (listener != null) {
                listener.onPurchaseError("Products not available");
            }
            return;
        }

        String telemetryId = new androidx.emoji2.text.u_2(appContext).o("VCrdYx6ZNVrjdF2tYvJhMA==");

        ProductInfo product;
        Iterator iterator = productDetailsList.iterator();
        do {
            if (!iterator.hasNext()) {
                product = null;
                break;
            }
            product = (ProductInfo) iterator.next();
        }
        while (!product.productId.equals(telemetryId));
        if (product == null) {
            AppUtil.log(1, 2, appContext, "Telemetry product details not found");
            if (listener != null) {
                listener.onPurchaseError("Telemetry product not found");
            }
            return;
        }

        // Build the purchase parameters for the telemetry product
        androidx.emoji2.text.q_2 tmpt = new androidx.emoji2.text.q_2(15, false);
        tmpt.c = product;

        if (product.getOneTimeOffer() != null) {
            String defaultToken = product.getOneTimeOffer().offerToken;
            if (defaultToken != null) {
                tmpt.d = defaultToken;
            }
        }

        AppUtil.log(1, 1, appContext, "TELEMETRY - telemetryPurchaseDetails is: ".concat(telemetryOfferDetails != null ? "NOT NULL" : "NULL"));

        if (telemetryOfferDetails != null && telemetryOfferDetails.offerToken != null) {
            String offerToken = telemetryOfferDetails.offerToken;
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            tmpt.d = offerToken;
            AppUtil.log(1, 1, appContext, "Launching TELEMETRY purchase with discount offer");
            AppUtil.log(1, 1, appContext, "TELEMETRY - Discount Price: " + telemetryOfferDetails.formattedPrice);
        } else {
            AppUtil.log(1, 5, appContext, "TELEMETRY - NO DISCOUNT OFFER AVAILABLE - Offer Token is: " + (telemetryOfferDetails != null ? telemetryOfferDetails.offerToken : "NULL"));
        }

        if (tmpt.c == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        } else {
            ImmutableList productDetailsParamsList = ImmutableList.of(new ProductParams(tmpt));
            androidx.emoji2.text.q_2 tmpq = new androidx.emoji2.text.q_2(14, false);
            tmpq.d = new PendingPurchasesConfig(27);
            tmpq.c = new ArrayList(productDetailsParamsList);
            PidDecoder billingFlowParams = tmpq.g();

            // Launch purchase flow
            billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }
}
