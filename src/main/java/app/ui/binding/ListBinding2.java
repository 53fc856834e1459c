/*
 * Binds a linear layout of a toolbar and a list. The toolbar is wrapped in a ToolbarBinding rather
 * than the header binding used by the grid and frame layouts in this package.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class ListBinding2 {
  public final LinearLayout root;

  public final ToolbarBinding header;

  public final ListView listView;

  public ListBinding2(final LinearLayout root, final ToolbarBinding header,
      final ListView listView) {
    this.root = root;
    this.header = header;
    this.listView = listView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ListBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.LayoutIds.listLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListBinding2 bind(final View rootView) {
    // The toolbar is looked up and bound before the list is searched. If the toolbar is absent,
    // the list is never looked up and the error names the toolbar ID.
    int resId = ResourceIds.ViewIds.toolbar;
    final View header = BindingUtils.ViewFinder.findView(rootView, resId);
    if (header != null) {
      final ToolbarBinding headerResult = ToolbarBinding.bind(header);
      resId = ResourceIds.ViewIds.listView;
      final ListView listView = BindingUtils.ViewFinder.findView(rootView, resId);
      if (listView != null) {
        // The root is cast to LinearLayout without a check, so binding a root of another type
        // throws a ClassCastException.
        return new ListBinding2((LinearLayout) rootView, headerResult, listView);
      }
    }
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
