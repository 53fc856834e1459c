/*
 * Gives typed, final references to the nineteen views of the title-list layout, the root plus
 * eighteen children. The one-argument inflate delegates to the three-argument one with no
 * container, and inflation then passes the new tree to bind. bind resolves the children one by one
 * in a fixed order, wraps the title-bar child in a ToolbarBinding, and either returns a complete
 * binding or throws NullPointerException naming the first id it could not find. Every field is
 * public and final, so a binding never changes after construction and a different view tree needs
 * a new bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

/**
 * Class representing a binding for a title list.
 */
public final class TitleListBinding {
    /**
     * Field declaration order differs from the constructor's parameter order; the constructor, not
     * this order, decides which argument lands in which field.
     */
    public final LinearLayout bottomLayout;

    public final LinearLayout toolbarLayout;

    public final ImageView thumbnail;

    /**
     * Top-level view of the inflated layout, the same object that was passed to bind; getRoot
     * returns it.
     */
    public final FrameLayout root;

    public final LinearLayout headerLayout;

    public final Button actionButton;

    /**
     * Nested binding rather than a raw view; it is built by ToolbarBinding.bind from the child
     * view that bind finds for the title bar.
     */
    public final ToolbarBinding titleBar;

    /**
     * Typed as ListViewForScrollView rather than a plain ListView, so the view bind finds under
     * this id is stored as that class.
     */
    public final ListViewForScrollView listView;

    public final LinearLayout footerLayout;

    public final ImageView coverImage;

    public final ImageView closeIcon;

    public final LinearLayout timelineLayout;

    public final TextView titleText;

    public final ImageView playIcon;

    public final LinearLayout controlLayout;

    public final ScrollView scrollView;

    public final SeekBar progressBar;

    public final LinearLayout sideLayout;

    public final VideoView videoView;

