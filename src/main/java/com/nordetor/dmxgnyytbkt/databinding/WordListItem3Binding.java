/*
 * Binds an inflated list item layout to four image views and three text views, resolved once in
 * bind. Both inflate overloads create the view tree and pass its root to bind, which looks up the
 * seven views in a fixed order. The first null result ends the chain with a NullPointerException
 * naming that view. Only a complete set reaches the private constructor, so every public field of
 * a returned binding is non-null and the root is a LinearLayout.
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

public final class WordListItem3Binding {
  private final LinearLayout rootView;

  public final ImageView collectIv;

  public final ImageView doIv;

  public final ImageView finishIv;

  public final ImageView selectIv;

  public final TextView tv;

  public final TextView tv2;

  public final TextView tv3;

  private WordListItem3Binding(LinearLayout rootView, ImageView collectIv,
      ImageView doIv, ImageView finishIv, ImageView selectIv,
      TextView tv, TextView tv2, TextView tv3) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.doIv = doIv;
    this.finishIv = finishIv;
    this.selectIv = selectIv;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static WordListItem3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordListItem3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the item root rather than the parent; attaching
    // is then done with addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutRes.wordListItem3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WordListItem3Binding bind(View rootView) {
    // id is updated before each of the seven lookups, so it always names the view being checked.
    // For example, with collectIv, doIv and finishIv found but selectIv missing, id equals
    // ResourceIds.selectIv at the throw, and tv, tv2 and tv3 are never looked up.
    int id = ResourceIds.collectIv;
    // Each lookup is cast to its field type, so a view of another type under one of these ids
    // throws ClassCastException instead of reaching the null checks.
    ImageView collectIv = (ImageView) ViewFinder.findRequiredView(rootView, id);
    if (collectIv != null) {
      id = ResourceIds.doIv;
      ImageView doIv = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (doIv != null) {
        id = ResourceIds.finishIv;
        ImageView finishIv = (ImageView) ViewFinder.findRequiredView(rootView, id);
        if (finishIv != null) {
          id = ResourceIds.selectIv;
          ImageView selectIv = (ImageView) ViewFinder.findRequiredView(rootView, id);
          if (selectIv != null) {
            id = ResourceIds.tv;
            TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
            if (tv != null) {
              id = ResourceIds.tv2;
              TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
              if (tv2 != null) {
                id = ResourceIds.tv3;
                TextView tv3 = (TextView) ViewFinder.findRequiredView(rootView, id);
                if (tv3 != null) {
                  // The constructor takes the views in the same order as the lookups, and the root
                  // is cast to LinearLayout, which fails if the layout's top element is another
                  // type.
                  return new WordListItem3Binding((LinearLayout) rootView, collectIv, doIv, finishIv, selectIv, tv, tv2, tv3);
                }
              }
            }
          }
        }
      }
    }
    // Only a null lookup reaches here; the order collectIv, doIv, finishIv, selectIv, tv, tv2, tv3
    // decides which name is reported when several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
