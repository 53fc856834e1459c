/*
 * Inflates or wraps the profile_form layout and resolves eight views plus an included header bar
 * into final fields on a FrameLayout root. inflate hands the new tree to the same bind that direct
 * callers use. bind looks up each ID in a fixed order, passes include_bar on to
 * ToolbarHeaderBinding.bind, and throws NullPointerException naming the first ID not found. The
 * object is constructed only after every lookup succeeds, so its fields are non-null whenever it
 * comes from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * View binding that looks up and holds the views of its layout.
 */
public final class ProfileFormBinding {
    /**
     * The root is a FrameLayout. headerBinding is a ToolbarHeaderBinding bound from include_bar, a
     * separate class from the ToolbarBinding LargeFormBinding uses.
     */
    public final FrameLayout root;
    public FrameLayout getRoot() { return root; }
    /**
     * Filled from third_button, as in FlowFormBinding. LargeFormBinding uses that ID for
     * thirdButton instead.
     */
    public final Button firstButton;
    public final ToolbarHeaderBinding headerBinding;
    public final FlowLayout firstFlowLayout;
    public final FlowLayout secondFlowLayout;
    public final TextView titleText;
    /**
     * Filled from action_button.
     */
    public final Button secondButton;
    /**
     * Filled from profile_button, an ID no other binding here reads.
     */
    public final Button thirdButton;
    public final RelativeLayout contentLayout;
    public final TextView footerText;

    /**
     * Stores the arguments unchecked. Callers other than bind must follow the parameter order,
     * since the three Buttons and the two FlowLayouts can be swapped without a compile error.
     */
    public ProfileFormBinding(FrameLayout root, Button firstButton, ToolbarHeaderBinding headerBinding, FlowLayout firstFlowLayout, FlowLayout secondFlowLayout, TextView titleText, Button secondButton, Button thirdButton, RelativeLayout contentLayout, TextView footerText) {
        this.root = root;
        this.firstButton = firstButton;
        this.headerBinding = headerBinding;
        this.firstFlowLayout = firstFlowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.titleText = titleText;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and the inflated root is
        // what bind receives.
        View view = inflater.inflate(LayoutRes.profile_form, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }


    /**
     * Stops at the first absent view. getResourceName is used only to put that ID's name in the
     * exception message.
     */
    public static ProfileFormBinding bind(View root) {

        int firstButtonId = ResourceIds.third_button;
        Button firstButton = (Button) ViewFinder.findChildViewById(root, firstButtonId);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(firstButtonId));
        }

        int includeBarId = ResourceIds.include_bar;
        // The include is found as a plain View and bound by ToolbarHeaderBinding, whose own
        // exceptions propagate from here.
        View includeBar = ViewFinder.findChildViewById(root, includeBarId);
        if (includeBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(includeBarId));
        }
        // Any exception raised while binding the header's children propagates before the flow
        // layouts are checked.
        ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(includeBar);

        int firstFlowLayoutId = ResourceIds.flow_layout;
        FlowLayout firstFlowLayout = (FlowLayout) ViewFinder.findChildViewById(root, firstFlowLayoutId);
        if (firstFlowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(firstFlowLayoutId));
        }

        int secondFlowLayoutId = ResourceIds.second_flow_layout;
        FlowLayout secondFlowLayout = (FlowLayout) ViewFinder.findChildViewById(root, secondFlowLayoutId);
        if (secondFlowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(secondFlowLayoutId));
        }

        int titleTextId = ResourceIds.title_text;
        TextView titleText = (TextView) ViewFinder.findChildViewById(root, titleTextId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(titleTextId));
        }

        int secondButtonId = ResourceIds.action_button;
        Button secondButton = (Button) ViewFinder.findChildViewById(root, secondButtonId);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(secondButtonId));
        }

        int thirdButtonId = ResourceIds.profile_button;
        Button thirdButton = (Button) ViewFinder.findChildViewById(root, thirdButtonId);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(thirdButtonId));
        }

        int contentLayoutId = ResourceIds.content_layout;
        // The cast expects a RelativeLayout at content_layout. Another view type there throws
        // ClassCastException rather than the missing-view NullPointerException.
        RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(root, contentLayoutId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(contentLayoutId));
        }

        int footerTextId = ResourceIds.footer_text;
        TextView footerText = (TextView) ViewFinder.findChildViewById(root, footerTextId);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(footerTextId));
        }

        // The FrameLayout cast comes last, so every missing view is reported before a wrong root
        // type is.
        return new ProfileFormBinding((FrameLayout) root, firstButton, headerBinding, firstFlowLayout, secondFlowLayout, titleText, secondButton, thirdButton, contentLayout, footerText);
    }
}
