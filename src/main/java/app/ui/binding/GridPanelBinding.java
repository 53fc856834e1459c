/*
 * Binds the LayoutIds.gridPanel layout, a LinearLayout holding a header and a GridView, to final
 * fields. inflate creates the view and calls bind, which requires the ViewIds.navBar child first,
 * wraps it in a ToolbarHeaderBinding, then requires the grid. A missing child ends in a
 * NullPointerException naming its ID.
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

public final class GridPanelBinding {
    public final LinearLayout rootView;
    public final GridView gridView;
    public final ToolbarHeaderBinding navBar;

    public GridPanelBinding(LinearLayout linearLayout, ToolbarHeaderBinding toolbarHeaderBinding, GridView gridView) {
        this.rootView = linearLayout;
        this.navBar = toolbarHeaderBinding;
        this.gridView = gridView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GridPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; it must be non-null when attachToParent is true,
        // because addView is called on it.
        View view = inflater.inflate(LayoutIds.gridPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GridPanelBinding bind(View view) {
        // The header is checked before the grid, so when both are missing the message names
        // ViewIds.navBar.
        int id = ViewIds.navBar;
        View navBarView = ViewFinder.findChildView(view, id);
        if (navBarView != null) {
            ToolbarHeaderBinding navBar = ToolbarHeaderBinding.bind(navBarView);
            id = ViewIds.gridView;
            GridView gridView = (GridView) ViewFinder.findChildView(view, id);
            if (gridView != null) {
                // The root must be a LinearLayout for this cast to succeed, or a
                // ClassCastException is thrown.
                return new GridPanelBinding((LinearLayout) view, navBar, gridView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
