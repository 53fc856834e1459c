/*
 * Holds typed references to a pager screen: an included toolbar bound through
 * ToolbarHeaderBinding, and a ViewPager. inflate creates the root, optionally adds it to the
 * parent, then calls bind. bind throws a NullPointerException naming the first required ID it
 * cannot find, checking the toolbar before the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import BindingUtils.ViewFinder;

public final class PagerBinding {

    public final LinearLayout rootView;
    public final ToolbarHeaderBinding toolbarBinding;
    public final ViewPager viewPager;

    public PagerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding toolbarBinding, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. The root is added only when attachToParent
        // is true, and a non-null parent is required then.
        View root = inflater.inflate(ResourceIds.LayoutIds.pagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View view) {
        View toolbar = ViewFinder.findChildView(view, ResourceIds.ViewIds.toolbarInclude);
        if (toolbar == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.toolbarInclude));
        }
        // The include is bound before the ViewPager is looked up. A broken toolbar is therefore
        // reported even when viewPager is also missing.
        ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbar);
		ViewPager viewPager = (ViewPager) ViewFinder.findChildView(view, ResourceIds.ViewIds.viewPager);
		if (viewPager == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.viewPager));
		}

        // The root must be a LinearLayout; any other type fails this cast after all lookups
        // succeed.
        return new PagerBinding((LinearLayout) view, toolbarBinding, viewPager);
    }
}
