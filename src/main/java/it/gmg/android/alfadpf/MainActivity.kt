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

import androidx.activity.result.ActivityResultLauncher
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

import com.android.billingclient.api.Purchase
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zzd
import com.google.android.play.core.review.zzi
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout

import it.gmg.android.alfadpf.UI.TextViewAutoResizeEx

import bluetooth.Elm327Transport
import countdown.CountdownButtonListener
import app.dialog.CountdownDialog
import enums.ConnectionStateMapper
import events.ChartEnabledEvent
import events.DeviceSelectedEvent
import events.EvConnectStatusEvent
import events.EvDisconnectRequest
import events.EvReportGenerated
import events.EvShowIndeterminateMsg
import events.EvShowOkMsg
import events.EvStartPerformanceTest
import events.KeyDownEvent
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
    var activityLauncher: ActivityResultLauncher<*>? = null
    var connectionController: ConnectionController? = null

    // Gestione pager principale
    var pager: ViewPager? = null
    var serviceIntent: Intent? = null

    // Dati del drawer laterale
    var drawer: z3.a_2? = null

    // Utilizzato per conoscere il context all'interno delle click events
    var logContext: MainActivity? = null
    var selfRef: MainActivity? = null

    // Variabili utilizzate per la gestione in-app review di Google
    var reviewManager: zzd? = null
    var reviewInfo: ReviewInfo? = null
    var skipNextPause = false
    var reviewRequested = false

    var badgeHelpShown = false
    var showTutorial = true

    // --- Gestione del progress dialog ---
    // Facciamo in modo da visualizzare sempre
    // lo stesso dialog
    // -------------------------------------
    var progressDialog: k2.i_2? = null
    var progressShowing = false

    // ---------------------------------
    // Dialog per i messaggi con tasto di chiusura
    // ---------------------------------
    var okDialog: k2.i_2? = null
    var okShowing = false

    /**
     * Starts as 7, the value saved as "DISCONNECTED" and the only state that keeps the drawer's
     * first connection label.
     */
    var connectionState: Int = 7
    var connected = false
    var statusItem: c4.g_2? = null
    var proVersion = false

    // Dialog con conto alla rovescia mostrato all'avvio
    var performanceDialog: CountdownDialog? = null
    var pauseLogged = false
    var debuggable = false
    var retryCount: Int = 0
    var purchase: Purchase? = null

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Request codes must stay distinct, since onActivityResult tells the two flows apart only
         * by them.
         */
        private const val TELEMETRY_REQUEST_CODE = 22136
        private const val PERFORMANCE_TEST_REQUEST_CODE = 0x1234

        @JvmStatic
        fun connectToDevice(item: String?) {
            // The item is posted as is with DeviceSelectedEvent(1, ...); connectToVehicle passes
            // the saved device address.
            EventBus.getDefault().post(DeviceSelectedEvent(1, item))
        }

        // Stati 4 e 5 indicano la connessione al veicolo
        @JvmStatic
        fun isConnectedState(state: Int): Boolean {
            // Only raw states 4 and 5 count as connected; 3, saved as "BT_CONNECTED", does not.
            return state == 5 || state == 4
        }

        @JvmStatic
        fun showAccGuideDialog(mainActivity: MainActivity?) {
            val builder = k2.f(mainActivity)
            builder.h(2131824062)
            builder.a(2131823817)
            builder.d(2131230896)
            builder.z = false
            builder.A = false
            builder.f(2131823874)
            builder.g()
        }
    }

    // Aggiorna il titolo nell'header del drawer (PRO / LITE)
    fun updateDrawerHeader() {
        val holder = drawer
        if (holder != null) {
            val viewObj: View? = holder.a.i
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
        applyImmersiveMode()
    }

    fun connectToVehicle() {
        try {
            // Controlla se siamo in modalità automotive
            val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
            val isAutomotive =
                packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) ||
                        uiMode == Configuration.UI_MODE_TYPE_CAR
            // Lite on an automotive device stops here with a notice. An exception while checking
            // is ignored and the normal flow continues.
            if (!proVersion && isAutomotive) {
                // Mostra l'avviso di limitazione Lite su Android Auto
                val builder = n2.q_2(logContext)
                val params = builder.b as e.e_2
                params.d = getString(2131820600)
                params.f = params.a.getText(2131820548)
                params.k = false
                val exitListener = ExitClickListener(1)
                params.g = params.a.getText(android.R.string.ok)
                params.h = exitListener
                builder.a().show()
                return
            }
        } catch (ignored: Exception) {
        }

        // Check login
        if (AppUtil.getUserId(this).isEmpty()) {
            showSignInRequest()
            AppUtil.log(1, 1, logContext, "ConnectToVehicle() -> User not logged in")
            return
        }

        // Controlla i permessi Bluetooth per Android 12+ (API 31+)
        if (Build.VERSION.SDK_INT >= 31) {
            val connectPerm = android.support.v4.media.session.b_2.f(this, "android.permission.BLUETOOTH_CONNECT")
            val scanPerm = android.support.v4.media.session.b_2.f(this, "android.permission.BLUETOOTH_SCAN")
            // Both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must read 0, granted. If either is
            // missing, the permission dialog is shown and the method stops.
            if (connectPerm != 0 || scanPerm != 0) {
                val builder = k2.f(this)
                builder.h(2131820622)
                builder.a(2131820623)
                builder.f(2131824066)
                builder.e(2131823809)
                builder.d(2131230858)
                builder.v = MainActionListener(this, 9)
                builder.w = MainActionListener(this, 10)
                builder.g()
                return
            }
        }

        // Se non siamo connessi -> apriamo la lista dispositivi
        if (!connected) {
            if (Elm327Transport.isAvailable()) {
                // Se sappiamo già con quale device siamo stati connessi
                // allora passiamo direttamente per la connessione al dispositivo
                if (AppUtil.isAutoConnectEnabled(this)) {
                    val elmDeviceAddress = AppUtil.getSavedDeviceAddress(logContext)
                    // A null or empty saved address falls back to the device list.
                    if (elmDeviceAddress != null && !elmDeviceAddress.isEmpty()) {
                        connectToDevice(elmDeviceAddress)
                    } else {
                        showDeviceList()
                    }
                } else {
                    showDeviceList()
                }
            } else {
                val builder = k2.f(this)
                builder.h(2131820622)
                builder.a(2131820645)
                builder.f(2131823874)
                builder.d(2131230858)
                builder.g()
            }
        } else {
            // Disconnetti se già connessi
            AppUtil.log(1, 1, logContext, "User performed Disconnect from vehicle")
            EventBus.getDefault().post(EvDisconnectRequest())
        }
    }

    fun loginWithGoogle(filterByAuthorizedAccounts: Boolean) {
        AppUtil.log(1, 1, logContext, "[LOGIN] LoginWithGoogle: Starting credential request (filterByAuthorizedAccounts=$filterByAuthorizedAccounts, retry=$retryCount)")

        // Generazione del Nonce (SHA-256 di un UUID casuale)
        val sb = StringBuilder()
        // For example, a 36-character UUID string hashes to 32 bytes, written as 64 lowercase hex
        // digits. Every call uses a fresh random UUID.
        try {
            val bytes = UUID.randomUUID().toString().toByteArray()
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
            for (b in digest) {
                sb.append(String.format("%02x", b))
            }
            AppUtil.log(1, 1, logContext, "[LOGIN] Nonce generated successfully")
        } catch (ex: NoSuchAlgorithmException) {
            AppUtil.log(1, 2, logContext, "[LOGIN] CRITICAL: SHA-256 algorithm not available: ${ex.message}")
            // Without SHA-256 no credential request is made; MainActivityTask runs on the UI
            // thread instead.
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
        val request = GetCredentialRequest(listOf(googleIdOption))
        AppUtil.log(1, 1, logContext, "[LOGIN] Credential request configured, starting async fetch")

        val cancellationSignal = CancellationSignal()
        cancellationSignal.setOnCancelListener(CredentialCancelListener(this))
        val executor = android.support.v4.media.session.b_2.I(this)
        val callbacks = CredentialCallbacks(this)
        // The result arrives asynchronously in CredentialCallbacks; cancelling the signal calls
        // CredentialCancelListener.
        credentialManager.getCredentialAsync(this, request, cancellationSignal, executor, callbacks)
    }

    fun showSignInRequest() { // Ask to login with google
        AppUtil.log(1, 1, logContext, "[LOGIN] SignInRequest: Showing sign-in consent dialog")
        val builder = k2.f(this)
        builder.h(2131823962)
        builder.a(2131823966)
        builder.f(2131820588)
        builder.v = MainActionListener(this, 0)
        builder.e(2131820978)
        builder.w = MainActionListener(this, 1)
        builder.z = false
        builder.A = false
        builder.g()
    }

    fun startPerformanceTest() {
        // Only PRO users in raw state 4 or 5 reach PerformanceActivity. PRO users who are not
        // connected get the guide; Lite users get the Lite dialog.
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

    fun showPurchaseDialog() {
        val builder = k2.f(this)
        builder.h(2131820600)
        builder.a(2131821033)
        builder.f(2131824066)
        builder.e(2131823809)
        builder.v = MainActionListener(this, 11)
        builder.w = androidx.car.app.b_2(12)
        builder.g()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != PERFORMANCE_TEST_REQUEST_CODE) {
            if (requestCode == TELEMETRY_REQUEST_CODE && resultCode == RESULT_OK) {
                // RESULT_OK is expected to come with data. The "options" array is handed on as is
                // to TelemetryLiveActivity.
                val options = data!!.getBooleanArrayExtra("options")
                val telemetryIntent = Intent(this, TelemetryLiveActivity::class.java)
                telemetryIntent.putExtra("options", options)
                startActivity(telemetryIntent)
                return
            }
        } else if (resultCode == RESULT_OK) {
            // Tipo di test scelto: 0 -> 1, 1 -> 2, 2 -> 3, altrimenti nessuno
            val testTypeValue = data!!.getIntExtra("type", 0)
            // For example, "type" 1 becomes 2 and then goes through ConnectionStateMapper.map.
            // Only mapped 1 and 2 open a test screen; anything else opens nothing. A missing extra
            // reads as 0 and becomes 1.
            val testType = when (testTypeValue) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 0
            }
            if (testType != 0) {
                when (ConnectionStateMapper.map(testType)) {
                    1 -> startActivity(Intent(this, PtAccActivity::class.java))
                    2 -> startActivity(Intent(this, PtBrakeActivity::class.java))
                }
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131492892)
        logContext = this
        selfRef = this
        // FLAG_DEBUGGABLE marks debug builds; together with PRO it adds drawer items 51 and 12.
        debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        // Pulizia log
        AppUtil.clearLog(this)

        // Aggiungiamo nel log una identificazione del telefono
        AppUtil.log(1, 1, logContext, "\n\n*** APP START ***")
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
        if (Build.VERSION.SDK_INT >= 31) {
            val perm = "android.permission.BLUETOOTH_CONNECT"
            val state = android.support.v4.media.session.b_2.f(this, perm)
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
            AppUtil.log(1, 2, logContext, "LogAndroidDeviceAndAppInfo() ${ex.message}")
            val sw = StringWriter()
            ex.printStackTrace(PrintWriter(sw))
            AppUtil.log(1, 2, logContext, sw.toString())
        }

        // Gestione del back button
        onBackPressedDispatcher.addCallback(this, androidx.fragment.app.n0_2(this, 1))

        val controller = ConnectionController(logContext)
        connectionController = controller
        controller.listener = CredentialCallbacks(this)
        // A controller is created on every onCreate, but it is stopped in onDestroy only when the
        // activity is finishing.
        controller.start()

        // Prima di caricare altro chiedo una recensione a Google
        requestInAppReview()

        performanceDialog = CountdownDialog(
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
        val blocked1 = checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("Alb+yLgLGW5UIeqke6jZdw==")) || blocked
        val blocked2 = checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("5QN/bjWMS0TDvcraIdcBSrs5tp+vt/dZgTmXuE1GBbI=")) || blocked1
        // If any environment check is positive, an exit dialog is shown and onCreate returns
        // before keep-screen-on, service start, pager, drawer and auto-connect. The first group
        // stops at its first positive check, but each later check still runs because its call
        // comes before the ||.
        if (checks.d_2.S(this, androidx.emoji2.text.u_2(this).o("BE7SYiLnO9NjN96cBv66RyhRfJ0qxSFUuUc03p92vpI=")) || blocked2) {
            val builder = k2.f(logContext)
            builder.h(2131820600)
            builder.a(2131823887)
            builder.d(2131230910)
            builder.z = false
            builder.A = false
            builder.f(2131823874)
            builder.v = MainActionListener(this, 8) // Exit
            builder.g()
            return
        }

        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CONNECTION_STATUS")) {
                connected = savedInstanceState.getBoolean("CONNECTION_STATUS")
            }
            if (savedInstanceState.containsKey("CONNECTION_STATUS_ENUM")) {
                try {
                    // The enum key wins over the boolean: connected is recomputed from the
                    // restored state. If parsing throws, the boolean read above stands. statusItem
                    // is still null here because buildDrawer runs later, so the label update does
                    // nothing yet.
                    connectionState = StateNames.parseConnectionState(savedInstanceState.getString("CONNECTION_STATUS_ENUM"))
                    connected = isConnectedState(connectionState)
                    updateConnectionStatusItem()
                } catch (ignored: Exception) {
                }
            }
        }

        // -------------------------------------------
        // Avvio del servizio principale
        // -------------------------------------------
        val intent = Intent(this, MainService::class.java)
        serviceIntent = intent

        // Start failures are logged instead of thrown. From API 31 the system can refuse a
        // foreground service start, which would otherwise end onCreate here.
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

        val tabs: SmartTabLayout = findViewById(2131297014)
        val inflater = LayoutInflater.from(this)
        tabs.setCustomTabView(androidx.car.app.navigation.model.a_2(15, inflater))
        tabs.setViewPager(pager)

        // Mostro il drawer laterale per il menu dell'applicazione
        buildDrawer()

        // registerForActivityResult must run before the activity reaches STARTED, so it belongs in
        // onCreate.
        activityLauncher = registerForActivityResult(androidx.fragment.app.r0_2(2), MainActionListener(this, 14))
        val toolbarTitle: TextViewAutoResizeEx = findViewById(2131296993)
        toolbarTitle.setText(AppUtil.getToolbarTitle(logContext))
        toolbarTitle.setOnClickListener(ProDialogClickListener(this, toolbarTitle))

        findViewById<ImageView>(2131296585).setOnClickListener(NavigationClickListener(this, 1))
        val defaultDisplay = windowManager.defaultDisplay
        val size = Point()
        defaultDisplay.getSize(size)
        val width = size.x
        val height = size.y

        // Controlliamo le risoluzioni dello schermo
        val orientationResult = if (width == height)
            0
        else if (width < height)
            1
        else
            2

        if (orientationResult == 2)
        {
            // Landscape: nascondiamo i tabs
            findViewById<SmartTabLayout>(2131297014).visibility = View.GONE
        }

        // Runs only on first creation, when the intro preference badge_help_view is true and
        // Elm327Transport is not available. showBadgeHelpDialog also returns at once when
        // auto-connect is on.
        if (savedInstanceState == null
            && getSharedPreferences("material_intro_preferences", 0).getBoolean("badge_help_view", false)
            && !Elm327Transport.isAvailable())
        {
            showBadgeHelpDialog()
        }

        // Intro sull'icona delle impostazioni
        val introView = j2.c_2(this)
        introView.setWillNotDraw(false)
        introView.visibility = View.INVISIBLE
        introView.e = 0x70000000
        introView.i = 0L
        introView.l = 700L
        introView.u = 10
        introView.A = -16777216
        introView.n = h2.b_2.ALL
        introView.o = h2.c_2.CENTER
        val circleType = h2.f.CIRCLE
        introView.K = circleType
        introView.j = false
        introView.k = true
        introView.x = false
        introView.G = false
        introView.B = false
        introView.I = false
        introView.D = true
        introView.J = false
        introView.r = Handler()
        val introPreferences = androidx.emoji2.text.n_2(5)
        introPreferences.i = getSharedPreferences("material_intro_preferences", 0)
        introView.E = introPreferences
        val eraser = Paint()
        introView.q = eraser
        eraser.color = -1
        introView.q.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        introView.q.flags = Paint.ANTI_ALIAS_FLAG
        val card = LayoutInflater.from(introView.context)
            .inflate(co.mobiwise.materialintro.R.layout.material_intro_card, null)
        introView.y = card.findViewById<View>(co.mobiwise.materialintro.R.id.info_layout)
        val infoText = card.findViewById<TextView>(co.mobiwise.materialintro.R.id.textview_info)
        introView.z = infoText
        infoText.setTextColor(introView.A)
        introView.C = card.findViewById<ImageView>(co.mobiwise.materialintro.R.id.imageview_icon)
        LayoutInflater.from(introView.context).inflate(co.mobiwise.materialintro.R.layout.dotview, null).measure(0, 0)
        introView.viewTreeObserver.addOnGlobalLayoutListener(j2.a_2(0, introView))
        introView.D = true
        j2.c_2.e(introView)
        j2.c_2.d(introView)
        j2.c_2.b(introView)
        introView.k = true
        j2.c_2.n(introView)
        val introText = resources.getString(2131821074)
        introView.B = true
        j2.c_2.i(introView, introText)
        j2.c_2.h(introView)
        j2.c_2.c(introView)
        val settingsView = findViewById<View>(2131296585)
        val introTarget = i2.b_2()
        introTarget.a = settingsView
        j2.c_2.f(introView, introTarget)
        j2.c_2.g(introView)
        j2.c_2.j(introView)
        j2.c_2.k(introView)
        j2.c_2.a(introView)
        j2.c_2.l(introView, MainActionListener(this, 3))
        val introShape: h2.e_2
        if (introView.K == circleType) {
            val padding = introView.u
            val circleShape = h2.a_2(introView.p, introView.n, introView.o, padding)
            introShape = circleShape
            circleShape.f = introShape.b()
            circleShape.g(padding)
        } else {
            val rectShape = h2.d_2(introView.p, introView.n, introView.o, introView.u)
            introShape = rectShape
            rectShape.g()
        }
        j2.c_2.m(introView, introShape)
        j2.c_2.o(introView, this)

        // Connessione automatica all'avvio
        if (AppUtil.isAutoConnectEnabled(this)) {
            // Auto-connect without a user id only asks for sign-in. onStart asks again for as long
            // as the id stays empty.
            if (AppUtil.getUserId(this).isEmpty()) {
                showSignInRequest()
                return
            }
            if (!Elm327Transport.isAvailable()) {
                Elm327Transport.requestEnable(this)
            }
            // The countdown appears only when not already connected, which after recreation comes
            // from the restored state. The dialog and its handler are created anew each time.
            if (showTutorial && !connected) {
                val countdown = performanceDialog!!
                countdown.listener = CredentialCallbacks(this)
                countdown.showing = true
                countdown.resuming = false
                val builder = k2.f(countdown.activity)
                builder.c(2131492919)
                builder.b = countdown.title
                builder.d(2131230842)
                builder.m = countdown.positiveText
                builder.o = countdown.negativeText
                builder.v = CountdownButtonListener(countdown, 0)
                builder.w = CountdownButtonListener(countdown, 1)
                val dialog = builder.g()
                countdown.dialog = dialog
                dialog.a(k2.c_2.POSITIVE).textSize = 20.0f
                dialog.a(k2.c_2.NEGATIVE).textSize = 20.0f
                dialog.e.findViewById<TextView>(2131296474).text = countdown.message
                countdown.handler = Handler()
                countdown.start()
            }
        }
    }

    final override fun onDestroy() {
        // Only a real finish turns Bluetooth off and stops the service and the controller. A
        // configuration change destroys without finishing and keeps them running.
        if (super.isFinishing())
        {
            val sdk = Build.VERSION.SDK_INT
            // Same API 24 rule as setupPager; the preference defaults to false.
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
                            startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                        } else {
                            defaultAdapter.disable()
                        }
                    } catch (ex: SecurityException) {
                        startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                    }
                }
            }
            // ferma il servizio
            serviceIntent?.let { stopService(it) }

            connectionController?.stop()
        }
        super.onDestroy()
    }

    /**
     * Because the subscription is sticky, the last posted status arrives as soon as register runs
     * in onStart. That lets the drawer label catch up with a state that changed while the activity
     * was stopped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvConnectStatus(event: EvConnectStatusEvent) {
        val state = event.state
        connectionState = state
        updateConnectionStatusItem() // UI update

        val legacy = ConnectionStateMapper.map(state)
        // Connection here is judged on the mapped value, 3 or 4. onStart and state restore instead
        // judge the raw state with isConnectedState, which accepts 4 or 5. Any other mapped value
        // clears connected.
        if (legacy != 3 && legacy != 4) {
            connected = false
            return
        }
        connected = true
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvIsProVersion(isPro: ProVersionEvent) {
        proVersion = true
        val holder = drawer
        if (holder != null) {
            // Rimuove dal drawer la voce con identificativo 50 e ricostruisce il menu
            val itemAdapter = holder.a.u
            val fastAdapter = itemAdapter.a
            val itemList = itemAdapter.c
            val offset = fastAdapter.q(itemAdapter.b)
            var index = 0
            while (index < (itemList.j as ArrayList<*>).size) {
                val position = index + offset
                val item = itemAdapter.a.r(position).d as p3.i_2
                if (50L == item.b()) {
                    if (position != -1) {
                        val order = itemAdapter.a.p(position)
                        (itemList.j as ArrayList<*>).removeAt(position - order)
                        val notifyAdapter = itemList.i as p3.e_2?
                        notifyAdapter?.u(position, 1)
                    }
                }
                index++
            }
            buildDrawer()
        }
        updateDrawerHeader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvReportGenerated(event: EvReportGenerated) {
        val reportFile = event.reportPath

        val builder = k2.f(this)
        builder.h(2131823958)
        builder.a(2131823959)
        builder.f(2131823957)
        builder.e(2131823956)
        builder.v = SettingsDialogListener(this, reportFile, 3)
        builder.w = SettingsDialogListener(this, reportFile, 4)
        builder.g()
    }

    /**
     * One dialog is reused for all messages. The null/null close rule needs an existing dialog;
     * the first event always creates and shows one. Later events update title and content, and
     * reopen the dialog if it had been closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvShowIndeterminateMsg(event: EvShowIndeterminateMsg) {
        val title: String? = event.title
        val content: String? = event.content
        val dialog = progressDialog

        // title e content nulli chiudono il dialog
        if (dialog != null && title == null && content == null)
        {
            dialog.dismiss()
            progressShowing = false
            return
        }

        // controlliamo se abbiamo già un progress dialog
        if (dialog == null)
        {
            progressShowing = true

            val builder = k2.f(this)
            builder.b = title
            builder.b(content)
            if (builder.p != null) {
                throw IllegalStateException("You cannot set progress() when you're using a custom view.")
            }
            builder.J = true
            builder.K = -2
            builder.z = false
            builder.A = false

            progressDialog = builder.g()
            return
        }

        // aggiorno titolo e contenuto
        dialog.setTitle(title)
        val shown = progressDialog!!
        shown.m.text = content
        // Null or empty content hides the content view instead of leaving an empty line.
        shown.m.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE

        // se il dialog era stato chiuso lo riapriamo
        if (!progressShowing)
        {
            progressShowing = true
            progressDialog!!.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvShowOkMsg(event: EvShowOkMsg) {
        val title = event.title
        val content = event.content
        // Mapped icon types 1..4 choose a drawable; any other value gives no icon. When an
        // existing dialog is updated, a null image hides the icon view.
        val image: Drawable? = when (ConnectionStateMapper.map(event.iconType)) {
            1 -> getDrawable(2131230910)
            2 -> getDrawable(2131231009)
            3 -> getDrawable(2131231097)
            4 -> getDrawable(2131230896)
            else -> null
        }

        val dialog = okDialog
        // title e content nulli chiudono il dialog
        if (dialog != null && title == null && content == null) {
            dialog.dismiss()
            okShowing = false
            return
        }

        // The listener is fixed when the dialog is first created: 21 with an icon, 22 without.
        // Later messages reuse that dialog and keep its listener.
        if (dialog == null)
        {
            okShowing = true
            if (image != null) {
                val builder = k2.f(this)
                builder.b = title
                builder.b(content)
                builder.z = false
                builder.A = false
                builder.f(2131823874)
                builder.E = image
                builder.v = MainActionListener(this, 21)
                okDialog = builder.g()
                return
            }
            // Senza icona
            val builder = k2.f(this)
            builder.b = title
            builder.b(content)
            builder.z = false
            builder.A = false
            builder.f(2131823874)
            builder.v = MainActionListener(this, 22)
            okDialog = builder.g()
            return
        }

        dialog.setTitle(title)
        val shown = okDialog!!
        shown.m.text = content
        shown.m.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        val withIcon = okDialog!!
        withIcon.k.setImageDrawable(image)
        withIcon.k.visibility = if (image == null) View.GONE else View.VISIBLE

        // se il dialog era stato chiuso lo riapriamo
        if (!okShowing) {
            okShowing = true
            okDialog!!.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvStartPerformanceTest(event: EvStartPerformanceTest?) { startPerformanceTest() }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Sui tab da 1 a 7 i tasti volume vengono inoltrati tramite EventBus
        val isChartTab = pager!!.currentItem in 1..7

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
        return super.onKeyDown(keyCode, event)
    }

    final override fun onPause()
    {
        // skipNextPause swallows exactly one pause: the chart-disable event and the post below are
        // skipped and the flag is cleared. The countdown handling still runs.
        if (skipNextPause)
        {
            skipNextPause = false
        }
        else
        {
            if (!pauseLogged)
            {
                androidx.activity.result.d_2.y(1, EventBus.getDefault())
            }

            EventBus.getDefault().post(ChartEnabledEvent(false))
        }

        val countdown = performanceDialog
        // The countdown dialog is closed while paused. resuming is true only when it was closed
        // here; onCreate resets it to false when it first shows the dialog.
        if (countdown != null && countdown.showing)
        {
            val dialog = countdown.dialog
            if (dialog != null)
            {
                countdown.resuming = true
                dialog.dismiss()
                countdown.showing = false
            }
        }

        super.onPause()
    }

    final override fun onResume()
    {
        super.onResume()
        applyImmersiveMode()
        // Mirrors the ChartEnabledEvent(false) posted in onPause. pauseLogged is cleared for the
        // next pause.
        EventBus.getDefault().post(ChartEnabledEvent(true))
        pauseLogged = false
        // setupPager runs again on every resume, so a dashboard style changed in settings takes
        // effect on return. A new adapter is built each time.
        setupPager()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("CONNECTION_STATUS", connected)
        val state = connectionState
        // State 0 writes no enum key, so on restore only the boolean is used and connectionState
        // keeps its default 7. Values 1..8 map to the names that StateNames.parseConnectionState
        // reads back in onCreate; any other value throws.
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

        // EventBus throws when the same subscriber registers twice, hence the check. Sticky events
        // are delivered during this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // This read runs after register, so connected ends up set by the raw-state rule of
        // isConnectedState, even if the sticky delivery has just set it by the mapped rule.
        val status = EventBus.getDefault().getStickyEvent(EvConnectStatusEvent::class.java)
        if (status != null)
        {
            connectionState = status.state
            connected       = isConnectedState(connectionState)
            updateConnectionStatusItem()
        }

        // The background and battery dialogs are built again on every onStart while their
        // condition holds. Battery optimization is not checked on automotive devices.
        run systemChecks@{
            if (Build.VERSION.SDK_INT >= 28) {
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager?
                if (activityManager != null) {
                    if (activityManager.isBackgroundRestricted) {
                        AppUtil.log(1, 5, logContext, "Background execution is restricted for this app")

                        val builder = k2.f(this)
                        builder.h(2131820613)
                        builder.a(2131820612)
                        builder.d(2131231097)
                        builder.f(2131823876)
                        builder.e(2131821096)
                        builder.v = MainActionListener(this, 2)
                        builder.g()
                        // In questo caso non controlliamo l'ottimizzazione della batteria
                        return@systemChecks
                    }
                    AppUtil.log(1, 1, logContext, "Background execution is allowed")
                }
            }

            // Controllare se l'app è soggetta all'ottimizzazione della batteria
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE))
            {
                val powerManager = getSystemService(POWER_SERVICE) as PowerManager?
                if (powerManager != null) {
                    val appPackage = packageName
                    if (!powerManager.isIgnoringBatteryOptimizations(appPackage))
                    {
                        AppUtil.log(1, 5, logContext, "App is subject to battery optimization")
                        val builder = k2.f(this)
                        builder.h(2131820618)
                        builder.a(2131820617)
                        builder.d(2131231097)
                        builder.f(2131823876)
                        builder.e(2131821096)
                        builder.v = SettingsDialogListener(this, appPackage, 0)
                        builder.g()
                    }
                    else
                    {
                        AppUtil.log(1, 1, logContext, "App is excluded from battery optimization")
                    }
                }
            }
        }

        // Controlla se l'utente è già loggato
        if (AppUtil.getUserId(this).isEmpty())
        {
            showSignInRequest() // Chiedi di loggarti
        }
    }

    final override fun onStop() {
        // An IllegalStateException here is ignored so super.onStop always runs.
        try { EventBus.getDefault().unregister(this) } catch (_: IllegalStateException) { }
        super.onStop()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyImmersiveMode()
        }
    }

    /**
     * Called from onAttachFragment, onResume and on focus gain, because the system can show the
     * bars again. Every step is inside one try, so a failure leaves the window as it was at that
     * point.
     */
    fun applyImmersiveMode() {
        try {
            val fullscreen = AppUtil.isImmersiveModeEnabled(this)
            val fitsSystemWindows = !fullscreen
            WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
            val decor = window.decorView
            // When the content view is not found, the decor view gets the insets handling and the
            // padding instead.
            var cont: View? = findViewById(android.R.id.content)
            if (cont == null) {
                cont = decor
            }
            val ctrl = WindowInsetsControllerCompat(window, decor)
            if (fullscreen) {
                ctrl.hide(WindowInsetsCompat.Type.systemBars())
                // Bars hidden in fullscreen reappear for a while after a swipe.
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
            ViewCompat.setOnApplyWindowInsetsListener(cont, if (fullscreen) androidx.car.app.b_2(14) else null)
            // Listeners are installed only in fullscreen and removed otherwise, so turning the
            // preference off leaves no handler behind.
            decor.setOnSystemUiVisibilityChangeListener(if (fullscreen) ImmersiveUiVisibilityListener(this, decor, 0) else null)
            cont.setPadding(0, 0, 0, 0)
        } catch (ignored: Exception) { }
    }

    fun buildDrawer() {
        val item1 = c4.g_2()
        item1.a = 13L
        item1.m(2131820998)
        item1.c = false

        // Stato della connessione
        val item2 = c4.g_2()
        item2.a = 1L
        item2.m(2131820987)
        item2.c = false
        item2.l(2131230889)
        statusItem = item2

        val item3 = c4.g_2()
        item3.a = 50L
        item3.m(2131821066)
        item3.c = false
        item3.l(2131231086)

        val item4 = c4.g_2()
        item4.a = 51L
        item4.m(2131820706)
        item4.c = false

        val item5 = c4.g_2()
        item5.a = 2L
        item5.m(2131823860)
        item5.c = false
        item5.l(2131231072)

        val item6 = c4.g_2()
        item6.a = 3L
        item6.m(2131820983)
        item6.c = false
        item6.l(2131230897)

        val item7 = c4.g_2()
        item7.a = 4L
        item7.m(2131823972)
        item7.c = false
        item7.l(2131231087)

        val item8 = c4.g_2()
        item8.a = 5L
        item8.m(2131824038)
        item8.c = false
        item8.l(2131231095)

        val item9 = c4.g_2()
        item9.a = 6L
        item9.m(2131821014)
        item9.c = false
        item9.l(2131230909)

        val item10 = c4.g_2()
        item10.a = 7L
        item10.m(2131823872)
        item10.c = false
        item10.l(2131231073)

        val item11 = c4.g_2()
        item11.a = 8L
        item11.m(2131821006)
        item11.c = false
        item11.l(2131230908)

        val item12 = c4.g_2()
        item12.a = 9L
        item12.m(2131821083)
        item12.c = false
        item12.l(2131230964)

        val item13 = c4.g_2()
        item13.a = 10L
        item13.m(2131820994)
        item13.c = false
        item13.l(2131231081)

        val item14 = c4.g_2()
        item14.a = 11L
        item14.m(2131820992)
        item14.c = false
        item14.l(2131231075)

        val item15 = c4.g_2()
        item15.a = 12L
        item15.m(2131820996)
        item15.c = false
        item15.l(2131231090)

        val item16 = c4.g_2()
        item16.a = 14L
        item16.m(2131820991)
        item16.c = false
        item16.l(2131231079)

        val item17 = c4.g_2()
        item17.a = 100L
        item17.m(2131820985)
        item17.c = false
        item17.l(2131230965)

        val item18 = c4.g_2()
        item18.a = 101L
        item18.m(2131820986)
        item18.c = false
        item18.l(2131231058)

        val item19 = c4.g_2()
        item19.a = 102L
        item19.m(2131820993)
        item19.c = false
        item19.l(2131231088)

        val item20 = c4.g_2()
        item20.a = 103L
        item20.m(2131820995)
        item20.c = false
        item20.l(2131230979)

        val item21 = c4.g_2()
        item21.a = 104L
        item21.m(2131820990)
        item21.c = false
        item21.l(2131230911)

        val item22 = c4.g_2()
        item22.a = 105L
        item22.m(2131820997)
        item22.c = false
        item22.l(2131231086)

        val item23 = c4.g_2()
        item23.a = 200L
        item23.m(2131820999)
        item23.c = false

        val item24 = c4.g_2()
        item24.a = 201L
        item24.m(2131820989)
        item24.c = false

        // Altezza dell'header
        val headerHeight = a4.b_2()
        headerHeight.b = 80

        val builder = z3.c_2()
        builder.a = false
        // The same instance backs the header, item and footer adapters; updateConnectionStatusItem
        // draws new identifiers from the item adapter's one.
        val idDistributor = p0.x_2(12)
        // 8388611 is Gravity.START. The margin branch below runs only for 5 or 8388613, right or
        // end.
        val gravity: Int = 8388611
        builder.h = gravity
        builder.j = true
        builder.k = true
        builder.l = null
        builder.o = true
        builder.p = 0
        builder.q = 0L

        val headerAdapter = q3.a_2()
        headerAdapter.e = idDistributor
        builder.t = headerAdapter

        val itemAdapter = q3.a_2()
        itemAdapter.e = idDistributor
        builder.u = itemAdapter

        val footerAdapter = q3.a_2()
        footerAdapter.e = idDistributor
        builder.v = footerAdapter

        val extension = r3.b_2()
        builder.w = extension

        val itemAnimator = s1.j_2()
        val stickyItems = ArrayList<Any?>()

        builder.x = true
        builder.y = 50

        builder.b()
        builder.d = findViewById(android.R.id.content)
        builder.b = this
        builder.c = LinearLayoutManager(1)
        builder.q = -1L
        builder.x = true
        builder.e = true

        val headerActivity: Activity? = builder.b
        if (headerActivity == null) {
            throw RuntimeException("please pass an activity first to use this call")
        }
        builder.i = headerActivity.layoutInflater.inflate(2131492921, null, false)
        builder.l = headerHeight

        // LISTENER
        builder.z = CredentialCallbacks(this)
        builder.A = MainActionListener(this, 23)

        // The builder is single use: a is set true below, and passing through here again with the
        // same builder throws.
        if (builder.a)
        {
            throw RuntimeException("you must not reuse a DrawerBuilder builder")
        }
        val drawerActivity: Activity? = builder.b
        if (drawerActivity == null)
        {
            throw RuntimeException("please pass an activity")
        }
        builder.a = true

        if (builder.f == null)
        {
            builder.f = drawerActivity.layoutInflater.inflate(com.mikepenz.materialdrawer.R.layout.material_drawer, builder.d, false) as DrawerLayout
        }

        val hostActivity: Activity = builder.b
        val rootView = builder.d
        val drawerLayout: DrawerLayout? = builder.f
        if (drawerLayout == null)
        {
            throw RuntimeException("please pass a container")
        }

        // Il contenuto dell'activity viene spostato dentro il DrawerLayout
        val childAt = rootView.getChildAt(0)
        rootView.removeView(childAt)
        drawerLayout.addView(childAt, FrameLayout.LayoutParams(-1, -1))
        rootView.addView(drawerLayout, ViewGroup.LayoutParams(-1, -1))

        hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val drawerWindow = hostActivity.window
        val attributes = drawerWindow.attributes
        // Translucent status is cleared and the color set to 0, so the window draws the status bar
        // background itself, transparent over the drawer.
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        drawerWindow.attributes = attributes
        hostActivity.window.statusBarColor = 0

        val listenerLayout = builder.f
        val drawerListener = z3.b_2(builder)
        if (listenerLayout.A == null) {
            listenerLayout.A = ArrayList()
        }
        listenerLayout.A.add(drawerListener)

        val slider = builder.b.layoutInflater
            .inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_slider, builder.f, false) as ScrimInsetsRelativeLayout
        builder.g = slider
        val sliderActivity = builder.b
        val backgroundAttr = com.mikepenz.materialdrawer.R.attr.material_drawer_background
        val backgroundColor = com.mikepenz.materialdrawer.R.color.material_drawer_background
        slider.setBackgroundColor(android.support.v4.media.session.b_2.N(backgroundAttr, backgroundColor, sliderActivity))

        val layoutParams = builder.g.layoutParams as h1.e_2?
        if (layoutParams != null) {
            layoutParams.a = gravity
            if (gravity == 5 || gravity == 8388613) {
                layoutParams.rightMargin = 0
                layoutParams.marginEnd = 0
                val marginResources = builder.b.resources
                val drawerMargin = com.mikepenz.materialdrawer.R.dimen.material_drawer_margin
                layoutParams.leftMargin = marginResources.getDimensionPixelSize(drawerMargin)
                layoutParams.marginEnd = builder.b.resources.getDimensionPixelSize(drawerMargin)
            }
            // Larghezza del drawer: schermo meno l'altezza della action bar, al massimo material_drawer_width
            val widthActivity = builder.b
            val widthPixels = widthActivity.resources.displayMetrics.widthPixels
            val actionBarSize = com.mikepenz.materialize.R.attr.actionBarSize
            var array: TypedArray? = null
            // The TypedArray is recycled on both the success and the failure path; on failure the
            // Throwable is rethrown.
            val actionBarHeight = try {
                array = widthActivity.theme.obtainStyledAttributes(intArrayOf(actionBarSize))
                array.getDimensionPixelSize(0, 0)
            } catch (t: Throwable) {
                array?.recycle()
                throw t
            }
            array?.recycle()
            // For example, a 1080 px screen with a 168 px action bar gives 912 px, which is then
            // capped at material_drawer_width. A theme action bar size of 0 falls back to the
            // default action bar height dimension.
            val availableWidth = widthPixels - (if (actionBarHeight == 0)
                widthActivity.resources.getDimensionPixelSize(com.mikepenz.materialize.R.dimen.abc_action_bar_default_height_material)
            else
                actionBarHeight)
            layoutParams.width = Math.min(availableWidth,
                widthActivity.resources.getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_width))
            builder.g.layoutParams = layoutParams
        }

        var recyclerContainer: View? = builder.r
        if (recyclerContainer == null) {
            recyclerContainer = LayoutInflater.from(builder.b)
                .inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_recycler_view, builder.g, false)
            builder.r = recyclerContainer.findViewById<RecyclerView>(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view)
            builder.r.itemAnimator = itemAnimator
            builder.r.setFadingEdgeLength(0)
            builder.r.clipToPadding = false
            builder.r.layoutManager = builder.c
            val translucentStatusBar: Boolean? = builder.e
            var topPadding: Int
            // For example, a 63 px status bar gives 63. No status_bar_height resource (0) with
            // tool_bar_top_padding 24 gives 24. A tool_bar_top_padding of 0 forces 0 whatever the
            // status bar. builder.e is set true above, so this branch is taken.
            if (translucentStatusBar == null || translucentStatusBar) {
                val statusActivity = builder.b
                val identifier = statusActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
                topPadding = if (identifier > 0) statusActivity.resources.getDimensionPixelSize(identifier) else 0
                val toolbarTopPadding = statusActivity.resources
                    .getDimensionPixelSize(com.mikepenz.materialize.R.dimen.tool_bar_top_padding)
                if (toolbarTopPadding != 0) {
                    if (topPadding == 0) {
                        topPadding = toolbarTopPadding
                    }
                } else {
                    topPadding = 0
                }
            } else {
                topPadding = 0
            }
            builder.r.setPadding(0, topPadding, 0, 0)
        }
        val recyclerParams = LinearLayout.LayoutParams(-1, -1)
        recyclerParams.weight = 1.0f
        builder.g.addView(recyclerContainer, recyclerParams)

        val headerView = builder.i
        if (headerView != null) {
            if (builder.r == null) {
                throw RuntimeException("can't use a headerView without a recyclerView")
            }
            if (builder.k) {
                val headerItem = c4.d_2()
                headerItem.e = headerView
                headerItem.d = builder.l
                headerItem.g = builder.j
                headerItem.f = 1
                headerAdapter.b(headerItem)
            } else {
                val headerItem = c4.d_2()
                headerItem.e = headerView
                headerItem.d = builder.l
                headerItem.g = builder.j
                headerItem.f = 3
                headerAdapter.b(headerItem)
            }
            val recycler = builder.r
            // With a header view, the top padding just computed is reset to 0.
            recycler.setPadding(recycler.paddingLeft, 0, builder.r.paddingRight, builder.r.paddingBottom)
        }

        val stickyClickListener = e.a_2(6, builder)
        val sliderContext = builder.g.context
        if (stickyItems.size > 0) {
            val stickyLayout = LinearLayout(sliderContext)
            stickyLayout.layoutParams = LinearLayout.LayoutParams(-1, -2)
            stickyLayout.orientation = LinearLayout.VERTICAL
            stickyLayout.setBackgroundColor(android.support.v4.media.session.b_2.N(backgroundAttr, backgroundColor, sliderContext))
            val count = stickyItems.size
            var index = 0
            while (index < count) {
                val stickyItem = stickyItems[index] as c4.b_2
                val stickyContext = stickyLayout.context
                val holder = stickyItem.k(LayoutInflater.from(stickyContext).inflate(stickyItem.a(), stickyLayout, false))
                stickyItem.d(holder, Collections.EMPTY_LIST)
                val itemView = holder.e
                itemView.tag = stickyItem
                itemView.setOnClickListener(stickyClickListener)
                stickyLayout.addView(itemView)
                val verticalPadding = itemView.context.resources
                    .getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_vertical_padding)
                itemView.setPadding(verticalPadding, 0, verticalPadding, 0)
                index++
            }
            stickyLayout.setPadding(0, 0, 0, 0)
            builder.m = stickyLayout
        }

        // Sticky footer
        if (builder.m != null)
        {
            val footerParams = RelativeLayout.LayoutParams(-1, -2)
            footerParams.addRule(12, 1)
            val stickyFooter = builder.m
            val stickyFooterId = com.mikepenz.materialdrawer.R.id.material_drawer_sticky_footer
            stickyFooter.id = stickyFooterId
            builder.g.addView(builder.m, footerParams)
            val listParams = builder.r.layoutParams as RelativeLayout.LayoutParams
            listParams.addRule(2, stickyFooterId)
            builder.r.layoutParams = listParams

            if (builder.o) {
                val shadowView = View(sliderContext)
                builder.n = shadowView
                shadowView.setBackgroundResource(com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_top)
                builder.g.addView(builder.n, -1,
                    sliderContext.resources.getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_sticky_footer_elevation))
                val shadowParams = builder.n.layoutParams as RelativeLayout.LayoutParams
                shadowParams.addRule(2, stickyFooterId)
                builder.n.layoutParams = shadowParams
            }

            val recycler = builder.r
            recycler.setPadding(recycler.paddingLeft, builder.r.paddingTop, builder.r.paddingRight,
                sliderContext.resources.getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_padding))
        }

        val fastAdapter = builder.s
        builder.r.adapter = fastAdapter
        if (builder.p == 0) {
            val selectedIdentifier = builder.q
            if (selectedIdentifier != 0L) {
                builder.p = s0.i_2.t(builder, selectedIdentifier)
            }
        }
        // The header occupies position 0, so a selection still at 0 is moved to 1 and the header
        // is not selected.
        if (builder.i != null && builder.p == 0) {
            builder.p = 1
        }

        // Deseleziona tutte le voci e seleziona quella iniziale
        val selectExtension = builder.s.i
        val selectAdapter = selectExtension.a
        var position = 0
        // Every item is set to unselected first, so only the item at builder.p ends up selected.
        while (position < selectAdapter.g) {
            val drawerItem = selectAdapter.r(position).d as p3.i_2
            selectExtension.g(drawerItem, -1)
            position++
        }
        selectExtension.a.a.b()
        val selectedPosition = builder.p
        val selection = builder.s.i
        val selectedItem = selection.a.r(selectedPosition).d as p3.i_2?
        if (selectedItem != null) {
            selection.h(selectedItem, selectedPosition, false)
        }
        val listAdapter = builder.s
        listAdapter.k = z3.a_2(builder)
        listAdapter.l = n2.e_2(builder)
        val recycler = builder.r
        if (recycler != null) {
            recycler.g0(0)
        }
        val result = z3.a_2(builder)
        // The builder drops its activity reference once the drawer exists.
        builder.b = null
        builder.g.id = com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout
        // Index 1 places the slider after the content at index 0. DrawerLayout treats its first
        // child as the main content.
        builder.f.addView(builder.g, 1)
        drawer = result
        updateDrawerHeader()

        // Voci del menu
        val userId = AppUtil.getUserId(this)
        if (userId.isEmpty()) {
            result.a(item1)
        }
        result.a(statusItem)
        if (!proVersion) {
            result.a(item3)
        }
        if (debuggable && proVersion) {
            result.a(item4)
        }
        result.a(item14)
        if (proVersion && debuggable) {
            result.a(item15)
        }
        result.a(item16)
        result.a(c4.f())
        val defaultDisplay = windowManager.defaultDisplay
        val size = Point()
        defaultDisplay.getSize(size)
        val width = size.x
        val height = size.y
        // In landscape i tabs sono nascosti: le pagine vengono aggiunte al menu
        if (width != height && width >= height) {
            result.a(item5)
            result.a(item6)
            result.a(item7)
            result.a(item8)
            result.a(item9)
            result.a(item10)
            result.a(item11)
            result.a(item12)
            result.a(c4.f())
        }
        result.a(item13)
        result.a(c4.f())
        result.a(item20)
        result.a(item21)
        result.a(item22)
        result.a(item19)
        result.a(item18)
        result.a(item17)
        result.a(c4.f())
        if (!userId.isEmpty()) {
            result.a(item23)
        }
        result.a(item24)
    }

    fun requestInAppReview() {
        try {
            val appContext: Context? = applicationContext
            // Falls back to the activity when the application context is null.
            val context: Context = appContext ?: this
            val manager = zzd(zzi(context))
            reviewManager = manager
            val flow = manager.requestReviewFlow()
            flow.c(MainActionListener(this, 4))
            flow.d(MainActionListener(this, 5))
        } catch (ex: Exception) {
            AppUtil.log(1, 2, this, "In-app review error: ${ex.message}")
        }
    }

    // Dashboard principale con le varie fragment
    fun setupPager() {
        // Tipo di dashboard in base alle preferenze utente
        // 0 = Modern, 2 = Futuristic, altri valori = Minimal
        val dashboardStyle: Int
        // getDefaultSharedPreferencesName exists only from API 24, hence the older branch; both
        // branches read the same default preferences file.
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

        // "0" (the default), a blank value or a non-numeric value gives Modern. " 2 " is trimmed
        // to 2 and gives Futuristic. "1" or any other number gives Minimal.
        val firstFragment: Fragment = if (dashboardStyle == 0) OdoFragmentModern()
        else if (dashboardStyle == 2) OdoFragmentFuturistic() else OdoFragmentMinimal()

        val fragmentManager = supportFragmentManager
        val pagerItems = androidx.emoji2.text.n_2(this)

        // The order here fixes the page indices. Page 0 is the chosen dashboard, 1..7 are the
        // pages onKeyDown treats as chart tabs, and buildDrawer's items 2..9 reuse these titles.
        pagerItems.z(2131823860, firstFragment.javaClass)
        pagerItems.z(2131820983, DpfFragment::class.java)
        pagerItems.z(2131823972, SsFragment::class.java)
        pagerItems.z(2131824038, TurboFragment::class.java)
        pagerItems.z(2131821014, EgrFragment::class.java)
        pagerItems.z(2131823872, OilFragment::class.java)
        pagerItems.z(2131821006, DtcFragment::class.java)
        pagerItems.z(2131821083, InfoFragment::class.java)

        val items = pagerItems.i as i4.b_2
        val adapter = i4.c_2(fragmentManager, items)

        val viewPager = findViewById<ViewPager>(2131297007)
        pager = viewPager
        viewPager.adapter = adapter
        pager!!.b(PageListener(0))
    }

    fun maybeRequestReview() {
        // reviewRequested is set before launching so a second call cannot launch twice. It is
        // reset if launching throws, so a later call can retry. Without a manager or review info
        // nothing is launched; a new request is started instead.
        if (reviewRequested) return
        val manager = reviewManager
        if (manager != null)
        {
            val info = reviewInfo
            if (info != null)
            {
                try
                {
                    reviewRequested = true
                    val flow = manager.launchReviewFlow(this, info)
                    flow.c(MainActionListener(this, 16))
                    flow.d(MainActionListener(this, 17))
                    return
                }
                catch (ex: Exception)
                {
                    AppUtil.log(1, 2, this, "In-app review request error: ${ex.message}")
                    reviewRequested = false
                    return
                }
            }
        }
        requestInAppReview()
    }

    // Lista dei dispositivi bluetooth associati
    fun showDeviceList() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val paired = ArrayList<BluetoothDevice>()
        if (adapter != null) {
            if (Build.VERSION.SDK_INT >= 31
                && android.support.v4.media.session.b_2.f(this, "android.permission.BLUETOOTH_CONNECT") != 0) {
                AppUtil.log(1, 5, this, "BT bonded devices skipped: missing BLUETOOTH_CONNECT")
            } else {
                val bondedDevices = adapter.bondedDevices
                if (bondedDevices != null) {
                    paired.addAll(bondedDevices)
                }
            }
        }
        // Each entry is "name\naddress", and both lists hold the same strings. A null adapter, or
        // a missing BLUETOOTH_CONNECT on API 31+, leaves the list empty; the dialog still opens
        // with no items.
        val deviceLabels = ArrayList<String>()
        val bondedAddrs = ArrayList<String>()
        for (device in paired) {
            val entry = device.name + "\n" + device.address
            deviceLabels.add(entry)
            bondedAddrs.add(entry)
        }
        val savedAddr = AppUtil.getSavedDeviceAddress(this)
        val hasSavedAddr = savedAddr != null && !savedAddr.isEmpty()

        val builder = k2.f(this)
        builder.h(2131820643)
        if (bondedAddrs.size > 0) {
            val sequences = Array<CharSequence>(bondedAddrs.size) { bondedAddrs[it].toString() }
            if (builder.p != null) {
                throw IllegalStateException("You cannot set items() when you're using a custom view.")
            }
            val items = ArrayList<CharSequence>()
            builder.l = items
            Collections.addAll(items, *sequences)
        } else if (bondedAddrs.size == 0) {
            builder.l = ArrayList<CharSequence>()
        }
        builder.f(2131820700)
        val choiceCallback = androidx.car.app.b_2(13)
        builder.B = -1
        builder.y = choiceCallback
        builder.v = androidx.car.app.hardware.common.d_2(this, deviceLabels, hasSavedAddr)
        builder.g()
    }

    fun showBadgeHelpDialog() {
        if (AppUtil.isAutoConnectEnabled(this)) return

        badgeHelpShown = true
        val d = k2.f(this)
        d.h(2131820622)
        d.a(2131821024)
        d.f(2131824066)
        d.e(2131823809)
        d.d(2131230858)
        d.v = MainActionListener(this, 12)
        d.w = MainActionListener(this, 13)
        d.g()
    }

    fun showLiteVersionDialog(mainActivity: MainActivity?) {
        val builder = k2.f(mainActivity)
        builder.h(2131823666)
        builder.a(2131823667)
        builder.d(2131230896)
        builder.z = false
        builder.A = false
        builder.f(2131823874)
        builder.v = MainActionListener(this, mainActivity)
        builder.g()
    }

    // Aggiorna nel drawer la voce dello stato della connessione
    fun updateConnectionStatusItem() {
        val item = statusItem
        if (item != null) {
            // Only state 7 shows the label buildDrawer starts with. Every other state, including
            // 0, shows the second label.
            if (connectionState == 7) {
                item.m(2131820987)
            } else {
                item.m(2131820988)
            }

            // drawer is assigned in the same buildDrawer call that assigns statusItem, so it is
            // expected to exist whenever statusItem does.
            val holder = drawer!!
            val identifier = item.a
            val drawerBuilder = holder.a
            val position = s0.i_2.t(drawerBuilder, identifier)
            if (drawerBuilder.b().o(position) != null) {
                val itemAdapter = drawerBuilder.u
                if (itemAdapter.f) {
                    var idDistributor = itemAdapter.e
                    if (idDistributor == null) {
                        idDistributor = p3.g_2.b
                    }
                    // An item still carrying identifier -1 gets a new one from the shared counter
                    // before it is stored. Each decrementAndGet returns a value one lower than the
                    // last, so two generated identifiers never repeat.
                    if (item.b() == -1L) {
                        item.e((idDistributor.e as AtomicLong).decrementAndGet())
                    }
                }
                val itemList = itemAdapter.c
                // The global position becomes an index into this adapter's own list by subtracting
                // the value returned for that position. The item is replaced in place and one
                // changed row is notified, so the list keeps its length.
                val order = itemAdapter.a.p(position)
                @Suppress("UNCHECKED_CAST")
                (itemList.j as ArrayList<Any?>)[position - order] = item
                val notifyAdapter = itemList.i as p3.e_2?
                notifyAdapter?.s(position, 1)

                val typeAdapter = itemAdapter.a
                if (typeAdapter.e == null) {
                    typeAdapter.e = p0.x_2(13)
                }
                @Suppress("UNCHECKED_CAST")
                val typeInstances = typeAdapter.e.e as SparseArray<Any?>
                // The item's type is registered only the first time it is seen. indexOfKey is
                // negative for an absent key, so an existing entry is never overwritten.
                if (typeInstances.indexOfKey(item.c()) < 0) {
                    typeInstances.put(item.c(), item)
                }
            }
        }
    }
}
