/*
 * Gives typed access to the root LinearLayout, two ImageViews and two TextViews of the
 * word_sentence_item layout. Both inflate overloads inflate that layout and call bind on its root,
 * which resolves iv, lianxi_iv, tv and tv2 in turn. A holder is returned only when all four are
 * present; otherwise bind throws a NullPointerException naming the first ID not found.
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

public final class WordSentenceItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView lianxiIv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  /**
   * Only bind calls this, after every argument has passed its null check, which backs the NonNull
   * markings on the public fields.
   */
  private WordSentenceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView lianxiIv, @NonNull TextView tv, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.lianxiIv = lianxiIv;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordSentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordSentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.word_sentence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordSentenceItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, on a break, it identifies the child that failed.
    int id;
    missingId: {
      id = ResourceIds.iv;
      ImageView iv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.lianxi_iv;
      ImageView lianxiIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lianxiIv == null) {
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

      return new WordSentenceItemBinding((LinearLayout) rootView, iv, lianxiIv, tv, tv2);
    }
    // Example: if iv resolves but lianxi_iv does not, the message names lianxi_iv, and tv and tv2
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
