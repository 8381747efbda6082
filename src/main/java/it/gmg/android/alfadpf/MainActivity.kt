/*
 * Runs the app's main screen: a ViewPager of dashboard and diagnostic fragments with tabs, a side
 * drawer menu, and a set of dialogs, all driven by lifecycle callbacks and EventBus events.
 * onCreate logs device details, sets up ConnectionController and MainService, runs a series of
 * environment checks that can stop startup, then builds the pager, tabs and drawer and may start
 * an auto-connect countdown. onStart registers on the default EventBus, reads the sticky
 * connection status and runs background and battery checks; onStop unregisters. connectionState,
 * connected and proVersion are written by event handlers and read by connectToVehicle,
 * startPerformanceTest, buildDrawer and onSaveInstanceState. The progress and OK dialogs are each
 * kept as one reused instance; an event with both title and content null closes it.
 */
package it.gmg.android.alfadpf

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.PowerManager
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.shape.FocusGravity
import co.mobiwise.materialintro.shape.ShapeType
import co.mobiwise.materialintro.view.MaterialIntroView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.holder.DimenHolder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import it.gmg.android.alfadpf.UI.TextViewAutoResizeEx

import bluetooth.Elm327Transport
import app.dialog.CountdownCancelAction
import app.dialog.CountdownDialog
import util.EnumUtil
import events.ChartEnabledEvent
import events.DeviceSelectedEvent
import events.EvConnectStatusEvent
import events.EvDisconnectRequest
import events.EvReportGenerated
import events.EvShowIndeterminateMsg
import events.EvShowOkMsg
import events.EvStartPerformanceTest
import events.KeyDownEvent
import events.ProStatusEvent
import events.ProVersionEvent

