package androidx.car.app.notification;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import it.gmg.android.alfadpf.SettingsActivity;

/**
 * Preference change listener of the settings screens, picked by kind: 6 the floating widget
 * switch, 7 the vehicle monitor switch. fragment is the settings page, checkBox the switch it
 * guards.
 */
public final class SwitchPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final Object fragment;
    public final int kind;
    public final Object checkBox;

    public SwitchPreferenceListener(Object fragment, int kind, Object checkBox) {
        this.fragment = fragment;
        this.kind = kind;
        this.checkBox = checkBox;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        if (this.kind == 6) {
            return SettingsActivity.FloatingWidgetPreferenceFragment.onFloatingWidgetChanged(
                    (SettingsActivity.FloatingWidgetPreferenceFragment) this.fragment, (CheckBoxPreference) this.checkBox, preference, obj);
        }
        return SettingsActivity.GeneralPreferenceFragment.onVehicleMonitorChanged(
                (SettingsActivity.GeneralPreferenceFragment) this.fragment, (CheckBoxPreference) this.checkBox, preference, obj);
    }
}
