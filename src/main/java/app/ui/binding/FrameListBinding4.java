/*
 * Holds typed references to the views of an inflated frame-based list screen: a header wrapped in
 * its own binding, a content layout and a list. The inflate overloads build the view tree and pass
 * it to bind. bind looks up each required child by ID in a fixed order and throws as soon as one
 * is absent, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class FrameListBinding4 {
  public final FrameLayout root;

  public final ToolbarHeaderBinding header;

  public final LinearLayout content;

  public final ListView listView;

  public FrameListBinding4(final FrameLayout root, final ToolbarHeaderBinding header,
      final LinearLayout content, final ListView listView) {
    this.root = root;
    this.header = header;
    this.content = content;
    this.listView = listView;
  }

  public FrameLayout getRoot() {
    return root;
  }

  public static FrameListBinding4 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameListBinding4 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets the parent only for its layout parameters. Attaching, when asked for, is
    // done by the addView below, so parent must not be null when attachToParent is true.
    final View root = inflater.inflate(ResourceIds.LayoutIds.frameListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameListBinding4 bind(final View rootView) {
    int resId = ResourceIds.ViewIds.headerBar;
    final View header = BindingUtils.ViewFinder.findView(rootView, resId);
    if (header != null) {
      final ToolbarHeaderBinding headerResult = ToolbarHeaderBinding.bind(header);
      resId = ResourceIds.ViewIds.listContent;
      final LinearLayout content = BindingUtils.ViewFinder.findView(rootView, resId);
      if (content != null) {
        resId = ResourceIds.ViewIds.listView;
        final ListView listView = BindingUtils.ViewFinder.findView(rootView, resId);
        if (listView != null) {
          return new FrameListBinding4((FrameLayout) rootView, headerResult, content, listView);
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
