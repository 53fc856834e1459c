/*
 * Resolves an inflated item layout into a nested LinearLayout and two text views. Both inflate
 * overloads pass the new root to bind, which checks lockLl, then tv, then tv2. The first null
 * result ends the chain with a NullPointerException naming that view. A binding is built only from
 * a complete set, so its three public fields are never null.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import BindingUtils.ViewFinder;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ResourceIds;

public final class UnitGridItem5Binding {
  private final LinearLayout rootView;

  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItem5Binding(LinearLayout rootView, LinearLayout lockLl,
      TextView tv, TextView tv2) {
    this.rootView = rootView;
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

  public static UnitGridItem5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItem5Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that it returns the item root rather than the parent;
    // the parent still provides layout parameters. addView then attaches on request, and fails
    // with a NullPointerException if parent is null.
    View root = inflater.inflate(LayoutRes.unitGridItem5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItem5Binding bind(View rootView) {
    // Lookups start at lockLl here because this layout binds no image view; id tracks the current
    // lookup so a missing tv2, say, is reported as ResourceIds.tv2.
    int id = ResourceIds.lockLl;
    // Cast to LinearLayout, so a different view type under this id throws ClassCastException
    // rather than reaching the null check.
    LinearLayout lockLl = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
    if (lockLl != null) {
      id = ResourceIds.tv;
      TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (tv != null) {
        id = ResourceIds.tv2;
        TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
        if (tv2 != null) {
          // rootView is cast as well, which requires the layout's top element to be a
          // LinearLayout.
          return new UnitGridItem5Binding((LinearLayout) rootView, lockLl, tv, tv2);
        }
      }
    }
    // Reached only on a null lookup; getResourceName turns the stored id into the readable name
    // used in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
