/*
 * Adapter item that inflates R.layout.item_text, reports R.id.item_text as its view id, and builds
 * a DtcItem.ViewHolder whose fields ButterKnife binds to that view.
 */
package it.gmg.android.alfadpf;

import android.view.View;

import butterknife.ButterKnife;

import items.BaseAdapterItem;
import recycler.DrawerViewHolder;

public final class DtcItemBinding extends BaseAdapterItem {

    public DtcCode binder;
    public int viewType;

    @Override
    public final int getLayoutId() {
        return R.layout.item_text;
    }

    @Override
    public final int getViewId() {
        return R.id.item_text;
    }

    @Override
    public final DrawerViewHolder createHolder(View view) {
        DtcItem.ViewHolder holder = new DtcItem.ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
