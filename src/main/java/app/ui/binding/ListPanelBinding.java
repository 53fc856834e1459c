/*
 * Binds a LinearLayout list panel made of a nested header binding, a ListViewForScrollView, and
 * title and subtitle text. inflate builds the panel and hands the tree to bind, which looks up the
 * views by id. bind then either builds the immutable binding or throws, naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

public final class ListPanelBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Holds the HeaderBinding built from the header view, not the header view itself.
     */
    public final HeaderBinding itemBinding;

    public final ListViewForScrollView listView;

    public ListPanelBinding(
            LinearLayout rootView,
            HeaderBinding itemBinding,
            ListViewForScrollView listView,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.itemBinding = itemBinding;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Required views are checked in order, and id keeps the last id looked up. On failure the
     * error therefore names the first missing view. HeaderBinding.bind runs before the list
     * and text lookups, so a problem inside the header surfaces first.
     */
    public static ListPanelBinding bind(View rootView) {
        int id;

        id = ViewIds.listHeaderLayout;
        View itemBindingView = ViewFinder.findView(rootView, id);
        if (itemBindingView != null) {
            HeaderBinding itemBinding = HeaderBinding.bind(itemBindingView);
            id = ViewIds.listView;
            ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findView(rootView, id);
            if (listView != null) {
                id = ViewIds.listTitleText;
                TextView titleText = (TextView) ViewFinder.findView(rootView, id);
                if (titleText != null) {
                    id = ViewIds.listSubtitleText;
                    TextView subtitleText = (TextView) ViewFinder.findView(rootView, id);
                    if (subtitleText != null) {
                        // The root is cast only here, after all four lookups have succeeded. A
                        // root that is not a LinearLayout throws ClassCastException.
                        return new ListPanelBinding((LinearLayout) rootView, itemBinding, listView, titleText, subtitleText);
                    }
                }
            }
        }

        // The message gives the resource name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater returns the panel root itself because attachToRoot is false. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
