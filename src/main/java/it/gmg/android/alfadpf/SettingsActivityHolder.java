package it.gmg.android.alfadpf;

import androidx.fragment.app.FragmentManager;

/**
 * Holds a reference to a settings activity.
 * As its back stack listener, it puts the activity title back when the last sub-screen is closed.
 */

public final class SettingsActivityHolder implements FragmentManager.OnBackStackChangedListener {
	/**
	 * Assigned once in the constructor and never replaced.
	 */
	public final SettingsActivity activity;

	public SettingsActivityHolder(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackStackChanged() {
		if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			activity.setTitle(R.string.title_activity_settings);
		}
	}
}
