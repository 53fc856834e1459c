/*
 * Binds the LayoutIds.gridDialog layout: a LinearLayout root with an action button, a header
 * wrapped in ToolbarHeaderBinding, a GridView and a footer. Both inflate overloads hand the new
 * view to bind, which checks the four children in order. The binding is constructed only when all
 * four are present; otherwise bind throws with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

public final class GridDialogBinding {
    public final LinearLayout rootView;
    public final LinearLayout footer;
    public final Button actionButton;
    public final ToolbarHeaderBinding navBar;
    public final GridView gridView;

    /**
     * Parameter order differs from field order: the footer LinearLayout comes last, after the
     * grid, and is a separate view from the root LinearLayout passed first.
     */
    public GridDialogBinding(LinearLayout linearLayout, Button button, ToolbarHeaderBinding toolbarHeaderBinding, GridView gridView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.footer = linearLayout2;
        this.actionButton = button;
        this.navBar = toolbarHeaderBinding;
        this.gridView = gridView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GridDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.gridDialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GridDialogBinding bind(View view) {
        // actionButton is read from ViewIds.primaryButton, the same ID ExpandableMenuBinding uses
        // for its first button.
        int id = ViewIds.primaryButton;
        Button actionButton = (Button) ViewFinder.findChildView(view, id);
        if (actionButton != null) {
            id = ViewIds.navBar;
            View navBarView = ViewFinder.findChildView(view, id);
            if (navBarView != null) {
                ToolbarHeaderBinding navBar = ToolbarHeaderBinding.bind(navBarView);
                id = ViewIds.gridView;
                GridView gridView = (GridView) ViewFinder.findChildView(view, id);
                if (gridView != null) {
                    // The footer field comes from ViewIds.dialogFooter, not the ViewIds.footer
                    // that FrameListBinding uses.
                    id = ViewIds.dialogFooter;
                    LinearLayout footer = (LinearLayout) ViewFinder.findChildView(view, id);
                    if (footer != null) {
                        return new GridDialogBinding((LinearLayout) view, actionButton, navBar, gridView, footer);
                    }
                }
            }
        }
        // Example: if the button and header exist but the grid does not, id equals
        // ViewIds.gridView here and the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
