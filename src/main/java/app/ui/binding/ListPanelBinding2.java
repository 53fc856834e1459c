/*
 * Wraps a list panel layout, keeping its content container, list, image and two text views in
 * final fields under a FrameLayout root. inflate creates the view tree and passes it to bind,
 * which resolves the children in order and fails on the first one missing, so a binding returned
 * by bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.res2.AppResources;
import BindingUtils.ViewFinder;

public final class ListPanelBinding2 {
	public final FrameLayout rootView;
	public final LinearLayout contentLayout;
	public final ListView listView;
	public final ImageView imageView;
	public final TextView titleText;
	public final TextView subtitleText;

	public ListPanelBinding2(FrameLayout paramFrameLayout, LinearLayout paramLinearLayout, ListView paramListView,
			ImageView paramImageView, TextView paramTextView1, TextView paramTextView2) {
		this.rootView = paramFrameLayout;
		this.contentLayout = paramLinearLayout;
		this.listView = paramListView;
		this.imageView = paramImageView;
		this.titleText = paramTextView1;
		this.subtitleText = paramTextView2;
	}

	public static ListPanelBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
		// Passing viewGroup with false lets it supply layout params without attaching; the
		// explicit addView keeps the attach step separate, and a null viewGroup with attachToRoot
		// true throws.
		View rootView = layoutInflater.inflate(AppResources.LayoutRes.listPanel, viewGroup, false);

		if (attachToRoot) {
			viewGroup.addView(rootView);
		}
		return bind(rootView);
	}

	/**
	 * The last ID assigned before the chain breaks is the one reported; for example, a layout
	 * lacking subtitleText passes four lookups, leaves id at subtitleText and throws with that
	 * resource name. The cast in the return requires the root to be a FrameLayout.
	 */
	public static ListPanelBinding2 bind(View rootView) {
		// 线性布局
		int id = AppResources.ResourceIds.contentLayout;
		LinearLayout contentLayout = ViewFinder.find(rootView, id);
		if (contentLayout != null) {
			// 列表视图
			id = AppResources.ResourceIds.listView;
			ListView listView = ViewFinder.find(rootView, id);
			if (listView != null) {
				// 图片视图
				id = AppResources.ResourceIds.imageView;
				ImageView imageView = ViewFinder.find(rootView, id);
				if (imageView != null) {
					id = AppResources.ResourceIds.titleText;
					TextView titleText = ViewFinder.find(rootView, id);
					if (titleText != null) {
						id = AppResources.ResourceIds.subtitleText;
						TextView subtitleText = ViewFinder.find(rootView, id);
						if (subtitleText != null) {
							return new ListPanelBinding2((FrameLayout)rootView, contentLayout, listView, imageView,
									titleText, subtitleText);
						}
					}
				}
			}
		}

		// id is the first view that could not be found
		throw new NullPointerException(
				"Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public FrameLayout getRootView() {
		return this.rootView;
	}
}
