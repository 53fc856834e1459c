/*
 * Binds a layout whose LinearLayout root holds a toolbar header and a list, giving the header its
 * own ToolbarHeaderBinding and keeping the list as a ListViewForScrollView. inflate builds the
 * tree and passes the root to bind; the one-argument form uses no parent. bind resolves the header
 * and its children, then the list, and throws with the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class ScrollListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding header;

  @NonNull
  public final ListViewForScrollView list;

  public ScrollListBinding(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding header,
      @NonNull ListViewForScrollView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.scrollListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewFinder.findOptionalView(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(header);

      id = ViewIds.scrollList;
      ListViewForScrollView list = (ListViewForScrollView) ViewFinder.findOptionalView(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type fails at this cast only after both
      // lookups have succeeded.
      return new ScrollListBinding((LinearLayout) rootView, headerBinding, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
