/*
 * Wraps the views of a page with an image, a toolbar, a grid and a RelativeLayout under a
 * LinearLayout root. inflate builds LayoutRes.gridRelativePage and passes the root to bind. bind
 * looks up ResourceIds.gridImageView, the toolbar, the grid and the relative layout in that order
 * and returns a binding only when all four exist. Otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import res.ResourceIds;

public final class GridRelativePageBinding {
    public final LinearLayout root;

    public final ImageView imageView;

    /**
     * Not the raw toolbar view but the ToolbarHeaderBinding that bind builds from it.
     */
    public final ToolbarHeaderBinding toolbar;

    public final GridView gridView;

    public final RelativeLayout relativeLayout;

    public GridRelativePageBinding(
            LinearLayout root,
            ImageView imageView,
            ToolbarHeaderBinding toolbar,
            GridView gridView,
            RelativeLayout relativeLayout) {
        this.root = root;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.gridView = gridView;
        this.relativeLayout = relativeLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static GridRelativePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridRelativePageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params on the root;
        // addView then attaches it only on request.
        View root = inflater.inflate(LayoutRes.gridRelativePage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GridRelativePageBinding.bind(root);
    }

    public static GridRelativePageBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // The image is checked before the toolbar, so a layout missing both reports
        // ResourceIds.gridImageView; each break leaves id at the lookup that failed.
        missingId: {
            id = ResourceIds.gridImageView;
            ImageView imageView = (ImageView) ViewFinder.findView(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            View toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only once the toolbar view was found, so ToolbarHeaderBinding.bind never
            // receives null from this path.
            ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

            id = ResourceIds.gridView;
            GridView gridView = (GridView) ViewFinder.findView(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = ResourceIds.relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            return new GridRelativePageBinding((LinearLayout) rootView, imageView, binding_toolbar,
                    gridView, relativeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
