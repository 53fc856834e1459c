/*
 * Gives the video player screen typed, final references to every child of its layout, so no view
 * is looked up twice. inflate and inflateWithParent inflate the layout and hand its root to bind.
 * bind finds and checks each child in a fixed order and only then calls the constructor, so a
 * binding either holds all its views or is never created. The header is kept as a nested
 * ToolbarHeaderBinding rather than a View, and one TextView is exposed under two field names.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import BindingUtils.ViewFinder;
import app.ui.binding.LayoutIds;
import app.ui.binding.ToolbarHeaderBinding;
import app.ui.binding.ViewIds;

/**
 * View binding for the video player layout.
 * Contains a VideoView, the title bar and the surrounding views.
 */
public final class ActivityDoMainBinding {
    /**
     * Root of the video player layout; bind() requires the top element to be a LinearLayout.
     */
    public final LinearLayout root;

    /**
     * Nested binding for the header, not a View; its own children are resolved by
     * ToolbarHeaderBinding.bind.
     */
    public final ToolbarHeaderBinding titleBar;
    /**
     * Any Button subclass passes the cast in bind(). A view of another class under buttonId throws
     * ClassCastException there.
     */
    public final Button button;
    public final ImageView iconImage;
    public final ImageView coverImage;
    public final ImageView thumbImage;
    /**
     * headerLayout, bodyLayout and footerLayout must be LinearLayout or a subclass. A FrameLayout
     * or another ViewGroup under these ids fails bind() with ClassCastException.
     */
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView infoText;
    /** The first example word's phonetic: the same view as titleText. */
    public final TextView firstPhonetic;
    /**
     * playIcon, pauseIcon and closeIcon are separate lookups. The binding attaches no listeners
     * and sets no visibility, so the screen decides which icon shows.
     */
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final ImageView closeIcon;
    /**
     * row1Layout to row3Layout and label1Text to label3Text are each found by their own id. bind()
     * does not check that a label sits inside the row with the same number.
     */
    public final LinearLayout row1Layout;
    public final LinearLayout row2Layout;
    public final LinearLayout row3Layout;
    public final TextView label1Text;
    public final TextView label2Text;
    public final TextView label3Text;
    /**
     * actionBarLayout is the only RelativeLayout here; its cast in bind() requires that class or a
     * subclass in the layout.
     */
    public final RelativeLayout actionBarLayout;
    /**
     * controlsLayout is bound independently of actionBarLayout; only the layout file decides
     * whether one contains the other.
     */
    public final LinearLayout controlsLayout;
    public final ImageView shareIcon;
    /**
     * This field is cast to ScrollView in bind(). A HorizontalScrollView under this id fails,
     * because that class does not extend ScrollView.
     */
    public final ScrollView contentScroll;
    public final LinearLayout bottomLayout;
    /**
     * Only the view is bound. This class sets no video source, media controller or listener.
     */
    public final VideoView videoView;

    /**
     * Arguments are positional and many share a type, so swapping two ImageViews or TextViews
     * compiles and silently binds the wrong view. Keep this order identical to the call at the end
     * of bind().
     */
    public ActivityDoMainBinding(LinearLayout root, ToolbarHeaderBinding titleBar,
                               Button button, ImageView iconImage,
                               ImageView coverImage, ImageView thumbImage,
                               LinearLayout headerLayout, LinearLayout bodyLayout,
                               LinearLayout footerLayout, TextView titleText,
                               TextView subtitleText, TextView infoText,
                               ImageView playIcon, ImageView pauseIcon,
                               ImageView closeIcon, LinearLayout row1Layout,
                               LinearLayout row2Layout, LinearLayout row3Layout,
                               TextView label1Text, TextView label2Text,
                               TextView label3Text, RelativeLayout actionBarLayout,
                               LinearLayout controlsLayout, ImageView shareIcon,
                               ScrollView contentScroll, LinearLayout bottomLayout,
                               VideoView videoView) {
        // No null checks here; only bind() guarantees every field is non-null.
        this.root = root;
        // The nested binding is stored, not its root view, so the header's children are reached
        // through titleBar's own fields.
        this.titleBar = titleBar;
        this.button = button;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        // firstPhonetic gets titleText rather than an argument of its own, which is why the
        // constructor takes 27 arguments for 28 fields.
        this.firstPhonetic = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.closeIcon = closeIcon;
        this.row1Layout = row1Layout;
        this.row2Layout = row2Layout;
        this.row3Layout = row3Layout;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
        this.actionBarLayout = actionBarLayout;
        this.controlsLayout = controlsLayout;
        this.shareIcon = shareIcon;
        this.contentScroll = contentScroll;
        this.bottomLayout = bottomLayout;
        // Every field is final and set once here, so a binding keeps pointing at the same views
        // even if they are later removed from the layout.
        this.videoView = videoView;
    }

