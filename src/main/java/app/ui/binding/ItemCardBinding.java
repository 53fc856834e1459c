/*
 * Holds typed references to a card layout's icon, body, title, description and footer views. Both
 * inflate overloads end in bind. bind looks up five children by ID in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. The root is cast to
 * LinearLayout and kept as rootView, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import BindingUtils.ViewFinder;

public final class ItemCardBinding {

    public final LinearLayout rootView;
    public final ImageView iconView;
    public final LinearLayout bodyLayout;
    public final TextView titleView;
    public final TextView descView;
    public final LinearLayout footerLayout;

    public ItemCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull LinearLayout bodyLayout,
			@NonNull TextView titleView, @NonNull TextView descView,
			@NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.descView = descView;
		this.footerLayout = footerLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root layout parameters derived from that
        // parent without adding it. The add follows only when attachToParent is true, so a null
        // parent then leads to a NullPointerException.
        View root = inflater.inflate(ResourceIds.LayoutIds.itemCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root is not attached and has no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View view) {
		// The icon is checked first. The order of these checks decides which ID the exception
		// names when several are absent.
		ImageView iconView = (ImageView) ViewFinder.findChildView(view, ResourceIds.ViewIds.iconView);
        if (iconView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.iconView));
        }
        LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.bodyLayout);
        if (bodyLayout == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.bodyLayout));
        }
        // Both text views are searched from the root view passed to bind, not from bodyLayout.
        TextView titleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.cardTitle);
        if (titleView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.cardTitle));
        }
        TextView descView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.cardDesc);
        if (descView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.cardDesc));
        }
		LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.cardFooter);
		if (footerLayout == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.cardFooter));
		}

        // The root cast comes last. A root that is not a LinearLayout but holds all five children
        // ends in a ClassCastException, not a NullPointerException.
        return new ItemCardBinding((LinearLayout) view, iconView, bodyLayout, titleView, descView,footerLayout);
    }
}
