package it.gmg.android.alfadpf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.common.collect.ImmutableList;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import about.AboutConfig;
import alert.AlertFields;
import bus.MessageBus;
import common.Action;
import compat.PermissionHelper;
import dialog.AppDialog;
import dialog.ButtonCallback;
import dialog.DialogBuilder;
import dialog.DialogButton;
import drawer.DrawerCallback;
import events.CloseAppEvent;
import events.ConnectionToggleEvent;
import events.ServiceStateEvent;
import events.TelemetryPurchasedEvent;
import navigation.MenuClickListener;
import purchaseflow.FlowParams;
import support.AlertBuilder;
import support.OfferDetails;
import support.ProductInfo;
import support.ProductParams;
import transport.Elm327Transport;
import ui.ThemeUtils;

/**
 * Shared callback for the main screen; {@code action} selects which behaviour an instance implements.
 */
public final class MainActionListener implements ButtonCallback, MenuClickListener, OnCompleteListener, OnFailureListener, androidx.activity.result.b_2 {
    /**
     * The meaning of action depends on the interface method called: onFailure checks 5, onComplete
     * checks 4, and onClick checks 0 to 21. handleMenuEvent ignores it and switches on the drawer
     * identifier instead.
     */
    public final int action;
    public final MainActivity activity;
    public MainActionListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void c(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        MainActivity mainActivity = this.activity;
        // -1 is Activity.RESULT_OK. A cancelled result, or one without data, starts nothing.
        if (result != null && result.e == -1) {
            Intent intent = result.i;
            if (intent != null) {
                // The options array is passed on as it is. If the extra was never set, the live
                // activity receives null.
                boolean[] booleanArrayExtra = intent.getBooleanArrayExtra("options");
                Intent intent2 = new Intent(mainActivity, TelemetryLiveActivity.class);
                intent2.putExtra("options", booleanArrayExtra);
                mainActivity.startActivity(intent2);
            }
        }
    }
    @Override
    public void onFailure(Exception exc) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 5:
                AppLog.log(1, 2, mainActivity, "In-app review initialization failed: " + exc.getMessage());
                return;
            default:
                AppLog.log(1, 2, mainActivity, "In-app review flow failed: " + exc.getMessage());
                // Only a failed flow clears reviewInProgress, so another review can start later. A
                // failed initialization leaves the flag as it was.
                mainActivity.reviewInProgress = false;
                return;
        }
    }
    public final void handleMenuEvent(DrawerCallback drawerItem) {
        // The drawer identifier is narrowed to int. Identifiers 2 to 9 select pager pages 0 to 7
        // (identifier minus 2), and identifiers not listed here do nothing.
        int id = (int) drawerItem.identifier;
        MainActivity mainActivity = this.activity;
        switch (id) {
            case 1:
                mainActivity.onHomeSelected();
                break;
            case 2:
                mainActivity.viewPager.setCurrentItem(0);
                break;
            case 3:
                mainActivity.viewPager.setCurrentItem(1);
                break;
            case 4:
                mainActivity.viewPager.setCurrentItem(2);
                break;
            case 5:
                mainActivity.viewPager.setCurrentItem(3);
                break;
            case 6:
                mainActivity.viewPager.setCurrentItem(4);
                break;
            case 7:
                mainActivity.viewPager.setCurrentItem(5);
                break;
            case 8:
                mainActivity.viewPager.setCurrentItem(6);
                break;
            case 9:
                mainActivity.viewPager.setCurrentItem(7);
                break;
            case 10:
                // On API 31 and later, settings open only when the BLUETOOTH_CONNECT check returns
                // 0. Otherwise a dialog appears whose buttons map to action 6 (request
                // permissions) and action 7 (dismiss).
                if (Build.VERSION.SDK_INT >= 31 && android.support.v4.media.session.b_2.f(mainActivity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    DialogBuilder builder = new DialogBuilder(mainActivity);
                    builder.title(R.string.permission_title);
                    builder.contentRes(R.string.permission_summary);
                    builder.positiveText(2131824066);
                    builder.negativeText(R.string.cancel);
                    builder.iconRes(R.drawable.ic_bluetooth);
                    builder.positiveCallback = new MainActionListener(mainActivity, 6);
                    builder.negativeCallback = new MainActionListener(mainActivity, 7);
                    builder.show();
                    break;
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                    break;
                }
            case 11:
                mainActivity.onToolsSelected();
                break;
            // Order matters here. An owned purchase is checked first, then a sticky
            // TelemetryPurchasedEvent, and either one opens telemetry through telemetryLauncher.
            // Otherwise a sale dialog appears when a promo is running, and in every other case the
            // slide activity starts for a result.
            case 12: {
                ConnectionController connectionController = mainActivity.connectionController;
                if (connectionController != null) {
                    Purchase purchase = connectionController.purchase;
                    // The activity is opened only when the controller exists and its purchase
                    // reports b() equal to 1.
                    if (purchase != null && purchase.b() == 1) {
                        Intent intent = new Intent(mainActivity, TelemetrySlideActivity.class);
                        mainActivity.telemetryLaunched = true;
                        mainActivity.telemetryLauncher.a(intent);
                        break;
                    }
                }
                if ((TelemetryPurchasedEvent) MessageBus.getDefault().getStickyEvent(TelemetryPurchasedEvent.class) != null) {
                    Intent intent2 = new Intent(mainActivity, TelemetrySlideActivity.class);
                    mainActivity.telemetryLaunched = true;
                    mainActivity.telemetryLauncher.a(intent2);
                    break;
                }
                PriceInfo priceInfo = null;
                ConnectionController connectionController2 = mainActivity.connectionController;
                if (connectionController2 != null) {
                    priceInfo = connectionController2.getPriceInfo(false);
                }
                if (priceInfo != null) {
                    String currencyCode = priceInfo.currencyCode;
                    long regularMicros = priceInfo.regularMicros;
                    if (priceInfo.onSale) {
                        // Savings are clamped at zero, so a promo priced above the regular price
                        // shows no saving. For example, regular 10,000,000 micros and promo
                        // 7,490,000 give savings of 2,510,000, which is 25 percent (25.1 rounded)
                        // and formats as 2.51 in the chosen currency.
                        long savings = Math.max(0L, regularMicros - priceInfo.promoMicros);
                        // A regular price of zero or less gives 0 percent instead of dividing by
                        // zero.
                        int percent = regularMicros > 0 ? (int) Math.round((savings * 100.0d) / regularMicros) : 0;
                        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault());
                        // Only three-letter codes are tried. An unknown code is swallowed, and the
                        // formatter keeps the default locale's currency.
                        if (currencyCode != null && currencyCode.length() == 3) {
                            try {
                                currencyInstance.setCurrency(Currency.getInstance(currencyCode));
                            } catch (Exception ignored) {
                            }
                        }
                        String formattedSavings = currencyInstance.format(savings / 1000000.0d);
                        String string = mainActivity.getString(R.string.premium_sale_dialog_message, mainActivity.getString(R.string.premium_and_promo_title), priceInfo.promoPrice, priceInfo.regularPrice, formattedSavings, Integer.valueOf(percent));
                        AlertBuilder alertBuilder = new AlertBuilder(mainActivity);
                        AlertFields alertFields = (AlertFields) alertBuilder.params;
                        alertFields.title = alertFields.context.getText(R.string.premium_sale_dialog_title);
                        alertFields.message = string;
                        MainDialogClickListener positiveListener = new MainDialogClickListener(mainActivity, 0);
                        alertFields.positiveButtonText = alertFields.context.getText(2131824066);
                        alertFields.positiveButtonListener = positiveListener;
                        MainDialogClickListener negativeListener = new MainDialogClickListener(mainActivity, 1);
                        alertFields.negativeButtonText = alertFields.context.getText(R.string.cancel);
                        alertFields.negativeButtonListener = negativeListener;
                        alertBuilder.create().show();
                        break;
                    }
                }
                // This is reached with no price info, or when the price is not on sale. Request
                // code 22136 identifies this launch when the result comes back.
                Intent intent3 = new Intent(mainActivity, TelemetrySlideActivity.class);
                mainActivity.telemetryLaunched = true;
                mainActivity.startActivityForResult(intent3, 22136);
                break;
            }
            case 13:
                mainActivity.onHistorySelected();
                break;
            case 14:
                // The account mail is read before it is cleared, so the log names the account that
                // is being logged out.
                if (!mainActivity.connected) {
                    mainActivity.startConnection(mainActivity.context);
                    break;
                }
                if (MainActivity.isServiceActive(mainActivity.connectionService)) {
                    MessageBus.getDefault().post(new ConnectionToggleEvent());
                    break;
                }
                MainActivity.stopConnection(mainActivity.context);
                break;
            case 50: {
                String string = mainActivity.getString(2131820651);
                PriceInfo priceInfo = null;
                ConnectionController connectionController = mainActivity.connectionController;
                if (connectionController != null) {
                    priceInfo = connectionController.getPriceInfo(true);
                }
                // The default text is replaced only when a promo is running. Only the positive
                // button has a callback, and it runs action 15 (the purchase flow).
                if (priceInfo != null && priceInfo.onSale) {
                    String validity = " ".concat("Promo valida: 18 dic 2025 - 19 dic 2025");
                    Locale.getDefault();
                    string = androidx.activity.result.d_2.w("PRO: ", priceInfo.promoPrice, " (prezzo normale ", priceInfo.regularPrice, ").").append(validity).toString();
                }
                DialogBuilder builder = new DialogBuilder(mainActivity);
                builder.title(R.string.premium_sale_dialog_title);
                builder.content(string);
                builder.positiveColor = ThemeUtils.resolveColor(mainActivity, 2131099726);
                builder.positiveColorSet = true;
                builder.positiveText(2131824066);
                builder.negativeColor = ThemeUtils.resolveColor(mainActivity, 2131100410);
                builder.negativeColorSet = true;
                builder.negativeText(R.string.cancel);
                builder.positiveCallback = new MainActionListener(mainActivity, 15);
                builder.theme = 2;
                builder.show();
                break;
            }
            case 51: {
                JSONObject jsonObject = mainActivity.pendingPurchase.c;
                if (jsonObject.optString("token", jsonObject.optString("purchaseToken")) != null) {
                    throw null;
                }
                throw new IllegalArgumentException("Purchase token must be set");
            }
            case 200:
                mainActivity.onAccountSelected();
                break;
            case 201: {
                String accountMail = AppLog.getLoginAccountMail(mainActivity);
                MainActivity logContext = mainActivity.context;
                Locale locale = Locale.US;
                AppLog.log(1, 1, logContext, StringUtils.concatThree("[LOGIN] User logout initiated (current user: ", accountMail, ")"));
                // Clearing the mail and resetting loginRetryCount come before initDrawer, so the
                // rebuilt drawer shows the logged-out state.
                AppLog.setLoginAccountMail(mainActivity, "");
                mainActivity.loginRetryCount = 0;
                AppLog.log(1, 1, mainActivity.context, "[LOGIN] User logged out, retry counter reset");
                mainActivity.initDrawer();
                Toast.makeText(mainActivity.context, R.string.auth_not_logged, 0).show();
                break;
            }
            case 100: {
                mainActivity.aboutOpened = true;
                MessageBus.getDefault().post(new ServiceStateEvent(14));
                Action libsAction = new Action(16);
                AboutConfig libsConfig = new AboutConfig();
                libsConfig.excludedLibraries = null;
                libsConfig.showLicense = Boolean.TRUE;
                Boolean bool = Boolean.FALSE;
                libsConfig.showLicenseDialog = null;
                libsConfig.versionNameOverride = null;
                libsConfig.versionCodeOverride = null;
                libsConfig.appLicense = null;
                libsConfig.showVersion = bool;
                libsConfig.showVersionCode = bool;
                libsConfig.externalLicense = null;
                libsConfig.externalLicenseNote = null;
                libsConfig.headerText = null;
                libsConfig.footerText = null;
                libsConfig.buttonLabel = null;
                libsConfig.buttonUrl = null;
                Integer num = -1;
                libsConfig.activityTitle = null;
                // Several fields are assigned twice. Only the last assignments count: license on,
                // license dialog on, version on, version code off, and style 2, which maps to
                // "DARK".
                libsConfig.activityStyle = 2;
                libsConfig.showLicense = Boolean.TRUE;
                libsConfig.showLicenseDialog = Boolean.TRUE;
                libsConfig.showVersionCode = Boolean.FALSE;
                libsConfig.showVersion = Boolean.TRUE;
                libsConfig.activityTitle = mainActivity.getString(2131820600);
                libsConfig.appLicense = mainActivity.getString(R.string.app_license);
                libsConfig.excludedLibraries = new String[]{"support_v4", "support_v7", "support_cardview", "intellijannotations", "okio", "support_annotations"};
                libsConfig.externalLicense = mainActivity.getString(R.string.app_ExtLic);
                libsConfig.externalLicenseNote = "";
                androidx.emoji2.text.n_2.B().i = libsAction;
                Log.w("AboutLibraries", "Have you missed to call withFields(R.string.class.getFields())? - autoDetect won't work - https://github.com/mikepenz/AboutLibraries/wiki/HOWTO:-Fragment");
                Intent intent3 = new Intent(mainActivity, LibsActivity.class);
                intent3.putExtra("data", libsConfig);
                intent3.putExtra("ABOUT_LIBRARIES_THEME", num);
                String title = libsConfig.activityTitle;
                if (title != null) {
                    intent3.putExtra("ABOUT_LIBRARIES_TITLE", title);
                }
                int style = libsConfig.activityStyle;
                if (style != 0) {
                    String styleName;
                    if (style != 1) {
                        if (style != 2) {
                            if (style != 3) {
                                throw null;
                            }
                            styleName = "LIGHT_DARK_TOOLBAR";
                        } else {
                            styleName = "DARK";
                        }
                    } else {
                        styleName = "LIGHT";
                    }
                    intent3.putExtra("ABOUT_LIBRARIES_STYLE", styleName);
                }
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent3.addFlags(268435456);
                mainActivity.startActivity(intent3);
                break;
            }
            case 101: {
                DialogBuilder builder = new DialogBuilder(mainActivity);
                builder.title(2131820600);
                builder.customView(2131492897);
                builder.positiveText(R.string.btn_Ok);
                builder.theme = 1;
                builder.show();
                break;
            }
            case 102:
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                break;
            case 103: {
                // Log files in the app's files directory are gathered when their names match
                // app.log, com.log or obd.log through SubstringFilenameFilter.
                ArrayList arrayList = new ArrayList();
                File file = new File(mainActivity.getFileStreamPath("").getAbsolutePath());
                for (File file2 : file.listFiles(new SubstringFilenameFilter("app.log"))) {
                    arrayList.add(AppLog.getFileUri(mainActivity, file2));
                }
                File file3 = new File(mainActivity.getFileStreamPath("").getAbsolutePath());
                for (File file4 : file3.listFiles(new SubstringFilenameFilter("com.log"))) {
                    arrayList.add(AppLog.getFileUri(mainActivity, file4));
                }
                File file5 = new File(mainActivity.getFileStreamPath("").getAbsolutePath());
                for (File file6 : file5.listFiles(new SubstringFilenameFilter("obd.log"))) {
                    arrayList.add(AppLog.getFileUri(mainActivity, file6));
                }
                Intent intent4 = new Intent("android.intent.action.SENDTO");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen mail app read
                // the attached log URIs.
                intent4.addFlags(1);
                intent4.putExtra("android.intent.extra.EMAIL", new String[]{"support@vendor.example"});
                intent4.putExtra("android.intent.extra.SUBJECT", mainActivity.getString(R.string.email_subject));
                intent4.putExtra("android.intent.extra.TEXT", mainActivity.getString(R.string.email_text));
                // The intent switches to SEND_MULTIPLE with an rfc822 type only when there is at
                // least one attachment. Otherwise it stays a SENDTO without streams.
                if (!arrayList.isEmpty()) {
                    intent4.setType("message/rfc822");
                    intent4.setAction("android.intent.action.SEND_MULTIPLE");
                    intent4.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                }
                mainActivity.startActivity(Intent.createChooser(intent4, "E-Mail to AlfaDPF Support team"));
                break;
            }
            case 104: {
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
    }


    @Override
    public void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 4:
                if (task.k()) {
                    mainActivity.reviewInfo = (ReviewInfo) task.i();
                    // The review info is kept even while a flow is running. The flow is launched
                    // only when none is already in progress.
                    if (!mainActivity.reviewInProgress) {
                        mainActivity.launchReviewFlow();
                        break;
                    }
                }
                break;
            default:
                AppLog.log(1, 1, mainActivity, "In-app review flow completed");
                break;
        }
    }


    @Override
    public void onClick(AppDialog dialog, DialogButton which) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                AppLog.log(1, 1, mainActivity.context, "[LOGIN] User agreed to sign in");
                mainActivity.startSignIn(true);
                break;
            case 1:
                AppLog.log(1, 1, mainActivity.context, "[LOGIN] User declined sign-in, initializing drawer");
                mainActivity.initDrawer();
                break;
            case 2:
                AppLog.log(1, 1, mainActivity.context, "User clicked to open app settings");
                // If opening the app details page throws, the error is logged and no fallback is
                // tried.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                    intent.addFlags(268435456);
                    mainActivity.startActivity(intent);
                    AppLog.log(1, 1, mainActivity.context, "Opened app settings for user");
                    break;
                } catch (Exception e) {
                    AppLog.log(1, 2, mainActivity.context, "Failed to open app settings: " + e.getMessage());
                    break;
                }
            case 6:
                // Three Bluetooth permissions are requested together. Request code 125 identifies
                // this request when the permission result arrives.
                PermissionHelper.requestPermissions(mainActivity.hostActivity, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH_SCAN"}, 125);
                break;
            case 7:
                // Clearing permissionDialogShown lets the permission dialog appear again later.
                mainActivity.permissionDialogShown = false;
                break;
            case 8:
                mainActivity.finish();
                break;
            case 9:
                PermissionHelper.requestPermissions(mainActivity.hostActivity, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH_SCAN"}, 125);
                break;
            case 10:
                mainActivity.permissionDialogShown = false;
                break;
            case 11:
                // CloseAppEvent is posted before this activity finishes.
                MessageBus.getDefault().post(new CloseAppEvent());
                mainActivity.finish();
                break;
            case 12:
                mainActivity.permissionDialogShown = false;
                // The transport starts only when it is not already active, so a second start is
                // never issued.
                if (!Elm327Transport.isActive()) {
                    Elm327Transport.start(mainActivity);
                }
                break;
            case 13:
                mainActivity.permissionDialogShown = false;
                break;
            case 15: {
                // Launches the PRO purchase flow, using the discount offer when one is available.
                ConnectionController billingLib = mainActivity.connectionController;
                MainActivity activity = mainActivity.hostActivity;
                Context context = billingLib.context;
                List<ProductInfo> details = billingLib.productDetails;
                // With no product details loaded, the failure is reported through
                // purchaseCallbacks only when they are set. Otherwise this only logs, and no
                // purchase flow starts.
                if (details == null || details.isEmpty()) {
                    AppLog.log(1, 2, context, "Products not loaded yet");
                    PurchaseCallbacks onValidation = billingLib.purchaseCallbacks;

                    if (onValidation != null) {
                        onValidation.onValidationFailed("Products not available");
                        break;
                    }
                } else {
                    androidx.emoji2.text.u_2 deobfuscator = new androidx.emoji2.text.u_2(context);
                    String PRODUCT_PRO_BASE_ID = deobfuscator.o("RsU4+ClIsmlyoUCcU/o5Jg==");
                    ProductInfo currentBaseProduct = null;
                    Iterator<ProductInfo> it = billingLib.productDetails.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            currentBaseProduct = null;
                            break;
                        }
                        currentBaseProduct = it.next();
                        // The first product whose productId matches exactly is used; later
                        // duplicates are never considered.
                        if (currentBaseProduct.productId.equals(PRODUCT_PRO_BASE_ID)) {
                            break;
                        }
                    }
                    // If no product matches, the failure is reported and the method returns at
                    // once, so nothing below runs.
                    if (currentBaseProduct == null) {
                        AppLog.log(1, 2, context, "Product details not found");
                        PurchaseCallbacks onValidation = billingLib.purchaseCallbacks;
                        if (onValidation != null) {
                            onValidation.onValidationFailed("Product not found");
                        }
                        return;
                    }
                    androidx.emoji2.text.q_2 paramsBase = new androidx.emoji2.text.q_2(15, false);
                    paramsBase.c = currentBaseProduct;

                    if (currentBaseProduct.getOfferDetails() != null) {
                        String freeOfferToken = currentBaseProduct.getOfferDetails().offerToken;
                        if (freeOfferToken != null) {
                            paramsBase.d = freeOfferToken;
                        }
                    }

                    // The discount offer's token replaces the base product's offer token. A null
                    // discount token leaves the base token in place, and an empty one throws
                    // IllegalArgumentException before any flow is launched.
                    if (billingLib.discountOffer != null) {
                        OfferDetails offer = billingLib.discountOffer;
                        String discountOfferToken = offer.offerToken;
                        if (discountOfferToken != null) {

                            if (!TextUtils.isEmpty(discountOfferToken)) {
                                paramsBase.d = discountOfferToken;
                                AppLog.log(1, 1, context, "Launching PRO purchase with discount offer");
                            } else {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                        }
                    }

                    if ((ProductInfo) paramsBase.c == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    ImmutableList params = ImmutableList.of(new ProductParams(paramsBase));

                    androidx.emoji2.text.q_2 builder = new androidx.emoji2.text.q_2(14, false);
                    builder.d = new Action(27);
                    builder.c = new ArrayList<>(params);

                    FlowParams flowParams = builder.g();
                    // The flow is launched on hostActivity, not on the listener's own activity.
                    billingLib.billingClient.launchFlow(activity, flowParams);
                }

                break;
            }
            // This does nothing on purpose. The Context constructor builds instances with this
            // action.
            case 18:
                break;
            case 19: {
                AppLog.log(1, 1, mainActivity.context, "[LOGIN] User chose 'Help' action");
                AppLog.log(1, 1, mainActivity.context, "[LOGIN] Showing login help dialog");
                DialogBuilder builder = new DialogBuilder(mainActivity);
                builder.title(R.string.login_required);
                builder.contentRes(R.string.login_help);
                builder.positiveText(R.string.btn_Ok);
                builder.show();
                break;
            }
            case 20:
                AppLog.log(1, 1, mainActivity.context, "[LOGIN] User chose 'OK' action");
                break;
            case 21:
                mainActivity.alertShown = false;
                break;
            default:
                // Every action not listed, including 21, clears alertShown so the next alert can
                // be shown.
                mainActivity.alertShown = false;
                break;
        }
    }

    /**
     * The context argument is not stored. Instances built this way always carry action 18.
     */
    public MainActionListener(MainActivity mainActivity, Context context) {
        this.action = 18;
        this.activity = mainActivity;
    }
}
