/*
 * Gives typed access to the root LinearLayout, one ImageView and two TextViews of the
 * word_list_item5 layout. inflate produces the view tree and passes its root to bind. bind
 * resolves rightIv, tv and tv2 in that order and returns a holder only when all three exist;
 * otherwise it throws, naming the first missing ID.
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

public final class WordListItem5Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  private WordListItem5Binding(@NonNull LinearLayout rootView, @NonNull ImageView rightIv,
      @NonNull TextView tv, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.rightIv = rightIv;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListItem5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListItem5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.word_list_item5, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListItem5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.right_iv;
      ImageView rightIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rightIv == null) {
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

      return new WordListItem5Binding((LinearLayout) rootView, rightIv, tv, tv2);
    }
    // Example: with right_iv present but tv absent, the block breaks at the second lookup and id
    // still equals ResourceIds.tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
