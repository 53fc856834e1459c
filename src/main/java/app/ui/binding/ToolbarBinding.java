/*
 * Binds a Toolbar-rooted view to its container and its title and subtitle text views. It has no
 * inflate methods, so the caller must inflate or find the Toolbar first and pass it to bind. bind
 * looks up the three children in order and throws with the missing ID's resource name if any is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

public final class ToolbarBinding {
    public final Toolbar rootView;
    public final LinearLayout container;
    public final Toolbar secondaryToolbar;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar titleBar;

    /**
     * Through bind, toolbar2 is the same object as toolbar, so rootView, secondaryToolbar and
     * titleBar all refer to the root Toolbar; a direct caller passing a different toolbar2 still
     * gets the last two fields sharing it.
     */
    public ToolbarBinding(Toolbar toolbar, LinearLayout linearLayout, TextView textView, TextView textView2, Toolbar toolbar2) {
        this.rootView = toolbar;
        this.container = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.secondaryToolbar = toolbar2;
        this.titleBar = toolbar2;
    }

    public static ToolbarBinding bind(View view) {
        int id = ViewIds.container;
        LinearLayout container = (LinearLayout) ViewFinder.findChildView(view, id);
        if (container != null) {
            id = ViewIds.toolbarTitle;
            TextView titleText = (TextView) ViewFinder.findChildView(view, id);
            if (titleText != null) {
                id = ViewIds.toolbarSubtitle;
                TextView subtitleText = (TextView) ViewFinder.findChildView(view, id);
                if (subtitleText != null) {
                    // The root itself is reused as the second Toolbar argument; a root that is not
                    // a Toolbar throws ClassCastException on this cast.
                    Toolbar secondaryToolbar = (Toolbar) view;
                    return new ToolbarBinding((Toolbar) view, container, titleText, subtitleText, secondaryToolbar);
                }
            }
        }
        // Example: with the container present but no title view, id equals ViewIds.toolbarTitle
        // here and the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
