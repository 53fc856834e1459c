/*
 * Binds a small layout with a LinearLayout root, an included toolbar wrapped in
 * ToolbarHeaderBinding, and one title TextView. bind looks up the toolbar first and the title
 * second, and throws an exception naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IncludeTextBinding {
    public final LinearLayout root;
    public final ToolbarHeaderBinding toolbar;
    public final TextView titleText;

    /**
     * Keeps the references as given, with no null checks of its own.
     */
    public IncludeTextBinding(LinearLayout root, ToolbarHeaderBinding toolbar, TextView titleText) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static IncludeTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The parent only supplies layout params to the inflater. Attaching happens through addView so
     * that bind receives the inflated root, not parent.
     */
    public static IncludeTextBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.LayoutIds.includeText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static IncludeTextBinding bind(View view) {
        // Get the toolbar layout binding
        int resId = ResourceIds.ViewIds.toolbar;
        View toolbarView = BindingUtils.ViewFinder.findRequiredView(view, resId);

        if (toolbarView != null) {
            // Bind the toolbar layout
            ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);

            // Get the title text view
            resId = ResourceIds.ViewIds.titleText;
            // resId now holds ViewIds.titleText, so if this lookup gives null the exception names
            // the title, not the toolbar.
            TextView titleText = (TextView) BindingUtils.ViewFinder.findRequiredView(view, resId);

            if (titleText != null) {
                // Create and return the binding object
                return new IncludeTextBinding((LinearLayout) view, toolbarBinding, titleText);
            }
        }

        // If we get here, a required view is missing
        String missingId = view.getResources().getResourceName(resId);
        // The message ends with the resource name of whichever id failed first.
        String message = "Missing required view with ID: ".concat(missingId);
        throw new NullPointerException(message);
    }
}
