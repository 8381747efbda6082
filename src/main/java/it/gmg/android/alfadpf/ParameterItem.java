/*
 * A FastAdapter list item that shows one ParameterValue as a row of name, value and unit.
 * getViewHolder binds the row's three TextViews through ButterKnife. bindView copies the current
 * callback fields into them each time the row is bound, so changes to callback or position show on
 * the next bind.
 */
package it.gmg.android.alfadpf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class ParameterItem extends AbstractItem<ParameterItem, ParameterItem.ViewHolder> {

	/**
	 * Added to a base of 12 for the text size; for example, 2 gives 14 sp.
	 */
	public int position = 0;
	public ParameterValue callback;

	public ParameterItem(ParameterValue v) {
		this.callback = v;
	}

	@Override
	public final int getType() {
		// FastAdapter uses this id as the view type, so items that share it also share view
		// holders.
		return R.id.mi_logout;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.parameter;
	}

	@Override
	public final ViewHolder getViewHolder(View itemView) {
		final ParameterItem.ViewHolder viewHolder = new ParameterItem.ViewHolder(itemView);
		ButterKnife.bind(viewHolder, itemView);
		return viewHolder;
	}

	/**
	 * One row: label, value and unit at 12 + position sp. A value containing "NOT SUPPORTED"
	 * collapses the row and hides it.
	 */
	public static class ViewHolder extends FastAdapter.ViewHolder<ParameterItem> {
		@BindView(R.id.tv_content)
		TextView tvContent;
		@BindView(R.id.tv_value)
		TextView tvValue;
		@BindView(R.id.tv_um)
		TextView tvUm;

		ViewHolder(View view) {
			super(view);
		}

		@Override
		public void bindView(ParameterItem item, List<Object> payloads) {
			// Throws NullPointerException if value is null.
			boolean supported = !item.callback.value.contains("NOT SUPPORTED");
			ViewGroup.LayoutParams lp = itemView.getLayoutParams();
			// Rows are recycled, so the supported branch must restore the full size and visibility
			// that an earlier hidden binding set to zero and GONE.
			lp.width = supported ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
			lp.height = supported ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
			itemView.setLayoutParams(lp);
			itemView.setVisibility(supported ? View.VISIBLE : View.GONE);
			tvContent.setText(item.callback.name);
			tvValue.setText(item.callback.value);
			tvUm.setText(item.callback.unit);
			tvContent.setTextSize(12 + item.position);
			tvValue.setTextSize(12 + item.position);
			tvUm.setTextSize(12 + item.position);
		}

		@Override
		public void unbindView(ParameterItem item) {
			// Clears the texts so a recycled row shows nothing stale before its next bind.
			tvContent.setText(null);
			tvValue.setText(null);
			tvUm.setText(null);
		}
	}
}
