/*
 * Routes the main screen's callbacks to MainActivity: drawer clicks, dialog buttons, review task
 * results, an activity result and an intro-view touch each arrive at one method of the same class.
 * Drawer clicks switch on the item identifier. Dialog buttons and task callbacks switch on the
 * action code fixed at construction, and several drawer branches build dialogs whose buttons are
 * new instances with codes 6, 7 and 15. Nearly every branch works through fields and methods of
 * the activity, so flags such as reviewRequested, badgeHelpShown, okShowing and skipNextPause are
 * shared between these callbacks and the activity. The purchase path reads the connection
 * controller's purchase, price and product data and starts the billing flow with its billing
 * client.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.common.collect.ImmutableList;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import bluetooth.Elm327Transport;
import events.EvDisconnectRequest;
import events.FinishingEvent;
import events.ServiceStateEvent;
import events.TelemetryPurchasedEvent;

/**
 * Shared callback for the main screen; {@code action} selects which behaviour an instance implements.
 */
public final class MainActionListener implements MaterialDialog.SingleButtonCallback, Drawer.OnDrawerItemClickListener, OnCompleteListener, OnFailureListener, ActivityResultCallback<ActivityResult>, MaterialIntroListener {
    /**
     * The meaning of action depends on the interface method called: onFailure checks 5, onComplete
     * checks 4, and onClick checks 0 to 21. onItemClick ignores it and switches on the drawer
     * identifier instead.
     */
    public final int action;
    /**
     * The activity every callback reads and changes. The same instance is handed to each listener
     * this class creates for its dialogs, so all of them act on one screen.
     */
    public final MainActivity activity;
    /**
     * Works for dialog, task and drawer callbacks alike. The drawer path never reads action, so
     * any code works for an instance used only there.
     */
    public MainActionListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    /**
     * Goes on only for result code -1 with a data intent. The boolean array stored under "options"
     * is copied unchanged into a new intent that opens TelemetryLiveActivity. A null result,
     * another code or missing data does nothing, and a missing array is passed on as null.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        MainActivity mainActivity = this.activity;
        if (result != null && result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                boolean[] booleanArrayExtra = intent.getBooleanArrayExtra("options");
                Intent intent2 = new Intent(mainActivity, TelemetryLiveActivity.class);
                intent2.putExtra("options", booleanArrayExtra);
                mainActivity.startActivity(intent2);
            }
        }
    }
    /**
     * Action 5 marks the listener attached to review initialization. Every other action is handled
     * as a failure of the review flow itself.
     */
    @Override
    public void onFailure(Exception exc) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 5:
                AppUtil.log(1, 2, mainActivity, "In-app review initialization failed: " + exc.getMessage());
                return;
            default:
                AppUtil.log(1, 2, mainActivity, "In-app review flow failed: " + exc.getMessage());
                // Only a failed flow clears reviewRequested, so another review can start later. A
                // failed initialization leaves the flag as it was.
                mainActivity.reviewRequested = false;
                return;
        }
    }
    /**
     * The identifier is cast to int, so a long identifier beyond int range would wrap into a
     * different case. Identifiers 2 to 9 select pager pages 0 to 7, the page being the identifier
     * minus 2: identifier 5, for example, opens page 3. An identifier with no case does nothing.
     */
    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        int id = (int) drawerItem.getIdentifier();
        MainActivity mainActivity = this.activity;
        switch (id) {
            case 1:
                mainActivity.connectToVehicle();
                break;
            case 2:
                mainActivity.pager.setCurrentItem(0);
                break;
            case 3:
                mainActivity.pager.setCurrentItem(1);
                break;
            case 4:
                mainActivity.pager.setCurrentItem(2);
                break;
            case 5:
                mainActivity.pager.setCurrentItem(3);
                break;
            case 6:
                mainActivity.pager.setCurrentItem(4);
                break;
            case 7:
                mainActivity.pager.setCurrentItem(5);
                break;
            case 8:
                mainActivity.pager.setCurrentItem(6);
                break;
            case 9:
                mainActivity.pager.setCurrentItem(7);
                break;
            case 10:
                // On API 31 and later, when BLUETOOTH_CONNECT has not been granted, a dialog is
                // shown instead of the settings screen. Its positive button (action 6) requests
                // the Bluetooth permissions and its negative button (action 7) clears
                // badgeHelpShown, and neither opens settings. Older versions, or a granted
                // permission, go straight to SettingsActivity.
                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(mainActivity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity);
                    builder.title(R.string.permission_title);
                    builder.content(R.string.permission_summary);
                    builder.positiveText(2131824066);
                    builder.negativeText(R.string.cancel);
                    builder.iconRes(R.drawable.ic_bluetooth);
                    builder.onPositive(new MainActionListener(mainActivity, 6));
                    builder.onNegative(new MainActionListener(mainActivity, 7));
                    builder.show();
                    break;
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                    break;
                }
            case 11:
                mainActivity.startPerformanceTest();
                break;
            case 12: {
                // Paths are checked in order: a controller purchase in state 1, then a sticky
                // purchase event, then a sale price, then the fallback. skipNextPause is set just
                // before each launch of the slide screen, on all three paths that open it.
                ConnectionController connectionController = mainActivity.connectionController;
                if (connectionController != null) {
                    Purchase purchase = connectionController.purchase;
                    // The activity is opened only when the controller exists and its purchase
                    // reports the purchased state 1.
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        Intent intent = new Intent(mainActivity, TelemetrySlideActivity.class);
                        mainActivity.skipNextPause = true;
                        mainActivity.activityLauncher.launch(intent);
                        break;
                    }
                }
                // getStickyEvent reads the event without removing it, so an event posted earlier
                // keeps unlocking the screen on every later click.
                if ((TelemetryPurchasedEvent) EventBus.getDefault().getStickyEvent(TelemetryPurchasedEvent.class) != null) {
                    Intent intent2 = new Intent(mainActivity, TelemetrySlideActivity.class);
                    mainActivity.skipNextPause = true;
                    mainActivity.activityLauncher.launch(intent2);
                    break;
                }
                // Reached without a purchase. A price on sale leads to the sale dialog. A missing
                // controller, no price info or a price not on sale falls through to opening the
                // slide screen for a result.
                PriceInfo priceInfo = null;
                ConnectionController connectionController2 = mainActivity.connectionController;
                if (connectionController2 != null) {
                    priceInfo = connectionController2.getPriceInfo(false);
                }
                if (priceInfo != null) {
                    String currencyCode = priceInfo.currencyCode;
                    long regularMicros = priceInfo.regularMicros;
                    if (priceInfo.onSale) {
                        // Savings are clamped at zero, so a promo price above the regular one
                        // shows 0 saved. Example: regular 10,000,000 micros and promo 7,500,000
                        // give savings 2,500,000, percent round(250,000,000 / 10,000,000) = 25,
                        // and an amount of 2.5 in the currency. A regular price of 0 gives 0
                        // percent and avoids dividing by zero.
                        long savings = Math.max(0L, regularMicros - priceInfo.promoMicros);
                        int percent = regularMicros > 0 ? (int) Math.round((savings * 100.0d) / regularMicros) : 0;
                        // The formatter starts with the currency of the default locale. A
                        // three-letter code replaces it, and a code that Currency rejects is
                        // ignored, so the locale's currency stays.
                        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault());
                        if (currencyCode != null && currencyCode.length() == 3) {
                            try {
                                currencyInstance.setCurrency(Currency.getInstance(currencyCode));
                            } catch (Exception ignored) {
                            }
                        }
                        String formattedSavings = currencyInstance.format(savings / 1000000.0d);
                        // Format arguments in order: the promo title text, promo price, regular
                        // price, formatted savings and the rounded percent.
                        String string = mainActivity.getString(R.string.premium_sale_dialog_message, mainActivity.getString(R.string.premium_and_promo_title), priceInfo.promoPrice, priceInfo.regularPrice, formattedSavings, Integer.valueOf(percent));
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mainActivity);
                        alertBuilder.setTitle(alertBuilder.getContext().getText(R.string.premium_sale_dialog_title));
                        alertBuilder.setMessage(string);
                        MainDialogClickListener positiveListener = new MainDialogClickListener(mainActivity, 0);
                        alertBuilder.setPositiveButton(alertBuilder.getContext().getText(2131824066), positiveListener);
                        MainDialogClickListener negativeListener = new MainDialogClickListener(mainActivity, 1);
                        alertBuilder.setNegativeButton(alertBuilder.getContext().getText(R.string.cancel), negativeListener);
                        // Showing the sale dialog ends this click, and the slide screen is not
                        // opened from this branch. Its buttons are handled by
                        // MainDialogClickListener with codes 0 and 1.
                        alertBuilder.create().show();
                        break;
                    }
                }
                Intent intent3 = new Intent(mainActivity, TelemetrySlideActivity.class);
                mainActivity.skipNextPause = true;
                // Unlike the purchased paths, this one uses startActivityForResult with request
                // code 22136, so the result comes back through the activity's request-code path
                // and not through activityLauncher.
                mainActivity.startActivityForResult(intent3, 22136);
                break;
            }
            case 13:
                mainActivity.showSignInRequest();
                break;
            case 14:
                // Works as a toggle. When not connected it starts a connection. When connected and
                // isConnectedState accepts the state, a disconnect request is posted on EventBus.
                // When connected in any other state, the service is stopped directly through
                // serviceIntent.
                if (!mainActivity.connected) {
                    mainActivity.connectToVehicle();
                    break;
                }
                if (MainActivity.isConnectedState(mainActivity.connectionState)) {
                    EventBus.getDefault().post(new EvDisconnectRequest());
                    break;
                }
                mainActivity.stopService(mainActivity.serviceIntent);
                break;
            case 50: {
                // The message starts as a string resource. When getPriceInfo(true) reports a sale,
                // it is replaced by a line with the promo and regular prices followed by a fixed
                // validity text.
                String string = mainActivity.getString(2131820651);
                PriceInfo priceInfo = null;
                ConnectionController connectionController = mainActivity.connectionController;
                if (connectionController != null) {
                    priceInfo = connectionController.getPriceInfo(true);
                }
                if (priceInfo != null && priceInfo.onSale) {
                    String validity = " ".concat("Promo valida: 18 dic 2025 - 19 dic 2025");
                    Locale.getDefault();
                    string = androidx.activity.result.d_2.w("PRO: ", priceInfo.promoPrice, " (prezzo normale ", priceInfo.regularPrice, ").").append(validity).toString();
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity);
                builder.title(R.string.premium_sale_dialog_title);
                builder.content(string);
                builder.positiveColorRes(2131099726);
                builder.positiveText(2131824066);
                builder.negativeColorRes(2131100410);
                builder.negativeText(R.string.cancel);
                // Only the positive button has a callback: action 15 runs the purchase flow in
                // onClick. The cancel button has no callback.
                builder.onPositive(new MainActionListener(mainActivity, 15));
                builder.theme(com.afollestad.materialdialogs.Theme.DARK);
                builder.show();
                break;
            }
            case 51: {
                if (mainActivity.purchase.getPurchaseToken() != null) {
                    throw null;
                }
                throw new IllegalArgumentException("Purchase token must be set");
            }
            case 200:
                mainActivity.loginWithGoogle(false);
                break;
            case 201: {
                // The account mail is read before it is cleared, so the log line names the account
                // being logged out. The mail is then set to an empty string, retryCount is reset
                // and the drawer is rebuilt.
                String accountMail = AppUtil.getLoginAccountMail(mainActivity);
                MainActivity logContext = mainActivity.logContext;
                AppUtil.log(1, 1, logContext, StringUtils.concatStrings("[LOGIN] User logout initiated (current user: ", accountMail, ")"));
                AppUtil.setLoginAccountMail(mainActivity, "");
                mainActivity.retryCount = 0;
                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] User logged out, retry counter reset");
                mainActivity.buildDrawer();
                Toast.makeText(mainActivity.logContext, R.string.auth_not_logged, 0).show();
                break;
            }
            case 100: {
                // pauseLogged is set and a ServiceStateEvent with code 14 is posted before the
                // libraries screen is built and started.
                mainActivity.pauseLogged = true;
                EventBus.getDefault().post(new ServiceStateEvent(14));
                LibsBuilder libsConfig = new LibsBuilder();
                // License on, license dialog on, version on, version code off, and the DARK style.
                libsConfig.withActivityStyle(Libs.ActivityStyle.DARK);
                libsConfig.withLicenseShown(true);
                libsConfig.withLicenseDialog(true);
                libsConfig.withAboutVersionShownCode(false);
                libsConfig.withVersionShown(true);
                libsConfig.withActivityTitle(mainActivity.getString(2131820600));
                libsConfig.withAboutDescription(mainActivity.getString(R.string.app_license));
                // Library identifiers given here are left out of the list that is shown.
                libsConfig.withExcludedLibraries("support_v4", "support_v7", "support_cardview", "intellijannotations", "okio", "support_annotations");
                libsConfig.withAboutSpecial1(mainActivity.getString(R.string.app_ExtLic));
                libsConfig.withAboutSpecial1Description("");
                Intent intent3 = libsConfig.intent(mainActivity);
                intent3.addFlags(268435456);
                mainActivity.startActivity(intent3);
                break;
            }
            case 101: {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity);
                builder.title(2131820600);
                // The content comes from a layout resource, and false keeps the library from
                // wrapping that layout in a scroll view.
                builder.customView(2131492897, false);
                builder.positiveText(R.string.btn_Ok);
                builder.theme(com.afollestad.materialdialogs.Theme.LIGHT);
                builder.show();
                break;
            }
            case 102:
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                break;
            case 103: {
                // Collects file URIs from the app's files directory, the one getFileStreamPath("")
                // points into. Each of the three scans uses a SubstringFilenameFilter built with
                // one log name.
                ArrayList arrayList = new ArrayList();
                File file = new File(mainActivity.getFileStreamPath("").getAbsolutePath());
                for (File file2 : file.listFiles(new SubstringFilenameFilter("app.log"))) {
                    arrayList.add(AppUtil.getFileUri(mainActivity, file2));
                }
                File file3 = new File(mainActivity.getFileStreamPath("").getAbsolutePath());
                for (File file4 : file3.listFiles(new SubstringFilenameFilter("com.log"))) {
                    arrayList.add(AppUtil.getFileUri(mainActivity, file4));
                }
                File file5 = new File(mainActivity.getFileStreamPath("").getAbsolutePath());
                for (File file6 : file5.listFiles(new SubstringFilenameFilter("obd.log"))) {
                    arrayList.add(AppUtil.getFileUri(mainActivity, file6));
                }
                // The intent starts as SENDTO with recipient, subject and body. Only when at least
                // one log was found does it become SEND_MULTIPLE with type message/rfc822 and the
                // URIs attached as streams. With no logs it stays a plain SENDTO.
                Intent intent4 = new Intent("android.intent.action.SENDTO");
                intent4.addFlags(1);
                intent4.putExtra("android.intent.extra.EMAIL", new String[]{"support@vendor.example"});
                intent4.putExtra("android.intent.extra.SUBJECT", mainActivity.getString(R.string.email_subject));
                intent4.putExtra("android.intent.extra.TEXT", mainActivity.getString(R.string.email_text));
                if (!arrayList.isEmpty()) {
                    intent4.setType("message/rfc822");
                    intent4.setAction("android.intent.action.SEND_MULTIPLE");
                    intent4.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                }
                mainActivity.startActivity(Intent.createChooser(intent4, "E-Mail to AlfaDPF Support team"));
                break;
            }
            case 104: {
                // Both link entries read a URL from a string resource and open it with a VIEW
                // intent.
                String string2 = mainActivity.getString(R.string.AlfaDPF_web);
                Intent intent5 = new Intent("android.intent.action.VIEW");
                intent5.setData(Uri.parse(string2));
                mainActivity.startActivity(intent5);
                break;
            }
            case 105: {
                String string3 = mainActivity.getString(R.string.AlfaDPF_dev);
                Intent intent6 = new Intent("android.intent.action.VIEW");
                intent6.setData(Uri.parse(string3));
                mainActivity.startActivity(intent6);
                break;
            }
        }
        // false lets the drawer close after the click.
        return false;
    }


    /**
     * Action 4 handles the review-info request. On success the ReviewInfo is stored on the
     * activity, and maybeRequestReview runs only if reviewRequested is still false. A failed task
     * leaves reviewInfo as it was. Every other action only logs that the flow completed, whatever
     * the task's outcome.
     */
    @Override
    public void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 4:
                if (task.isSuccessful()) {
                    mainActivity.reviewInfo = (ReviewInfo) task.getResult();
                    if (!mainActivity.reviewRequested) {
                        mainActivity.maybeRequestReview();
                        break;
                    }
                }
                break;
            default:
                AppUtil.log(1, 1, mainActivity, "In-app review flow completed");
                break;
        }
    }


    /**
     * Neither dialog nor which is read, so the action code alone decides what happens, whichever
     * button the instance is attached to.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] User agreed to sign in");
                // Passes true here, while drawer entry 200 calls loginWithGoogle with false.
                mainActivity.loginWithGoogle(true);
                break;
            case 1:
                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] User declined sign-in, initializing drawer");
                mainActivity.buildDrawer();
                break;
            case 2:
                AppUtil.log(1, 1, mainActivity.logContext, "User clicked to open app settings");
                // Opens this package's page in the system app settings. A failure to start it is
                // logged and not thrown.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                    intent.addFlags(268435456);
                    mainActivity.startActivity(intent);
                    AppUtil.log(1, 1, mainActivity.logContext, "Opened app settings for user");
                    break;
                } catch (Exception e) {
                    AppUtil.log(1, 2, mainActivity.logContext, "Failed to open app settings: " + e.getMessage());
                    break;
                }
            case 6:
                // Requests the three Bluetooth permissions with request code 125. Cases 6 and 9
                // are the same, so the grant result comes back to the activity under the same code
                // from either dialog.
                ActivityCompat.requestPermissions(mainActivity.selfRef, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH_SCAN"}, 125);
                break;
            case 7:
                // Clearing badgeHelpShown lets the permission dialog appear again later.
                mainActivity.badgeHelpShown = false;
                break;
            case 8:
                // Finishes without posting FinishingEvent, unlike action 11.
                mainActivity.finish();
                break;
            case 9:
                ActivityCompat.requestPermissions(mainActivity.selfRef, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH_SCAN"}, 125);
                break;
            case 10:
                // Actions 10 and 13 do nothing but clear badgeHelpShown.
                mainActivity.badgeHelpShown = false;
                break;
            case 11:
                // FinishingEvent is posted before this activity finishes.
                EventBus.getDefault().post(new FinishingEvent());
                mainActivity.finish();
                break;
            case 12:
                mainActivity.badgeHelpShown = false;
                // After clearing the flag, the transport is asked to enable only when it reports
                // itself unavailable.
                if (!Elm327Transport.isAvailable()) {
                    Elm327Transport.requestEnable(mainActivity);
                }
                break;
            case 13:
                mainActivity.badgeHelpShown = false;
                break;
            case 15: {
                // Launches the PRO purchase flow, using the discount offer when one is available.
                ConnectionController billingLib = mainActivity.connectionController;
                MainActivity activity = mainActivity.selfRef;
                Context context = billingLib.context;
                List<ProductDetails> details = billingLib.productDetailsList;
                // With no product list loaded, the failure is passed to the listener when one is
                // set. Without a listener the branch ends silently.
                if (details == null || details.isEmpty()) {
                    AppUtil.log(1, 2, context, "Products not loaded yet");
                    PurchaseCallbacks onValidation = billingLib.listener;

                    if (onValidation != null) {
                        onValidation.onValidationFailed("Products not available");
                        break;
                    }
                } else {
                    androidx.emoji2.text.u_2 deobfuscator = new androidx.emoji2.text.u_2(context);
                    String PRODUCT_PRO_BASE_ID = deobfuscator.o("RsU4+ClIsmlyoUCcU/o5Jg==");
                    ProductDetails currentBaseProduct = null;
                    // Scans the loaded products for the first one whose id equals
                    // PRODUCT_PRO_BASE_ID. Reaching the end without a match leaves
                    // currentBaseProduct null.
                    Iterator<ProductDetails> it = billingLib.productDetailsList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            currentBaseProduct = null;
                            break;
                        }
                        currentBaseProduct = it.next();
                        if (currentBaseProduct.getProductId().equals(PRODUCT_PRO_BASE_ID)) {
                            break;
                        }
                    }
                    // A missing product ends onClick with return, after the listener has been told
                    // if one is set.
                    if (currentBaseProduct == null) {
                        AppUtil.log(1, 2, context, "Product details not found");
                        PurchaseCallbacks onValidation = billingLib.listener;
                        if (onValidation != null) {
                            onValidation.onValidationFailed("Product not found");
                        }
                        return;
                    }
                    BillingFlowParams.ProductDetailsParams.Builder paramsBase = BillingFlowParams.ProductDetailsParams.newBuilder();
                    paramsBase.setProductDetails(currentBaseProduct);

                    // The product's own one-time offer token is set first. A discount token from
                    // proOfferDetails, when present, is set afterwards and replaces it, so the
                    // discount is used when both exist.
                    if (currentBaseProduct.getOneTimePurchaseOfferDetails() != null) {
                        String freeOfferToken = currentBaseProduct.getOneTimePurchaseOfferDetails().getOfferToken();
                        if (freeOfferToken != null) {
                            paramsBase.setOfferToken(freeOfferToken);
                        }
                    }

                    if (billingLib.proOfferDetails != null) {
                        ProductDetails.OneTimePurchaseOfferDetails offer = billingLib.proOfferDetails;
                        String discountOfferToken = offer.getOfferToken();
                        if (discountOfferToken != null) {

                            // A discount token that is present but empty throws
                            // IllegalArgumentException, and nothing in this method catches it.
                            if (!TextUtils.isEmpty(discountOfferToken)) {
                                paramsBase.setOfferToken(discountOfferToken);
                                AppUtil.log(1, 1, context, "Launching PRO purchase with discount offer");
                            } else {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                        }
                    }

                    // The flow carries a single product: the parameter list holds only the base
                    // product's parameters.
                    ImmutableList<BillingFlowParams.ProductDetailsParams> params = ImmutableList.of(paramsBase.build());

                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setProductDetailsParamsList(new ArrayList<>(params));

                    BillingFlowParams flowParams = builder.build();
                    // The flow is launched on selfRef, not on the listener's own activity.
                    billingLib.billingClient.launchBillingFlow(activity, flowParams);
                }

                break;
            }
            // Action 18 is the code set by the Context constructor, and its onClick does nothing.
            case 18:
                break;
            case 19: {
                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] User chose 'Help' action");
                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] Showing login help dialog");
                // Shows a plain help dialog whose OK button has no callback.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity);
                builder.title(R.string.login_required);
                builder.content(R.string.login_help);
                builder.positiveText(R.string.btn_Ok);
                builder.show();
                break;
            }
            case 20:
                AppUtil.log(1, 1, mainActivity.logContext, "[LOGIN] User chose 'OK' action");
                break;
            case 21:
                mainActivity.okShowing = false;
                break;
            default:
                // Every action not listed, including 21, clears okShowing so the next alert can
                // be shown.
                mainActivity.okShowing = false;
                break;
        }
    }

    /**
     * The settings-icon intro was touched away: with Bluetooth off the adapter hint follows, as it
     * does on later starts.
     */
    @Override
    public void onUserClicked(String materialIntroViewId) {
        if (!Elm327Transport.isAvailable()) {
            this.activity.showBadgeHelpDialog();
        }
    }

    /**
     * Fixes action at 18, whose onClick branch is empty. The context argument is not stored.
     */
    public MainActionListener(MainActivity mainActivity, Context context) {
        this.action = 18;
        this.activity = mainActivity;
    }
}
