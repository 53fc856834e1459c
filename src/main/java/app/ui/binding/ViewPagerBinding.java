/*
 * Collects typed, final references to the root LinearLayout and ten child views of the pager
 * layout, including back, next and skip buttons, a ViewPager and two text views. The inflate
 * overloads build the tree from the layout resource, optionally attach it to a container, and pass
 * it to bind. bind looks up every child in a fixed order and returns a complete binding only when
 * all are found; otherwise it throws NullPointerException naming the first missing id. Unlike the
 * other bindings here, it has no nested binding, so every child is kept as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Binding class for a ViewPager layout. This class provides convenient access to the
 * UI components defined in the ViewPager layout XML.
 */
public final class ViewPagerBinding {
    /**
     * Root of the inflated layout, the view passed to bind; a LinearLayout here, not a FrameLayout
     * as in the other bindings.
     */
    public final LinearLayout root;

    public final RelativeLayout contentLayout;

    public final Button backButton;

    public final Button nextButton;

    public final ImageView tabIcon;

    public final LinearLayout tabLayout;

    public final Button skipButton;

    /**
     * Exposed as found; this class sets no adapter or listener on the pager.
     */
    public final ViewPager pager;

    public final TextView pageTitle;

    public final TextView pageSubtitle;

    public final RelativeLayout bottomBar;

    /**
     * Only bind calls this after all views are checked non-null; with three Button, two TextView
     * and two RelativeLayout parameters, swapped arguments would still compile but fill the wrong
     * fields.
     */
    public ViewPagerBinding(
            LinearLayout root,
            RelativeLayout contentLayout,
            Button backButton,
            Button nextButton,
            ImageView tabIcon,
            LinearLayout tabLayout,
            Button skipButton,
            ViewPager pager,
            TextView pageTitle,
            TextView pageSubtitle,
            RelativeLayout bottomBar
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.tabIcon = tabIcon;
        this.tabLayout = tabLayout;
        this.skipButton = skipButton;
        this.pager = pager;
        this.pageTitle = pageTitle;
        this.pageSubtitle = pageSubtitle;
        this.bottomBar = bottomBar;
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater) {
        // Uses a null container with attachToRoot false, which never reaches addView and so needs
        // no parent view.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of the ViewPagerBinding by inflating the layout resource.
     *
     * @param inflater The layout inflater.
     * @param container The parent view.
     * @param attachToRoot Whether to attach the root view to the parent view.
     * @return The new instance of the ViewPagerBinding.
     */
    public static ViewPagerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // false keeps the inflater from attaching the tree; the container is still passed so the
        // root can take its layout parameters, and attachment is done by hand below.
        final View view = inflater.inflate(ResourceIds.LayoutIds.viewPager, container, false);
        if (attachToRoot) {
            // container must be non-null whenever attachToRoot is true, or this throws
            // NullPointerException.
            container.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the root view to the ViewPagerBinding.
     *
     * @param view The root view.
     * @return The ViewPagerBinding instance bound to the root view.
     * @throws NullPointerException If a required view is missing.
     */
    public static ViewPagerBinding bind(View view) {
        // Holds the id of the current lookup so the throw can name it; if pageTitle is missing,
        // the message names resId2131231544 and the lookups for pageSubtitle and bottomBar are
        // skipped.
        int id;
        id = ResourceIds.ViewIds.resId2131230788;
        // Each lookup receives the bound root view, and a null result is treated as a missing view
        // that ends the chain.
        final RelativeLayout contentLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
        if (contentLayout != null) {
            id = ResourceIds.ViewIds.resId2131230842;
            final Button backButton = BindingUtils.ViewFinder.findRequiredView(view, id);
            if (backButton != null) {
                id = ResourceIds.ViewIds.resId2131230868;
                final Button nextButton = BindingUtils.ViewFinder.findRequiredView(view, id);
                if (nextButton != null) {
                    id = ResourceIds.ViewIds.resId2131231044;
                    final ImageView tabIcon = BindingUtils.ViewFinder.findRequiredView(view, id);
                    if (tabIcon != null) {
                        id = ResourceIds.ViewIds.resId2131231143;
                        final LinearLayout tabLayout = BindingUtils.ViewFinder.findRequiredView(view, id);
                        if (tabLayout != null) {
                            id = ResourceIds.ViewIds.resId2131231512;
                            final Button skipButton = BindingUtils.ViewFinder.findRequiredView(view, id);
                            if (skipButton != null) {
                                id = ResourceIds.ViewIds.resId2131231530;
                                final ViewPager pager = BindingUtils.ViewFinder.findRequiredView(view, id);
                                if (pager != null) {
                                    id = ResourceIds.ViewIds.resId2131231544;
                                    final TextView pageTitle = BindingUtils.ViewFinder.findRequiredView(view, id);
                                    if (pageTitle != null) {
                                        id = ResourceIds.ViewIds.resId2131231545;
                                        final TextView pageSubtitle = BindingUtils.ViewFinder.findRequiredView(view, id);
                                        if (pageSubtitle != null) {
                                            id = ResourceIds.ViewIds.resId2131231546;
                                            final RelativeLayout bottomBar = BindingUtils.ViewFinder.findRequiredView(view, id);
                                            if (bottomBar != null) {
                                                // The cast requires the layout root to be a
                                                // LinearLayout, or it fails with ClassCastException;
                                                // arguments follow the constructor's parameter
                                                // order.
                                                return new ViewPagerBinding((LinearLayout) view, contentLayout,
                                                        backButton, nextButton, tabIcon, tabLayout, skipButton, pager, pageTitle,
                                                        pageSubtitle, bottomBar);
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
        // Reached only when a lookup returned null; getResourceName converts the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Returns the same LinearLayout as the public root field.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
