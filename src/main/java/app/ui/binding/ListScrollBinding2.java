/*
 * Binds a linear layout with a header and a list of a custom list view type, exposing the list
 * under that type so callers need no cast. inflate creates the tree from its layout, and bind
 * checks the header and then the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class ListScrollBinding2 {
  public final LinearLayout root;

  public final ToolbarHeaderBinding header;

  public final ListViewForScrollView listView;

  public ListScrollBinding2(final LinearLayout root,
      final ToolbarHeaderBinding header, final ListViewForScrollView listView) {
    this.root = root;
    this.header = header;
    this.listView = listView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Form with no parent: the root is inflated without parent layout parameters and is never
   * attached.
   */
  public static ListScrollBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListScrollBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.LayoutIds.listScrollLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScrollBinding2 bind(final View rootView) {
    int resId = ResourceIds.ViewIds.headerBar;
    final View header = BindingUtils.ViewFinder.findView(rootView, resId);
    if (header != null) {
      final ToolbarHeaderBinding headerResult = ToolbarHeaderBinding.bind(header);
      resId = ResourceIds.ViewIds.listView;
      final ListViewForScrollView listView = BindingUtils.ViewFinder.findView(rootView, resId);
      if (listView != null) {
        return new ListScrollBinding2((LinearLayout) rootView, headerResult, listView);
      }
    }
    // Runs when either lookup returned null. resId then holds the header ID or the list ID,
    // whichever failed first.
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
