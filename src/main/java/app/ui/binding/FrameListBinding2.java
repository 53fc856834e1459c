/*
 * Binds a frame-rooted layout made of a toolbar header and a list, and exposes the header as its
 * own ToolbarHeaderBinding. inflate inflates the layout and passes the root to bind; the
 * one-argument form uses no parent and never attaches. bind finds the header container and binds
 * its children, then finds the list, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class FrameListBinding2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding header;

  @NonNull
  public final ListViewForScrollView list;

  public FrameListBinding2(@NonNull FrameLayout rootView, @NonNull ToolbarHeaderBinding header,
      @NonNull ListViewForScrollView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.frameListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewFinder.findOptionalView(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own children are checked here, before the list lookup, so a header that lacks
      // one of its views throws from ToolbarHeaderBinding.bind with that inner id even if the list
      // is also absent.
      ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(header);

      id = ViewIds.frameList;
      ListViewForScrollView list = (ListViewForScrollView) ViewFinder.findOptionalView(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FrameListBinding2((FrameLayout) rootView, headerBinding, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
