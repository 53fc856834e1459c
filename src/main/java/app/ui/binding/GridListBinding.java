/*
 * Binds a screen with a header, a grid and a list into one object of typed fields. The inflate
 * overloads create the views from the layout and pass the root to bind. bind checks the header,
 * then the grid, then the list, and stops at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class GridListBinding {
  public final LinearLayout root;

  public final ToolbarHeaderBinding header;

  public final GridView gridView;

  public final ListView listView;

  public GridListBinding(final LinearLayout root, final ToolbarHeaderBinding header,
      final GridView gridView, final ListView listView) {
    this.root = root;
    this.header = header;
    this.gridView = gridView;
    this.listView = listView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static GridListBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GridListBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is left to addView so that the
    // inflater returns the new root rather than the parent.
    final View root = inflater.inflate(ResourceIds.LayoutIds.gridListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GridListBinding bind(final View rootView) {
    int resId = ResourceIds.ViewIds.headerBar;
    final View header = BindingUtils.ViewFinder.findView(rootView, resId);
    if (header != null) {
      final ToolbarHeaderBinding headerResult = ToolbarHeaderBinding.bind(header);
      resId = ResourceIds.ViewIds.gridView;
      final GridView gridView = BindingUtils.ViewFinder.findView(rootView, resId);
      if (gridView != null) {
        resId = ResourceIds.ViewIds.listView;
        final ListView listView = BindingUtils.ViewFinder.findView(rootView, resId);
        if (listView != null) {
          return new GridListBinding((LinearLayout) rootView, headerResult, gridView, listView);
        }
      }
    }
    // Reached only when a lookup returned null. The message names the resource entry of the last
    // ID tried, which is the missing one.
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
