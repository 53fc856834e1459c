/*
 * Binds a Toolbar that is already inflated into typed references to its left container, centre
 * container, title and subtitle. bind finds four children by ID in a fixed order. Any missing one
 * raises a NullPointerException carrying its resource name, and the root is cast to Toolbar only
 * at the end. TabPagerBinding uses this class to bind its header include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import BindingUtils.ViewFinder;

public final class ToolbarLayoutBinding {

	public final Toolbar rootView;
	// 左侧容器
	public final LinearLayout leftContainer;
	// 中央容器
	public final LinearLayout centerContainer;
	// 标题
	public final TextView titleView;
	// 副标题
	public final TextView subtitleView;

	/**
	 * Refers to the same Toolbar instance as rootView, because bind passes the cast view for both.
	 */
	public final Toolbar toolbar;

	public ToolbarLayoutBinding(@NonNull Toolbar rootView,
								 @NonNull LinearLayout leftContainer,
								 @NonNull LinearLayout centerContainer,
								 @NonNull TextView titleView,
								 @NonNull TextView subtitleView, @NonNull Toolbar toolbar) {
		this.rootView = rootView;
		this.leftContainer = leftContainer;
		this.centerContainer = centerContainer;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.toolbar = toolbar;
	}

	/**
	 * No inflate method exists, so the view must come from a layout that is already inflated. It
	 * must be a Toolbar, or the final cast throws.
	 */
	@NonNull
	public static ToolbarLayoutBinding bind(@NonNull View view) {
		// 获取左侧容器
		LinearLayout leftContainer = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.leftContainer);
		if (leftContainer == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.leftContainer));
		}

		// 获取中央容器
		LinearLayout centerContainer = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.centerContainer);
		if (centerContainer == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.centerContainer));
		}

		// 获取标题
		TextView titleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.toolbarTitle);
		if (titleView == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.toolbarTitle));
		}

		// 获取副标题
		TextView subtitleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.toolbarSubtitle);
		if (subtitleView == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.toolbarSubtitle));
		}

		// The cast runs after all four lookups. A root of another type that holds every child
		// fails here with a ClassCastException.
		return new ToolbarLayoutBinding(
			(Toolbar) view,
			leftContainer,
			centerContainer,
			titleView,
			subtitleView,(Toolbar) view);
	}
}
