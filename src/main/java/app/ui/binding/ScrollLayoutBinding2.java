/*
 * Binds a linear layout with a header, a scroll view and a content layout into typed fields. bind
 * looks up the header, then the content, then the scroll view. The first one that is absent stops
 * the chain and is reported in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScrollLayoutBinding2 {
  public final LinearLayout root;

  public final ToolbarHeaderBinding header;

  public final LinearLayout content;

  public final ScrollView scrollView;

  public ScrollLayoutBinding2(final LinearLayout root,
      final ToolbarHeaderBinding header, final LinearLayout content,
      final ScrollView scrollView) {
    this.root = root;
    this.header = header;
    this.content = content;
    this.scrollView = scrollView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ScrollLayoutBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollLayoutBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters on the root.
    // Attaching happens through addView afterward, which needs a non-null parent.
    final View root = inflater.inflate(ResourceIds.LayoutIds.scrollLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollLayoutBinding2 bind(final View rootView) {
    int resId = ResourceIds.ViewIds.headerBar;
    final View header = BindingUtils.ViewFinder.findView(rootView, resId);
    if (header != null) {
      final ToolbarHeaderBinding headerResult = ToolbarHeaderBinding.bind(header);
      // When both the content and the scroll view are missing, only the content ID is reported,
      // since its check comes first.
      resId = ResourceIds.ViewIds.scrollContent;
      final LinearLayout content = BindingUtils.ViewFinder.findView(rootView, resId);
      if (content != null) {
        resId = ResourceIds.ViewIds.scrollView;
        final ScrollView scrollView = BindingUtils.ViewFinder.findView(rootView, resId);
        if (scrollView != null) {
          return new ScrollLayoutBinding2((LinearLayout) rootView, headerResult, content, scrollView);
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
