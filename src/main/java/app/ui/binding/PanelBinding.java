/*
 * Binds the views of the panel layout to final fields: three bottom buttons, the included toolbar
 * header, a left title text and image, a middle linear layout and three right-side text views.
 * Both inflate overloads build the tree from LayoutRes.panelLayout and pass it to bind. bind finds
 * every child by its ResourceIds entry in a fixed order before calling the constructor. A tree
 * lacking any of these children yields no binding, because bind throws instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;

public final class PanelBinding {
  public final Button bottomLeftButton;

  public final Button bottomMiddleButton;

  public final Button bottomRightButton;

  /**
   * Nested binding for the included header, created by ToolbarHeaderBinding.bind from the view
   * found under ResourceIds.includeBar.
   */
  public final ToolbarHeaderBinding includeBar;

  public final TextView leftTitleTv;

  public final ImageView leftTitleTvLeft;

  public final LinearLayout middleLl;

  public final TextView rigthTv1;

  public final TextView rigthTv2;

  public final TextView rigthTv3;

  public final FrameLayout rootView;

  public PanelBinding(FrameLayout rootView, Button bottomLeftButton, Button bottomMiddleButton,
      Button bottomRightButton, ToolbarHeaderBinding includeBar, TextView leftTitleTv,
      ImageView leftTitleTvLeft, LinearLayout middleLl, TextView rigthTv1, TextView rigthTv2,
      TextView rigthTv3) {
    this.rootView = rootView;
    this.bottomLeftButton = bottomLeftButton;
    this.bottomMiddleButton = bottomMiddleButton;
    this.bottomRightButton = bottomRightButton;
    this.includeBar = includeBar;
    this.leftTitleTv = leftTitleTv;
    this.leftTitleTvLeft = leftTitleTvLeft;
    this.middleLl = middleLl;
    this.rigthTv1 = rigthTv1;
    this.rigthTv2 = rigthTv2;
    this.rigthTv3 = rigthTv3;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.panelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shorthand for inflating with no parent. The tree is neither attached nor given a parent to
   * resolve layout parameters against, so the caller adds getRoot() to a container itself.
   */
  public static PanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PanelBinding bind(View rootView) {
    int id;
    // The checks run in field order, and the first null result breaks out with id still set to
    // that lookup, so only the earliest missing view is reported; with both rigthTv2 and rigthTv3
    // absent, the message names rigthTv2.
    missingId: {
      id = ResourceIds.bottomLeftButton;
      Button bottomLeftButton = (Button) ViewFinder.findView(rootView, id);
      if (bottomLeftButton == null) {
        break missingId;
      }

      id = ResourceIds.bottomMiddleButton;
      Button bottomMiddleButton = (Button) ViewFinder.findView(rootView, id);
      if (bottomMiddleButton == null) {
        break missingId;
      }

      id = ResourceIds.bottomRightButton;
      Button bottomRightButton = (Button) ViewFinder.findView(rootView, id);
      if (bottomRightButton == null) {
        break missingId;
      }

      id = ResourceIds.includeBar;
      // The include is found as a plain View and checked for null before ToolbarHeaderBinding.bind
      // receives it, so a missing header is reported like any other missing child.
      View includeBar = ViewFinder.findView(rootView, id);
      if (includeBar == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_includeBar = ToolbarHeaderBinding.bind(includeBar);

      id = ResourceIds.leftTitleTv;
      TextView leftTitleTv = (TextView) ViewFinder.findView(rootView, id);
      if (leftTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.leftTitleTvLeft;
      ImageView leftTitleTvLeft = (ImageView) ViewFinder.findView(rootView, id);
      if (leftTitleTvLeft == null) {
        break missingId;
      }

      id = ResourceIds.middleLl;
      LinearLayout middleLl = (LinearLayout) ViewFinder.findView(rootView, id);
      if (middleLl == null) {
        break missingId;
      }

      id = ResourceIds.rigthTv1;
      TextView rigthTv1 = (TextView) ViewFinder.findView(rootView, id);
      if (rigthTv1 == null) {
        break missingId;
      }

      id = ResourceIds.rigthTv2;
      TextView rigthTv2 = (TextView) ViewFinder.findView(rootView, id);
      if (rigthTv2 == null) {
        break missingId;
      }

      id = ResourceIds.rigthTv3;
      TextView rigthTv3 = (TextView) ViewFinder.findView(rootView, id);
      if (rigthTv3 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast requires the panel layout's top
      // element to be a FrameLayout.
      return new PanelBinding((FrameLayout) rootView, bottomLeftButton, bottomMiddleButton,
          bottomRightButton, binding_includeBar, leftTitleTv, leftTitleTvLeft, middleLl, rigthTv1,
          rigthTv2, rigthTv3);
    }
    // The numeric ID is turned into its full resource name so the exception names the exact
    // missing view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
