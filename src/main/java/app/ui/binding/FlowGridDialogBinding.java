/*
 * Holds direct references to the flow layout, grid view and two buttons of a dialog layout under a
 * FrameLayout root, so callers reach them without repeated lookups. inflate builds the view tree
 * and hands it to bind, which checks each required child in a fixed order and fails on the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.res2.AppResources;
import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

public final class FlowGridDialogBinding {
	public final FrameLayout rootView;
	public final FlowLayout flowLayout;
	public final MyGridView gridView;
	public final Button firstButton;
	public final Button secondButton;

	public FlowGridDialogBinding(FrameLayout paramFrameLayout, FlowLayout paramFlowLayout,
			MyGridView paramMyGridView, Button paramButton1, Button paramButton2) {
		this.rootView = paramFrameLayout;
		this.flowLayout = paramFlowLayout;
		this.gridView = paramMyGridView;
		this.firstButton = paramButton1;
		this.secondButton = paramButton2;
	}

	public static FlowGridDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
			boolean attachToRoot) {
		// The parent is passed with attachToRoot false so it only supplies layout params;
		// attaching happens explicitly below, and viewGroup must be non-null when attachToRoot is
		// true.
		View rootView = layoutInflater.inflate(AppResources.LayoutRes.flowGridDialog, viewGroup, false);

		if (attachToRoot) {
			viewGroup.addView(rootView);
		}
		return bind(rootView);
	}

	/**
	 * Lookups run flow layout, grid view, first button, second button, each only if the previous
	 * one succeeded; id always holds the last ID tried, so the exception names the first missing
	 * view. The root is cast to FrameLayout, so any other root type throws ClassCastException.
	 */
	public static FlowGridDialogBinding bind(View rootView) {
		// 流式布局
		int id = AppResources.ResourceIds.flowLayout;
		FlowLayout flowLayout = ViewFinder.find(rootView, id);
		if (flowLayout != null) {
			// 网格布局
			id = AppResources.ResourceIds.gridView;
			MyGridView gridView = ViewFinder.find(rootView, id);
			if (gridView != null) {
				// 按钮
				id = AppResources.ResourceIds.firstButton;
				Button firstButton = ViewFinder.find(rootView, id);
				if (firstButton != null) {
					id = AppResources.ResourceIds.secondButton;
					Button secondButton = ViewFinder.find(rootView, id);
					if (secondButton != null) {
						return new FlowGridDialogBinding((FrameLayout)rootView, flowLayout, gridView, firstButton,
								secondButton);
					}
				}
			}
		}

		// id is the first view that could not be found
		throw new NullPointerException("Missing required view with ID: "
				.concat(rootView.getResources().getResourceName(id)));
	}

	public FrameLayout getRootView() {
		return this.rootView;
	}

}
