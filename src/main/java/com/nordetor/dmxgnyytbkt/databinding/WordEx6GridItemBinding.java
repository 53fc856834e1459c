/*
 * Resolves an inflated grid item layout into typed references to an image view and two text views.
 * Both inflate overloads hand the new root to bind, the only caller of the private constructor.
 * bind checks iv, tv and tv2 in turn and throws a NullPointerException naming the first that is
 * missing. A built binding therefore always holds all three views.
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

public final class WordEx6GridItemBinding {
  private final LinearLayout rootView;

  public final ImageView iv;

  public final TextView tv;

  public final TextView tv2;

  private WordEx6GridItemBinding(LinearLayout rootView, ImageView iv,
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

  public static WordEx6GridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordEx6GridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root instead of the parent, which bind needs as its argument;
    // addView then attaches on request and throws for a null parent.
    View root = inflater.inflate(LayoutRes.wordEx6GridItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WordEx6GridItemBinding bind(View rootView) {
    // id always holds the identifier of the lookup in progress; if iv is found but tv is not, the
    // exception names ResourceIds.tv and tv2 is skipped.
    int id = ResourceIds.iv;
    ImageView iv = (ImageView) ViewFinder.findRequiredView(rootView, id);
    if (iv != null) {
      id = ResourceIds.tv;
      // A view under this id that is not a TextView raises ClassCastException before the null
      // check.
      TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (tv != null) {
        id = ResourceIds.tv2;
        TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
        if (tv2 != null) {
          // The root cast requires the layout's top element to be a LinearLayout.
          return new WordEx6GridItemBinding((LinearLayout) rootView, iv, tv, tv2);
        }
      }
    }
    // Reached only when a lookup returns null; the stored id is turned into its resource name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
