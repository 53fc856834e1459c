/*
 * Binds an inflated item layout to a single typed image view. Both inflate overloads pass the new
 * root to bind, which throws a NullPointerException naming iv if it is not found. Otherwise bind
 * builds the binding through the private constructor, so every instance has a non-null iv under a
 * LinearLayout root.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import BindingUtils.ViewFinder;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ResourceIds;

public final class WordEx2GridItemBinding {
  private final LinearLayout rootView;

  public final ImageView iv;

  private WordEx2GridItemBinding(LinearLayout rootView, ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static WordEx2GridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordEx2GridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item view itself, which bind needs; addView performs
    // the attach afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(LayoutRes.wordEx2GridItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WordEx2GridItemBinding bind(View rootView) {
    int id = ResourceIds.iv;
    // The cast requires an ImageView under this id; any other view type throws ClassCastException.
    ImageView iv = (ImageView) ViewFinder.findRequiredView(rootView, id);
    if (iv == null) {
      // The message carries the resource name of id, so the missing view is reported by name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView must be a LinearLayout, or this cast throws even though iv was found.
    return new WordEx2GridItemBinding((LinearLayout) rootView, iv);
  }
}
