/*
 * Inflates or wraps the flow_form layout and resolves seven child views by resource ID into final
 * fields on a FrameLayout root. inflate builds the view tree and hands it to bind, so both ways of
 * getting an instance run the same ID checks. bind can also be called on a tree that was inflated
 * elsewhere. Each lookup throws NullPointerException naming its ID as soon as that view is absent,
 * so an instance returned by bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * View binding that looks up and holds the views of its layout.
 */
public final class FlowFormBinding {
    /**
     * Set only through the constructor. bind casts the tree's root to FrameLayout, so a layout
     * with a root of another type fails with ClassCastException.
     */
    public final FrameLayout root;
    public FrameLayout getRoot() { return root; }
    /**
     * Filled from ResourceIds.third_button, not from a first_button ID, so the field name and the
     * layout ID do not match.
     */
    public final Button firstButton;
    public final FlowLayout firstFlowLayout;
    public final FlowLayout secondFlowLayout;
    public final Button secondButton;
    public final TextView titleText;
    public final Button thirdButton;
    public final TextView footerText;

    /**
     * Stores the views exactly as given, with no null checks. Only bind guarantees that every
     * field is non-null.
     */
    public FlowFormBinding(FrameLayout root, Button firstButton, FlowLayout firstFlowLayout, FlowLayout secondFlowLayout, Button secondButton, TextView titleText, Button thirdButton, TextView footerText) {
        this.root = root;
        this.firstButton = firstButton;
        this.firstFlowLayout = firstFlowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.thirdButton = thirdButton;
        this.footerText = footerText;
    }

    public static FlowFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params, and the inflated root
        // itself is returned rather than the parent. Attaching is done by hand below, and a null
        // parent is accepted here.
        View view = inflater.inflate(LayoutRes.flow_form, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }


    /**
     * Looks the views up in the order declared and stops at the first one that is absent.
     * getResourceName runs only on that failure path, to build the message.
     */
    public static FlowFormBinding bind(View root) {

        int firstButtonId = ResourceIds.third_button;
        Button firstButton = (Button) ViewFinder.findChildViewById(root, firstButtonId);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(firstButtonId));
        }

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

        // secondButton comes from flow_button and thirdButton from action_button, so the field
        // order does not follow the ID names.
        int secondButtonId = ResourceIds.flow_button;
        Button secondButton = (Button) ViewFinder.findChildViewById(root, secondButtonId);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(secondButtonId));
        }

        int titleTextId = ResourceIds.title_text;
        TextView titleText = (TextView) ViewFinder.findChildViewById(root, titleTextId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(titleTextId));
        }

        int thirdButtonId = ResourceIds.action_button;
        Button thirdButton = (Button) ViewFinder.findChildViewById(root, thirdButtonId);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(thirdButtonId));
        }

        int footerTextId = ResourceIds.footer_text;
        TextView footerText = (TextView) ViewFinder.findChildViewById(root, footerTextId);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(footerTextId));
        }

        // The root cast happens only after every lookup has succeeded, so a missing view is
        // reported before a wrong root type.
        return new FlowFormBinding((FrameLayout) root, firstButton, firstFlowLayout, secondFlowLayout, secondButton, titleText, thirdButton, footerText);
    }
}
