/*
 * Binds a screen with a LinearLayout root that holds a nested title bar, a button, a list view and
 * a scroll view. The title bar is bound through ToolbarHeaderBinding, so its nested binding is
 * built before the rest of this layout is searched. Inflation runs from inflate to
 * inflateWithParent to bind, and each required child must exist or binding throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;

/**
 * View binding for the list scroll layout.
 * Contains a scrollable ListView within a ScrollView
 */
public final class ListScrollBinding {
    public final LinearLayout root;

    /**
     * A nested binding rather than a raw view; its own fields come from ToolbarHeaderBinding.bind.
     */
    public final ToolbarHeaderBinding titleBar;
    public final Button button;
    public final ListViewForScrollView listView;
    public final ScrollView scrollView;

    public ListScrollBinding(LinearLayout root, ToolbarHeaderBinding titleBar,
                              Button button, ListViewForScrollView listView,
                              ScrollView scrollView) {
        this.root = root;
        this.titleBar = titleBar;
        this.button = button;
        this.listView = listView;
        this.scrollView = scrollView;
    }

    public LinearLayout getRoot() { return root; }

    /**
     * The parent is passed only for layout parameters and attaching is done explicitly, which
     * needs a non-null parent when attachToParent is true.
     */
    public static ListScrollBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listScrollLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Passes a null parent and no attach, so the root is built without a parent's layout
     * parameters and the caller must place it in a hierarchy itself.
     */
    public static ListScrollBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ListScrollBinding bind(View rootView) {
        // Find titleBar (ToolbarHeader)
        View titleBarView = ViewFinder.findView(rootView,
                ViewIds.titleBarId);
        if (titleBarView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.titleBarId));
        // Runs only once the title bar view is known to exist, and any failure inside the header
        // binding happens before the button is searched.
        ToolbarHeaderBinding titleBar = ToolbarHeaderBinding.bind(titleBarView);

        // Find button
        Button button = (Button) ViewFinder.findView(rootView,
                ViewIds.buttonId);
        if (button == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.buttonId));

        // Find ListViewForScrollView
        ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findView(rootView,
                ViewIds.listViewId);
        if (listView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.listViewId));

        // Find ScrollView
        ScrollView scrollView = (ScrollView) ViewFinder.findView(rootView,
                ViewIds.contentScrollId);
        if (scrollView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.contentScrollId));

        // The root is cast to LinearLayout last, so another root type throws ClassCastException
        // only after all lookups succeed.
        return new ListScrollBinding((LinearLayout) rootView, titleBar, button, listView, scrollView);
    }
}
