/*
 * Gives typed access to the root LinearLayout and four TextViews, tv1 to tv4, of the
 * word_lr_list_item layout. bind resolves the four children in numeric order and constructs the
 * holder only when each lookup succeeds. Both inflate overloads end by calling it on the freshly
 * inflated root. A missing child is reported through a NullPointerException carrying its resource
 * name.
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

public final class WordLrListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Stores the already-verified views without further checks; bind is the only caller.
   */
  private WordLrListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordLrListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving layout params to be set by whoever
    // adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordLrListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.word_lr_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordLrListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.tv1;
      TextView tv1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      id = ResourceIds.tv4;
      TextView tv4 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      return new WordLrListItemBinding((LinearLayout) rootView, tv1, tv2, tv3, tv4);
    }
    // Example: if tv1 through tv3 resolve but tv4 does not, id is ResourceIds.tv4 when the block
    // exits, so the message names tv4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
