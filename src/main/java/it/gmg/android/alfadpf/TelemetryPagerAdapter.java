/*
 * Feeds a ViewPager two pages whose views belong to a TelemetryLiveFragment and are fetched
 * through its static getters. Variant 0 shows the all and stacked views, titled All and Stacked.
 * Any other variant shows the parameters and g-force views, titled Parameters and G-Force. Each
 * page object is the view itself, so isViewFromObject compares by identity and destroyItem only
 * removes that view from the container.
 */
package it.gmg.android.alfadpf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public final class TelemetryPagerAdapter extends PagerAdapter {
	public final TelemetryLiveFragment fragment;
	public final int variant;

	public TelemetryPagerAdapter(@NonNull TelemetryLiveFragment fragment, int variant) {
		this.variant = variant;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		switch (variant) {
			case 0: {
				return 2;
			}
			default: {
			}
		}
		return 2;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		switch (variant) {
			case 0: {
				// Position 0 picks the first view, and every other position picks the second.
				final View itemView = position == 0 ? TelemetryLiveFragment.getAllView(fragment) : TelemetryLiveFragment.getStackedView(fragment);
				// The same view objects are reused each time a page is built. Adding one that
				// still has a parent would throw IllegalStateException, so a view is added only
				// when it is detached.
				if (itemView.getParent() == null) {
					container.addView(itemView);
				}
				return itemView;
			}
			default: {
				final View itemView = position == 0 ? TelemetryLiveFragment.getParametersView(fragment) : TelemetryLiveFragment.getGForceView(fragment);
				if (itemView.getParent() == null) {
					container.addView(itemView);
				}
				return itemView;
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
		switch (variant) {
			case 0: {
				container.removeView((View) object);
				break;
			}
			default: {
				container.removeView((View) object);
			}
		}
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		switch (variant) {
			case 0: {
				return view == o;
			}
			default: {
			}
		}
		return view == o;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (variant) {
			case 0: {
				return position == 0 ? "All" : "Stacked";
			}
			default: {
			}
		}
		return position == 0 ? "Parameters" : "G-Force";
	}
}
