package it.gmg.android.alfadpf;

/**
 * Holds a reference to a settings activity.
 */

public final class SettingsActivityHolder {
	/**
	 * Assigned once in the constructor and never replaced.
	 */
	public final SettingsActivity activity;

	public SettingsActivityHolder(SettingsActivity activity) {
		this.activity = activity;
	}
}
