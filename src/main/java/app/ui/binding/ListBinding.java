/*
 * Holds typed references to a list screen: an included toolbar wrapped in its own binding, a
 * ListView and a layout named for the empty state. inflate produces the root and always passes it
 * to bind. bind checks each required view in turn and throws a NullPointerException with the
 * resource name of the first one it cannot find. The result is immutable, and getRoot returns the
 * root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import BindingUtils.ViewFinder;

public final class ListBinding {

    public final LinearLayout rootView;
    public final ToolbarHeaderBinding toolbarBinding;
    public final ListView listView;
    /**
     * Required like every other view here, so after a successful bind it is never null.
     */
    public final LinearLayout emptyLayout;

    public ListBinding(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding toolbarBinding, @NonNull ListView listView, @NonNull LinearLayout emptyLayout) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater only uses the parent for layout parameters. The explicit
        // addView below is the only place the root joins the parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.listLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding bind(@NonNull View view) {
        View toolbar = ViewFinder.findChildView(view, ResourceIds.ViewIds.toolbarInclude);
        if (toolbar == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.toolbarInclude));
        }
        // The nested binding is built right after the include is confirmed. Its own failures
        // surface before listView is looked up.
        ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbar);
        ListView listView = (ListView) ViewFinder.findChildView(view, ResourceIds.ViewIds.listView);
        if (listView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.listView));
        }
		LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.emptyLayout);
		if (emptyLayout == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.emptyLayout));
		}

        // A root that is not a LinearLayout passes the lookups and fails at this cast with a
        // ClassCastException.
        return new ListBinding((LinearLayout) view, toolbarBinding, listView, emptyLayout);
    }
}
