/*
 * Hosts an intro made of two simple slides followed by the telemetry options fragment, and returns
 * the chosen flags as its result. onCreate starts the billing controller, restores flags saved as
 * a '0'/'1' string, picks the fragment's starting flags (launch intent first, then the restored
 * set) and builds the slides. While started, it listens on the default EventBus. Each
 * TelemetryOptions event replaces selectedOptions, is saved and reveals Next, and a purchase event
 * removes the buy menu item. applySystemBars reapplies the immersive or normal bar layout on
 * create, fragment attach, resume and focus gain.
 */
package it.gmg.android.alfadpf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import events.ChartEnabledEvent;
import events.EvShowOkMsg;
import events.OptionKey;
import events.TelemetryOptions;
import events.TelemetryPurchasedEvent;

public class TelemetrySlideActivity extends IntroActivity {

	public static final int NONE = 0;
	
	/**
	 * Switches between the immersive and the normal layout according to AppUtil's setting; any
	 * exception silently stops the remaining steps.
	 */
	public final void applySystemBars() {
		try {
			boolean immersive = AppUtil.isImmersiveModeEnabled(this);
			androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), !immersive);
			View decorView = getWindow().getDecorView();
			View contentView = findViewById(android.R.id.content);
			if (contentView == null) {
				contentView = decorView;
			}
			contentView.setFitsSystemWindows(!immersive);
			// In normal layout this pads the content by the system bar insets; in immersive mode
			// it clears the padding. Returning CONSUMED stops the insets from reaching child
			// views.
			androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
				androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
				if (!immersive) {
					v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
				} else {
					v.setPadding(0, 0, 0, 0);
				}
				return androidx.core.view.WindowInsetsCompat.CONSUMED;
			});
			androidx.core.view.ViewCompat.requestApplyInsets(contentView);
			androidx.core.view.WindowInsetsControllerCompat controller = new androidx.core.view.WindowInsetsControllerCompat(getWindow(), decorView);
			if (immersive) {
				controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
				controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
				// re-apply immersive mode when the system bars come back
				decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
					// Runs applySystemBars again 200 ms after either the fullscreen flag or the
					// immersive flag is cleared, hiding bars that a swipe brought back.
					if ((visibility & android.view.View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 || (visibility & android.view.View.SYSTEM_UI_FLAG_IMMERSIVE) == 0) {
						decorView.postDelayed(this::applySystemBars, 200);
					}
				});
			} else {
				controller.show(androidx.core.view.WindowInsetsCompat.Type.systemBars());
				controller.setSystemBarsBehavior(0);
				decorView.setOnSystemUiVisibilityChangeListener(null);
			}
		} catch (Exception ignored) {
		}
	}
	

	/**
	 * Latest options from the fragment. After onEvPtTypeSelected it holds the fragment's own
	 * instance; it stays null if no event arrives and nothing was saved.
	 */
	public TelemetryOptions selectedOptions = null;
	
	public ConnectionController introController = null;
    public boolean isPurchased = false;
    
    	/**
    	 * Encodes one character per flag, so {true,false,true} becomes "101"; apply() writes
    	 * asynchronously.
    	 */
    	public final void saveOptions(boolean[] opts) {
		if (opts == null) return;
		SharedPreferences sp = getSharedPreferences("telemetry_options", MODE_PRIVATE);
		StringBuilder sb = new StringBuilder();
		for (boolean b : opts) {
			sb.append(b ? '1' : '0');
		}
		sp.edit().putString("options", sb.toString()).apply();
    }
    
    	@Override
    public final void onAttachFragment(Fragment currentSlide) {
		applySystemBars();
    }
  
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        introController = new ConnectionController(this);
        introController.setupBillingClient();
		
        TelemetryPurchasedEvent ev = EventBus.getDefault().getStickyEvent(TelemetryPurchasedEvent.class);
		isPurchased = (ev != null);
            
		SharedPreferences sp = getSharedPreferences("telemetry_options", MODE_PRIVATE);
		String saved = sp.getString("options", null);
		if (saved != null) {
			int len = OptionKey.values().length;
			boolean[] arr = new boolean[len];
			// Decodes at most as many characters as OptionKey has values. With twelve keys, a
			// saved "10" sets only the first flag and leaves the rest false; extra characters are
			// ignored.
			int max = Math.min(len, saved.length());
			for (int i = 0; i < max; i++) {
				arr[i] = saved.charAt(i) == '1';
			}
			if (selectedOptions == null) selectedOptions = new TelemetryOptions();
			System.arraycopy(arr, 0, selectedOptions.flags, 0, selectedOptions.flags.length);
		}
			
        applySystemBars();

		SimpleSlide.Builder s0 = new SimpleSlide.Builder();
		s0.title(2131824018);
		s0.description(2131824020);
		s0.image(2131230963);
		s0.background(2131099727);
		s0.backgroundDark(2131099729);
		s0.layout(com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide);
		addSlide(s0.build());
		
		SimpleSlide.Builder s1 = new SimpleSlide.Builder();
		s1.title(2131824062);
		s1.description(2131823924);
		s1.image(2131231098);
		s1.background(2131099727);
		s1.backgroundDark(2131099729);
		s1.layout(com.heinrichreimersoftware.materialintro.R.layout.mi_fragment_simple_slide);
		addSlide(s1.build());

		boolean[] initialFlags = getIntent().getBooleanArrayExtra("options");
		// The launch intent's array wins; otherwise the restored flags are passed, and with
		// neither the fragment uses its layout defaults.
		if (initialFlags == null && selectedOptions != null) initialFlags = selectedOptions.flags;
		FragmentSlide.Builder s4 = new FragmentSlide.Builder();
		s4.background(2131099727);
		s4.backgroundDark(2131099729);
		s4.fragment(TelemetryOptionsFragment.newInstance(initialFlags));
		addSlide(s4.build());
		setButtonBackFunction(BUTTON_BACK_FUNCTION_BACK);

		setNavigationPolicy(new SlideNavigationPolicy(16, this));
		addOnPageChangeListener(new SlideStepListener(this, 2));
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is added only before purchase; invalidateOptionsMenu in
        // onEvIsTelemetryPurchased rebuilds the menu without it.
        if (!isPurchased) {
            menu.add(0, 1, 0, 2131823926)
                .setIcon(android.R.drawable.ic_menu_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            if (introController != null) {
                introController.launchPurchaseFlow(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public final Intent onCreateResultIntent() {
		Intent res = new Intent();

		// Never returns a null array: with no selection, a fresh TelemetryOptions supplies default
		// flags. They are stored under the same "options" key that onCreate reads from the
		// launching intent.
		if (selectedOptions == null) selectedOptions = new TelemetryOptions();
		res.putExtra("options", selectedOptions.flags);
		saveOptions(selectedOptions.flags);
		return res;
	}
    
		
		@Override
		public final void onPause() {
			// Sticky, so subscribers that register later still see that charts are disabled while
			// this activity is paused.
			EventBus.getDefault().postSticky(new ChartEnabledEvent(false));
			super.onPause();
			
		}
		@Override
		public final void onResume() {
			super.onResume();
			applySystemBars();
			EventBus.getDefault().postSticky(new ChartEnabledEvent(true));
		}
		
		@Override
		public final void onStart() {
			super.onStart();
			// Registration lasts from onStart to onStop. Any sticky TelemetryOptions or
			// TelemetryPurchasedEvent is delivered at the moment of registering.
			if(!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}}
			
			@Override
			public final void onStop() {
				try {
					EventBus.getDefault().unregister(this);
				} catch (IllegalStateException ignored)
				{
					
				}
				super.onStop();
			}
		

    
@Override
public final void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	if (hasFocus) {
		applySystemBars();
	}
}

@Override
public final void onDestroy() {
    if (introController != null) {
        introController.destroy();
    }
    super.onDestroy();
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvMessageEvent(EvShowOkMsg ev) {

}

@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
public void onEvPtTypeSelected(TelemetryOptions opts) {
	// Keeps a reference to the posted object, not a copy, and persists its flags on every change.
	selectedOptions = opts;
	saveOptions(opts.flags);
	setButtonNextVisible(true);
}

@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
public void onEvIsTelemetryPurchased(TelemetryPurchasedEvent ev) {
    isPurchased = true;
    AppUtil.log(1, 1, this, "Telemetry pack purchased - features unlocked");
    invalidateOptionsMenu();
}
}
