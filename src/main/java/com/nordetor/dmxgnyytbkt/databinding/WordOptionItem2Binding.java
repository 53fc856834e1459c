/*
 * Gives typed access to the root LinearLayout and five children of the word_option_item2 layout:
 * one ImageView, two nested LinearLayouts and two TextViews. inflate turns the layout into a view
 * tree and passes its root to bind, which resolves img, iv_ll, ll, tv and tv2 in that order. All
 * five must be present for a holder to be returned; the first missing one ends the lookup with an
 * exception naming it.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import BindingUtils.ViewFinder;

import appres.LayoutIds;
import appres.ResourceIds;

public final class WordOptionItem2Binding {
  /**
   * The root itself is not looked up; bind casts the view it receives, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout ivLl;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  private WordOptionItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout ivLl, @NonNull LinearLayout ll, @NonNull TextView tv,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.img = img;
    this.ivLl = ivLl;
    this.ll = ll;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordOptionItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordOptionItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so that it returns the inflated root rather than the parent.
    View root = inflater.inflate(LayoutIds.word_option_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordOptionItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.img;
      ImageView img = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ResourceIds.iv_ll;
      LinearLayout ivLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (ivLl == null) {
        break missingId;
      }

      id = ResourceIds.ll;
      LinearLayout ll = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = ResourceIds.tv;
      TextView tv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = ResourceIds.tv2;
      TextView tv2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new WordOptionItem2Binding((LinearLayout) rootView, img, ivLl, ll, tv, tv2);
    }
    // Example: if img resolves but iv_ll does not, id equals ResourceIds.iv_ll and the remaining
    // three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
