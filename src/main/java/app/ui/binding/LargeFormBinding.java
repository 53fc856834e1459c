/*
 * Inflates or wraps the large_form layout and resolves sixteen views plus an included header bar
 * into final fields on a LinearLayout root. inflate always finishes in bind, which looks up each
 * ID in a fixed sequence and throws NullPointerException naming the first one that is absent. The
 * header include is passed on to ToolbarBinding.bind. Only after every lookup has passed does bind
 * cast the root and call the constructor, so an instance from bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * View binding that looks up and holds the views of its layout.
 */
public final class LargeFormBinding {
    /**
     * bind casts the inflated root to LinearLayout, so a layout with another root type fails with
     * ClassCastException.
     */
    public final LinearLayout root;
    public LinearLayout getRoot() { return root; }
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    /**
     * Not a view itself, but the ToolbarBinding built from the header_bar include, giving typed
     * access to the bar's children.
     */
    public final ToolbarBinding headerBinding;
    public final RelativeLayout mainLayout;
    public final FlowLayout flowLayout;
    public final FlowLayout secondFlowLayout;
    public final ListViewForScrollView listView;
    public final ImageView imageView;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView contentText;
    public final TextView phoneText;
    public final TextView priceText;
    public final Button actionButton;
    public final TextView footerText;

    /**
     * Assigns every argument unchecked. Only bind guarantees that none of them is null.
     */
    public LargeFormBinding(LinearLayout root, Button firstButton, Button secondButton, Button thirdButton, ToolbarBinding headerBinding, RelativeLayout mainLayout, FlowLayout flowLayout, FlowLayout secondFlowLayout, ListViewForScrollView listView, ImageView imageView, ScrollView scrollView, TextView titleText, TextView subtitleText, TextView contentText, TextView phoneText, TextView priceText, Button actionButton, TextView footerText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.headerBinding = headerBinding;
        this.mainLayout = mainLayout;
        this.flowLayout = flowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.listView = listView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
        this.phoneText = phoneText;
        this.priceText = priceText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    public static LargeFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and the layout's own root
        // is returned. Attaching, if asked for, is done by hand below.
        View view = inflater.inflate(LayoutRes.large_form, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static LargeFormBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach request, so the view is returned detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Resolves the IDs in the order written. The first absent one stops the method, and
     * getResourceName is called only to name that ID in the message.
     */
    public static LargeFormBinding bind(View root) {

        // Here firstButton comes from first_button and thirdButton from third_button. In
        // FlowFormBinding and ProfileFormBinding, third_button fills firstButton instead, so
        // same-named fields in these classes map to different IDs.
        int firstButtonId = ResourceIds.first_button;
        Button firstButton = (Button) ViewFinder.findChildViewById(root, firstButtonId);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(firstButtonId));
        }

        int secondButtonId = ResourceIds.second_button;
        Button secondButton = (Button) ViewFinder.findChildViewById(root, secondButtonId);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(secondButtonId));
        }

        int thirdButtonId = ResourceIds.third_button;
        Button thirdButton = (Button) ViewFinder.findChildViewById(root, thirdButtonId);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(thirdButtonId));
        }

        int headerBarId = ResourceIds.header_bar;
        // The included bar is fetched as a plain View and handed to ToolbarBinding, which
        // binds its own children. Any exception from that call propagates out of this method.
        View headerBar = ViewFinder.findChildViewById(root, headerBarId);
        if (headerBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(headerBarId));
        }
        // The header's children are bound here, so any failure inside the include propagates
        // before main_layout is checked.
        ToolbarBinding headerBinding = ToolbarBinding.bind(headerBar);

        int mainLayoutId = ResourceIds.main_layout;
        RelativeLayout mainLayout = (RelativeLayout) ViewFinder.findChildViewById(root, mainLayoutId);
        if (mainLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(mainLayoutId));
        }

        int flowLayoutId = ResourceIds.flow_layout;
        FlowLayout flowLayout = (FlowLayout) ViewFinder.findChildViewById(root, flowLayoutId);
        if (flowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(flowLayoutId));
        }

        int secondFlowLayoutId = ResourceIds.second_flow_layout;
        FlowLayout secondFlowLayout = (FlowLayout) ViewFinder.findChildViewById(root, secondFlowLayoutId);
        if (secondFlowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(secondFlowLayoutId));
        }

        int listViewId = ResourceIds.list_view;
        // The cast requires a ListViewForScrollView at list_view. A view of another type there
        // throws ClassCastException rather than the NullPointerException used for a missing view.
        ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findChildViewById(root, listViewId);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(listViewId));
        }

        int imageViewId = ResourceIds.image_view;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, imageViewId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(imageViewId));
        }

        // Reads scroll_view, while ListPanelBinding3 reads panel_scroll_view for its ScrollView.
        int scrollViewId = ResourceIds.scroll_view;
        ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(root, scrollViewId);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(scrollViewId));
        }

        int titleTextId = ResourceIds.title_text;
        TextView titleText = (TextView) ViewFinder.findChildViewById(root, titleTextId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(titleTextId));
        }

        int subtitleTextId = ResourceIds.subtitle_text;
        TextView subtitleText = (TextView) ViewFinder.findChildViewById(root, subtitleTextId);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(subtitleTextId));
        }

        int contentTextId = ResourceIds.content_text;
        TextView contentText = (TextView) ViewFinder.findChildViewById(root, contentTextId);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(contentTextId));
        }

        int phoneTextId = ResourceIds.phone_text;
        TextView phoneText = (TextView) ViewFinder.findChildViewById(root, phoneTextId);
        if (phoneText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(phoneTextId));
        }

        int priceTextId = ResourceIds.price_text;
        TextView priceText = (TextView) ViewFinder.findChildViewById(root, priceTextId);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(priceTextId));
        }

        // action_button fills actionButton here, but it fills thirdButton in FlowFormBinding and
        // secondButton in ProfileFormBinding.
        int actionButtonId = ResourceIds.action_button;
        Button actionButton = (Button) ViewFinder.findChildViewById(root, actionButtonId);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(actionButtonId));
        }

        int footerTextId = ResourceIds.footer_text;
        TextView footerText = (TextView) ViewFinder.findChildViewById(root, footerTextId);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(footerTextId));
        }

        // Arguments must follow the constructor's parameter order. Several share a type (Buttons,
        // FlowLayouts, TextViews), so swapping two of them still compiles but binds the wrong view
        // to a field.
        return new LargeFormBinding((LinearLayout) root, firstButton, secondButton, thirdButton, headerBinding, mainLayout, flowLayout, secondFlowLayout, listView, imageView, scrollView, titleText, subtitleText, contentText, phoneText, priceText, actionButton, footerText);
    }
}
