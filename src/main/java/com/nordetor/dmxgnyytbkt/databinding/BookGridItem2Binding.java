/*
 * Wraps one inflated item layout and holds typed references to its image view and two text views,
 * all resolved once in bind. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. An instance therefore exists only when all three views were found under
 * a LinearLayout root. The fields are final, so a binding stays tied to the view tree it was built
 * from.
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

public final class BookGridItem2Binding {
  /**
   * Kept private; getRoot and getRootLayout both return this same object, one typed as View and
   * one as LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView iv;

  public final TextView tv;

  public final TextView tv2;

  private BookGridItem2Binding(LinearLayout rootView, ImageView iv,
      TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static BookGridItem2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookGridItem2Binding inflate(LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the item's own root instead of the
    // parent, which is what bind needs. The parent is still supplied so its layout parameters
    // apply, and the attach is then done by hand with addView. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(LayoutRes.bookGridItem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookGridItem2Binding bind(View rootView) {
    // id always holds the identifier of the latest lookup, so the message below names the view
    // that was missing; for example, if iv is found but tv is not, id equals ResourceIds.tv at the
    // throw and tv2 is never looked up.
    int id = ResourceIds.iv;
    ImageView iv = (ImageView) ViewFinder.findRequiredView(rootView, id);
    if (iv != null) {
      id = ResourceIds.tv;
      TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (tv != null) {
        id = ResourceIds.tv2;
        TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
        if (tv2 != null) {
          // This cast throws ClassCastException if the layout's root is not a LinearLayout.
          return new BookGridItem2Binding((LinearLayout) rootView, iv, tv, tv2);
        }
      }
    }
    // Reached only when one of the lookups returned null; the lookup order iv, tv, tv2 decides
    // which name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