    /**
     * Called by bind with all nineteen views already checked non-null; with seven LinearLayout and
     * four ImageView parameters, a reordered argument list would still compile but bind views to
     * the wrong fields, so keep this list and the call in bind in step.
     */
    public TitleListBinding(
            FrameLayout root,
            LinearLayout headerLayout,
            Button actionButton,
            ToolbarBinding titleBar,
            LinearLayout bottomLayout,
            ListViewForScrollView listView,
            LinearLayout footerLayout,
            ImageView coverImage,
            ImageView closeIcon,
            LinearLayout timelineLayout,
            TextView titleText,
            ImageView playIcon,
            LinearLayout controlLayout,
            LinearLayout toolbarLayout,
            ImageView thumbnail,
            ScrollView scrollView,
            SeekBar progressBar,
            LinearLayout sideLayout,
            VideoView videoView
    ) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.titleBar = titleBar;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.coverImage = coverImage;
        this.closeIcon = closeIcon;
        this.timelineLayout = timelineLayout;
        this.titleText = titleText;
        this.playIcon = playIcon;
        this.controlLayout = controlLayout;
        this.toolbarLayout = toolbarLayout;
        this.thumbnail = thumbnail;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.sideLayout = sideLayout;
        this.videoView = videoView;
    }

    public static TitleListBinding inflate(LayoutInflater inflater) {
        // Passes a null container with attachToRoot false, the only combination that works without
        // a parent, because addView is then never reached.
        return inflate(inflater, null, false);
    }

    public static TitleListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The inflater always gets false so nothing is attached yet; container is still passed so
        // the root can take layout parameters from it, and attachment happens by hand below.
        final View view = inflater.inflate(ResourceIds.LayoutIds.titleList, container, false);
        if (attachToRoot) {
            // container must be non-null when attachToRoot is true, or this call throws
            // NullPointerException.
            container.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the view to this binding class.
     * 
     * @param view the view to bind
     * @return the bound TitleListBinding instance
     * @throws NullPointerException if a required view is missing
     */
    public static TitleListBinding bind(View view) {
        // Tracks the id being looked up so the final throw can report it; if playIcon is absent,
        // id holds resId2131231248 when control reaches the throw, and the seven later lookups
        // never run.
        int id;
        id = ResourceIds.ViewIds.resId2131230837;
        // Each lookup is given the bound root view, and a null result is treated as a missing view
        // that ends the chain.
        final LinearLayout headerLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
        if (headerLayout != null) {
            id = ResourceIds.ViewIds.resId2131230840;
            final Button actionButton = BindingUtils.ViewFinder.findRequiredView(view, id);
            if (actionButton != null) {
                id = ResourceIds.ViewIds.resId2131230872;
                View titleBarView = BindingUtils.ViewFinder.findRequiredView(view, id);
                if (titleBarView != null) {
                    // The found child is handed to ToolbarBinding.bind and its result is kept in
                    // place of the raw view before the remaining lookups continue.
                    final ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);
                    id = ResourceIds.ViewIds.resId2131230878;
                    final LinearLayout bottomLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                    if (bottomLayout != null) {
                        id = ResourceIds.ViewIds.resId2131231095;
                        // Uses the same id constant as the list in ListPageBinding; each call
                        // passes only this binding's own root view to the lookup.
                        final ListViewForScrollView listView = BindingUtils.ViewFinder.findRequiredView(view, id);
                        if (listView != null) {
                            id = ResourceIds.ViewIds.resId2131231168;
                            final LinearLayout footerLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                            if (footerLayout != null) {
                                id = ResourceIds.ViewIds.resId2131231241;
                                final ImageView coverImage = BindingUtils.ViewFinder.findRequiredView(view, id);
                                if (coverImage != null) {
                                    id = ResourceIds.ViewIds.resId2131231242;
                                    final ImageView closeIcon = BindingUtils.ViewFinder.findRequiredView(view, id);
                                    if (closeIcon != null) {
                                        id = ResourceIds.ViewIds.resId2131231245;
                                        final LinearLayout timelineLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                                        if (timelineLayout != null) {
                                            id = ResourceIds.ViewIds.resId2131231247;
                                            final TextView titleText = BindingUtils.ViewFinder.findRequiredView(view, id);
                                            if (titleText != null) {
                                                id = ResourceIds.ViewIds.resId2131231248;
                                                final ImageView playIcon = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                if (playIcon != null) {
                                                    id = ResourceIds.ViewIds.resId2131231274;
                                                    final LinearLayout controlLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                    if (controlLayout != null) {
                                                        id = ResourceIds.ViewIds.resId2131231281;
                                                        final LinearLayout toolbarLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                        if (toolbarLayout != null) {
                                                            id = ResourceIds.ViewIds.resId2131231283;
                                                            final ImageView thumbnail = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                            if (thumbnail != null) {
                                                                id = ResourceIds.ViewIds.resId2131231320;
                                                                final ScrollView scrollView = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                                if (scrollView != null) {
                                                                    id = ResourceIds.ViewIds.resId2131231334;
                                                                    final SeekBar progressBar = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                                    if (progressBar != null) {
                                                                        id = ResourceIds.ViewIds.resId2131231526;
                                                                        final LinearLayout sideLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                                        if (sideLayout != null) {
                                                                            id = ResourceIds.ViewIds.resId2131231528;
                                                                            final VideoView videoView = BindingUtils.ViewFinder.findRequiredView(view, id);
                                                                            if (videoView != null) {
                                                                                // The cast requires the layout root to be a
                                                                                // FrameLayout, or it fails with ClassCastException;
                                                                                // the argument order must match the constructor's
                                                                                // parameter list, not the field declarations.
                                                                                return new TitleListBinding((FrameLayout) view, headerLayout, actionButton,
                                                                                        titleBar, bottomLayout, listView, footerLayout, coverImage,
                                                                                        closeIcon, timelineLayout, titleText, playIcon, controlLayout,
                                                                                        toolbarLayout, thumbnail, scrollView, progressBar, sideLayout,
                                                                                        videoView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eighteen lookups returned null; getResourceName converts
        // the numeric id held in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Returns the root view of the binding.
     * 
     * @return the root view of the binding
     */
    public FrameLayout getRoot() {
        // Same FrameLayout as the public root field, the view the layout inflated to.
        return root;
    }
}
