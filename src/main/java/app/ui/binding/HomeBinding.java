/*
 * Holds typed references to the views of the home layout. The layout is either inflated here or
 * bound from a view the caller already has. inflate passes its result to bind. bind first resolves
 * the included toolbar into a nested ToolbarHeaderBinding, then finds seven more children by ID,
 * and throws a NullPointerException naming the first one that is absent. All fields are final and
 * set once in the constructor. An instance therefore reflects one view tree, and binding another
 * tree needs a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import BindingUtils.ViewFinder;

public final class HomeBinding {

    public final FrameLayout rootView;
    /**
     * The nested binding is built from the include's own view, not from the root that bind
     * receives.
     */
    public final ToolbarHeaderBinding toolbarBinding;
    public final LinearLayout contentLayout;
    public final ListView listView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final RelativeLayout footerLayout;

    public HomeBinding(@NonNull FrameLayout rootView, @NonNull ToolbarHeaderBinding toolbarBinding, @NonNull LinearLayout contentLayout, @NonNull ListView listView,@NonNull ImageView imageView,
							@NonNull TextView titleView,@NonNull TextView subtitleView,@NonNull Button actionButton,@NonNull RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.listView = listView;
		this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
		this.actionButton = actionButton;
		this.footerLayout = footerLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater with attach set to false. The root gets layout
        // parameters from the parent without being added, and the add happens below only when
        // requested. If attachToParent is true, parent must be non-null, because addView is called
        // on it.
        View root = inflater.inflate(ResourceIds.LayoutIds.homeLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, and it uses only the inflated root, not the parent.
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        // The include must be found before the nested binding is built. If it is absent, the
        // exception names toolbarInclude and none of the later lookups run.
        View toolbar = ViewFinder.findChildView(view, ResourceIds.ViewIds.toolbarInclude);
        if (toolbar == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.toolbarInclude));
        }
        // Only the include's subtree is handed on. Lookups inside the toolbar happen there, not
        // against the home root.
        ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbar);
        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.contentLayout));
        }
        ListView listView = (ListView) ViewFinder.findChildView(view, ResourceIds.ViewIds.listView);
        if (listView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.listView));
        }
        ImageView imageView = (ImageView) ViewFinder.findChildView(view, ResourceIds.ViewIds.homeImage);
        if (imageView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.homeImage));
        }
        TextView titleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.homeTitle);
        if (titleView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.homeTitle));
        }
        TextView subtitleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.homeSubtitle);
        if (subtitleView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.homeSubtitle));
        }
        Button actionButton = (Button) ViewFinder.findChildView(view, ResourceIds.ViewIds.actionButton);
        if (actionButton == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.actionButton));
        }
		// The footer is looked up last, so a missing homeFooter is reported only when every
		// earlier ID was found.
		RelativeLayout footerLayout = (RelativeLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.homeFooter);
		if (footerLayout == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.homeFooter));
		}
        // The root cast to FrameLayout happens after all lookups. A LinearLayout root holding all
        // eight IDs clears every null check and fails here with a ClassCastException.
        return new HomeBinding((FrameLayout) view, toolbarBinding, contentLayout, listView,imageView,titleView,subtitleView,actionButton,footerLayout);
    }
}
