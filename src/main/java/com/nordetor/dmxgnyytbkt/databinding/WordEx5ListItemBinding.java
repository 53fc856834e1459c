/*
 * Turns an inflated list item layout into typed references to three text views. Both inflate
 * overloads forward the new root to bind, which resolves tv, tv2 and tv3 in that order. The first
 * null result triggers a NullPointerException naming that view, and only a complete set reaches
 * the private constructor. Each public field of a returned binding is therefore non-null.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import BindingUtils.ViewFinder;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ResourceIds;

public final class WordEx5ListItemBinding {
  private final LinearLayout rootView;

  public final TextView tv;

  public final TextView tv2;

  public final TextView tv3;

  private WordEx5ListItemBinding(LinearLayout rootView, TextView tv,
      TextView tv2, TextView tv3) {
    this.rootView = rootView;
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

  public static WordEx5ListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordEx5ListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root rather than the parent; the attach,
    // if requested, follows through addView, which throws when parent is null.
    View root = inflater.inflate(LayoutRes.wordEx5ListItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WordEx5ListItemBinding bind(View rootView) {
    // id is reassigned before each lookup, so the error names the first missing view; for example,
    // with tv present and tv2 missing, the message names ResourceIds.tv2 and tv3 is never looked
    // up.
    int id = ResourceIds.tv;
    TextView tv = (TextView) ViewFinder.findRequiredView(rootView, id);
    if (tv != null) {
      id = ResourceIds.tv2;
      TextView tv2 = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (tv2 != null) {
        id = ResourceIds.tv3;
        TextView tv3 = (TextView) ViewFinder.findRequiredView(rootView, id);
        if (tv3 != null) {
          // The root must be a LinearLayout for this cast to succeed.
          return new WordEx5ListItemBinding((LinearLayout) rootView, tv, tv2, tv3);
        }
      }
    }
    // Only a null lookup reaches this line; the order tv, tv2, tv3 decides the reported name when
    // several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
