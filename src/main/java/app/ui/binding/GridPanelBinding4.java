/*
 * Inflates or wraps the grid_panel layout, whose LinearLayout root holds an included header bar
 * and a GridView. bind first finds the include and passes it to ToolbarBinding.bind to resolve the
 * bar's own children. It then finds the grid and only then builds the object. Both inflate
 * overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;

/**
 * View binding that looks up and holds the views of its layout.
 */
public final class GridPanelBinding4 {
    public final LinearLayout root;
    public LinearLayout getRoot() { return root; }
    public final ToolbarBinding headerBinding;
    public final GridView gridView;
    /** The title bar under the name HomeBijiActivity reads. */
    public final ToolbarBinding header;

    /**
     * Stores the same ToolbarBinding in both headerBinding and header, so the two fields always
     * refer to one instance.
     */
    public GridPanelBinding4(LinearLayout root, ToolbarBinding headerBinding, GridView gridView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.gridView = gridView;
        this.header = headerBinding;
    }

    public static GridPanelBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.grid_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GridPanelBinding4 inflate(LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from. Passing false keeps
        // addView from ever being called on null.
        return inflate(inflater, null, false);
    }

    /**
     * The header include is bound through ToolbarBinding, and gridView comes from grid_view. A
     * missing ID throws NullPointerException naming it.
     */
    public static GridPanelBinding4 bind(View root) {

        int headerBarId = ResourceIds.header_bar;
        View headerBar = ViewFinder.findChildViewById(root, headerBarId);
        if (headerBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(headerBarId));
        }
        // Any exception from ToolbarBinding.bind propagates before grid_view is looked up.
        ToolbarBinding headerBinding = ToolbarBinding.bind(headerBar);

        int gridViewId = ResourceIds.grid_view;
        GridView gridView = (GridView) ViewFinder.findChildViewById(root, gridViewId);
        if (gridView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(gridViewId));
        }

        // The LinearLayout cast runs last, so a missing grid is reported before a wrong root type.
        return new GridPanelBinding4((LinearLayout) root, headerBinding, gridView);
    }
}
