/*
 * Binds the grid_pager_units layout, which must contain a toolbar header, a grid, an empty-state
 * text and a ViewPager, into one typed holder. The inflate overloads inflate the layout and pass
 * it to bind. bind looks up the four children in order and wraps the header through
 * ToolbarHeaderBinding.bind. If any child is absent, it throws a NullPointerException that names
 * the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.dmxgnyytbkt.view.MyGridView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;

/**
 * GridView + ViewPager 视图绑定工具
 * 功能：GridView 和 ViewPager 结合的分页网格视图绑定
 */
public final class GridPagerBinding {
    public final LinearLayout rootLayout;
    
    public final TextView emptyText;
    public final ToolbarHeaderBinding toolbarBinding;
    public final ViewPager viewPager;
    /**
     * This field and the other children are non-null whenever the object comes from bind.
     */
    public final MyGridView gridView;
    
    public GridPagerBinding(LinearLayout rootLayout, ToolbarHeaderBinding toolbarBinding,
            MyGridView gridView, TextView emptyText,
            ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.gridView = gridView;
        this.emptyText = emptyText;
        this.viewPager = viewPager;
    }
    
    public static GridPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The parent only supplies layout parameters during inflation. It must be non-null if
     * attachToParent is true, since it is then used for addView.
     */
    public static GridPagerBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.grid_pager_units, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    public static GridPagerBinding bind(View rootView) {
        // Reassigned before each lookup, so at the throw it holds the first ID that returned null.
        int toolbarBindingId = ResourceIds.toolbar_header;
        View toolbarBindingView = ViewFinder.findChildViewById(rootView, toolbarBindingId);
        if (toolbarBindingView != null) {
            ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarBindingView);
            toolbarBindingId = ResourceIds.grid_view;
            MyGridView gridView = (MyGridView) ViewFinder.findChildViewById(rootView, toolbarBindingId);
            if (gridView != null) {
                toolbarBindingId = ResourceIds.empty_text;
                TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, toolbarBindingId);
                if (emptyText != null) {
                    toolbarBindingId = ResourceIds.view_pager;
                    ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, toolbarBindingId);
                    if (viewPager != null) {
                        // Reached only when all four lookups succeeded. The root must be a
                        // LinearLayout or the cast throws.
                        return new GridPagerBinding((LinearLayout) rootView, toolbarBinding, gridView, emptyText, viewPager);
                    }
                }
            }
        }
        // Example: if toolbar_header and grid_view exist but empty_text does not, the message
        // names empty_text and view_pager is never looked up.
        String missingResourceName = rootView.getResources().getResourceName(toolbarBindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
    
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
