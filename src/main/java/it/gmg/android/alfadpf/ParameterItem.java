package it.gmg.android.alfadpf;

import android.view.View;

import butterknife.ButterKnife;

public final class ParameterItem extends s3.a_2 {

	public int position = 0;
	public EcuValue v;

	public ParameterItem(EcuValue v) {
		this.v = v;
	}

	@Override
	public final int c() {
		return R.id.mi_logout;
	}

	@Override
	public final int a() {
		return R.layout.parameter;
	}

	/**
	 * Creates the holder and binds its annotated views through ButterKnife before handing it back.
	 */
	@Override
	public final s1.c1 k(View itemView) {
		final ParameterItem$ViewHolder viewHolder = new ParameterItem$ViewHolder(itemView);
		ButterKnife.bind(viewHolder, itemView);
		return viewHolder;
	}
}
