/*
 * Binds one inflated item layout to a typed reference to its single text view. Both inflate
 * overloads inflate the layout and hand its root to bind, and bind is the only path to the private
 * constructor. So every instance holds a non-null tv and a LinearLayout root.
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

public final class BookGridItemBinding {
  private final LinearLayout rootView;

  public final TextView tv;

  private BookGridItemBinding(LinearLayout rootView, TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static BookGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item view itself, which bind needs as its
    // root; the parent only supplies layout parameters, and the addView below performs the attach.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutRes.bookGridItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookGridItemBinding bind(View rootView) {
    int id = ResourceIds.tv;
    // The cast fails with ClassCastException if the view under this id is not a TextView.
    TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
    if (tv == null) {
      // The resource name of id goes into the message, so a missing tv is reported by name rather
      // than as a bare number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView must be the layout's LinearLayout root, otherwise this cast throws.
    return new BookGridItemBinding((LinearLayout) rootView, tv);
  }
}
