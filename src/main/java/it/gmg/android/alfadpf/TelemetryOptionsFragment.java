/*
 * Presents a slide of twelve telemetry checkboxes and keeps one TelemetryOptions instance whose
 * flags mirror them, indexed by OptionKey ordinal. onAttach takes the starting states from the
 * arguments and registers on the default EventBus. onCreateView then wires each checkbox through
 * applyInitial and posts the instance once, so subscribers see the starting set. The static
 * onClickOptionManagerN methods forward to handleOptionManagerNClick, and each of those writes
 * flag N and posts the same instance again. The log option needs a sticky TelemetryPurchasedEvent
 * and the GPS option needs fine location permission; the buy button stays visible until that
 * purchase event exists.
 */
package it.gmg.android.alfadpf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.afollestad.materialdialogs.MaterialDialog;
import com.heinrichreimersoftware.materialintro.app.SlideFragment;
import events.EvShowOkMsg;
import events.OptionKey;
import events.TelemetryOptions;
import events.TelemetryPurchasedEvent;

public class TelemetryOptionsFragment extends SlideFragment {

	private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 4097;
	/**
	 * Request code passed with the fine location permission request, so the permission result can
	 * be matched to it.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 4096;
	private Button buyTelemetryBtn;
	/**
	 * Starting checkbox states from the arguments; null means each checkbox keeps its layout
	 * default.
	 */
	private boolean[] initialOptions;

	/**
	 * A single options object is reused for every post, so a subscriber that keeps the reference
	 * sees the later changes made here.
	 */
	private final TelemetryOptions evTelemetriOptions = new TelemetryOptions();
	
	
	public TelemetryOptionsFragment() {
		// Required empty public constructor
	}
	
	/**
	 * A null array stores no arguments, so onAttach leaves initialOptions null and the layout
	 * defaults apply.
	 */
	public static TelemetryOptionsFragment newInstance(boolean[] options) {
		TelemetryOptionsFragment fragment = new TelemetryOptionsFragment();
		if (options != null) {
			Bundle args = new Bundle();
			args.putBooleanArray("options", options);
			fragment.setArguments(args);
		}
		return fragment;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Bundle args = getArguments();
		if (args != null) {
			boolean[] passed = args.getBooleanArray("options");
			// The passed array is kept only when its length equals the OptionKey count. If
			// OptionKey had twelve values, an eleven-element array would be dropped, so
			// applyInitial never indexes past its end.
			initialOptions = passed;
			// ignore options that do not match the current option set
			if (passed != null && passed.length != OptionKey.values().length) {
				initialOptions = null;
			}
		}
		// EventBus throws when an object registers twice, hence the check. Registering here also
		// delivers any sticky TelemetryPurchasedEvent before the buy button has been looked up.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View res = inflater.inflate(R.layout.fragment_telemetry_options, container, false);
		// Every OptionManager call must run before the post below, because they copy the checkbox
		// states into the flags being posted.
		OptionManager0(res);
		OptionManager1(res);
		OptionManager2(res);
		OptionManager3(res);
		OptionManager4(res);
		OptionManager5(res);
		OptionManager6(res);
		OptionManager7(res);
		OptionManager8(res);
		OptionManager9(res);
		OptionManager10(res);
		OptionManager11(res);

		// Posts the starting set; the click handlers post this same object again after each
		// change.
		EventBus.getDefault().post(evTelemetriOptions);

		buyTelemetryBtn = res.findViewById(R.id.buyTelemetryBtn);
		// Reads the sticky event directly, because onEvIsTelemetryPurchased may already have run
		// in onAttach while the button was still null.
		TelemetryPurchasedEvent ev = EventBus.getDefault().getStickyEvent(TelemetryPurchasedEvent.class);
		boolean isPurchased = (ev != null);
		buyTelemetryBtn.setVisibility(isPurchased ? View.GONE : View.VISIBLE);
		// The buy button's listener gets index 12, one past the last checkbox index.
		buyTelemetryBtn.setOnClickListener(new OptionsClickListener(this, 12));
		return res;
	}

