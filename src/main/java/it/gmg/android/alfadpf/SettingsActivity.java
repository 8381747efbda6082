/*
 * Hosts the settings screens: a header preference list is placed in the settings container, and
 * picking a header swaps in the preference fragment that header names, adds it to the back stack
 * and shows its title in the toolbar. The up arrow, the back gesture and the home menu item all
 * unwind that back stack one screen at a time before finishing the activity. Window insets and
 * system bar visibility are reapplied from the immersive-mode setting on create, resume, focus
 * gain, fragment attach and when the immersive checkbox changes. A sticky event sets the static
 * pro flag that the nested fragments read before accepting pro-only options.
 */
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

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import events.ChartEnabledEvent;
import events.ProVersionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

	/**
	 * Set to true by onEvIsProVersion; the general and floating widget fragments read it to refuse
	 * their pro-only checkboxes while it is false.
	 */
	public static boolean isProVersion;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once so the platform window flag below and the applyEdgeToEdge call at the end of
		// onCreate use the same value.
		boolean immersive = AppUtil.isImmersiveModeEnabled(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// On API 30 and later the platform call is made before the layout is inflated;
			// applyEdgeToEdge later sets the same flag again through WindowCompat on every
			// version.
			getWindow().setDecorFitsSystemWindows(!immersive);
		}
		setContentView(R.layout.settings_activity);
		Toolbar toolbar = findViewById(R.id.toolbar_settings);
		setSupportActionBar(toolbar);

		// Only a fresh start adds the header fragment; after recreation the fragment manager
		// restores the shown fragment and its back stack, so adding it again would put a second
		// screen on top. The fragments never set the title, so it is restored from the saved state
		// instead.
		if (savedInstanceState == null) {
			FragmentManager f = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = f.beginTransaction();
			fragmentTransaction.replace(R.id.settings_container, new HeaderFragment());
			fragmentTransaction.commit();
		} else {
			setTitle(savedInstanceState.getCharSequence("settingsActivityTitle"));
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		SettingsActivityHolder backStackListener = new SettingsActivityHolder(this);
		fragmentManager.addOnBackStackChangedListener(backStackListener);
		ActionBar actBar = getSupportActionBar();
		if (actBar != null) {
			actBar.setDisplayHomeAsUpEnabled((true));
		}
		// Back presses go through goBack, so each press leaves one sub-screen and only the header
		// list finishes the activity.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				goBack();
			}
		});
		applyEdgeToEdge(immersive);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Guarded because EventBus throws when a subscriber that is already registered registers
		// again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public final void onStop() {
		try {
			EventBus.getDefault().unregister(this);
		} catch (IllegalStateException e) {
			// ignored when not registered
		}

		super.onStop();
	}

	@Override
	public final void onPause() {
		// Chart enabled is posted as false whenever this screen pauses and as true again in
		// onResume, so the two always come in pairs.
		EventBus.getDefault().post(new ChartEnabledEvent(false));
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reapplied on resume so the bars match the stored immersive setting whenever this screen
		// comes back to the front.
		applyEdgeToEdge(AppUtil.isImmersiveModeEnabled(this));
		EventBus.getDefault().post(new ChartEnabledEvent(true));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the key onCreate reads back, so a sub-screen title survives a configuration
		// change.
		outState.putCharSequence("settingsActivityTitle", getTitle());
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Only a gain of focus triggers the reapply, which hides the bars again once the
			// window is focused after a dialog or system UI took focus.
			applyEdgeToEdge(AppUtil.isImmersiveModeEnabled(this));
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// android.R.id.home is the toolbar up arrow, handled the same way as the back gesture.
		if (id == android.R.id.home) {
			goBack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onSupportNavigateUp() {
		// popBackStackImmediate returns true only if an entry was popped; with an empty back stack
		// the default up navigation runs.
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		return super.onSupportNavigateUp();
	}

	@Override
	public final void onAttachFragment(Fragment caller) {
		// Every fragment attached to this activity triggers a reapply, so a newly shown screen
		// gets the same insets handling as the previous one.
		applyEdgeToEdge(AppUtil.isImmersiveModeEnabled(this));
	}

	@Override
	public final void setSupportActionBar(Toolbar toolbar) {
		// Besides installing the toolbar, this forces the bar visible with an up arrow, so the
		// header list too shows a way back out.
		try {
			super.setSupportActionBar(toolbar);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.show();
				actionBar.setDisplayHomeAsUpEnabled((true));
			}
		} catch (Exception e) {
		}
	}

	public final void goBack() {
		// Example: with one sub-screen open the count is 1, so the pop returns to the header list;
		// pressing back there sees 0 and finishes.
		int count = getSupportFragmentManager().getBackStackEntryCount();
		if (count > 0) {
			FragmentManager f = getSupportFragmentManager();
			f.popBackStack();
		} else {
			// no fragment left on the back stack: close the activity
			finish();
		}
	}

	/**
	 * Static so any fragment can show it with its own context; back and outside touches cannot
	 * dismiss it, so only the OK button closes it.
	 */
	public static void showProDialog(Context context) {
		MaterialDialog.Builder terminationDialogBuilder = new MaterialDialog.Builder(context);
		terminationDialogBuilder.title(R.string.dialog_pro_title);
		terminationDialogBuilder.content(R.string.dialog_pro_summary);
		terminationDialogBuilder.iconRes(R.drawable.ic_baseline_star_24);
		terminationDialogBuilder.cancelable(false);
		terminationDialogBuilder.canceledOnTouchOutside(false);
		terminationDialogBuilder.positiveText(R.string.ok);
		terminationDialogBuilder.show();
	}

	/**
	 * In immersive mode the decor stops fitting system windows, the bars are hidden and an insets
	 * listener and a visibility listener are attached; otherwise the bars are shown and both
	 * listeners are set to null. Each call therefore replaces the listeners from the previous call
	 * instead of adding more. Any exception ends the call silently, leaving the window as far as
	 * it got.
	 */
	public final void applyEdgeToEdge(boolean immersive) {
		try {
			Window window = getWindow();
			boolean v = !immersive;
			WindowCompat.setDecorFitsSystemWindows((window), (v));
			View decorView = getWindow().getDecorView();
			// The target is the settings container, then the content root, then the decor view, so
			// the call still has a view when it runs before setContentView.
			View targetView = findViewById(R.id.settings_container);
			if (targetView == null) {
				targetView = findViewById(android.R.id.content);
			}
			if (targetView == null) targetView = decorView;
			Window controllerWindow = getWindow();
			WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(controllerWindow, decorView);
			// 7: system bars; behavior 2 shows them transiently on swipe, 0 on touch
			if (immersive) {
				controller.hide(7);
				controller.setSystemBarsBehavior(2);
			} else {
				controller.show(7);
				controller.setSystemBarsBehavior(0);
			}
			ActionBar ab = getSupportActionBar();
			if (ab != null) {
				ab.show();
				ab.setDisplayHomeAsUpEnabled((true));
			}
			// The target view fits system windows exactly when immersive mode is off, the reverse
			// of the immersive flag.
			targetView.setFitsSystemWindows(v);
			InsetsListener listener = immersive ? new InsetsListener(4, true) : null;
			ViewCompat.setOnApplyWindowInsetsListener((targetView), (listener));
			decorView.setOnSystemUiVisibilityChangeListener(
					immersive ? new ImmersiveUiVisibilityListener(this, decorView, 5) : null);
			targetView.setPadding(0, 0, 0, 0);
		} catch (Exception ignored) {}
	}

	/**
	 * General settings: the hidden-app checkbox is refused without pro, and the immersive checkbox
	 * applies the new mode to the host window as soon as it changes.
	 */
	public static class GeneralPreferenceFragment extends PreferenceFragmentCompat {

		private Context context;

		/**
		 * Static entry point that forwards to the private instance handler of the given fragment.
		 */
		public static boolean onImmersiveModeChanged(final GeneralPreferenceFragment fragment, Preference preference, Object newValue) {
			return fragment.handleImmersiveModeChanged(preference, newValue);
		}

		/**
		 * newValue is the checkbox's proposed Boolean; the window is updated before the preference
		 * is stored, and returning true lets it be stored. The hidden-feature dialog appears only
		 * when immersive mode is being turned on, and only once onCreatePreferences has set the
		 * context.
		 */
		private boolean handleImmersiveModeChanged(Preference preference, Object newValue) {

			SettingsActivity activity = (SettingsActivity) getActivity();
			if (activity != null) {
				boolean immersive = (Boolean) newValue;
				boolean proVersion = SettingsActivity.isProVersion;
				activity.applyEdgeToEdge(immersive);
			}

			if (context != null && ((boolean)((Boolean) newValue))) {
				MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
				dialogBuilder.title(R.string.dialog_hidden_feature_title);
				dialogBuilder.content(R.string.dialog_hidden_feature_summary);
				dialogBuilder.positiveText(R.string.ok);
				dialogBuilder.show();
			}
			return true;
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.preferences_general, rootKey);
			// Kept so the change handlers can build dialogs later; it stays null until this method
			// runs.
			context = getContext();

			// requireNonNull makes a key missing from the XML fail when the screen is created
			// rather than on the first change.
			Preference preference = (CheckBoxPreference) findPreference("pref_vehicle_monitor_app_hidden");
			Objects.requireNonNull(preference).setOnPreferenceChangeListener(new androidx.car.app.notification.SwitchPreferenceListener(this, 7, preference));

			Preference preference2 = (CheckBoxPreference) findPreference("pref_immersive_mode_enabled");
			Objects.requireNonNull(preference2).setOnPreferenceChangeListener(new androidx.car.app.navigation.model.a_2(17, this));
		}

		public static boolean onVehicleMonitorChanged(final GeneralPreferenceFragment fragment,
				CheckBoxPreference preference, Preference preference1, Object obj) {
			return fragment.handleVehicleMonitorChanged(preference, preference1, obj);
		}

		/**
		 * Without pro the box is forced unchecked, the pro dialog is shown and false is returned
		 * so the new value is not stored; with pro the change is accepted unchanged.
		 */
		private boolean handleVehicleMonitorChanged(CheckBoxPreference preference, Preference preference1, Object obj) {
			if (!isProVersion) {
				preference.setChecked(false);
				showProDialog(context);
				return false;
			}
			return true;
		}
	}

	/**
	 * Connection settings: offers the paired Bluetooth devices as choices and shows the chosen one
	 * as the summary.
	 */
	public static class ConnectionPreferenceFragment extends PreferenceFragmentCompat {

		private Context context;

		public static boolean onBtDeviceChanged(ListPreference preference, Preference preference1, final Object newValue) {
			return handleBtDeviceChanged(preference, preference1, newValue);
		}

		/**
		 * The summary mirrors the chosen value, which is the name and address string built in
		 * setListPreferenceData.
		 */
		private static boolean handleBtDeviceChanged(ListPreference preference, Preference preference1, final Object newValue) {
			Objects.requireNonNull(preference).setSummary(new StringBuffer(((String)newValue)));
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
			Objects.requireNonNull(preference).setOnPreferenceChangeListener(new androidx.car.app.navigation.model.a_2(16, preference));
			setListPreferenceData(preference);
			//	get the already stored device entry
			SharedPreferences sharedPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
			String MACstored = sharedPref.getString("btDevice_list", "");
			preference.setSummary(new StringBuffer(MACstored));
		}

		/**
		 * Entries and values receive the same strings in the same order. On Android 12 and later
		 * without BLUETOOTH_CONNECT granted, or with no adapter, the list ends up empty; no
		 * permission is requested here.
		 */
		public void setListPreferenceData(ListPreference lp) {

			Set<BluetoothDevice> pairedDevices;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
						!= PackageManager.PERMISSION_GRANTED) {
					pairedDevices = Collections.emptySet();
				} else {
					BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					pairedDevices = mBluetoothAdapter != null ? mBluetoothAdapter.getBondedDevices() : Collections.<BluetoothDevice>emptySet();
				}
			} else {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				pairedDevices = mBluetoothAdapter != null ? mBluetoothAdapter.getBondedDevices() : Collections.<BluetoothDevice>emptySet();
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
				// Name and address are joined by a newline; a device whose name is null shows the
				// text "null" on the first line.
				String deviceName = device.getName() + "\n" + device.getAddress();
				entries.add(deviceName);
				entryValues.add(deviceName);
			}
			lp.setEntries(entries.toArray(new String[0]));
			lp.setEntryValues(entryValues.toArray(new String[0]));
		}
	}

	/**
	 * Floating widget settings: the enable checkbox is refused without pro and, when turned on,
	 * may send the user to grant the overlay permission.
	 */
	public static class FloatingWidgetPreferenceFragment extends PreferenceFragmentCompat {

		private Context context;

		public static boolean onFloatingWidgetChanged(final FloatingWidgetPreferenceFragment fragment, CheckBoxPreference preference, Preference preference1, Object obj) {
			return fragment.handleFloatingWidgetChanged(preference, preference1, obj);
		}

		/**
		 * Without pro the box is unchecked, the pro dialog is shown and false is returned. With
		 * pro, turning it on without overlay permission opens the system permission screen for
		 * this package, and the change is still accepted before that permission is granted.
		 */
		private boolean handleFloatingWidgetChanged(CheckBoxPreference preference, Preference preference1, Object obj) {
			if (!isProVersion) {
				preference.setChecked(false);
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
			Objects.requireNonNull(checkBoxPreference).setOnPreferenceChangeListener(new androidx.car.app.notification.SwitchPreferenceListener(this, 6, checkBoxPreference));
		}
	}

	/**
	 * Top-level list whose entries name the fragments that onPreferenceStartFragment opens.
	 */
	public static class HeaderFragment extends PreferenceFragmentCompat {

		//      When this fragment first starts, this variation of the parent
		//      onCreate() method gets called, which initiates loading of the header preferences
		//      into the activity holding the fragment.
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.preferences_headers, rootKey);
		}
	}

	/**
	 * Sticky, so a pro event posted before this activity registered is still delivered when it
	 * registers in onStart.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvIsProVersion(ProVersionEvent event) {
		isProVersion = true;
	}

	/**
	 * The preference's argument bundle is created lazily and given to the fragment as is. Its
	 * fragment must be set, or requireNonNull throws.
	 */
	@Override
	public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
		// The preference's extras become the new fragment's arguments, and the calling fragment is
		// set as its target with request code 0.
		Bundle args = pref.getExtras();
		FragmentFactory fragmentFactory = getSupportFragmentManager().getFragmentFactory();
		Objects.requireNonNull(pref.getFragment());
		Fragment fragment = fragmentFactory
				.instantiate(getClassLoader(), pref.getFragment());

		fragment.setArguments(args);
		fragment.setTargetFragment(caller, 0);

		// Replace the existing Fragment with the new Fragment, and add the transaction to the backstack
		FragmentManager f = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = f.beginTransaction();
		fragmentTransaction.replace(R.id.settings_container, fragment);
		// Each sub-screen adds one unnamed back stack entry, the entry that goBack and
		// onSupportNavigateUp later pop.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();

		// Change the toolbar title
		setTitle(pref.getTitle());
		return true;
	}
}
