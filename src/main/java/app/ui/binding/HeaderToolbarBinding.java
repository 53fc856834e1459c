/*
 * Turns a Toolbar that is already inflated into one object with typed references to its left
 * container and its title, subtitle and action text views. bind looks up each child by resource ID
 * in a fixed order. It throws a NullPointerException with the resource name of the first child it
 * cannot find, and only then builds the immutable holder. This class has no inflate method, so the
 * caller must supply the Toolbar view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import BindingUtils.ViewFinder;

public final class HeaderToolbarBinding {
    public final Toolbar rootView;
    public final LinearLayout leftContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;
	/**
	 * Holds the same Toolbar instance as rootView, because bind passes the cast root view for both
	 * parameters.
	 */
	public final Toolbar toolbar;

    public HeaderToolbarBinding(@NonNull Toolbar rootView,
								 @NonNull LinearLayout leftContainer,
								 @NonNull TextView titleView,	
								 @NonNull TextView subtitleView,@NonNull TextView actionView,
								 @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
		this.actionView = actionView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static HeaderToolbarBinding bind(@NonNull View view) {
        // Each lookup is checked before the next one runs. If leftContainer and headerTitle are
        // both absent, the exception names only leftContainer.
        LinearLayout leftContainer = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.leftContainer);
        if (leftContainer == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.leftContainer));
        }
        TextView titleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.headerTitle);
        if (titleView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.headerTitle));
        }
        TextView subtitleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.toolbarSubtitle);
        if (subtitleView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.toolbarSubtitle));
        }
		TextView actionView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.actionView);
		if (actionView == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.actionView));
		}
        // The root is cast to Toolbar only after every child is found. A root of another type that
        // contains all four IDs passes every null check and fails here with a ClassCastException.
        return new HeaderToolbarBinding((Toolbar) view, leftContainer, titleView, subtitleView, actionView,(Toolbar) view);
    }
}
