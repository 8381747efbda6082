/*
 * Serves both as a SmartTabLayout tab-view provider and as a preference-change listener, using the
 * object it was built with. For preference changes, the int code picks which static handler in
 * SettingsActivity receives the event, and the stored object is passed along to it. For tabs, the
 * stored object is used as a LayoutInflater to inflate one tab layout and give it an icon chosen
 * by page position.
 */
package androidx.car.app.navigation.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import it.gmg.android.alfadpf.SettingsActivity;
import it.gmg.android.alfadpf.StringUtils;

public final class a_2
        implements SmartTabLayout.TabProvider,
                Preference.OnPreferenceChangeListener {
    /**
     * Only read by onPreferenceChange: 16 routes to onBtDeviceChanged, and every other value goes
     * to onImmersiveModeChanged.
     */
    public final int e;
    /**
     * Its runtime type must match its use: a ListPreference for code 16, a
     * GeneralPreferenceFragment for other codes, and a LayoutInflater for createTabView. A
     * mismatch throws ClassCastException.
     */
    public final Object i;

    public a_2(int i, Object obj) {
        this.e = i;
        this.i = obj;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        switch (this.e) {
            case 16:
                return SettingsActivity.ConnectionPreferenceFragment.onBtDeviceChanged(
                        (ListPreference) this.i, preference, obj);
            default:
                return SettingsActivity.GeneralPreferenceFragment.onImmersiveModeChanged(
                        (SettingsActivity.GeneralPreferenceFragment) this.i, preference, obj);
        }
    }

    @Override // com.ogaclejapan.smarttablayout.SmartTabLayout.TabProvider
    public final View createTabView(
            ViewGroup viewGroup, int i, PagerAdapter adapter) {
        // The cast happens without checking the code, so tab instances must be built with an
        // inflater.
        LayoutInflater layoutInflater = (LayoutInflater) this.i;
        // Passing false for attachToRoot returns the inflated view itself, leaving the tab layout
        // to attach it.
        View inflate =
                layoutInflater.inflate(
                        2131492903, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(2131296457);
        // one icon per tab position
        switch (i) {
            case 0:
                imageView.setImageResource(2131231072);
                return inflate;
            case 1:
                imageView.setImageResource(2131230897);
                return inflate;
            case 2:
                imageView.setImageResource(2131231087);
                return inflate;
            case 3:
                imageView.setImageResource(2131231095);
                return inflate;
            case 4:
                imageView.setImageResource(2131230909);
                return inflate;
            case 5:
                imageView.setImageResource(2131231073);
                return inflate;
            case 6:
                imageView.setImageResource(2131230908);
                return inflate;
            case 7:
                imageView.setImageResource(2131230964);
                return inflate;
            default:
                // Any position outside 0 to 7 throws, so the pager adapter may offer at most eight
                // pages.
                throw new IllegalStateException(StringUtils.valueOf(i, "Invalid position: "));
        }
    }
}
