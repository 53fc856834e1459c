/*
 * Binds the LayoutIds.gridSheet layout, a LinearLayout root with a header and a GridView, to final
 * fields. Either inflate overload passes the inflated view to bind, which first finds the
 * ViewIds.navBar child and wraps it in a ToolbarHeaderBinding, then finds the grid. If either
 * lookup returns null, bind throws with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

public final class GridSheetBinding {
    public final LinearLayout rootView;
    public final GridView gridView;
    public final ToolbarHeaderBinding navBar;

    public GridSheetBinding(LinearLayout linearLayout, ToolbarHeaderBinding toolbarHeaderBinding, GridView gridView) {
        this.rootView = linearLayout;
        this.navBar = toolbarHeaderBinding;
        this.gridView = gridView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GridSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root matching layout params; the
        // explicit addView below then needs parent to be non-null.
        View view = inflater.inflate(LayoutIds.gridSheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GridSheetBinding bind(View view) {
        // The header lookup comes first, so if both children are missing the error reports
        // ViewIds.navBar.
        int id = ViewIds.navBar;
        View navBarView = ViewFinder.findChildView(view, id);
        if (navBarView != null) {
            ToolbarHeaderBinding navBar = ToolbarHeaderBinding.bind(navBarView);
            id = ViewIds.gridView;
            GridView gridView = (GridView) ViewFinder.findChildView(view, id);
            if (gridView != null) {
                return new GridSheetBinding((LinearLayout) view, navBar, gridView);
            }
        }
        // id still holds whichever ID failed: ViewIds.navBar if the header was absent,
        // ViewIds.gridView if only the grid was.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
