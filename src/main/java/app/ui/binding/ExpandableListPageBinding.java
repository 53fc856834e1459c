/*
 * Wraps the views of the expandable-list page in typed final fields. inflate builds
 * LayoutRes.expandableListPage and passes the new root to bind. bind looks up the toolbar, the
 * expandable list and the text view in that order and returns a binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ExpandableListViewForScrollView;
import app.res2.LayoutRes;
import res.ResourceIds;

public final class ExpandableListPageBinding {
    public final LinearLayout root;

    /**
     * Holds the ToolbarHeaderBinding that bind builds from the toolbar view, not the raw view
     * itself.
     */
    public final ToolbarHeaderBinding toolbar;

    public final ExpandableListViewForScrollView expandableListView;

    public final TextView textView;

    public ExpandableListPageBinding(
            LinearLayout root,
            ToolbarHeaderBinding toolbar,
            ExpandableListViewForScrollView expandableListView,
            TextView textView) {
        this.root = root;
        this.toolbar = toolbar;
        this.expandableListView = expandableListView;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ExpandableListPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExpandableListPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can still take layout
        // params from it, while attaching is done below only when asked.
        View root = inflater.inflate(LayoutRes.expandableListPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ExpandableListPageBinding.bind(root);
    }

    public static ExpandableListPageBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to the id it looked for, so
        // if the toolbar is found but the list is not, the message names
        // ResourceIds.expandableListView.
        missingId: {
            id = ResourceIds.toolbar;
            View toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

            id = ResourceIds.expandableListView;
            ExpandableListViewForScrollView expandableListView =
                    (ExpandableListViewForScrollView) ViewFinder.findView(rootView, id);
            if (expandableListView == null) {
                break missingId;
            }

            id = ResourceIds.textView;
            TextView textView = (TextView) ViewFinder.findView(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ExpandableListPageBinding((LinearLayout) rootView, binding_toolbar,
                    expandableListView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
