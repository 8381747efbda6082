/*
 * Shows five ECU parameter rows in a RecyclerView through FastAdapter and refreshes them from
 * EcuValueEvent posts, matched by parameter ordinal. Rows 1 to 4 show "*" unless a ProVersionEvent
 * has been received. Volume key events grow or shrink a font increment that is applied to every
 * row and persisted for this page, but only while the fragment is visible to the user. EventBus
 * registration runs from onAttach to onDetach.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ToastHelper;
import events.EcuValueEvent;
import events.KeyDownEvent;
import events.ProVersionEvent;

public class TurboFragment extends Fragment {
	
	private RecyclerView recyclerView;
	private FastAdapter fastAdapter;
	private List<ParameterItem> dataset;
	Context context;
	private SharedPreferences sharedPref_pars;
	private int parameterFontInc = 0;
	private Toast toast;
	private boolean isFragmentVisibleToUser = false;
	private boolean isProVersion = false;
	
	public TurboFragment() {
		// Required empty public constructor
	}

	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		this.context = context;
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.sharedPref_pars = context.getSharedPreferences("PARAMETER_ITEM_CFG_TURBO", Context.MODE_PRIVATE);
		// The stored value excludes the base offset, which is added here and subtracted again when
		// saving. For example, a stored 2 with offset 3 gives 5; one volume-up press then gives 6
		// and saves 3.
		this.parameterFontInc = sharedPref_pars.getInt("FontSize", 0) + AppUtil.getFontBaseOffset(this.context);
		// Inflate the main layout
		View res = inflater.inflate(R.layout.fragment_turbo, container,false);
		recyclerView = res.findViewById(R.id.mainList);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		dataset = new ArrayList<>();
		// Add ParameterItems
		dataset.add(addParameterItem(new ParameterValue(getString(2131824042), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(2131824043), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(2131824039), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(2131824041), "", "")));
		dataset.add(addParameterItem(new ParameterValue(getString(2131821086), "", "")));
		final ItemAdapter itemManager = new ItemAdapter();
		fastAdapter = FastAdapter.with(itemManager);
		recyclerView.setAdapter(fastAdapter);
		// With the item animator removed, the frequent single-row change notifications redraw
		// without a change animation.
		recyclerView. setItemAnimator(null);
		recyclerView.setLayoutAnimation(null);
		itemManager.add(dataset);
		return res;
	}
	
	
	private void UpdateParameterItemFont(int inc)
	{
		// Ignored while hidden, so only the visible page reacts to volume keys.
		if (!this.isFragmentVisibleToUser) return;
		this.parameterFontInc+=inc;
		this.sharedPref_pars.edit().putInt("FontSize", parameterFontInc - AppUtil.getFontBaseOffset(context)).apply();
		for (int i = 0; i < dataset.size(); i++) {
			dataset.get(i).position = parameterFontInc;
			fastAdapter.notifyAdapterItemRangeChanged(i, 1);
		}
		String msg = getString(2131821053);
		msg += " : " + parameterFontInc;
		// Cancels the previous toast so that repeated presses show only the latest size.
		if (toast!=null) toast.cancel();
		toast = ToastHelper.makeText(this.context, msg);
		
		toast.show();
	}
	
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvIsProVersion(ProVersionEvent ev)
	{
		isProVersion = true;
	}
	
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvKeyDown(KeyDownEvent ev) {
		switch (ev.keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
				UpdateParameterItemFont(1);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				UpdateParameterItemFont(-1);
				break;
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isFragmentVisibleToUser = isVisibleToUser;
		if (isFragmentVisibleToUser) {
			androidx.activity.result.d_2.y(4, EventBus.getDefault());
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the current hint so that the visibility flag is refreshed after resume.
		setUserVisibleHint(getUserVisibleHint());
	}

	private ParameterItem addParameterItem(ParameterValue pt) {
		ParameterItem res = new ParameterItem(pt);
		res.position = parameterFontInc;
		return res;
	}
	
	@Override
	public void onDetach() {
		try {
			EventBus.getDefault().unregister(this);
		} catch (IllegalStateException ignored )
		{
		}
		super.onDetach();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEcuValueChanged(EcuValueEvent ev) {
		// ordinals of the ECU parameter keys shown on this page
		switch (ev.parameter.ordinal()) {
			case 32:
				updateDatasetItemValue(0, ev.value);
				break;
			case 47:
				// Masking overwrites the event's own value before it is copied into the row.
				if (!isProVersion) ev.value.value="*";
				updateDatasetItemValue(1, ev.value);
				break;
			case 44:
				if (!isProVersion) ev.value.value="*";
				updateDatasetItemValue(2, ev.value);
				break;
			case 45:
				if (!isProVersion) ev.value.value="*";
				updateDatasetItemValue(3, ev.value);
				break;
			case 46:
				if (!isProVersion) ev.value.value="*";
				updateDatasetItemValue(4, ev.value);
				break;
		}
	}
	
	/**
	 * index must be between 0 and 4. The value and unit are copied into the row's callback, and
	 * only that row is redrawn.
	 */
	private void updateDatasetItemValue(int index, ParameterValue newValue) {
			dataset.get(index).callback.value = newValue.value;
			dataset.get(index).callback.unit = newValue.unit;
			fastAdapter.notifyAdapterItemRangeChanged(index, 1);
	}
}