    /**
     * Returns the same instance as the public root field.
     */
    public LinearLayout getRoot() { return root; }

    /**
     * The root ends up in parent only when attachToParent is true. Otherwise the caller still has
     * to put getRoot() into a window or a parent.
     */
    public static ActivityDoMainBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater derive layout params from parent; the
        // manual addView below then keeps those params.
        View root = inflater.inflate(LayoutIds.videoPlayerLayout, parent, false);
        // parent must be non-null when attachToParent is true; inflate() passes null together with
        // false, so it never reaches this call.
        if (attachToParent) parent.addView(root);
        // bind runs after addView. If a child is missing, the exception is thrown with the root
        // already added to parent, and the root stays there.
        return bind(root);
    }

    /**
     * With no parent, layout_ attributes on the layout's root element are not applied.
     */
    public static ActivityDoMainBinding inflate(LayoutInflater inflater) {
        // The root comes back without a parent, ready for the caller's setContentView or addView.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Looks up every child in field order. Each lookup follows one rule: a null result throws
     * NullPointerException naming the resource, and a view of another class fails the cast with
     * ClassCastException. Because lookups stop at the first failure, the message reports only the
     * earliest missing view.
     */
    public static ActivityDoMainBinding bind(View rootView) {
        // Find titleBar (ToolbarHeader)
        View titleBarView = ViewFinder.findView(rootView,
                ViewIds.titleBarId);
        // titleBarView is only checked for null here, not cast. ToolbarHeaderBinding.bind decides
        // what class it must be.
        if (titleBarView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.titleBarId));
        // Built before the other lookups, so anything ToolbarHeaderBinding.bind throws comes ahead
        // of checks on the sibling views.
        ToolbarHeaderBinding titleBar = ToolbarHeaderBinding.bind(titleBarView);

        // Find button
        Button button = (Button) ViewFinder.findView(rootView,
                ViewIds.buttonId);
        // buttonId is shared with ListScrollBinding; FlowTagBinding looks its button up under
        // flowTagButtonId instead.
        if (button == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.buttonId));

        // Find iconImage
        ImageView iconImage = (ImageView) ViewFinder.findView(rootView,
                ViewIds.iconImageId);
        // iconImage, coverImage and thumbImage all cast to ImageView, so any ImageView subclass in
        // the layout also passes.
        if (iconImage == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.iconImageId));

        // Find coverImage
        ImageView coverImage = (ImageView) ViewFinder.findView(rootView,
                ViewIds.coverImageId);
        // bind() never checks that two ids resolve to different views. If coverImageId found the
        // same ImageView as iconImageId, both fields would hold that one view.
        if (coverImage == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.coverImageId));

        // Find thumbImage
        ImageView thumbImage = (ImageView) ViewFinder.findView(rootView,
                ViewIds.thumbImageId);
        // getResourceName throws Resources.NotFoundException when the root's resources do not know
        // the id, and that exception replaces this message.
        if (thumbImage == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.thumbImageId));

        // Find headerLayout
        LinearLayout headerLayout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.headerLayoutId);
        // findViewById returns the first match in a depth-first search from rootView. If the
        // layout repeats headerLayoutId, the first view met is the one bound.
        if (headerLayout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.headerLayoutId));

        // Find bodyLayout
        LinearLayout bodyLayout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.bodyLayoutId);
        if (bodyLayout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.bodyLayoutId));

        // Find footerLayout
        LinearLayout footerLayout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.footerLayoutId);
        if (footerLayout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.footerLayoutId));

        // Find titleText
        TextView titleText = (TextView) ViewFinder.findView(rootView,
                ViewIds.titleTextId);
        // The single TextView found here becomes both titleText and firstPhonetic. No separate
        // phonetic id is looked up.
        if (titleText == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.titleTextId));

        // Find subtitleText
        TextView subtitleText = (TextView) ViewFinder.findView(rootView,
                ViewIds.subtitleTextId);
        if (subtitleText == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.subtitleTextId));

        // Find infoText
        TextView infoText = (TextView) ViewFinder.findView(rootView,
                ViewIds.infoTextId);
        // findViewById also tests rootView itself. If the root carried infoTextId, the root would
        // be returned here and would fail the TextView cast.
        if (infoText == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.infoTextId));

        // Find playIcon
        ImageView playIcon = (ImageView) ViewFinder.findView(rootView,
                ViewIds.playIconId);
        // Each field costs one findViewById walk of the tree, so a successful bind makes 26 walks
        // in all, counting titleBar.
        if (playIcon == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.playIconId));

        // Find pauseIcon
        ImageView pauseIcon = (ImageView) ViewFinder.findView(rootView,
                ViewIds.pauseIconId);
        // A throw at any check leaves nothing half-built: the constructor has not run yet, and the
        // views found so far are only local variables.
        if (pauseIcon == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.pauseIconId));

        // Find closeIcon
        ImageView closeIcon = (ImageView) ViewFinder.findView(rootView,
                ViewIds.closeIconId);
        if (closeIcon == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.closeIconId));

        // Find row1Layout
        LinearLayout row1Layout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.row1LayoutId);
        // The rows and labels are checked in declaration order. Reordering these blocks changes
        // which missing id the message names.
        if (row1Layout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.row1LayoutId));

        // Find row2Layout
        LinearLayout row2Layout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.row2LayoutId);
        if (row2Layout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.row2LayoutId));

        // Find row3Layout
        LinearLayout row3Layout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.row3LayoutId);
        if (row3Layout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.row3LayoutId));

        // Find label1Text
        TextView label1Text = (TextView) ViewFinder.findView(rootView,
                ViewIds.label1TextId);
        // The label fields accept any TextView subclass, such as Button or EditText, because those
        // classes extend TextView.
        if (label1Text == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.label1TextId));

        // Find label2Text
        TextView label2Text = (TextView) ViewFinder.findView(rootView,
                ViewIds.label2TextId);
        if (label2Text == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.label2TextId));

        // Find label3Text
        TextView label3Text = (TextView) ViewFinder.findView(rootView,
                ViewIds.label3TextId);
        if (label3Text == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.label3TextId));

        // Find actionBarLayout
        RelativeLayout actionBarLayout = (RelativeLayout) ViewFinder.findView(rootView,
                ViewIds.actionBarLayoutId);
        if (actionBarLayout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.actionBarLayoutId));

        // Find controlsLayout
        LinearLayout controlsLayout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.controlsLayoutId);
        // Every lookup starts again from rootView, so a view nested deep inside actionBarLayout is
        // found just like one at the top level.
        if (controlsLayout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.controlsLayoutId));

        // Find shareIcon
        ImageView shareIcon = (ImageView) ViewFinder.findView(rootView,
                ViewIds.shareIconId);
        if (shareIcon == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.shareIconId));

        // Find contentScroll
        ScrollView contentScroll = (ScrollView) ViewFinder.findView(rootView,
                ViewIds.contentScrollId);
        // contentScrollId also identifies the scrollView in ListScrollBinding, so both layouts
        // must declare that ID on a ScrollView.
        if (contentScroll == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.contentScrollId));

        // Find bottomLayout
        LinearLayout bottomLayout = (LinearLayout) ViewFinder.findView(rootView,
                ViewIds.bottomLayoutId);
        if (bottomLayout == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.bottomLayoutId));

        // Find videoView
        VideoView videoView = (VideoView) ViewFinder.findView(rootView,
                ViewIds.videoViewId);
        // The VideoView is checked last; a layout missing several views reports whichever comes
        // first above, not this one.
        if (videoView == null) throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.videoViewId));

        // The root cast happens only after all children are found, so a missing child is reported
        // before a wrong root type. Argument order must match the constructor exactly.
        return new ActivityDoMainBinding((LinearLayout) rootView, titleBar,
                button, iconImage, coverImage, thumbImage,
                headerLayout, bodyLayout, footerLayout,
                titleText, subtitleText, infoText,
                playIcon, pauseIcon, closeIcon,
                row1Layout, row2Layout, row3Layout,
                label1Text, label2Text, label3Text,
                actionBarLayout, controlsLayout, shareIcon,
                contentScroll, bottomLayout, videoView);
    }
}
