/*
 * Wraps an inflated grid-panel view tree in an object whose final fields hold its toolbar header,
 * tag flow layout, grid, three buttons and right content layout. inflate builds the tree from
 * LayoutRes.gridPanel and hands it to bind, and callers with an existing tree call bind directly.
 * bind looks up each child by its ResourceIds entry and then calls the constructor, so the fields
 * are set once for one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;

import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

public final class GridPanelBinding3 {
  public final Button firstButton;

  public final MyGridView gridView;

  /**
   * Holds a nested binding made by ToolbarHeaderBinding.bind from the included header view, not
   * the raw view itself.
   */
  public final ToolbarHeaderBinding includeBar;

  public final RelativeLayout rightContentlayout;

  public final FlowLayout rightTagFlowlayout;

  public final Button secondButton;

  public final Button thirdButton;

  public final FrameLayout rootView;

  public GridPanelBinding3(FrameLayout rootView, ToolbarHeaderBinding includeBar,
      FlowLayout rightTagFlowlayout, MyGridView gridView, Button firstButton, Button secondButton,
      Button thirdButton, RelativeLayout rightContentlayout) {
    this.rootView = rootView;
    this.includeBar = includeBar;
    this.rightTagFlowlayout = rightTagFlowlayout;
    this.gridView = gridView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.rightContentlayout = rightContentlayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static GridPanelBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated unattached, with parent given only so layout parameters can be resolved
    // against it; attaching happens separately when requested, so the root is added to the parent
    // at most once.
    View root = inflater.inflate(LayoutRes.gridPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GridPanelBinding3 bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the first view that was not found; for example, a missing grid leaves id
    // equal to ResourceIds.gridView.
    missingId: {
      id = ResourceIds.includeBar;
      View includeBar = ViewFinder.findView(rootView, id);
      if (includeBar == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_includeBar = ToolbarHeaderBinding.bind(includeBar);

      id = ResourceIds.rightTagFlowlayout;
      FlowLayout rightTagFlowlayout = (FlowLayout) ViewFinder.findView(rootView, id);
      if (rightTagFlowlayout == null) {
        break missingId;
      }

      id = ResourceIds.gridView;
      MyGridView gridView = (MyGridView) ViewFinder.findView(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = ResourceIds.firstButton;
      Button firstButton = (Button) ViewFinder.findView(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondButton;
      Button secondButton = (Button) ViewFinder.findView(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.thirdButton;
      Button thirdButton = (Button) ViewFinder.findView(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.rightContentlayout;
      RelativeLayout rightContentlayout = (RelativeLayout) ViewFinder.findView(rootView, id);
      if (rightContentlayout == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast fails even when all seven lookups
      // succeeded.
      return new GridPanelBinding3((FrameLayout) rootView, binding_includeBar, rightTagFlowlayout,
          gridView, firstButton, secondButton, thirdButton, rightContentlayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
