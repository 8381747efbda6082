package it.gmg.android.alfadpf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import events.ChartEnabledEvent;
import events.ProVersionEvent;

import f6.e_2;
import f6.j_2;

import p0.t1_2;
import p0.u1_2;
import p0.v1_2;
import p0.w1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen that shows a stack of preference fragments inside R.id.settings_container.
 * isProVersion is static so the nested fragments can read it. Only onEvIsProVersion sets it, and
 * nothing here clears it.
 */
public class SettingsActivity extends e.k_2 implements androidx.preference.v_2 {

	public static boolean isProVersion;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean immersive = AppUtil.isImmersiveModeEnabled(this);

		// setDecorFitsSystemWindows exists only from API 30 (R). On older versions applyEdgeToEdge
		// alone configures the window.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			getWindow().setDecorFitsSystemWindows(!immersive);
		}
		setContentView(R.layout.settings_activity);
		Toolbar toolbar = findViewById(R.id.toolbar_settings);
		i(toolbar);

		// The header fragment is added only on first creation. On recreation the fragment manager
		// restores the stack, and the title comes back from onSaveInstanceState.
		if (savedInstanceState == null) {
			androidx.fragment.app.w0_2 f = c();
			androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(f);
			fragmentTransaction.i(new HeaderFragment(), R.id.settings_container);
			fragmentTransaction.d(false);
		} else {
			setTitle(savedInstanceState.getCharSequence("settingsActivityTitle"));
		}
		androidx.fragment.app.v0_2 fragmentManager = c();
		BackStackChangedListener backStackListener = new BackStackChangedListener(this);
		// The listener list is created lazily, so it can still be null here.
		if (fragmentManager.m == null) {
			fragmentManager.m = new ArrayList<>();
		}
		fragmentManager.m.add(backStackListener);
		android.support.v4.media.session.b_2 actBar = g();
		if (actBar != null) {
			actBar.v0((true));
		}
		getOnBackPressedDispatcher().a(this, new androidx.fragment.app.n0_2(this, 2));
		// This runs after setContentView so that settings_container can be found. Otherwise
		// applyEdgeToEdge falls back to the content view.
		applyEdgeToEdge(immersive);
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (!e_2.b().f(this)) {
			e_2.b().l(this);
		}
	}

	@Override
	public final void onStop() {
		try {
			e_2.b().n(this);
		} catch (IllegalStateException e) {
			// ignored when not registered
		}

		super.onStop();
	}

	@Override
	public final void onPause() {
		// Every pause posts ChartEnabledEvent(false) and every resume posts
		// ChartEnabledEvent(true), so the two always alternate while this activity cycles.
		e_2.b().g(new ChartEnabledEvent(false));
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reapplied on every resume so the window follows the current immersive preference.
		applyEdgeToEdge(AppUtil.isImmersiveModeEnabled(this));
		e_2.b().g(new ChartEnabledEvent(true));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putCharSequence("settingsActivityTitle", getTitle());
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			applyEdgeToEdge(AppUtil.isImmersiveModeEnabled(this));
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			goBack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean h() {
		if (c().N(-1, 0)) {
			return true;
		}
		return super.h();
	}

	@Override
	public final void e(Fragment caller) {
		applyEdgeToEdge(AppUtil.isImmersiveModeEnabled(this));
	}

	@Override
	public final void i(Toolbar toolbar) {
		// Any exception from the toolbar setup is swallowed. A failure leaves the screen without
		// an action bar instead of crashing.
		try {
			super.i(toolbar);
			android.support.v4.media.session.b_2 actionBar = g();
			if (actionBar != null) {
				actionBar.C0();
				actionBar.v0((true));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The up button pops the top fragment. With a null or empty back stack it finishes the
	 * activity instead.
	 */
	public final void goBack() {
		ArrayList<?> stack = c().d;
		int count = (stack != null) ? stack.size() : 0;
		if (count > 0) {
			androidx.fragment.app.v0_2 f = c();
			f.v(new androidx.fragment.app.u0_2(f, -1, 0), false);
		} else {
			// no fragment left on the back stack: close the activity
			finish();
		}
	}

	/**
	 * Static so the nested fragments can show it with their own context. Only an OK button is
	 * offered.
	 */
	public static void showProDialog(Context context) {
		k2.f terminationDialogBuilder = new k2.f(context);
		terminationDialogBuilder.h(R.string.dialog_pro_title);
		terminationDialogBuilder.a(R.string.dialog_pro_summary);
		terminationDialogBuilder.d(R.drawable.ic_baseline_star_24);
		terminationDialogBuilder.z = false;
		terminationDialogBuilder.A = false;
		terminationDialogBuilder.f(R.string.ok);
		terminationDialogBuilder.g();
	}

	/**
	 * Any exception aborts the rest of the setup silently, which can leave the window partly
	 * configured. The insets target is settings_container, then the content view, then the decor
	 * view.
	 */
	public final void applyEdgeToEdge(boolean immersive) {
		try {
			Window window = getWindow();
			// v is true only in non-immersive mode. Only then do the window and the target view
			// fit system windows.
			boolean v = !immersive;
			j5.d_2.d0((window), (v));
			View decorView = getWindow().getDecorView();
			View targetView = findViewById(R.id.settings_container);
			if (targetView == null) {
				targetView = findViewById(android.R.id.content);
			}
			if (targetView == null) targetView = decorView;
			Window controllerWindow = getWindow();
			p0.x_2 controllerView = new p0.x_2(decorView);
			int sdk = Build.VERSION.SDK_INT;
			j5.d_2 controller;
			// Controller choice by API level: 35 and up, 30 to 34, 26 to 29, and below 26.
			if (sdk >= 35) {
				controller = new w1_2(controllerWindow, controllerView);
			} else if (sdk >= 30) {
				controller = new v1_2(controllerWindow, controllerView);
			} else if (sdk >= 26) {
				controller = new u1_2(controllerWindow, controllerView);
			} else {
				controller = new t1_2(controllerWindow, controllerView);
			}
			// 7: system bars; behavior 2 shows them transiently on swipe, 0 on touch
			if (immersive) {
				controller.H(7);
				controller.f0(2);
			} else {
				controller.k0(7);
				controller.f0(0);
			}
			android.support.v4.media.session.b_2 ab = g();
			if (ab != null) {
				ab.C0();
				ab.v0((true));
			}
			targetView.setFitsSystemWindows(v);
			// In non-immersive mode null is passed, replacing whatever an earlier immersive call
			// installed.
			androidx.car.app.b_2 listener = immersive ? new androidx.car.app.b_2(16) : null;
			p0.i0_2.k((targetView), (listener));
			// Passing null clears the visibility listener when leaving immersive mode.
			decorView.setOnSystemUiVisibilityChangeListener(
					immersive ? new SystemUiVisibilityListener(this, decorView, 5) : null);
			// Padding is reset to zero on every call, in both modes.
			targetView.setPadding(0, 0, 0, 0);
		} catch (Exception ignored) {}
	}

	public static class GeneralPreferenceFragment extends androidx.preference.x_2 {

		private Context context;

		public static boolean onImmersiveModeChanged(final GeneralPreferenceFragment fragment, Preference preference, Object newValue) {
			return fragment.handleImmersiveModeChanged(preference, newValue);
		}

		/**
		 * Always returns true, so the new value is always stored. newValue must be a non-null
		 * Boolean, or the unboxing throws. The hidden-feature dialog appears only when the mode is
		 * switched on.
		 */
		private boolean handleImmersiveModeChanged(Preference preference, Object newValue) {

			SettingsActivity activity = (SettingsActivity) getActivity();
			if (activity != null) {
				boolean immersive = (Boolean) newValue;
				boolean proVersion = SettingsActivity.isProVersion;
				activity.applyEdgeToEdge(immersive);
			}

			if (context != null && ((boolean)((Boolean) newValue))) {
				k2.f dialogBuilder = new k2.f(context);
				dialogBuilder.h(R.string.dialog_hidden_feature_title);
				dialogBuilder.a(R.string.dialog_hidden_feature_summary);
				dialogBuilder.f(R.string.ok);
				dialogBuilder.g();
			}
			return true;
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.preferences_general, rootKey);
			// Kept for the dialogs. It is null if the fragment is not attached at this point.
			context = getContext();

			Preference preference = (CheckBoxPreference) findPreference("pref_vehicle_monitor_app_hidden");
			// requireNonNull fails at once if the XML lacks this key.
			Objects.requireNonNull(preference).l = new androidx.car.app.notification.a_2(this, 7, preference);

			Preference preference2 = (CheckBoxPreference) findPreference("pref_immersive_mode_enabled");
			Objects.requireNonNull(preference2).l = new androidx.car.app.navigation.model.a_2(17, this);
		}

		public static boolean onVehicleMonitorChanged(final GeneralPreferenceFragment fragment,
				CheckBoxPreference preference, Preference preference1, Object obj) {
			return fragment.handleVehicleMonitorChanged(preference, preference1, obj);
		}

		/**
		 * Without the pro flag the change is refused by returning false, and the pro dialog is
		 * shown. With it, the change is accepted.
		 */
		private boolean handleVehicleMonitorChanged(CheckBoxPreference preference, Preference preference1, Object obj) {
			if (!isProVersion) {
				preference.B(false);
				showProDialog(context);
				return false;
			}
			return true;
		}
	}

	public static class ConnectionPreferenceFragment extends androidx.preference.x_2 {

		private Context context;

		public static boolean onBtDeviceChanged(ListPreference preference, Preference preference1, final Object newValue) {
			return handleBtDeviceChanged(preference, preference1, newValue);
		}

		/**
		 * Always accepts. newValue must be a non-null String, because new StringBuffer(null)
		 * throws.
		 */
		private static boolean handleBtDeviceChanged(ListPreference preference, Preference preference1, final Object newValue) {
			Objects.requireNonNull(preference).D(new StringBuffer(((String)newValue)));
			return true;
		}

		//      When this fragment first starts, this variation of the parent
		//      onCreate() method gets called, which initiates loading of the preferences
		//      into the activity holding the fragment.
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.preferences_connection, rootKey);
			context = this.getContext();
			ListPreference preference = findPreference("btDevice_list");
			Objects.requireNonNull(preference).l = new androidx.car.app.navigation.model.a_2(16, preference);
			setListPreferenceData(preference);
			//	get the already stored device entry
			SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
			String MACstored = sharedPref.getString("btDevice_list", "");
			preference.D(new StringBuffer(MACstored));
		}

		/**
		 * Entries and values are parallel arrays with identical strings, so the stored value holds
		 * both the name and the address. On Android 12+ without BLUETOOTH_CONNECT the list is
		 * empty.
		 */
		public void setListPreferenceData(ListPreference lp) {

			Set<BluetoothDevice> pairedDevices;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
				if (android.support.v4.media.session.b_2.f(context, Manifest.permission.BLUETOOTH_CONNECT)
						!= PackageManager.PERMISSION_GRANTED) {
					pairedDevices = Collections.emptySet();
				} else {
					BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					pairedDevices = mBluetoothAdapter.getBondedDevices();
				}
			} else {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				pairedDevices = mBluetoothAdapter.getBondedDevices();
			}

			List<BluetoothDevice> pairedDeviceList = new ArrayList<>();

			//Check if there are paired devices
			if (!pairedDevices.isEmpty()){
				pairedDeviceList.addAll(pairedDevices);
			}

			List<String> entries = new ArrayList<>();
			List<String> entryValues = new ArrayList<>();

			//Add paired devices to list
			for (BluetoothDevice device : pairedDeviceList) {
				// A null name gives "null" before the newline, for example
				// "null\n00:11:22:33:44:55".
				String deviceName = device.getName() + "\n" + device.getAddress();
				entries.add(deviceName);
				entryValues.add(deviceName);
			}
			lp.C(entries.toArray(new String[0]));
			lp.b0 = entryValues.toArray(new String[0]);
		}
	}

	public static class FloatingWidgetPreferenceFragment extends androidx.preference.x_2 {

		private Context context;

		public static boolean onFloatingWidgetChanged(final FloatingWidgetPreferenceFragment fragment, CheckBoxPreference preference, Preference preference1, Object obj) {
			return fragment.handleFloatingWidgetChanged(preference, preference1, obj);
		}

		/**
		 * Without the pro flag the change is refused. When enabling without overlay permission,
		 * the system settings page for this package is opened. The change is accepted before the
		 * permission is granted.
		 */
		private boolean handleFloatingWidgetChanged(CheckBoxPreference preference, Preference preference1, Object obj) {
			if (!isProVersion) {
				preference.B(false);
				showProDialog(context);
				return false;
			}

			if (((boolean)((Boolean) obj))) {
				if (!Settings.canDrawOverlays(context)) {
					startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
				}
			}
			return true;
		}

		//      When this fragment first starts, this variation of the parent
		//      onCreate() method gets called, which initiates loading of the preferences
		//      into the activity holding the fragment.
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.preferences_floating_widget, rootKey);

			context = getContext();
			CheckBoxPreference checkBoxPreference = findPreference("pref_floating_widget_enabled");
			Objects.requireNonNull(checkBoxPreference).l = new androidx.car.app.notification.a_2(this, 6, checkBoxPreference);
		}
	}

	public static class HeaderFragment extends androidx.preference.x_2 {

		//      When this fragment first starts, this variation of the parent
		//      onCreate() method gets called, which initiates loading of the header preferences
		//      into the activity holding the fragment.
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.preferences_headers, rootKey);
		}
	}

	/**
	 * Marked sticky so a pro event posted before registration still reaches this activity. The
	 * flag only ever becomes true.
	 */
	@j_2(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvIsProVersion(ProVersionEvent event) {
		isProVersion = true;
	}

	/**
	 * The preference's argument bundle is created lazily and given to the fragment as is. pref.u
	 * must be set, or requireNonNull throws.
	 */
	public final void openSubFragment(androidx.preference.x_2 caller, Preference pref) {
		if (pref.v == null) {
			pref.v = new Bundle();
		}

		Bundle args = pref.v;
		androidx.fragment.app.p0_2 fragmentFactory = c().D();
		getClassLoader();
		Objects.requireNonNull(pref.u);
		Fragment fragment = fragmentFactory
				.a(pref.u);

		fragment.setArguments(args);
		fragment.setTargetFragment(caller, 0);

		// Replace the existing Fragment with the new Fragment, and add the transaction to the backstack
		androidx.fragment.app.w0_2 f = c();
		androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(f);
		fragmentTransaction.i(fragment, R.id.settings_container);
		// Same rule as adding to the back stack with no name. That entry is what lets goBack and
		// the back dispatcher return to the previous screen.
		if (!fragmentTransaction.h) {
			throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
		}
		fragmentTransaction.g = true;
		fragmentTransaction.i = null;
		fragmentTransaction.d(false);

		// Change the toolbar title
		setTitle(pref.o);
	}
}
