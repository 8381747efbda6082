package androidx.car.app.notification;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import it.gmg.android.alfadpf.SettingsActivity;

/**
 * Preference change listener of the settings screens, picked by kind: 6 the floating widget
 * switch, 7 the vehicle monitor switch. f is the fragment, p the preference it guards.
 */
public final class a_2 implements Preference.OnPreferenceChangeListener {
    public final Object f;
    public final int kind;
    public final Object p;

    public a_2(Object f, int kind, Object p) {
        this.f = f;
        this.kind = kind;
        this.p = p;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        if (this.kind == 6) {
            return SettingsActivity.FloatingWidgetPreferenceFragment.onFloatingWidgetChanged(
                    (SettingsActivity.FloatingWidgetPreferenceFragment) this.f, (CheckBoxPreference) this.p, preference, obj);
        }
        return SettingsActivity.GeneralPreferenceFragment.onVehicleMonitorChanged(
                (SettingsActivity.GeneralPreferenceFragment) this.f, (CheckBoxPreference) this.p, preference, obj);
    }
}
