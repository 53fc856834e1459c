/*
 * Binds the seven required children of the LayoutIds.frameList layout, whose root is a
 * FrameLayout, to final fields. inflate creates the layout and passes it to bind, which looks each
 * child up by ID in a fixed order. The binding is built only if none is missing; otherwise bind
 * throws with the missing view's resource name. There is no one-argument inflate, so callers
 * always supply a parent, or null, and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

public final class FrameListBinding {
    public final FrameLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconStart;
    public final LinearLayout footer;
    public final TextView actionText;
    public final ListView list;
    public final ImageView iconEnd;

    /**
     * Order here is root, iconStart, iconEnd, footer, list, titleText, subtitleText, actionText;
     * the three TextViews are adjacent, so any caller must keep them in this order or titles and
     * actions get crossed without a compile error.
     */
    public FrameListBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, 
            LinearLayout linearLayout, ListView listView, TextView textView, 
            TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.footer = linearLayout;
        this.list = listView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.actionText = textView3;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.frameList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup first records its ID in id, so the failure path can report exactly which view
     * stopped the chain.
     */
    public static FrameListBinding bind(View view) {
        int id = ViewIds.iconStart;
        ImageView iconStart = (ImageView) ViewFinder.findChildView(view, id);
        if (iconStart != null) {
            id = ViewIds.iconEnd;
            ImageView iconEnd = (ImageView) ViewFinder.findChildView(view, id);
            if (iconEnd != null) {
                id = ViewIds.footer;
                LinearLayout footer = (LinearLayout) ViewFinder.findChildView(view, id);
                if (footer != null) {
                    id = ViewIds.list;
                    ListView list = (ListView) ViewFinder.findChildView(view, id);
                    if (list != null) {
                        id = ViewIds.titleText;
                        TextView titleText = (TextView) ViewFinder.findChildView(view, id);
                        if (titleText != null) {
                            id = ViewIds.subtitleText;
                            TextView subtitleText = (TextView) ViewFinder.findChildView(view, id);
                            if (subtitleText != null) {
                                id = ViewIds.actionText;
                                TextView actionText = (TextView) ViewFinder.findChildView(view, id);
                                if (actionText != null) {
                                    // The root cast assumes the layout's top view is a
                                    // FrameLayout; any other root type throws ClassCastException
                                    // here.
                                    return new FrameListBinding((FrameLayout) view, iconStart, iconEnd, 
                                            footer, list, titleText, subtitleText, actionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iconStart and iconEnd exist but footer does not, id equals ViewIds.footer
        // when control lands here, and the exception names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