	private void OptionManager11(View res) {
		CheckBox cb = res.findViewById(R.id.dpfClog);
		applyInitial(cb, OptionKey.DPF_CLOG);
		cb.setOnClickListener(new OptionsClickListener(this, 11));
	}

	private void OptionManager10(View res) {
		CheckBox cb = res.findViewById(R.id.dpfTempSlice);
		applyInitial(cb, OptionKey.DPF_TEMP);
		cb.setOnClickListener(new OptionsClickListener(this, 10));
	}

	private void OptionManager9(View res) {
		CheckBox cb = res.findViewById(R.id.turboSlice);
		applyInitial(cb, OptionKey.TURBO);
		cb.setOnClickListener(new OptionsClickListener(this, 9));
	}

	private void OptionManager8(View res) {
		CheckBox cb = res.findViewById(R.id.waterSlice);
		applyInitial(cb, OptionKey.WATER_TEMP);
		cb.setOnClickListener(new OptionsClickListener(this, 8));
	}

	private void OptionManager7(View res) {
		CheckBox cb = res.findViewById(R.id.gearSlice);
		applyInitial(cb, OptionKey.GEAR);
		cb.setOnClickListener(new OptionsClickListener(this, 7));
	}

	private void OptionManager6(View res) {
		CheckBox cb = res.findViewById(R.id.brakeSlice);
		applyInitial(cb, OptionKey.BRAKE);
		cb.setOnClickListener(new OptionsClickListener(this, 6));
	}

	private void OptionManager5(View res) {
		CheckBox cb = res.findViewById(R.id.acceleratorSlice);
		applyInitial(cb, OptionKey.ACCELERATOR);
		cb.setOnClickListener(new OptionsClickListener(this, 5));
	}

	private void OptionManager4(View res) {
		CheckBox cb = res.findViewById(R.id.speedSlice);
		applyInitial(cb, OptionKey.SPEED);
		cb.setOnClickListener(new OptionsClickListener(this, 4));
	}

	private void OptionManager3(View res) {
		CheckBox cb = res.findViewById(R.id.rpmSlice);
		applyInitial(cb, OptionKey.RPM);
		cb.setOnClickListener(new OptionsClickListener(this, 3));
	}

	private void OptionManager2(View res) {
		CheckBox cb = res.findViewById(R.id.accelerometerSlice);
		applyInitial(cb, OptionKey.ACCELEROMETER);
		cb.setOnClickListener(new OptionsClickListener(this, 2));
	}

	private void OptionManager1(View res) {
		CheckBox cb = res.findViewById(R.id.gpsSlice);
		applyInitial(cb, OptionKey.GPS);
		cb.setOnClickListener(new OptionsClickListener(this, 1));
	}

	private void OptionManager0(View res) {
		CheckBox cb = res.findViewById(R.id.logSlice);
		applyInitial(cb, OptionKey.LOG);
		cb.setOnClickListener(new OptionsClickListener(this, 0));
	}

	/**
	 * If a starting state was passed, it is copied into the checkbox; then whatever the checkbox
	 * shows is recorded in the flag at the option's ordinal. The click handlers write flags[N]
	 * directly, so the OptionKey used by OptionManagerN must have ordinal N for both paths to
	 * touch the same slot.
	 */
	private void applyInitial(CheckBox cb, OptionKey option) {
		if (initialOptions != null) {
			cb.setChecked(initialOptions[option.ordinal()]);
		}
		evTelemetriOptions.flags[option.ordinal()] = cb.isChecked();
	}

