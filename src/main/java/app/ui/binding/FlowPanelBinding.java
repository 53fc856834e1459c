/*
 * Keeps direct references to the buttons, flow layouts, icon and text view of a panel layout under
 * a FrameLayout root. inflate builds the view tree and delegates to bind, which resolves each
 * child by resource ID in a fixed sequence and throws naming the first one absent. The final
 * fields are set once by the constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res2.AppResources;
import BindingUtils.ViewFinder;
import com.zhy.view.flowlayout.FlowLayout;

public final class FlowPanelBinding {
	public final FrameLayout rootView;
	public final Button backButton;
	public final FlowLayout tagFlowLayout;
	public final FlowLayout filterFlowLayout;
	public final ImageView iconView;
	public final Button actionButton;
	public final TextView messageText;
	public final Button confirmButton;

	public FlowPanelBinding(FrameLayout rootView, Button backButton,
			FlowLayout tagFlowLayout, FlowLayout filterFlowLayout, ImageView iconView,
			Button actionButton, TextView messageText, Button confirmButton) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.tagFlowLayout = tagFlowLayout;
		this.filterFlowLayout = filterFlowLayout;
		this.iconView = iconView;
		this.actionButton = actionButton;
		this.messageText = messageText;
		this.confirmButton = confirmButton;
	}

	public static FlowPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
			boolean attachToRoot) {
		// The container only supplies layout params here; attaching is done below so bind always
		// receives the inflated root itself, and container must be non-null when attachToRoot is
		// true.
		View rootView = layoutInflater.inflate(AppResources.LayoutRes.flowPanel, container,
				false);

		if (attachToRoot) {
			container.addView(rootView);
		}
		return bind(rootView);
	}

	/**
	 * Seven lookups nest so each runs only if the previous one found its view; id is overwritten
	 * before every lookup, so when the chain stops it names the missing view. For example, if the
	 * icon is missing, id holds AppResources.ResourceIds.imageView and the message reports that
	 * resource name.
	 */
	public static FlowPanelBinding bind(View rootView) {
		int id = AppResources.ResourceIds.backButton;
		Button backButton = ViewFinder.find(rootView, id);
		if (backButton != null) {
			// 流式布局
			id = AppResources.ResourceIds.flowLayout;
			// The tag flow layout is found by the generic flowLayout ID while the second uses
			// filterFlowLayout, so the layout must define both IDs on distinct views.
			FlowLayout tagFlowLayout = ViewFinder.find(rootView, id);
			if (tagFlowLayout != null) {
				// 流式布局
				id = AppResources.ResourceIds.filterFlowLayout;
				FlowLayout filterFlowLayout = ViewFinder.find(rootView, id);
				if (filterFlowLayout != null) {
					id = AppResources.ResourceIds.imageView;
					ImageView iconView = ViewFinder.find(rootView, id);
					if (iconView != null) {
						id = AppResources.ResourceIds.actionButton;
						Button actionButton = ViewFinder.find(rootView, id);
						if (actionButton != null) {
							id = AppResources.ResourceIds.messageText;
							TextView messageText = ViewFinder.find(rootView, id);
							if (messageText != null) {
								id = AppResources.ResourceIds.confirmButton;
								Button confirmButton = ViewFinder.find(rootView, id);
								if (confirmButton != null) return new FlowPanelBinding(
										(FrameLayout)rootView, backButton, tagFlowLayout, filterFlowLayout, iconView,
										actionButton, messageText, confirmButton);
							}
						}
					}
				}
			}
		}
		// id is the first view that could not be found
		throw new NullPointerException("Missing required view with ID: "
				.concat(rootView.getResources().getResourceName(id)));
	}

	public FrameLayout getRootView() {
		return rootView;
	}
}