import java.io.PrintWriter
import java.io.StringWriter
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MainActivity : AppCompatActivity()
{
    // Gestore di ActivityResult
    @JvmField var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created in onCreate from logContext, given a CredentialCallbacks listener and told to set up
     * billing; onDestroy calls destroy only when the activity is finishing.
     */
    @JvmField var connectionController: ConnectionController? = null

    // Gestione pager principale
    @JvmField var pager: ViewPager? = null
    /**
     * Kept so onDestroy stops the same MainService intent that onCreate started; stays null if
     * onCreate returned before the service start.
     */
    @JvmField var serviceIntent: Intent? = null

    // Dati del drawer laterale
    @JvmField var drawer: Drawer? = null

    // Utilizzato per conoscere il context all'interno delle click events
    @JvmField var logContext: MainActivity? = null
    /**
     * Assigned together with logContext at the start of onCreate; this class only assigns it.
     */
    @JvmField var selfRef: MainActivity? = null

    // Variabili utilizzate per la gestione in-app review di Google
    var reviewManager: ReviewManager? = null
    /**
     * This class only reads this value, in maybeRequestReview; while it is null that method starts
     * a new review request instead of launching the review flow.
     */
    @JvmField var reviewInfo: ReviewInfo? = null
    /**
     * When true, the next onPause clears it and skips both the pauseLogged call and
     * ChartEnabledEvent(false); this class never sets it to true.
     */
    @JvmField var skipNextPause = false
    /**
     * Guard for maybeRequestReview so the review flow is launched at most once per activity
     * instance; it goes back to false only when launching throws.
     */
    @JvmField var reviewRequested = false

    /**
     * Set to true by showBadgeHelpDialog.
     */
    @JvmField var badgeHelpShown = false
    /**
     * Read only by the auto-connect block in onCreate, where it must be true (and the app not
     * connected) for the countdown dialog to appear.
     */
    @JvmField var showTutorial = true

    // --- Gestione del progress dialog ---
    // Facciamo in modo da visualizzare sempre
    // lo stesso dialog
    // -------------------------------------
    var progressDialog: MaterialDialog? = null
    /**
     * Tracks whether progressDialog is on screen, because the same dialog is dismissed and shown
     * again rather than rebuilt.
     */
    var progressShowing = false

    // ---------------------------------
    // Dialog per i messaggi con tasto di chiusura
    // ---------------------------------
    var okDialog: MaterialDialog? = null
    /**
     * Same role as progressShowing, for okDialog.
     */
    @JvmField var okShowing = false

    /**
     * Raw connection status code; onSaveInstanceState maps 1 to 8 to names, so this starting 7 is
     * saved as "DISCONNECTED" and makes updateConnectionStatusItem choose the first of its two
     * names.
     */
    @JvmField var connectionState: Int = 7
    /**
     * Decides in connectToVehicle whether a tap connects or posts a disconnect request; kept in
     * step with connectionState by onStart, onCreate's restore and onEvConnectStatus.
     */
    @JvmField var connected = false
    /**
     * Reassigned on every buildDrawer call; updateConnectionStatusItem renames it and pushes it
     * back into the drawer.
     */
    var statusItem: PrimaryDrawerItem? = null
    /**
     * Only ever set to true, by onEvIsProVersion; gates the performance test, connecting on
     * automotive devices, several drawer entries and the header text.
     */
    @JvmField var proVersion = false

    // Dialog con conto alla rovescia mostrato all'avvio
    @JvmField var countdownDialog: CountdownDialog? = null
    /**
     * onResume clears it; while it is false, onPause makes one extra call with the default
     * EventBus. This class never sets it to true.
     */
    @JvmField var pauseLogged = false
    /**
     * Computed in onCreate from FLAG_DEBUGGABLE; together with proVersion it adds two extra drawer
     * entries.
     */
    var debuggable = false
    /**
     * Only logged here, in the first line of loginWithGoogle.
     */
    @JvmField var retryCount: Int = 0
    @JvmField var purchase: Purchase? = null

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Both request codes are told apart in onActivityResult; PERFORMANCE_TEST_REQUEST_CODE is
         * the one passed to startActivityForResult by startPerformanceTest.
         */
        private const val TELEMETRY_REQUEST_CODE = 22136
        private const val PERFORMANCE_TEST_REQUEST_CODE = 0x1234

        @JvmStatic
        fun connectToDevice(item: String?) {
            // Static, so callers without an activity reference can trigger a connection; it only
            // posts a DeviceSelectedEvent on the default bus and does not touch activity state.
            EventBus.getDefault().post(DeviceSelectedEvent(1, item))
        }

        // Stati 4 e 5 indicano la connessione al veicolo
        @JvmStatic
        fun isConnectedState(state: Int): Boolean {
            // 4 and 5 are the codes onSaveInstanceState saves as "OBD_CONNECTED" and "CONNECTED";
            // for example 3 ("BT_CONNECTED") or 2 ("CONNECTING") return false.
            return state == 5 || state == 4
        }

        @JvmStatic
        fun showAccGuideDialog(mainActivity: MainActivity?) {
            // The !! makes a null argument throw before any dialog is built; the dialog has one
            // button and cannot be dismissed by back or outside touch.
            val builder = MaterialDialog.Builder(mainActivity!!)
            builder.title(2131824062)
            builder.content(2131823817)
            builder.iconRes(2131230896)
            builder.cancelable(false)
            builder.canceledOnTouchOutside(false)
            builder.positiveText(2131823874)
            builder.show()
        }
    }

    // Aggiorna il titolo nell'header del drawer (PRO / LITE)
    fun updateDrawerHeader() {
        // Does nothing if the drawer, its header or the title view is missing. Example: proVersion
        // true gives "AlfaDPF PRO". The 100-pixel top padding is set again on each call, so
        // repeated calls do not add up.
        val holder = drawer
        if (holder != null) {
            val viewObj: View? = holder.header
            if (viewObj != null) {
                viewObj.setPadding(0, 100, 0, 0)
                val viewTitle = viewObj.findViewById<TextView>(2131296495)
                if (viewTitle != null) {
                    viewTitle.text = "AlfaDPF " + (if (proVersion) "PRO" else "LITE")
                    return
                }
            }
        }
    }

    final override fun onAttachFragment(fragment: Fragment) {
        // Reapplies the window's immersive settings whenever a fragment attaches, which happens as
        // setupPager installs pages.
        applyImmersiveMode()
    }

    /**
     * Checks, in order, for the Lite build on a car device, login, Bluetooth runtime permissions
     * and transport availability; the first failing check shows its dialog and ends the call. If
     * all pass, the call connects when disconnected and disconnects when connected.
     */
    fun connectToVehicle() {
        try {
            // Controlla se siamo in modalità automotive
            val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
            // The UI_MODE_TYPE_MASK step keeps only the type bits of uiMode, so the comparison
            // with UI_MODE_TYPE_CAR ignores night-mode bits.
            val isAutomotive =
                packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) ||
                        uiMode == Configuration.UI_MODE_TYPE_CAR
            // Only Lite builds are stopped on car devices; any exception in this block is
            // swallowed and the flow continues to the login check.
            if (!proVersion && isAutomotive) {
                // Mostra l'avviso di limitazione Lite su Android Auto
                val builder = AlertDialog.Builder(logContext!!)
                builder.setTitle(getString(2131820600))
                builder.setMessage(builder.context.getText(2131820548))
                builder.setCancelable(false)
                val exitListener = ExitClickListener(1)
                builder.setPositiveButton(builder.context.getText(android.R.string.ok), exitListener)
                builder.create().show()
                return
            }
        } catch (ignored: Exception) {
        }

        // Check login
        if (AppUtil.getLoginAccountMail(this).isEmpty()) {
            // Without a saved login account nothing else is tried; the sign-in dialog's own
            // actions decide what happens next.
            showSignInRequest()
            AppUtil.log(1, 1, logContext, "ConnectToVehicle() -> User not logged in")
            return
        }

        // Controlla i permessi Bluetooth per Android 12+ (API 31+)
        if (Build.VERSION.SDK_INT >= 31) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so either permission missing
            // shows the explanation dialog with listener actions 9 and 10 and ends the call.
            val connectPerm = ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT")
            val scanPerm = ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN")
            if (connectPerm != 0 || scanPerm != 0) {
                val builder = MaterialDialog.Builder(this)
                builder.title(2131820622)
                builder.content(2131820623)
                builder.positiveText(2131824066)
                builder.negativeText(2131823809)
                builder.iconRes(2131230858)
                builder.onPositive(MainActionListener(this, 9))
                builder.onNegative(MainActionListener(this, 10))
                builder.show()
                return
            }
        }

        // Se non siamo connessi -> apriamo la lista dispositivi
        if (!connected) {
            // When the transport is not available, only an information dialog is shown and no
            // connection is tried.
            if (Elm327Transport.isAvailable()) {
                // Se sappiamo già con quale device siamo stati connessi
                // allora passiamo direttamente per la connessione al dispositivo
                if (AppUtil.isAutoConnectEnabled(this)) {
                    // With auto-connect on and a saved device entry, the picker is skipped; a null
                    // or empty entry falls back to the device list.
                    val elmDeviceAddress = AppUtil.getBtDeviceList(logContext)
                    if (elmDeviceAddress != null && !elmDeviceAddress.isEmpty()) {
                        connectToDevice(elmDeviceAddress)
                    } else {
                        showDeviceList()
                    }
                } else {
                    showDeviceList()
                }
            } else {
                val builder = MaterialDialog.Builder(this)
                builder.title(2131820622)
                builder.content(2131820645)
                builder.positiveText(2131823874)
                builder.iconRes(2131230858)
                builder.show()
            }
        } else {
            // Disconnetti se già connessi
            AppUtil.log(1, 1, logContext, "User performed Disconnect from vehicle")
            // The disconnect is only requested here; connected changes later, when an
            // EvConnectStatusEvent arrives.
            EventBus.getDefault().post(EvDisconnectRequest())
        }
    }

    /**
     * Builds a Google ID credential request with a fresh nonce and starts it asynchronously;
     * success, failure and cancellation come back through CredentialCallbacks and
     * CredentialCancelListener, not through a return value.
     */
    fun loginWithGoogle(filterByAuthorizedAccounts: Boolean) {
        AppUtil.log(1, 1, logContext, "[LOGIN] LoginWithGoogle: Starting credential request (filterByAuthorizedAccounts=$filterByAuthorizedAccounts, retry=$retryCount)")

        // Generazione del Nonce (SHA-256 di un UUID casuale)
        val sb = StringBuilder()
        try {
            // SHA-256 of the random UUID text gives 32 bytes; each becomes two lowercase hex
            // digits, so the nonce has 64 characters. %02x on a Byte prints it unsigned, e.g. -1
            // becomes "ff".
            val bytes = UUID.randomUUID().toString().toByteArray()
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
            for (b in digest) {
                sb.append(String.format("%02x", b))
            }
            AppUtil.log(1, 1, logContext, "[LOGIN] Nonce generated successfully")
        } catch (ex: NoSuchAlgorithmException) {
            AppUtil.log(1, 2, logContext, "[LOGIN] CRITICAL: SHA-256 algorithm not available: ${ex.message}")
            // If SHA-256 is not available, MainActivityTask runs on the UI thread and no
            // credential request is made.
            runOnUiThread(MainActivityTask(this, 0))
            return
        }

        val credentialManager = CredentialManager.create(this)
        AppUtil.log(1, 1, logContext, "[LOGIN] CredentialManager created")

        // Configurazione della richiesta di Credenziale
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
            .setServerClientId(getString(2131824064))
            .setNonce(sb.toString())
            .build()
        // The caller's flag is passed through unchanged: true limits the choice to Google accounts
        // already authorized for this app's server client ID, false offers all accounts on the
        // device.
        val request = GetCredentialRequest(listOf(googleIdOption))
        AppUtil.log(1, 1, logContext, "[LOGIN] Credential request configured, starting async fetch")

        // The signal is not stored anywhere, so this class cannot cancel the request later; it
        // only attaches a cancel listener.
        val cancellationSignal = CancellationSignal()
        cancellationSignal.setOnCancelListener(CredentialCancelListener(this))
        // The main executor delivers the callbacks on the UI thread, where they can show dialogs
        // directly.
        val executor = ContextCompat.getMainExecutor(this)
        val callbacks = CredentialCallbacks(this)
        credentialManager.getCredentialAsync(this, request, cancellationSignal, executor, callbacks)
    }

    /**
     * No instance is kept, so each call builds a new non-cancelable dialog; positive goes to
     * action 0, negative to action 1.
     */
    fun showSignInRequest() { // Ask to login with google
        AppUtil.log(1, 1, logContext, "[LOGIN] SignInRequest: Showing sign-in consent dialog")
        val builder = MaterialDialog.Builder(this)
        builder.title(2131823962)
        builder.content(2131823966)
        builder.positiveText(2131820588)
        builder.onPositive(MainActionListener(this, 0))
        builder.negativeText(2131820978)
        builder.onNegative(MainActionListener(this, 1))
        builder.cancelable(false)
        builder.canceledOnTouchOutside(false)
        builder.show()
    }

    /**
     * Lite builds get the Lite dialog; Pro builds that are not in state 4 or 5 get the guide
     * dialog. Only a connected Pro build opens PerformanceActivity, whose result comes back in
     * onActivityResult.
     */
    fun startPerformanceTest() {
        if (proVersion) {
            if (isConnectedState(connectionState)) {
                startActivityForResult(Intent(this, PerformanceActivity::class.java), PERFORMANCE_TEST_REQUEST_CODE)
                return
            }
            showAccGuideDialog(logContext)
            return
        }
        showLiteVersionDialog(logContext)
    }

    /**
     * Used by the back-press callback; only the positive button has an action (11), so the
     * negative button just closes the dialog.
     */
    fun showPurchaseDialog() {
        val builder = MaterialDialog.Builder(this)
        builder.title(2131820600)
        builder.content(2131821033)
        builder.positiveText(2131824066)
        builder.negativeText(2131823809)
        builder.onPositive(MainActionListener(this, 11))
        builder.show()
    }

    /**
     * Handles two request codes; any other code, or a result other than RESULT_OK, does nothing.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != PERFORMANCE_TEST_REQUEST_CODE) {
            // The "options" boolean array is forwarded unchanged to TelemetryLiveActivity; data!!
            // throws if an OK result arrives without an intent.
            if (requestCode == TELEMETRY_REQUEST_CODE && resultCode == RESULT_OK) {
                val options = data!!.getBooleanArrayExtra("options")
                val telemetryIntent = Intent(this, TelemetryLiveActivity::class.java)
                telemetryIntent.putExtra("options", options)
                startActivity(telemetryIntent)
                return
            }
        } else if (resultCode == RESULT_OK) {
            // Tipo di test scelto: 0 -> 1, 1 -> 2, 2 -> 3, altrimenti nessuno
            val testTypeValue = data!!.getIntExtra("type", 0)
            // A missing "type" extra defaults to 0, which maps to 1. Any value outside 0 to 2 maps
            // to 0 and opens nothing.
            val testType = when (testTypeValue) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 0
            }
            if (testType != 0) {
                // The mapped value goes through EnumUtil.ordinal; an ordinal of 1 opens
                // PtAccActivity, 2 opens PtBrakeActivity, and any other value opens nothing.
                when (EnumUtil.ordinal(testType)) {
                    1 -> startActivity(Intent(this, PtAccActivity::class.java))
                    2 -> startActivity(Intent(this, PtBrakeActivity::class.java))
                }
            }
        }
    }

    /**
     * Order matters here: logging is ready before the first log line, and the pager exists before
     * the tabs bind to it. The result launcher is registered before the activity is STARTED, as
     * registerForActivityResult requires, and an early return at the environment checks skips
     * everything after them.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131492892)
        logContext = this
        selfRef = this
        // FLAG_DEBUGGABLE is a bit in applicationInfo.flags, so a non-zero AND means the build is
        // debuggable.
        debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // initLogging must run before clearLog and the first AppUtil.log call below.
        AppUtil.initLogging(this)

        // Pulizia log
        AppUtil.clearLog(this)

        // Aggiungiamo nel log una identificazione del telefono
        AppUtil.log(1, 1, logContext, "\n\n*** APP START ***")
        // Locale.US keeps these log lines formatted the same whatever the device language is.
        var dataString = String.format(Locale.US, "Android version : %s", Build.VERSION.RELEASE)
        AppUtil.log(1, 1, logContext, dataString)
        dataString = String.format(
            Locale.US,
            "Android sdk : %d",
            Build.VERSION.SDK_INT
        )
        AppUtil.log(1, 1, logContext, dataString)
        dataString = String.format(
            Locale.US,
            "MANUFACTURER : %s",
            Build.MANUFACTURER
        )
        AppUtil.log(1, 1, logContext, dataString)
        dataString = String.format(
            Locale.US,
            "MODEL : %s",
            Build.MODEL)
        AppUtil.log(1, 1, logContext, dataString)
        // The permission state is only logged here; the actual check that blocks connecting is in
        // connectToVehicle.
        if (Build.VERSION.SDK_INT >= 31) {
            val perm = "android.permission.BLUETOOTH_CONNECT"
            val state = ContextCompat.checkSelfPermission(this, perm)
            val statusStr = if (state != 0)
                "Permission BLUETOOTH_CONNECT : PERMISSION_NOT_GRANTED"
            else
                "Permission BLUETOOTH_CONNECT : PERMISSION_GRANTED"
            AppUtil.log(1, 1, logContext, statusStr)
        }
        try
        {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            AppUtil.log(1, 1, logContext, "APP Version Name : ${packageInfo.versionName}")
            AppUtil.log(1, 1, logContext, "APP Version Code : ${packageInfo.versionCode}")
        }
        catch (ex: PackageManager.NameNotFoundException)
        {
            // A missing package entry is logged with message and stack trace, and startup
            // continues.
            AppUtil.log(1, 2, logContext, "LogAndroidDeviceAndAppInfo() ${ex.message}")
            val sw = StringWriter()
            ex.printStackTrace(PrintWriter(sw))
            AppUtil.log(1, 2, logContext, sw.toString())
        }

        // Gestione del back button
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // While this activity is active, back never finishes it; it shows the purchase dialog
            // instead. The callback is always enabled and is removed with the activity's
            // lifecycle.
            override fun handleOnBackPressed() = showPurchaseDialog()
        })

        // The controller gets logContext, which is already set, and its listener is assigned
        // before setupBillingClient runs.
        val controller = ConnectionController(logContext)
        connectionController = controller
        controller.listener = CredentialCallbacks(this)
        controller.setupBillingClient()

        // Prima di caricare altro chiedo una recensione a Google
        requestInAppReview()

        // Strings are resolved once here; the dialog itself is shown only by the auto-connect
        // block below.
        countdownDialog = CountdownDialog(
            this,
            resources.getText(2131820609).toString(),
            resources.getText(2131820607).toString(),
            resources.getText(2131824066).toString(),
            resources.getText(2131823809).toString()
        )

        // Verifiche sull'ambiente di esecuzione: se una risulta positiva l'app non prosegue
        val blocked = checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("NWFksSPHCwx75DSbNuVE4R8ey62e7gQsV4649rcZwVg="))
                || checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("bMBjgfTh2F0pgIvSEuI1lnbH+EodwvRzMNDmX4v9+LA="))
                || checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("yOddoBHGT+O4ovlce9rIBr1UY+4Z8pWbQNlaCwJXTGhzvPa1cXY+lI5mnIXt6G+NAPVE9r9+6THAH0zvKJvCAA=="))
                || checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("yOddoBHGT+O4ovlce9rIBr1UY+4Z8pWbQNlaCwJXTGhzvPa1cXY+lI5mnIXt6G+NZVb7N17G14Na2sGKZzRa9w=="))
        // Each check call returns a Boolean. The four in the first statement are joined with ||,
        // so they stop at the first true; blocked1 and blocked2 each run their own new check first
        // and then fold in the earlier result.
        val blocked1 = checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("Alb+yLgLGW5UIeqke6jZdw==")) || blocked
        val blocked2 = checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("5QN/bjWMS0TDvcraIdcBSrs5tp+vt/dZgTmXuE1GBbI=")) || blocked1
        // If any check is true, a non-cancelable dialog with positive action 8 is shown and
        // onCreate returns. The screen flag, state restore, service start, pager, tabs, drawer,
        // result launcher and auto-connect are then all skipped, and their fields stay null.
        if (checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("BE7SYiLnO9NjN96cBv66RyhRfJ0qxSFUuUc03p92vpI=")) || blocked2) {
            val builder = MaterialDialog.Builder(logContext!!)
            builder.title(2131820600)
            builder.content(2131823887)
            builder.iconRes(2131230910)
            builder.cancelable(false)
            builder.canceledOnTouchOutside(false)
            builder.positiveText(2131823874)
            builder.onPositive(MainActionListener(this, 8)) // Exit
            builder.show()
            return
        }

        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The boolean is read first; if the enum name is present and parses, connected is
        // recomputed from the parsed state and overrides it. A parse failure leaves the boolean
        // value in place.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CONNECTION_STATUS")) {
                connected = savedInstanceState.getBoolean("CONNECTION_STATUS")
            }
            if (savedInstanceState.containsKey("CONNECTION_STATUS_ENUM")) {
                try {
                    connectionState = StateNames.parseConnectionState(savedInstanceState.getString("CONNECTION_STATUS_ENUM"))
                    connected = isConnectedState(connectionState)
                    // statusItem is only created by buildDrawer later in onCreate, so at this
                    // point the call finds it null and does nothing.
                    updateConnectionStatusItem()
                } catch (ignored: Exception) {
                }
            }
        }

        // -------------------------------------------
        // Avvio del servizio principale
        // -------------------------------------------
        val intent = Intent(this, MainService::class.java)
        // Kept so onDestroy can stop the service.
        serviceIntent = intent

        // From API 26 a foreground-service start is used; any failure is logged at level 5 and
        // startup continues without the service.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(this, intent)
                } else {
                    startService(intent)
                }
            } else {
                startService(intent)
            }
        } catch (ex: Exception) {
            // Se non riusciamo effettuiamo un log ma non facciamo crashare l'app.
            AppUtil.log(1, 5, logContext, "Service start blocked: ${ex.message}")
        }

        // -------------------------------------------
        // Collego il dashboard principale con i tabs
        // -------------------------------------------
        setupPager()

        // setupPager has already set the adapter on the pager, which setViewPager needs in order
        // to create a tab for each page.
        val tabs: SmartTabLayout = findViewById(2131297014)!!
        val inflater = LayoutInflater.from(this)
        tabs.setCustomTabView(androidx.car.app.navigation.model.a_2(15, inflater))
        tabs.setViewPager(pager)

        // Mostro il drawer laterale per il menu dell'applicazione
        buildDrawer()

        // Results from activities started through this launcher go to listener action 14.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActionListener(this, 14))
        val toolbarTitle: TextViewAutoResizeEx = findViewById(2131296993)!!
        toolbarTitle.setText(AppUtil.getTitleBarText(this))
        // The title text comes from AppUtil; a tap on it opens a dialog through
        // ProDialogClickListener.
        toolbarTitle.setOnClickListener(ProDialogClickListener(this, toolbarTitle))

        // The same view is used below as the target of the intro overlay.
        findViewById<ImageView>(2131296585)!!.setOnClickListener(NavigationClickListener(this, 1))
        // Example: 1080x2280 gives 1 (portrait); 2280x1080 gives 2 (landscape), so the tabs are
        // hidden. buildDrawer makes the same comparison and adds the page entries to the menu
        // instead.
        val defaultDisplay = windowManager.defaultDisplay
        val size = Point()
        defaultDisplay.getSize(size)
        val width = size.x
        val height = size.y

        // Controlliamo le risoluzioni dello schermo
        val orientationResult = if (width == height)
            // A square screen (width equal to height) gives 0 and is treated like portrait: tabs
            // stay visible.
            0
        else if (width < height)
            1
        else
            2

        if (orientationResult == 2)
        {
            // Landscape: nascondiamo i tabs
            findViewById<SmartTabLayout>(2131297014)!!.visibility = View.GONE
        }

        // Shown only on a fresh start, when the "badge_help_view" flag (the same key as the
        // intro's usage id below) is already true and the transport is unavailable;
        // showBadgeHelpDialog also returns early if auto-connect is on.
        if (savedInstanceState == null
            && getSharedPreferences("material_intro_preferences", 0).getBoolean("badge_help_view", false)
            && !Elm327Transport.isAvailable())
        {
            showBadgeHelpDialog()
        }

        // Intro sull'icona delle impostazioni
        val introView = MaterialIntroView.Builder(this)
        introView.setMaskColor(0x70000000)
        introView.setDelayMillis(0)
        introView.enableFadeAnimation(true)
        introView.setTextColor(-16777216)
        introView.setFocusType(Focus.ALL)
        introView.setFocusGravity(FocusGravity.CENTER)
        introView.setShape(ShapeType.CIRCLE)
        introView.enableDotAnimation(true)
        introView.setUsageId("badge_help_view")
        val introText = resources.getString(2131821074)
        introView.setInfoText(introText)
        val settingsView = findViewById<View>(2131296585)
        introView.setTarget(settingsView)
        introView.setListener(MainActionListener(this, 3))
        // Dismissal or completion events of the overlay go to listener action 3.
        introView.show()

        // Connessione automatica all'avvio
        if (AppUtil.isAutoConnectEnabled(this)) {
            // Without login the countdown is never shown; onStart will also show its own sign-in
            // dialog, since no instance is shared.
            if (AppUtil.getLoginAccountMail(this).isEmpty()) {
                showSignInRequest()
                return
            }
            // Enabling is requested without waiting; the countdown below starts whether or not the
            // transport becomes available.
            if (!Elm327Transport.isAvailable()) {
                Elm327Transport.requestEnable(this)
            }
            if (showTutorial && !connected) {
                // Fields are reset before showing so the countdown starts active and not
                // cancelled. The built dialog is stored in countdown.dialog so that onPause can
                // dismiss it.
                val countdown = countdownDialog!!
                countdown.host = CredentialCallbacks(this)
                countdown.active = true
                countdown.cancelled = false
                val builder = MaterialDialog.Builder(countdown.activity)
                builder.customView(2131492919, false)
                builder.title(countdown.title)
                builder.iconRes(2131230842)
                builder.positiveText(countdown.positiveText)
                builder.negativeText(countdown.negativeText)
                builder.onPositive(CountdownCancelAction(countdown, 0))
                builder.onNegative(CountdownCancelAction(countdown, 1))
                val dialog = builder.show()
                countdown.dialog = dialog
                // TextView.setTextSize with a float uses scaled pixels, so these buttons follow
                // the user's font scale.
                dialog.getActionButton(DialogAction.POSITIVE).textSize = 20.0f
                dialog.getActionButton(DialogAction.NEGATIVE).textSize = 20.0f
                dialog.view.findViewById<TextView>(2131296474)!!.text = countdown.message
                // Handler() with no arguments binds to the current thread's looper, here the main
                // thread, since onCreate runs on it.
                countdown.handler = Handler()
                countdown.updateButton()
            }
        }
    }

    /**
     * Bluetooth shutdown, service stop and controller teardown happen only when the activity is
     * finishing, so a configuration change such as rotation leaves them running.
     */
    final override fun onDestroy() {
        if (super.isFinishing())
        {
            val sdk = Build.VERSION.SDK_INT
            // Both branches read the same default preferences file, with false when the key is
            // missing.
            val bluetoothOffOnExit = if (sdk >= 24)
                getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0)
                    .getBoolean("pref_bt_off_on_exit", false)
            else
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_bt_off_on_exit", false)
            if (bluetoothOffOnExit) {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                if (defaultAdapter != null && defaultAdapter.isEnabled) {
                    try {
                        // Da Android 13 il bluetooth va spento dalle impostazioni
                        if (sdk >= 33) {
                            // From API 33 the adapter is not turned off directly; the Bluetooth
                            // settings screen is opened instead.
                            startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                        } else {
                            defaultAdapter.disable()
                        }
                    } catch (ex: SecurityException) {
                        // A SecurityException from disable() falls back to the same settings
                        // screen.
                        startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                    }
                }
            }
            // ferma il servizio
            serviceIntent?.let { stopService(it) }

            // Safe-call: if onCreate returned early there is no controller to destroy.
            connectionController?.destroy()
        }
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvConnectStatus(event: EvConnectStatusEvent) {
        // Sticky, so it is also delivered on each onStart registration with the last posted
        // status, not only when a new status is posted.
        val state = event.status
        connectionState = state
        updateConnectionStatusItem() // UI update

        // Here connected is true only when EnumUtil.ordinal of the status is 3 or 4; every other
        // value sets it false.
        val legacy = EnumUtil.ordinal(state)
        if (legacy != 3 && legacy != 4) {
            connected = false
            return
        }
        connected = true
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvIsProVersion(isPro: ProVersionEvent) {
        // The event is sticky and comes again on every onStart; only the first one rebuilds.
        val wasPro = proVersion
        // The event's content is not read; any delivery marks the build as Pro.
        proVersion = true
        val holder = drawer
        // Only the first delivery rebuilds: the item with identifier 50 is removed, and the
        // rebuilt drawer leaves it out because proVersion is now true.
        if (holder != null && !wasPro) {
            // Rimuove dal drawer la voce con identificativo 50 e ricostruisce il menu
            holder.removeItem(50L)
            buildDrawer()
        }
        // Runs on every delivery, so the header shows PRO even when no rebuild happens.
        updateDrawerHeader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvReportGenerated(event: EvReportGenerated) {
        val reportFile = event.report

        val builder = MaterialDialog.Builder(this)
        builder.title(2131823958)
        builder.content(2131823959)
        builder.positiveText(2131823957)
        builder.negativeText(2131823956)
        // Both buttons go to SettingsDialogListener with the report file; action 3 is the positive
        // button and action 4 the negative one.
        builder.onPositive(SettingsDialogListener(this, reportFile, 3))
        builder.onNegative(SettingsDialogListener(this, reportFile, 4))
        builder.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvShowIndeterminateMsg(event: EvShowIndeterminateMsg) {
        // Three cases: both fields null with an existing dialog closes it; no dialog yet builds
        // and shows one; otherwise the existing dialog is updated and shown again if it had been
        // closed.
        val title: String? = event.title
        val content: String? = event.content
        val dialog = progressDialog

        // title e content nulli chiudono il dialog
        if (dialog != null && title == null && content == null)
        {
            // The dialog is only dismissed, not cleared, so the next message reuses it.
            dialog.dismiss()
            progressShowing = false
            return
        }

        // controlliamo se abbiamo già un progress dialog
        if (dialog == null)
        {
            progressShowing = true

            val builder = MaterialDialog.Builder(this)
            title?.let { builder.title(it) }
            content?.let { builder.content(it) }
            // progress(true, 0) gives an indeterminate spinner, so the max value is ignored.
            builder.progress(true, 0)
            builder.cancelable(false)
            builder.canceledOnTouchOutside(false)

            progressDialog = builder.show()
            return
        }

        // aggiorno titolo e contenuto
        dialog.setTitle(title)
        // An empty or null content hides the content view; for example "" leaves only the title
        // and the spinner.
        val shown = progressDialog!!
        shown.contentView!!.text = content
        shown.contentView!!.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE

        // se il dialog era stato chiuso lo riapriamo
        if (!progressShowing)
        {
            // Reopens a dialog that an earlier event had closed, using the stored instance.
            progressShowing = true
            progressDialog!!.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvShowOkMsg(event: EvShowOkMsg) {
        val title = event.title
        val content = event.content
        // EnumUtil.ordinal of the icon type picks one of four drawables; any other ordinal gives
        // no icon.
        val image: Drawable? = when (EnumUtil.ordinal(event.iconType)) {
            1 -> getDrawable(2131230910)
            2 -> getDrawable(2131231009)
            3 -> getDrawable(2131231097)
            4 -> getDrawable(2131230896)
            else -> null
        }

        val dialog = okDialog
        // title e content nulli chiudono il dialog
        if (dialog != null && title == null && content == null) {
            // As with the progress dialog, it is dismissed but kept for reuse.
            dialog.dismiss()
            okShowing = false
            return
        }

        // A new dialog is built with or without an icon; the positive button goes to action 21
        // when there is an icon and to action 22 without one, and neither can be cancelled.
        if (dialog == null)
        {
            okShowing = true
            if (image != null) {
                val builder = MaterialDialog.Builder(this)
                title?.let { builder.title(it) }
                content?.let { builder.content(it) }
                builder.cancelable(false)
                builder.canceledOnTouchOutside(false)
                builder.positiveText(2131823874)
                builder.icon(image)
                builder.onPositive(MainActionListener(this, 21))
                okDialog = builder.show()
                return
            }
            // Senza icona
            val builder = MaterialDialog.Builder(this)
            title?.let { builder.title(it) }
            content?.let { builder.content(it) }
            builder.cancelable(false)
            builder.canceledOnTouchOutside(false)
            builder.positiveText(2131823874)
            builder.onPositive(MainActionListener(this, 22))
            okDialog = builder.show()
            return
        }

        // Updating an existing dialog keeps its original positive action, chosen when it was first
        // built.
        dialog.setTitle(title)
        val shown = okDialog!!
        shown.contentView!!.text = content
        shown.contentView!!.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        val withIcon = okDialog!!
        withIcon.iconView.setImageDrawable(image)
        // A null image hides the icon view, so a later message without an icon does not keep
        // showing the previous one.
        withIcon.iconView.visibility = if (image == null) View.GONE else View.VISIBLE

        // se il dialog era stato chiuso lo riapriamo
        if (!okShowing) {
            okShowing = true
            okDialog!!.show()
        }
    }

    /**
     * Forwards the event to startPerformanceTest, which applies the Pro and connection checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvStartPerformanceTest(event: EvStartPerformanceTest?) { startPerformanceTest() }

    /**
     * Any ProStatusEvent runs the full connectToVehicle flow, including its toggle to disconnect
     * when already connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProStatusEvent(event: ProStatusEvent?) { connectToVehicle() }

    /**
     * pager!! throws if onCreate returned before setupPager.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Sui tab da 1 a 7 i tasti volume vengono inoltrati tramite EventBus
        val isChartTab = pager!!.currentItem in 1..7

        // setupPager creates pages 0 to 7, so this range covers every page except the dashboard at
        // 0. On those pages volume keys are consumed and posted as KeyDownEvent, so the system
        // volume does not change.
        if (isChartTab)
        {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            {
                EventBus.getDefault().post(KeyDownEvent(keyCode))
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            {
                EventBus.getDefault().post(KeyDownEvent(keyCode))
                return true
            }
        }
        // Other keys, and volume keys on page 0, get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Unless skipNextPause is set, charts are disabled for the pause; a shown countdown dialog is
     * always closed and marked cancelled.
     */
    final override fun onPause()
    {
        if (skipNextPause)
        {
            skipNextPause = false
        }
        else
        {
            // The extra call runs only while pauseLogged is false; onResume resets it to false
            // each time.
            if (!pauseLogged)
            {
                androidx.activity.result.d_2.y(1, EventBus.getDefault())
            }

            // Paired with ChartEnabledEvent(true) in onResume.
            EventBus.getDefault().post(ChartEnabledEvent(false))
        }

        val countdown = countdownDialog
        // The countdown dialog is closed while paused. cancelled is true only when it was closed
        // here; onCreate resets it to false when it first shows the dialog.
        if (countdown != null && countdown.active)
        {
            val dialog = countdown.dialog
            if (dialog != null)
            {
                countdown.cancelled = true
                dialog.dismiss()
                // active becomes false, so a later pause does not try to dismiss the same dialog
                // again.
                countdown.active = false
            }
        }

        super.onPause()
    }

    /**
     * Runs in this order: immersive mode, charts on, pauseLogged reset, then a pager rebuild.
     * Rebuilding on every resume lets a dashboard style changed in settings take effect on return.
     */
    final override fun onResume()
    {
        super.onResume()
        applyImmersiveMode()
        EventBus.getDefault().post(ChartEnabledEvent(true))
        pauseLogged = false
        // A new adapter is set each time; setupPager removes a page 0 of a different style first
        // so the new style is used.
        setupPager()
    }

    /**
     * State 0 is not saved at all; codes 1 to 8 are saved by name so that onCreate can parse them
     * back.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The boolean is always saved; onCreate uses it when no enum name was saved or the name
        // fails to parse.
        outState.putBoolean("CONNECTION_STATUS", connected)
        val state = connectionState
        if (state != 0) {
            val string = when (state) {
                1 -> "IDLE"
                2 -> "CONNECTING"
                3 -> "BT_CONNECTED"
                4 -> "OBD_CONNECTED"
                5 -> "CONNECTED"
                6 -> "DISCONNECTING"
                7 -> "DISCONNECTED"
                8 -> "ERROR"
                else -> throw NullPointerException()
            }
            outState.putString("CONNECTION_STATUS_ENUM", string)
        }
    }

    final override fun onStart() {
        super.onStart()

        // EventBus rejects registering the same subscriber twice, so the check guards against an
        // onStart without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Reading the sticky event directly sets connected through isConnectedState (states 4 and
        // 5). The sticky delivery to onEvConnectStatus during register also sets it.
        val status = EventBus.getDefault().getStickyEvent(EvConnectStatusEvent::class.java)
        if (status != null)
        {
            connectionState = status.status
            connected       = isConnectedState(connectionState)
            updateConnectionStatusItem()
        }

        // The label lets the background-restriction branch leave the block and skip the battery
        // check that would otherwise follow.
        run systemChecks@{
            // isBackgroundRestricted needs API 28; on older versions the check is skipped and the
            // battery check runs.
            if (Build.VERSION.SDK_INT >= 28) {
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager?
                if (activityManager != null) {
                    if (activityManager.isBackgroundRestricted) {
                        AppUtil.log(1, 5, logContext, "Background execution is restricted for this app")

                        val builder = MaterialDialog.Builder(this)
                        builder.title(2131820613)
                        builder.content(2131820612)
                        builder.iconRes(2131231097)
                        builder.positiveText(2131823876)
                        builder.negativeText(2131821096)
                        // Only the positive button has an action (2); the negative button just
                        // closes the dialog.
                        builder.onPositive(MainActionListener(this, 2))
                        builder.show()
                        // In questo caso non controlliamo l'ottimizzazione della batteria
                        return@systemChecks
                    }
                    AppUtil.log(1, 1, logContext, "Background execution is allowed")
                }
            }

            // Controllare se l'app è soggetta all'ottimizzazione della batteria
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE))
            {
                // Not run on automotive devices. The package name is passed to the settings
                // listener (action 0) so it can open the battery settings for this app.
                val powerManager = getSystemService(POWER_SERVICE) as PowerManager?
                if (powerManager != null) {
                    val appPackage = packageName
                    if (!powerManager.isIgnoringBatteryOptimizations(appPackage))
                    {
                        AppUtil.log(1, 5, logContext, "App is subject to battery optimization")
                        val builder = MaterialDialog.Builder(this)
                        builder.title(2131820618)
                        builder.content(2131820617)
                        builder.iconRes(2131231097)
                        builder.positiveText(2131823876)
                        builder.negativeText(2131821096)
                        builder.onPositive(SettingsDialogListener(this, appPackage, 0))
                        builder.show()
                    }
                    else
                    {
                        AppUtil.log(1, 1, logContext, "App is excluded from battery optimization")
                    }
                }
            }
        }

        // Controlla se l'utente è già loggato
        if (AppUtil.getLoginAccountMail(this).isEmpty())
        {
            // Runs on every onStart, so each return to the app while logged out shows a new
            // sign-in dialog.
            showSignInRequest() // Chiedi di loggarti
        }
    }

    final override fun onStop() {
        // The IllegalStateException is ignored so a stop without a registration does not crash.
        // Non-sticky events posted while stopped are not received; sticky ones are delivered again
        // on the next register.
        try { EventBus.getDefault().unregister(this) } catch (_: IllegalStateException) { }
        super.onStop()
    }

    /**
     * Regaining focus, for example after a dialog or the notification shade, can bring the system
     * bars back, so immersive mode is applied again.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyImmersiveMode()
        }
    }

    /**
     * Driven by AppUtil.isImmersiveModeEnabled: fullscreen hides the system bars and the action
     * bar and lets content draw under them; otherwise everything is shown and content fits inside.
     * Any exception is swallowed and the window keeps its previous state.
     */
    fun applyImmersiveMode() {
        try {
            val fullscreen = AppUtil.isImmersiveModeEnabled(this)
            val fitsSystemWindows = !fullscreen
            WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
            val decor = window.decorView
            var cont: View? = findViewById(android.R.id.content)
            // If the content view is not found yet, the insets settings go on the decor view
            // instead.
            if (cont == null) {
                cont = decor
            }
            val ctrl = WindowInsetsControllerCompat(window, decor)
            if (fullscreen) {
                ctrl.hide(WindowInsetsCompat.Type.systemBars())
                // In fullscreen the bars come back only briefly when the user swipes from the
                // edge.
                ctrl.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                ctrl.show(WindowInsetsCompat.Type.systemBars())
                ctrl.systemBarsBehavior = 0
            }
            if (supportActionBar != null) {
                try {
                    if (fullscreen) supportActionBar!!.hide() else supportActionBar!!.show()
                } catch (_: Exception) {}
            }
            cont.fitsSystemWindows = fitsSystemWindows
            // The insets listener is set only in fullscreen; passing null removes one left from an
            // earlier fullscreen call.
            ViewCompat.setOnApplyWindowInsetsListener(cont, if (fullscreen) InsetsListener(0, true) else null)
            decor.setOnSystemUiVisibilityChangeListener(if (fullscreen) ImmersiveUiVisibilityListener(this, decor, 0) else null)
            // Padding is cleared last, so padding added while bars were visible does not stay
            // after switching mode.
            cont.setPadding(0, 0, 0, 0)
        } catch (ignored: Exception) { }
    }

    /**
     * Creates all entries, builds a new Drawer with this activity's content as its root, then adds
     * entries according to login, Pro and debug flags and screen orientation. Each call also
     * replaces statusItem, and onEvIsProVersion relies on this for its rebuild.
     */
    fun buildDrawer() {
        val item1 = PrimaryDrawerItem()
        item1.withIdentifier(13L)
        item1.withName(2131820998)
        item1.withSelectable(false)

        // Stato della connessione
        val item2 = PrimaryDrawerItem()
        item2.withIdentifier(1L)
        item2.withName(2131820987)
        item2.withSelectable(false)
        item2.withIcon(2131230889)
        // Stored so updateConnectionStatusItem can rename this entry later without looking it up.
        statusItem = item2

        val item3 = PrimaryDrawerItem()
        // Identifier 50 is the one onEvIsProVersion removes; it is added below only for Lite
        // builds.
        item3.withIdentifier(50L)
        item3.withName(2131821066)
        item3.withSelectable(false)
        item3.withIcon(2131231086)

        val item4 = PrimaryDrawerItem()
        item4.withIdentifier(51L)
        item4.withName(2131820706)
        item4.withSelectable(false)

        val item5 = PrimaryDrawerItem()
        item5.withIdentifier(2L)
        item5.withName(2131823860)
        item5.withSelectable(false)
        item5.withIcon(2131231072)

        val item6 = PrimaryDrawerItem()
        item6.withIdentifier(3L)
        item6.withName(2131820983)
        item6.withSelectable(false)
        item6.withIcon(2131230897)

        val item7 = PrimaryDrawerItem()
        item7.withIdentifier(4L)
        item7.withName(2131823972)
        item7.withSelectable(false)
        item7.withIcon(2131231087)

        val item8 = PrimaryDrawerItem()
        item8.withIdentifier(5L)
        item8.withName(2131824038)
        item8.withSelectable(false)
        item8.withIcon(2131231095)

        val item9 = PrimaryDrawerItem()
        item9.withIdentifier(6L)
        item9.withName(2131821014)
        item9.withSelectable(false)
        item9.withIcon(2131230909)

        val item10 = PrimaryDrawerItem()
        item10.withIdentifier(7L)
        item10.withName(2131823872)
        item10.withSelectable(false)
        item10.withIcon(2131231073)

        val item11 = PrimaryDrawerItem()
        item11.withIdentifier(8L)
        item11.withName(2131821006)
        item11.withSelectable(false)
        item11.withIcon(2131230908)

        val item12 = PrimaryDrawerItem()
        item12.withIdentifier(9L)
        item12.withName(2131821083)
        item12.withSelectable(false)
        item12.withIcon(2131230964)

        val item13 = PrimaryDrawerItem()
        item13.withIdentifier(10L)
        item13.withName(2131820994)
        item13.withSelectable(false)
        item13.withIcon(2131231081)

        val item14 = PrimaryDrawerItem()
        item14.withIdentifier(11L)
        item14.withName(2131820992)
        item14.withSelectable(false)
        item14.withIcon(2131231075)

        val item15 = PrimaryDrawerItem()
        item15.withIdentifier(12L)
        item15.withName(2131820996)
        item15.withSelectable(false)
        item15.withIcon(2131231090)

        val item16 = PrimaryDrawerItem()
        item16.withIdentifier(14L)
        item16.withName(2131820991)
        item16.withSelectable(false)
        item16.withIcon(2131231079)

        val item17 = PrimaryDrawerItem()
        item17.withIdentifier(100L)
        item17.withName(2131820985)
        item17.withSelectable(false)
        item17.withIcon(2131230965)

        val item18 = PrimaryDrawerItem()
        item18.withIdentifier(101L)
        item18.withName(2131820986)
        item18.withSelectable(false)
        item18.withIcon(2131231058)

        val item19 = PrimaryDrawerItem()
        item19.withIdentifier(102L)
        item19.withName(2131820993)
        item19.withSelectable(false)
        item19.withIcon(2131231088)

        val item20 = PrimaryDrawerItem()
        item20.withIdentifier(103L)
        item20.withName(2131820995)
        item20.withSelectable(false)
        item20.withIcon(2131230979)

        val item21 = PrimaryDrawerItem()
        item21.withIdentifier(104L)
        item21.withName(2131820990)
        item21.withSelectable(false)
        item21.withIcon(2131230911)

        val item22 = PrimaryDrawerItem()
        item22.withIdentifier(105L)
        item22.withName(2131820997)
        item22.withSelectable(false)
        item22.withIcon(2131231086)

        val item23 = PrimaryDrawerItem()
        item23.withIdentifier(200L)
        item23.withName(2131820999)
        item23.withSelectable(false)

        val item24 = PrimaryDrawerItem()
        item24.withIdentifier(201L)
        item24.withName(2131820989)
        item24.withSelectable(false)

        // Altezza dell'header
        val headerHeight = DimenHolder.fromDp(80)

        val builder = DrawerBuilder()
        // 8388611 is Gravity.START.
        val gravity: Int = 8388611
        // Anchors the drawer at the start edge, which is the left in left-to-right layouts.
        builder.withDrawerGravity(gravity)
        builder.withHeaderDivider(true)
        builder.withHeaderPadding(true)
        builder.withStickyFooterShadow(true)
        // Click handling waits 50 ms after the drawer starts closing.
        builder.withDelayOnDrawerClose(50)

        // The drawer wraps the activity's content view, so this needs setContentView to have run.
        builder.withRootView(findViewById<ViewGroup>(android.R.id.content)!!)
        builder.withActivity(this)
        builder.withTranslucentStatusBar(true)
        // -1 selects no item: the header stays unselected and every item is shown unselected.
        builder.withSelectedItem(-1L)

        // The header is inflated with no parent here because the drawer attaches it;
        // updateDrawerHeader later finds its title view.
        builder.withHeader(layoutInflater.inflate(2131492921, null, false))
        builder.withHeaderHeight(headerHeight)

        // LISTENER
        builder.withOnDrawerItemClickListener(MainActionListener(this, 23))

        // Il contenuto dell'activity viene spostato dentro il DrawerLayout
        val result = builder.build()
        // Assigned before updateDrawerHeader, which reads drawer.
        drawer = result
        updateDrawerHeader()

        // Voci del menu
        val userId = AppUtil.getLoginAccountMail(this)
        // The first entry appears only while logged out; item23 appears only while logged in.
        if (userId.isEmpty()) {
            result.addItem(item1)
        }
        result.addItem(statusItem!!)
        // The promo entry, identifier 50, is shown only to Lite builds.
        if (!proVersion) {
            result.addItem(item3)
        }
        // Debug entries item4 and item15 need both a debuggable build and Pro.
        if (debuggable && proVersion) {
            result.addItem(item4)
        }
        result.addItem(item14)
        if (proVersion && debuggable) {
            result.addItem(item15)
        }
        result.addItem(item16)
        result.addItem(DividerDrawerItem())
        // Same measurement as in onCreate.
        val defaultDisplay = windowManager.defaultDisplay
        val size = Point()
        defaultDisplay.getSize(size)
        val width = size.x
        val height = size.y
        // In landscape i tabs sono nascosti: le pagine vengono aggiunte al menu
        if (width != height && width >= height) {
            // The condition above is true only when width is greater than height, the same case
            // that hides the tabs in onCreate. These eight entries, identifiers 2 to 9, use the
            // same title resources as pager pages 0 to 7, so the menu replaces the tabs.
            result.addItem(item5)
            result.addItem(item6)
            result.addItem(item7)
            result.addItem(item8)
            result.addItem(item9)
            result.addItem(item10)
            result.addItem(item11)
            result.addItem(item12)
            result.addItem(DividerDrawerItem())
        }
        // Entries from here on are added in every case.
        result.addItem(item13)
        result.addItem(DividerDrawerItem())
        result.addItem(item20)
        result.addItem(item21)
        result.addItem(item22)
        result.addItem(item19)
        result.addItem(item18)
        result.addItem(item17)
        result.addItem(DividerDrawerItem())
        if (!userId.isEmpty()) {
            result.addItem(item23)
        }
        result.addItem(item24)
    }

    /**
     * Called from onCreate and from maybeRequestReview. The review request goes to listener
     * actions 4 (complete) and 5 (failure); a synchronous exception is only logged.
     */
    fun requestInAppReview() {
        try {
            val appContext: Context? = applicationContext
            // applicationContext is preferred; if it is null the activity itself is used.
            val context: Context = appContext ?: this
            val manager = ReviewManagerFactory.create(context)
            reviewManager = manager
            val flow = manager.requestReviewFlow()
            flow.addOnCompleteListener(MainActionListener(this, 4) as OnCompleteListener<ReviewInfo>)
            flow.addOnFailureListener(MainActionListener(this, 5))
        } catch (ex: Exception) {
            AppUtil.log(1, 2, this, "In-app review error: ${ex.message}")
        }
    }

    // Dashboard principale con le varie fragment
    fun setupPager() {
        // Tipo di dashboard in base alle preferenze utente
        // 0 = Modern, 2 = Futuristic, altri valori = Minimal
        val dashboardStyle: Int
        // Both branches read the same default preferences file and parse the same way: the value
        // is trimmed and parsed as an integer, and blank, null or non-numeric values give 0.
        // Example: " 2 " gives 2, "x" gives 0.
        if (Build.VERSION.SDK_INT >= 24) {
            val sharedValue = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0)
                .getString("pref_list_dashboards_items", "0")
            dashboardStyle = if (sharedValue != null && sharedValue.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    Integer.parseInt(sharedValue.trim { it <= ' ' })
                } catch (ex: NumberFormatException) {
                    0
                }
            } else {
                0
            }
        } else {
            val sharedValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_list_dashboards_items", "0")
            dashboardStyle = if (sharedValue != null && sharedValue.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    Integer.parseInt(sharedValue.trim { it <= ' ' })
                } catch (ex: NumberFormatException) {
                    0
                }
            } else {
                0
            }
        }

        // Example: 0 gives OdoFragmentModern, 2 gives OdoFragmentFuturistic, and 1 or any other
        // number gives OdoFragmentMinimal.
        val firstFragment: Fragment = if (dashboardStyle == 0) OdoFragmentModern()
        else if (dashboardStyle == 2) OdoFragmentFuturistic() else OdoFragmentMinimal()

        val fragmentManager = supportFragmentManager
        // The adapter reattaches a page 0 it finds by tag, so one of another style is removed first.
        fragmentManager.findFragmentByTag("android:switcher:2131297007:0")?.takeIf { it.javaClass != firstFragment.javaClass }
            ?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        // Only the page 0 class changes with the style; pages 1 to 7 are fixed.
        val pagerItems = FragmentPagerItems.with(this)

        // Page order fixes the indices that onKeyDown uses (1 to 7 forward volume keys) and
        // matches the order of the landscape drawer entries.
        pagerItems.add(2131823860, firstFragment.javaClass)
        pagerItems.add(2131820983, DpfFragment::class.java)
        pagerItems.add(2131823972, SsFragment::class.java)
        pagerItems.add(2131824038, TurboFragment::class.java)
        pagerItems.add(2131821014, EgrFragment::class.java)
        pagerItems.add(2131823872, OilFragment::class.java)
        pagerItems.add(2131821006, DtcFragment::class.java)
        pagerItems.add(2131821083, InfoFragment::class.java)

        val items = pagerItems.create()
        // The adapter instantiates pages from their classes, so only firstFragment's class is
        // used, not the instance built above.
        val adapter = FragmentPagerItemAdapter(fragmentManager, items)

        // 2131297007 is the same id used in the fragment tag looked up above, so that tag refers
        // to page 0 of this pager.
        val viewPager = findViewById<ViewPager>(2131297007)!!
        pager = viewPager
        viewPager.adapter = adapter
        // Listeners are added to the same ViewPager view on every setupPager call.
        pager!!.addOnPageChangeListener(PageListener(0))
    }

    /**
     * Launches the review only when a manager and reviewInfo both exist; otherwise it starts a new
     * request through requestInAppReview.
     */
    fun maybeRequestReview() {
        // Once a launch has started, later calls return here and do nothing.
        if (reviewRequested) return
        val manager = reviewManager
        if (manager != null)
        {
            val info = reviewInfo
            if (info != null)
            {
                try
                {
                    // Set before launching, so a call made while the flow is running returns
                    // early.
                    reviewRequested = true
                    val flow = manager.launchReviewFlow(this, info)
                    flow.addOnCompleteListener(MainActionListener(this, 16) as OnCompleteListener<Void>)
                    flow.addOnFailureListener(MainActionListener(this, 17))
                    return
                }
                catch (ex: Exception)
                {
                    AppUtil.log(1, 2, this, "In-app review request error: ${ex.message}")
                    // Reset on a synchronous failure so a later call can try again.
                    reviewRequested = false
                    return
                }
            }
        }
        requestInAppReview()
    }

    // Lista dei dispositivi bluetooth associati
    fun showDeviceList() {
        // Lists paired devices in a single-choice dialog; with no adapter or, on API 31+, without
        // BLUETOOTH_CONNECT, the list is empty but the dialog is still shown.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val paired = ArrayList<BluetoothDevice>()
        if (adapter != null) {
            // Reading bonded devices needs BLUETOOTH_CONNECT from API 31, so without it the list
            // stays empty and only a log line is written.
            if (Build.VERSION.SDK_INT >= 31
                && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0) {
                AppUtil.log(1, 5, this, "BT bonded devices skipped: missing BLUETOOTH_CONNECT")
            } else {
                val bondedDevices = adapter.bondedDevices
                if (bondedDevices != null) {
                    paired.addAll(bondedDevices)
                }
            }
        }
        val deviceLabels = ArrayList<String>()
        val bondedAddrs = ArrayList<String>()
        for (device in paired) {
            // Each entry is the device name and address on two lines; the same text goes into both
            // lists.
            val entry = device.name + "\n" + device.address
            deviceLabels.add(entry)
            bondedAddrs.add(entry)
        }
        // Only whether a saved entry exists is passed on, not the entry itself.
        val savedAddr = AppUtil.getBtDeviceList(this)
        val hasSavedAddr = savedAddr != null && !savedAddr.isEmpty()

        val builder = MaterialDialog.Builder(this)
        builder.title(2131820643)
        // Both branches give the builder a list, empty when no devices are paired.
        if (bondedAddrs.size > 0) {
            val sequences = Array<CharSequence>(bondedAddrs.size) { bondedAddrs[it].toString() }
            val items = ArrayList<CharSequence>()
            Collections.addAll(items, *sequences)
            builder.items(items)
        } else if (bondedAddrs.size == 0) {
            builder.items(ArrayList<CharSequence>())
        }
        builder.positiveText(2131820700)
        // -1 starts with nothing selected; returning true accepts every selection.
        builder.itemsCallbackSingleChoice(-1) { _, _, _, _ -> true }
        // The connect callback receives the displayed labels; the chosen one is read when the
        // positive button is pressed.
        builder.onPositive(androidx.car.app.hardware.common.ConnectDeviceCallback(this, deviceLabels, hasSavedAddr))
        builder.show()
    }

    /**
     * Returns without showing anything when auto-connect is on; otherwise badgeHelpShown is set
     * and the dialog uses actions 12 and 13.
     */
    fun showBadgeHelpDialog() {
        if (AppUtil.isAutoConnectEnabled(this)) return

        badgeHelpShown = true
        val d = MaterialDialog.Builder(this)
        d.title(2131820622)
        d.content(2131821024)
        d.positiveText(2131824066)
        d.negativeText(2131823809)
        d.iconRes(2131230858)
        d.onPositive(MainActionListener(this, 12))
        d.onNegative(MainActionListener(this, 13))
        d.show()
    }

    /**
     * The !! throws on a null argument; the single OK button's listener gets the activity passed
     * in.
     */
    fun showLiteVersionDialog(mainActivity: MainActivity?) {
        val builder = MaterialDialog.Builder(mainActivity!!)
        builder.title(2131823666)
        builder.content(2131823667)
        builder.iconRes(2131230896)
        builder.cancelable(false)
        builder.canceledOnTouchOutside(false)
        builder.positiveText(2131823874)
        builder.onPositive(MainActionListener(this, mainActivity))
        builder.show()
    }

    // Aggiorna nel drawer la voce dello stato della connessione
    fun updateConnectionStatusItem() {
        // Does nothing before the first buildDrawer. State 7 uses the first name and every other
        // state the second; for example 2 ("CONNECTING") and 8 ("ERROR") both use the second.
        val item = statusItem
        if (item != null) {
            if (connectionState == 7) {
                item.withName(2131820987)
            } else {
                item.withName(2131820988)
            }

            // drawer is assigned in the same buildDrawer call that assigns statusItem, so it is
            // expected to exist whenever statusItem does. The item is replaced in place by its
            // identifier, so the list keeps its length.
            drawer!!.updateItem(item)
        }
    }
}
