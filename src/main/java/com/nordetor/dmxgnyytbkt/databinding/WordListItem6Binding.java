/*
 * Gives typed access to the root LinearLayout plus three ImageViews and three TextViews of the
 * word_list_item6 layout. Callers either inflate the layout, which then delegates to bind, or call
 * bind directly on a view tree they already have. bind checks the six children in declaration
 * order and builds the holder only after every one is non-null, so the public fields are never
 * null on a returned instance.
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

public final class WordListItem6Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Private, so the only route to an instance is bind, after each argument has been checked
   * against null.
   */
  private WordListItem6Binding(@NonNull LinearLayout rootView, @NonNull ImageView collectIv,
      @NonNull ImageView iv, @NonNull ImageView selectIv, @NonNull TextView tv,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.iv = iv;
    this.selectIv = selectIv;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListItem6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListItem6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here; the parent argument only shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.word_list_item6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListItem6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block acts as an early exit: any null lookup breaks out past the return
      // straight to the error path, and views already found are discarded.
      id = ResourceIds.collect_iv;
      ImageView collectIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = ResourceIds.iv;
      ImageView iv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.select_iv;
      ImageView selectIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (selectIv == null) {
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

      id = ResourceIds.tv3;
      TextView tv3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new WordListItem6Binding((LinearLayout) rootView, collectIv, iv, selectIv, tv, tv2,
          tv3);
    }
    // Example: if collect_iv, iv and select_iv resolve but tv2 does not, the fifth lookup breaks
    // out and the exception names tv2, not tv3, since later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
