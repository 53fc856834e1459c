/*
 * Holds typed references to a tab pager screen: an icon, a body layout with title and description
 * text, a nested ToolbarLayoutBinding for the header, a GridView and a ViewPager. inflate creates
 * the root and calls bind. bind resolves seven IDs in a fixed order and throws a
 * NullPointerException with the resource name of the first one absent. The header include is bound
 * through ToolbarLayoutBinding.bind, so its own four children must also exist or that call throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import BindingUtils.ViewFinder;

public final class TabPagerBinding {

    public final LinearLayout rootView;
    public final ImageView iconView;
    public final LinearLayout bodyLayout;
    public final TextView titleView;
    public final TextView descView;
    /**
     * Built from the tabHeader include, not from the root. It is a ToolbarLayoutBinding, so the
     * header must hold leftContainer, centerContainer, toolbarTitle and toolbarSubtitle.
     */
    public final ToolbarLayoutBinding headerBinding;
	public final GridView gridView;
	public final ViewPager viewPager;

    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull LinearLayout bodyLayout,	
							@NonNull TextView titleView, @NonNull TextView descView,@NonNull ToolbarLayoutBinding headerBinding,
							@NonNull GridView gridView,@NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.descView = descView;
		this.headerBinding = headerBinding;
		this.gridView = gridView;
		this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters without attaching. The root joins the parent only
        // through the addView below, which needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.tabPagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
		// The icon uses tabIcon, while bodyLayout, cardTitle and cardDesc below are the same IDs
		// that ItemCardBinding looks up.
		ImageView iconView = (ImageView) ViewFinder.findChildView(view, ResourceIds.ViewIds.tabIcon);
        if (iconView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.tabIcon));
        }
        LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildView(view, ResourceIds.ViewIds.bodyLayout);
        if (bodyLayout == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.bodyLayout));
        }
        TextView titleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.cardTitle);
        if (titleView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.cardTitle));
        }
        TextView descView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.cardDesc);
        if (descView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.cardDesc));
        }
		// The header view is checked for null before being bound. If it is missing, the exception
		// names tabHeader, not one of the header's children.
		View header = ViewFinder.findChildView(view, ResourceIds.ViewIds.tabHeader);
		if (header == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.tabHeader));
		}
		// ToolbarLayoutBinding.bind casts the header view to Toolbar. A tabHeader view of another
		// type with all four children fails there with a ClassCastException.
		ToolbarLayoutBinding headerBinding = ToolbarLayoutBinding.bind(header);
		GridView gridView = (GridView) ViewFinder.findChildView(view, ResourceIds.ViewIds.gridView);
		if (gridView == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.gridView));
		}
		// The pager is the last lookup, so its absence is reported only when all six earlier views
		// were found.
		ViewPager viewPager = (ViewPager) ViewFinder.findChildView(view, ResourceIds.ViewIds.viewPager);
		if (viewPager == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.viewPager));
		}

        // The root cast to LinearLayout happens only after every lookup and the header binding
        // have succeeded.
        return new TabPagerBinding((LinearLayout) view, iconView, bodyLayout, titleView, descView,headerBinding,gridView,viewPager);
    }
}
