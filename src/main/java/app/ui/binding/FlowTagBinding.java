/*
 * Wraps a layout with a FrameLayout root that holds a flow layout, a list view and two buttons,
 * and gives direct field access to each child. Callers either call inflateWithParent, which
 * inflates the layout and then binds it, or pass an already inflated root to bind. Both paths
 * yield one set of final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;

/**
 * View binding for the flow tag layout.
 * Contains a FlowLayout, a ListView and two buttons.
 */
public final class FlowTagBinding {
    /**
     * The same view that was passed to bind; getRoot returns it unchanged.
     */
    public final FrameLayout root;

    public final FlowLayout flowLayout;
    public final ListViewForScrollView listView;
    public final Button button;
    public final Button button1;

    public FlowTagBinding(FrameLayout root, FlowLayout flowLayout,
                           ListViewForScrollView listView, Button button,
                           Button button1) {
        this.root = root;
        this.flowLayout = flowLayout;
        this.listView = listView;
        this.button = button;
        this.button1 = button1;
    }

    public FrameLayout getRoot() { return root; }

    /**
     * Inflates against the parent with attaching switched off, so the parent can supply layout
     * parameters for the root while this method decides whether to add it. When attachToParent is
     * true, parent must be non-null or addView fails.
     */
    public static FlowTagBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.flowTagLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the four children in a fixed order and stops at the first one that is missing. It
     * throws NullPointerException with that ID's resource name. For example, if flowLayout is
     * found but listView is not, the message names listViewId and neither button is searched.
     */
    public static FlowTagBinding bind(View rootView) {
        // Find flowLayout
        FlowLayout flowLayout = (FlowLayout) ViewFinder.findView(rootView,
                ViewIds.flowLayoutId);
        if (flowLayout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.flowLayoutId));

        // Find listView
        ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findView(rootView,
                ViewIds.listViewId);
        if (listView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.listViewId));

        // Find button
        Button button = (Button) ViewFinder.findView(rootView,
                ViewIds.flowTagButtonId);
        if (button == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.flowTagButtonId));

        // Find button1
        Button button1 = (Button) ViewFinder.findView(rootView,
                ViewIds.button1Id);
        if (button1 == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.button1Id));

        // The root is cast only after all children are found, so a missing child is reported
        // before a wrong root type, which would throw ClassCastException here.
        return new FlowTagBinding((FrameLayout) rootView, flowLayout, listView, button, button1);
    }
}
