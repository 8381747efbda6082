/*
 * Shows a fixed list of eight ECU identification and calibration rows whose values fill in as
 * value events arrive on the main thread. The row index in dataset is tied to one case in
 * onEcuValueChanged, so the order of the adds in onCreateView and the switch must stay in step.
 * Without the pro flag the first six rows show "*" instead of the received value. Volume keys
 * change the row font size one step at a time while the fragment is visible, saving the size to a
 * preferences file of its own.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import events.EcuValueEvent;
import events.KeyDownEvent;
import events.ProVersionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SsFragment extends Fragment {

	Context context;
	/**
	 * Index i here is adapter position i, because the items are added to the adapter in this same
	 * order.
	 */
	private List<ParameterItem> dataset;
	private FastAdapter fastAdapter;
	private RecyclerView recyclerView;
	private SharedPreferences sharedPref_pars;
	private Toast toast;
	/**
	 * Holds the stored size plus the base offset. Example: base offset 2 and stored 1 give 3;
	 * volume up makes it 4 and stores 2.
	 */
	private int parameterFontInc = 0;
	/**
	 * Set from setUserVisibleHint; font key presses are ignored while it is false.
	 */
	private boolean isFragmentVisibleToUser = false;
	private boolean isProVersion = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDetach() {
		try {
			EventBus.getDefault().unregister(this);
		} catch (IllegalStateException e) {
			// ignored when not registered
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes the current hint back in so the visible branch of setUserVisibleHint runs again
		// on each resume.
		setUserVisibleHint(getUserVisibleHint());
	}

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, final android.view.ViewGroup container, final android.os.Bundle savedInstanceState) {

		sharedPref_pars = context.getSharedPreferences("PARAMETER_ITEM_CFG_SS", Context.MODE_PRIVATE);
		parameterFontInc = sharedPref_pars.getInt("FontSize", 0) + AppUtil.getFontBaseOffset(context);

		final android.view.View view = inflater.inflate(R.layout.ss_layout, container, false);

		recyclerView = view.findViewById(R.id.rv_ss);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, android.widget.LinearLayout.VERTICAL, false));

		dataset = new ArrayList<>();
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.mcu_model_label), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.mcu_bootloader_ver_label), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.mcu_app_ver_label), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.mcu_sn_label), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.ts_cal_label), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.fuel_cal_label), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.fuel_idc_label), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(R.string.precut_label), "", "")));

		ItemAdapter itemManager = new ItemAdapter();
		fastAdapter = FastAdapter.with(itemManager);
		recyclerView.setAdapter(fastAdapter);
		// Change animations are turned off so the frequent single-row refreshes redraw in place.
		recyclerView.setItemAnimator(null);
		recyclerView.setLayoutAnimation(null);
		itemManager.add(dataset);

		return view;
	}

	/**
	 * Adds incValue to the size with no bound on either side, saves it, refreshes every row and
	 * shows the new size in a toast.
	 */
	private void UpdateParameterItemFont(int incValue) {

		if (!isFragmentVisibleToUser) {
			return;
		}

		parameterFontInc += incValue;

		//updating preference file
		sharedPref_pars.edit().putInt("FontSize", parameterFontInc - AppUtil.getFontBaseOffset(context)).apply();

		//change item font size
		for (int i = 0; i < dataset.size(); i++) {
			dataset.get(i).position = parameterFontInc;
			// update item content to apply the font size
			fastAdapter.notifyAdapterItemRangeChanged(i, 1);
		}

		String msg = getString(R.string.parameter_item_font_title) + " : " + parameterFontInc;
		// The previous toast is cancelled so rapid presses show only the latest size.
		if (toast != null) {
			toast.cancel();
		}
		toast = ToastHelper.makeText(context, msg);
		toast.show();
	}

	private ParameterItem addParameterItem(final ParameterValue parameterValue) {
		ParameterItem parameterItemDelegate = new ParameterItem(parameterValue);
		// position receives the current font size, the field that UpdateParameterItemFont also
		// updates.
		parameterItemDelegate.position = parameterFontInc;
		return parameterItemDelegate;
	}

	/**
	 * Stores the value in the row at position; binding the row collapses it for a "NOT SUPPORTED"
	 * value and restores it for any other.
	 */
	private void updateDatasetItemValue(final int position, final ParameterValue parameterValue) {
		dataset.get(position).callback.value = parameterValue.value;
		dataset.get(position).callback.unit = parameterValue.unit;
		fastAdapter.notifyAdapterItemRangeChanged(position, 1);
	}

	// cases are ordinals of the ECU parameter enum
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEcuValueChanged(EcuValueEvent event) {
		// Example: ordinal 31 fills row 3, the serial number row, while ordinal 25 fills row 6.
		switch (event.parameter.ordinal()) {
			case 17:
				if (!isProVersion) {
					// The event's own value is overwritten, so any other subscriber that receives
					// this same event afterwards also sees "*".
					event.value.value = "*";
				}
				updateDatasetItemValue(0, event.value);
				break;

			case 18:
				if (!isProVersion) {
					event.value.value = "*";
				}
				updateDatasetItemValue(1, event.value);
				break;

			case 19:
				if (!isProVersion) {
					event.value.value = "*";
				}
				updateDatasetItemValue(2, event.value);
				break;

			case 31:
				if (!isProVersion) {
					event.value.value = "*";
				}
				updateDatasetItemValue(3, event.value);
				break;

			case 27:
				if (!isProVersion) {
					event.value.value = "*";
				}
				updateDatasetItemValue(4, event.value);
				break;

			case 50:
				if (!isProVersion) {
					event.value.value = "*";
				}
				updateDatasetItemValue(5, event.value);
				break;

			// The last two rows are filled whether or not pro is set.
			case 25:
				updateDatasetItemValue(6, event.value);
				break;

			case 26:
				updateDatasetItemValue(7, event.value);
				break;
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvIsProVersion(ProVersionEvent event) {
		isProVersion = true;
	}

	/**
	 * Sticky, so the latest key event is delivered again at every registration; it only changes
	 * the font if the fragment is visible at that moment.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvKeyDown(KeyDownEvent event) {
		switch (event.keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				UpdateParameterItemFont(1);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				UpdateParameterItemFont(-1);
				break;
			default:
				break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isFragmentVisibleToUser = isVisibleToUser;
		if (isFragmentVisibleToUser) {
			androidx.activity.result.d_2.y(3, EventBus.getDefault());
		}
	}
}
