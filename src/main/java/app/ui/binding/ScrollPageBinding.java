/*
 * Wraps a scrolling page's views in typed final fields under a LinearLayout root: a toolbar, a
 * button, a ListViewForScrollView, an image, a ScrollView and a text view. inflate builds
 * LayoutRes.scrollPage and passes the root to bind, which checks six ids in a fixed order. bind
 * returns a binding only when all are found; otherwise it throws a NullPointerException that names
 * the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import app.res2.LayoutRes;
import res.ResourceIds;

public final class ScrollPageBinding {
    public final LinearLayout root;

    public final ToolbarHeaderBinding toolbar;

    public final Button button;

    public final ListViewForScrollView listView;

    public final ImageView imageView;

    public final ScrollView scrollView;

    /**
     * Found by ResourceIds.scrollTextView, not the ResourceIds.textView used by the
     * expandable-list and flow bindings.
     */
    public final TextView textView;

    public ScrollPageBinding(
            LinearLayout root,
            ToolbarHeaderBinding toolbar,
            Button button,
            ListViewForScrollView listView,
            ImageView imageView,
            ScrollView scrollView,
            TextView textView) {
        this.root = root;
        this.toolbar = toolbar;
        this.button = button;
        this.listView = listView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ScrollPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params; attachToRoot is false so attaching
        // happens below, and only when attachToParent is true.
        View root = inflater.inflate(LayoutRes.scrollPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ScrollPageBinding.bind(root);
    }

    public static ScrollPageBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Each break leaves id at the lookup that failed; with the toolbar, button and list found
        // but no image, the message names ResourceIds.imageView.
        missingId: {
            id = ResourceIds.toolbar;
            View toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

            id = ResourceIds.scrollButton;
            Button button = (Button) ViewFinder.findView(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.listView;
            // The cast requires the view under ResourceIds.listView to be a ListViewForScrollView;
            // any other list type there fails with ClassCastException.
            ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findView(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = (ImageView) ViewFinder.findView(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            ScrollView scrollView = (ScrollView) ViewFinder.findView(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.scrollTextView;
            TextView textView = (TextView) ViewFinder.findView(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ScrollPageBinding((LinearLayout) rootView, binding_toolbar, button, listView,
                    imageView, scrollView, textView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
