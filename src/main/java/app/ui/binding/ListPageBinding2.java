/*
 * Wraps a list page's three buttons, toolbar and ListView in typed final fields under a
 * FrameLayout root. inflate builds LayoutRes.listPage2 and passes the root to bind. bind looks up
 * ResourceIds.listButton, listSecondButton, listThirdButton, the toolbar and the list in that
 * order. It returns a binding only when all five exist and otherwise throws a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import res.ResourceIds;

public final class ListPageBinding2 {
    public final FrameLayout root;

    public final Button button;

    public final Button secondButton;

    public final Button thirdButton;

    /**
     * Holds the ToolbarHeaderBinding made from the toolbar view, so the header is reached through
     * its own binding.
     */
    public final ToolbarHeaderBinding toolbar;

    public final ListView listView;

    /**
     * Assigns without checks; bind calls it only after all five lookups succeeded.
     */
    public ListPageBinding2(
            FrameLayout root,
            Button button,
            Button secondButton,
            Button thirdButton,
            ToolbarHeaderBinding toolbar,
            ListView listView) {
        this.root = root;
        this.button = button;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.listView = listView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ListPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListPageBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take the parent's layout params,
        // while attaching stays conditional below.
        View root = inflater.inflate(LayoutRes.listPage2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ListPageBinding2.bind(root);
    }

    public static ListPageBinding2 bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Buttons are checked before the toolbar, so a layout lacking both the third button and
        // the toolbar reports ResourceIds.listThirdButton; each break leaves id at the failed
        // lookup.
        missingId: {
            id = ResourceIds.listButton;
            Button button = (Button) ViewFinder.findView(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.listSecondButton;
            Button secondButton = (Button) ViewFinder.findView(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.listThirdButton;
            Button thirdButton = (Button) ViewFinder.findView(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            View toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

            id = ResourceIds.listView;
            ListView listView = (ListView) ViewFinder.findView(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new ListPageBinding2((FrameLayout) rootView, button, secondButton, thirdButton,
                    binding_toolbar, listView);
        }
        // Resolves the failed id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
