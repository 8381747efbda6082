/*
 * An adapter for a dialog list whose rows come from the platform's select_dialog_item layout. Each
 * row's text and left icon are replaced by the ModeItem at the same position in items.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import it.gmg.android.alfadpf.ModeItem;

/**
 * List adapter of the DTC page's mode dialog: each row shows its item's text with the icon on the left.
 */
public class ModeListener extends ArrayAdapter<ModeItem> {
    private final ModeItem[] items;

    /**
     * objects gives the base adapter its row count, while items supplies what each row shows, so
     * items needs at least as many entries as objects.
     */
    public ModeListener(Fragment fragment, Context context, ModeItem[] objects, ModeItem[] items) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, objects);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView tv = v.findViewById(android.R.id.text1);
        tv.setText(items[position].textRes);
        tv.setCompoundDrawablesWithIntrinsicBounds(items[position].iconRes, 0, 0, 0);
        // This is 8 dp converted to pixels: at a density of 2.0 the gap between icon and text is
        // 16 px.
        tv.setCompoundDrawablePadding((int) (8 * getContext().getResources().getDisplayMetrics().density));
        return v;
    }
}
