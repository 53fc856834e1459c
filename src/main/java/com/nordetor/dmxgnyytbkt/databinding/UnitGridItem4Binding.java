/*
 * Resolves an inflated item layout into typed references to an image view, a nested LinearLayout
 * and two text views. Both inflate overloads hand the new root to bind, which looks the four views
 * up in a fixed order and stops at the first one that comes back null. That stop throws a
 * NullPointerException naming the missing view. Only a full set of views reaches the private
 * constructor, so each public field of a built instance is non-null.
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

public final class UnitGridItem4Binding {
  private final LinearLayout rootView;

  public final ImageView iv;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or the cast in bind
   * throws.
   */
  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItem4Binding(LinearLayout rootView, ImageView iv,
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

  public static UnitGridItem4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItem4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the item root, not the parent;
    // attaching happens afterwards through addView when requested. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(LayoutRes.unitGridItem4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItem4Binding bind(View rootView) {
    // id is reassigned before each lookup, so at the throw it holds the identifier that failed;
    // for example, with iv and lockLl present but tv missing, the message names ResourceIds.tv.
    int id = ResourceIds.iv;
    ImageView iv = (ImageView) ViewFinder.findRequiredView(rootView, id);
    if (iv != null) {
      id = ResourceIds.lockLl;
      // The cast requires a LinearLayout under this id; another view type raises
      // ClassCastException before the null check.
      LinearLayout lockLl = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (lockLl != null) {
        id = ResourceIds.tv;
        TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
        if (tv != null) {
          id = ResourceIds.tv2;
          TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
          if (tv2 != null) {
            // The root itself is cast too, so a layout whose top element is not a LinearLayout
            // fails here even when all four children exist.
            return new UnitGridItem4Binding((LinearLayout) rootView, iv, lockLl, tv, tv2);
          }
        }
      }
    }
    // Only a null lookup reaches this line; the order iv, lockLl, tv, tv2 decides which single
    // name is reported when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
