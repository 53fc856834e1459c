/*
 * Gives typed access to the root LinearLayout and three TextViews of the word_list_item layout.
 * inflate builds the view tree and passes its root to bind. bind finds tv, tv2 and tv3 in order
 * and returns a holder only if all three are present; otherwise it throws with the first missing
 * view's resource name.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import BindingUtils.ViewFinder;

import appres.LayoutIds;
import appres.ResourceIds;

public final class WordListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private WordListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tv,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.word_list_item, parent, false);
    // The view is added to the parent only after inflation, so a null parent combined with
    // attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = ResourceIds.tv3;
      TextView tv3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new WordListItemBinding((LinearLayout) rootView, tv, tv2, tv3);
    }
    // getResourceName turns the int ID kept from the failed lookup into a readable name for the
    // message. An ID unknown to these resources would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
