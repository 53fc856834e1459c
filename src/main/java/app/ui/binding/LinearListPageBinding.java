/*
 * Wraps a list page's toolbar, a LinearLayout and a ListView in typed final fields under a
 * FrameLayout root. inflate builds LayoutRes.linearListPage and passes the root to bind, which
 * checks the toolbar, the linear layout and the list in that order. bind returns a binding only
 * when all three exist, otherwise it throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import res.ResourceIds;

public final class LinearListPageBinding {
    public final FrameLayout root;

    public final ToolbarHeaderBinding toolbar;

    /**
     * A child LinearLayout found by ResourceIds.linearLayout, distinct from the FrameLayout root.
     */
    public final LinearLayout linearLayout;

    public final ListView listView;

    public LinearListPageBinding(
            FrameLayout root,
            ToolbarHeaderBinding toolbar,
            LinearLayout linearLayout,
            ListView listView) {
        this.root = root;
        this.toolbar = toolbar;
        this.linearLayout = linearLayout;
        this.listView = listView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LinearListPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearListPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.linearListPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LinearListPageBinding.bind(root);
    }

    public static LinearListPageBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Each break leaves id at the lookup that failed: with the toolbar and the linear layout
        // found but no list, the message names ResourceIds.listView.
        missingId: {
            id = ResourceIds.toolbar;
            View toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

            id = ResourceIds.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = ResourceIds.listView;
            ListView listView = (ListView) ViewFinder.findView(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The FrameLayout cast runs after the lookups, so a root of another type raises
            // ClassCastException rather than the missing-view error.
            return new LinearListPageBinding((FrameLayout) rootView, binding_toolbar, linearLayout,
                    listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
