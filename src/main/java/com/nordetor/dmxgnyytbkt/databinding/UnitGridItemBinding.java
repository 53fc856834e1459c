/*
 * Connects an inflated item layout to typed fields for its image view, nested LinearLayout and two
 * text views. Either inflate overload inflates the layout and forwards the root to bind, and bind
 * is the only caller of the private constructor. bind resolves the views in a fixed order and
 * stops at the first null with a NullPointerException that names that view. So a returned binding
 * always has all four fields filled.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import BindingUtils.ViewFinder;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ResourceIds;

public final class UnitGridItemBinding {
  private final LinearLayout rootView;

  public final ImageView iv;

  /**
   * Held as a LinearLayout, so bind requires that exact type under this id and throws
   * ClassCastException otherwise.
   */
  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItemBinding(LinearLayout rootView, ImageView iv,
      LinearLayout lockLl, TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.lockLl = lockLl;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static UnitGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the item root instead of the parent; attaching, when
    // asked, is done by addView, which throws a NullPointerException for a null parent.
    View root = inflater.inflate(LayoutRes.unitGridItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItemBinding bind(View rootView) {
    // id keeps the identifier of the current lookup so the error can name it; for example, with
    // iv, lockLl and tv found but tv2 absent, the message names ResourceIds.tv2.
    int id = ResourceIds.iv;
    ImageView iv = (ImageView) ViewFinder.findRequiredView(rootView, id);
    if (iv != null) {
      id = ResourceIds.lockLl;
      LinearLayout lockLl = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (lockLl != null) {
        id = ResourceIds.tv;
        TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
        if (tv != null) {
          id = ResourceIds.tv2;
          TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
          if (tv2 != null) {
            // The root is cast to LinearLayout, so the layout's top element must be one.
            return new UnitGridItemBinding((LinearLayout) rootView, iv, lockLl, tv, tv2);
          }
        }
      }
    }
    // Reached only when a lookup returns null; the resource name of the stored id makes the
    // message readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
