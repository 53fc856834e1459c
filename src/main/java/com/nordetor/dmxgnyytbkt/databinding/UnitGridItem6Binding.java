/*
 * Wraps an inflated item layout and resolves its image view, nested LinearLayout and two text
 * views once, in bind. Both inflate overloads create the view tree and route it through bind. bind
 * returns a binding only when all four lookups succeed, and otherwise throws a
 * NullPointerException naming the first view that was not found. The private constructor keeps
 * bind as the only way to create an instance.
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

public final class UnitGridItem6Binding {
  private final LinearLayout rootView;

  public final ImageView iv;

  /**
   * Must be a LinearLayout in the layout, because bind casts it to that type.
   */
  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItem6Binding(LinearLayout rootView, ImageView iv,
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

  public static UnitGridItem6Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItem6Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind receives the item root; the
    // optional attach follows through addView, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(LayoutRes.unitGridItem6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItem6Binding bind(View rootView) {
    // id is overwritten before every lookup, so it always names the view being checked; if iv is
    // present but lockLl is not, the throw reports ResourceIds.lockLl and the two text views are
    // never looked up.
    int id = ResourceIds.iv;
    ImageView iv = (ImageView) ViewFinder.findRequiredView(rootView, id);
    if (iv != null) {
      id = ResourceIds.lockLl;
      LinearLayout lockLl = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (lockLl != null) {
        id = ResourceIds.tv;
        // The cast fails with ClassCastException when the view under this id is not a TextView,
        // before any null check runs.
        TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
        if (tv != null) {
          id = ResourceIds.tv2;
          TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
          if (tv2 != null) {
            // The root cast requires a LinearLayout at the top of the layout.
            return new UnitGridItem6Binding((LinearLayout) rootView, iv, lockLl, tv, tv2);
          }
        }
      }
    }
    // Only a null lookup leads here, and the order iv, lockLl, tv, tv2 fixes which name appears
    // when more than one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