	@Override
	public void onDetach() {
		// Any IllegalStateException from unregistering is swallowed, so super.onDetach still runs.
		try {
			EventBus.getDefault().unregister(this);
		} catch (IllegalStateException ignored)
		{
		
		}
		super.onDetach();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvMessageEvent(EvShowOkMsg ev) {
	}
	
	/**
	 * Sticky, so it also fires on registration if the purchase happened earlier. The null check
	 * covers delivery before onCreateView has found the button.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvIsTelemetryPurchased(TelemetryPurchasedEvent ev) {
		if (buyTelemetryBtn != null) {
			buyTelemetryBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Without a sticky purchase event, the click is undone and a dialog is shown. The flag update
	 * and the post are skipped in that branch, so flag 0 keeps its previous value.
	 */
	private void handleOptionManager0Click(View v) {
		TelemetryPurchasedEvent ev = EventBus.getDefault().getStickyEvent(TelemetryPurchasedEvent.class);
		boolean hasTelemetry = (ev != null);
		if (hasTelemetry) {
			evTelemetriOptions.flags[0] = ((CheckBox)v).isChecked();
			EventBus.getDefault().post(evTelemetriOptions);
		} else {
			((CheckBox)v).setChecked(false);
			Context c = getContext();
			// getContext returns null once the fragment is detached, so no dialog is built then.
			if (c != null) {
				MaterialDialog.Builder dlg = new MaterialDialog.Builder(c);
				dlg.title(2131824022);
				dlg.content(2131824019);
				dlg.positiveText(2131823874);
				dlg.show();
			}
		}
	}

	/**
	 * If fine location is not yet granted, it asks for the permission and unchecks the box, so
	 * flag 1 is recorded and posted as false. With no activity, the check is skipped and the box
	 * state is taken as it is.
	 */
	private void handleOptionManager1Click(View v) {
		Context c = getActivity();
		if (c != null) {
			if (c.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
				// accessFineLocation permission still not granted for this app.
				((CheckBox)v).setChecked(false);
			}
		}
		evTelemetriOptions.flags[1] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	/**
	 * Options 2 to 11 have no gate: each handler copies its checkbox into the flag at its own
	 * index and reposts the shared object.
	 */
	private void handleOptionManager2Click(View v) {
		evTelemetriOptions.flags[2] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager3Click(View v) {
		evTelemetriOptions.flags[3] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager4Click(View v) {
		evTelemetriOptions.flags[4] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager5Click(View v) {
		evTelemetriOptions.flags[5] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager6Click(View v) {
		evTelemetriOptions.flags[6] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager7Click(View v) {
		evTelemetriOptions.flags[7] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager8Click(View v) {
		evTelemetriOptions.flags[8] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager9Click(View v) {
		evTelemetriOptions.flags[9] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager10Click(View v) {
		evTelemetriOptions.flags[10] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	private void handleOptionManager11Click(View v) {
		evTelemetriOptions.flags[11] = ((CheckBox)v).isChecked();
		EventBus.getDefault().post(evTelemetriOptions);
	}

	/**
	 * Starts the purchase flow only when the host is TelemetrySlideActivity and it holds a
	 * controller; with any other host the click does nothing.
	 */
	private void handleSlideSettingsClick(View v) {
		if (getActivity() instanceof TelemetrySlideActivity) {
			TelemetrySlideActivity activity = (TelemetrySlideActivity) getActivity();
			if (activity.introController != null) {
				activity.introController.launchPurchaseFlow(activity);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Static entry points that take the fragment as an explicit target; each forwards the view to
	 * the matching private handler.
	 */
	public static void onClickOptionManager5(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager5Click(v);
	}

	public static void onClickOptionManager4(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager4Click(v);
	}

	public static void onClickSlideSettings(TelemetryOptionsFragment target, View v) {
		target.handleSlideSettingsClick(v);
	}

	public static void onClickOptionManager1(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager1Click(v);
	}

	public static void onClickOptionManager10(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager10Click(v);
	}

	public static void onClickOptionManager11(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager11Click(v);
	}

	public static void onClickOptionManager7(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager7Click(v);
	}

	public static void onClickOptionManager9(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager9Click(v);
	}

	public static void onClickOptionManager3(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager3Click(v);
	}

	public static void onClickOptionManager8(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager8Click(v);
	}

	public static void onClickOptionManager6(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager6Click(v);
	}

	public static void onClickOptionManager0(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager0Click(v);
	}

	public static void onClickOptionManager2(TelemetryOptionsFragment target, View v) {
		target.handleOptionManager2Click(v);
	}
}
