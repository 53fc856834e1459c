/*
 * Holds direct, typed references to the views of the list-page layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a container, and hands it to bind. bind looks up each required child by id in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. The header child is wrapped in its own ToolbarHeaderBinding rather than kept as a plain
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Class representing a binding for a list page.
 */
public final class ListPageBinding {
    public final FrameLayout root;

    /**
     * Nested binding built from the header child view, so the header's inner views are reached
     * through this object rather than through root.
     */
    public final ToolbarHeaderBinding headerBinding;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout contentLayout;

    public final ListView itemList;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final Button actionButton;

    public final RelativeLayout emptyState;

    /**
     * Only bind calls this, and only after every view has been checked non-null; because several
     * parameters share a type, a swapped argument would still compile but put views in the wrong
     * fields.
     */
    public ListPageBinding(
            FrameLayout root,
            ToolbarHeaderBinding headerBinding,
            ImageView leftIcon,
            ImageView rightIcon,
            LinearLayout contentLayout,
            ListView itemList,
            TextView primaryText,
            TextView secondaryText,
            Button actionButton,
            RelativeLayout emptyState
    ) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.emptyState = emptyState;
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The inflater always gets false so the new tree is not attached yet; container is still
        // passed so the inflated root can take layout parameters from it, and attachment is done
        // by hand below.
        final View view = inflater.inflate(ResourceIds.LayoutIds.listPage, container, false);
        if (attachToRoot) {
            // container must be non-null whenever attachToRoot is true, or this call throws
            // NullPointerException.
            container.addView(view);
        }
        return bind(view);
    }

    public static ListPageBinding bind(View view) {
        // Holds the id of the lookup in progress; when a check fails, control falls out of the
        // nested ifs to the throw with id still set, so the message names the first missing view,
        // e.g. if itemList is absent it names resId2131231095 and the four later lookups never
        // run.
        int id;
        id = ResourceIds.ViewIds.resId2131230871;
        View headerView = BindingUtils.ViewFinder.findRequiredView(view, id);
        if (headerView != null) {
            final ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(headerView);
            id = ResourceIds.ViewIds.resId2131231042;
            final ImageView leftIcon = BindingUtils.ViewFinder.findRequiredView(view, id);
            if (leftIcon != null) {
                id = ResourceIds.ViewIds.resId2131231045;
                final ImageView rightIcon = BindingUtils.ViewFinder.findRequiredView(view, id);
                if (rightIcon != null) {
                    id = ResourceIds.ViewIds.resId2131231058;
                    final LinearLayout contentLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                    if (contentLayout != null) {
                        id = ResourceIds.ViewIds.resId2131231095;
                        final ListView itemList = BindingUtils.ViewFinder.findRequiredView(view, id);
                        if (itemList != null) {
                            id = ResourceIds.ViewIds.resId2131231466;
                            final TextView primaryText = BindingUtils.ViewFinder.findRequiredView(view, id);
                            if (primaryText != null) {
                                id = ResourceIds.ViewIds.resId2131231469;
                                final TextView secondaryText = BindingUtils.ViewFinder.findRequiredView(view, id);
                                if (secondaryText != null) {
                                    id = ResourceIds.ViewIds.resId2131231550;
                                    final Button actionButton = BindingUtils.ViewFinder.findRequiredView(view, id);
                                    if (actionButton != null) {
                                        id = ResourceIds.ViewIds.resId2131231551;
                                        final RelativeLayout emptyState = BindingUtils.ViewFinder.findRequiredView(view, id);
                                        if (emptyState != null) {
                                            // The cast requires the layout root to be a
                                            // FrameLayout; any other root type fails here with
                                            // ClassCastException.
                                            return new ListPageBinding((FrameLayout) view, headerBinding, leftIcon, rightIcon,
                                                    contentLayout, itemList, primaryText, secondaryText, actionButton, emptyState);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every complete chain returns above;
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
