/*
 * Binds a layout with a FrameLayout root that holds a nested title bar and a plain ListView. Both
 * inflation helpers funnel into bind, which resolves the title bar through ToolbarHeaderBinding
 * before locating the list.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import BindingUtils.ViewFinder;
import app.ui.binding.LayoutIds;
import app.ui.binding.ToolbarHeaderBinding;
import app.ui.binding.ViewIds;

/**
 * View binding for the frame list layout.
 * Contains the title bar and a ListView.
 */
public final class FrameListBinding {
    public final FrameLayout root;

    public final ToolbarHeaderBinding titleBar;
    /**
     * Typed as the platform ListView, so the view at this ID can be a ListView or any subclass of
     * it.
     */
    public final ListView listView;

    public FrameListBinding(FrameLayout root, ToolbarHeaderBinding titleBar, ListView listView) {
        this.root = root;
        this.titleBar = titleBar;
        this.listView = listView;
    }

    public FrameLayout getRoot() { return root; }

    public static FrameListBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses frameListLayout2 and passes the parent for layout parameters, but attaches
        // explicitly below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.frameListLayout2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    public static FrameListBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout parameters and is left unattached.
        return inflateWithParent(inflater, null, false);
    }
    /**
     * The title bar is checked first, so when both children are missing the exception names
     * titleBarId.
     */
    public static FrameListBinding bind(View rootView) {
        // Find titleBar (ToolbarHeader)
        View titleBarView = ViewFinder.findView(rootView,
                ViewIds.titleBarId);
        if (titleBarView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.titleBarId));
        ToolbarHeaderBinding titleBar = ToolbarHeaderBinding.bind(titleBarView);

        // Find ListView
        ListView listView = (ListView) ViewFinder.findView(rootView,
                ViewIds.listViewId);
        if (listView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.listViewId));

        // The FrameLayout cast on the root is the final step and throws ClassCastException for any
        // other root type.
        return new FrameListBinding((FrameLayout) rootView, titleBar, listView);
    }
}
