/*
 * Inflates or wraps the list_panel layout: a LinearLayout root holding an included header bar, a
 * button, a ListViewForScrollView and a ScrollView. Both inflate overloads end in bind. bind
 * resolves the four IDs in order, passes the include to ToolbarHeaderBinding.bind, and throws
 * NullPointerException naming the first ID not found. The object is built only when all four
 * lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

/**
 * View binding that looks up and holds the views of its layout.
 */
public final class ListPanelBinding3 {
    public final LinearLayout root;
    public LinearLayout getRoot() { return root; }
    /**
     * Built by ToolbarHeaderBinding from include_bar, unlike the ToolbarBinding that other
     * bindings build from header_bar.
     */
    public final ToolbarHeaderBinding headerBinding;
    /**
     * Filled from list_button.
     */
    public final Button firstButton;
    public final ListViewForScrollView listView;
    /**
     * Filled from panel_scroll_view, not from the scroll_view ID that LargeFormBinding reads.
     */
    public final ScrollView scrollView;

    public ListPanelBinding3(LinearLayout root, ToolbarHeaderBinding headerBinding, Button firstButton, ListViewForScrollView listView, ScrollView scrollView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.firstButton = firstButton;
        this.listView = listView;
        this.scrollView = scrollView;
    }

    public static ListPanelBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
        // parent must be non-null for addView below.
        View view = inflater.inflate(LayoutRes.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListPanelBinding3 inflate(LayoutInflater inflater) {
        // Returns a detached view with no parent-derived layout params, and never reaches addView.
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding3 bind(View root) {

        int includeBarId = ResourceIds.include_bar;
        // The include is found as a plain View and bound by ToolbarHeaderBinding, so failures there
        // propagate from this method.
        View includeBar = ViewFinder.findChildViewById(root, includeBarId);
        if (includeBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(includeBarId));
        }
        ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(includeBar);

        int firstButtonId = ResourceIds.list_button;
        Button firstButton = (Button) ViewFinder.findChildViewById(root, firstButtonId);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(firstButtonId));
        }

        int listViewId = ResourceIds.list_view;
        ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findChildViewById(root, listViewId);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(listViewId));
        }

        int scrollViewId = ResourceIds.panel_scroll_view;
        ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(root, scrollViewId);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(scrollViewId));
        }

        // The root cast runs only after all lookups pass, so a root that is not a LinearLayout
        // fails with ClassCastException at this step.
        return new ListPanelBinding3((LinearLayout) root, headerBinding, firstButton, listView, scrollView);
    }
}
