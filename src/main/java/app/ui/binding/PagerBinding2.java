/*
 * Binds a linear layout whose only required child is a custom view pager. bind looks the pager up
 * once and throws, naming its ID, if it is absent; otherwise it wraps the root and the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetor.dmxgnyytbkt.view.CustomViewPager;

public final class PagerBinding2 {
  public final LinearLayout root;

  public final CustomViewPager pager;

  public PagerBinding2(final LinearLayout root, final CustomViewPager pager) {
    this.root = root;
    this.pager = pager;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static PagerBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters only. When attachToParent is true the root is added with
   * addView, so parent must then be non-null; the returned binding always refers to the inflated
   * root.
   */
  public static PagerBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.LayoutIds.pagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerBinding2 bind(final View rootView) {
    final int resId = ResourceIds.ViewIds.viewPager;
    final CustomViewPager pager = BindingUtils.ViewFinder.findView(rootView, resId);
    if (pager == null) {
      final String missingId = rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PagerBinding2((LinearLayout) rootView, pager);
  }
}
