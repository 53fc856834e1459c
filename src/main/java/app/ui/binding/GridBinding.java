/*
 * Binds a linear screen layout holding a header and a grid to typed fields: inflate builds the
 * tree, and bind fills the fields, failing on the first required view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

public final class GridBinding {
  public final LinearLayout root;

  public final ToolbarHeaderBinding header;

  public final GridView gridView;

  public GridBinding(final LinearLayout root, final ToolbarHeaderBinding header,
      final GridView gridView) {
    this.root = root;
    this.header = header;
    this.gridView = gridView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static GridBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GridBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.LayoutIds.gridLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GridBinding bind(final View rootView) {
    // resId always holds the ID being looked up, so the fall-through code below reports exactly
    // the one that failed. For example, a found header but an absent grid leaves resId at the grid
    // ID.
    int resId = ResourceIds.ViewIds.headerBar;
    final View header = BindingUtils.ViewFinder.findView(rootView, resId);
    if (header != null) {
      final ToolbarHeaderBinding headerResult = ToolbarHeaderBinding.bind(header);
      resId = ResourceIds.ViewIds.gridView;
      final GridView gridView = BindingUtils.ViewFinder.findView(rootView, resId);
      if (gridView != null) {
        // The root is cast, so a root that is not a LinearLayout fails with a ClassCastException
        // rather than the missing-view error.
        return new GridBinding((LinearLayout) rootView, headerResult, gridView);
      }
    }
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
