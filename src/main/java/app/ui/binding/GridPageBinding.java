/*
 * Wraps the grid page's toolbar and GridView in typed final fields under a LinearLayout root.
 * inflate builds LayoutRes.gridPage and hands its root to bind. bind finds the toolbar first,
 * wraps it in a ToolbarHeaderBinding, then finds the grid, and throws a NullPointerException
 * naming whichever id was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import res.ResourceIds;

public final class GridPageBinding {
    public final LinearLayout root;

    public final ToolbarHeaderBinding toolbar;

    public final GridView gridView;

    public GridPageBinding(
            LinearLayout root,
            ToolbarHeaderBinding toolbar,
            GridView gridView) {
        this.root = root;
        this.toolbar = toolbar;
        this.gridView = gridView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static GridPageBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is neither attached nor given a
        // parent's layout params.
        return inflate(inflater, null, false);
    }

    public static GridPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.gridPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GridPageBinding.bind(root);
    }

    public static GridPageBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        missingId: {
            id = ResourceIds.toolbar;
            View toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

            id = ResourceIds.gridView;
            GridView gridView = (GridView) ViewFinder.findView(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            return new GridPageBinding((LinearLayout) rootView, binding_toolbar, gridView);
        }
        // getResourceName resolves the id left by the failed lookup into its package:type/entry
        // name; for a missing grid that is the name of ResourceIds.gridView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
