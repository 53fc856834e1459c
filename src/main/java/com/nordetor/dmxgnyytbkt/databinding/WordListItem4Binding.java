/*
 * Gives typed access to the root LinearLayout and seven child views of the word_list_item4 layout.
 * Both inflate overloads inflate that layout and hand its root to bind. bind looks up each child
 * by ID in a fixed order and constructs the holder only once all of them are found. The first
 * lookup that returns null stops the search and raises a NullPointerException naming that view's
 * resource ID.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import BindingUtils.ViewFinder;

import appres.LayoutIds;
import appres.ResourceIds;

public final class WordListItem4Binding {
  /**
   * Kept private and returned by getRoot. bind casts the given view to LinearLayout, so a root of
   * another type fails with ClassCastException before any holder is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListViewForScrollView listview;

  @NonNull
  public final LinearLayout lltvsentence;

  @NonNull
  public final LinearLayout sentenceNoteLl;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private WordListItem4Binding(@NonNull LinearLayout rootView,
      @NonNull ListViewForScrollView listview, @NonNull LinearLayout lltvsentence,
      @NonNull LinearLayout sentenceNoteLl, @NonNull TextView tv, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.listview = listview;
    this.lltvsentence = lltvsentence;
    this.sentenceNoteLl = sentenceNoteLl;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params while the
    // call still returns the inflated view itself, which bind needs. Attaching happens separately
    // below.
    View root = inflater.inflate(LayoutIds.word_list_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListItem4Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = ResourceIds.listview;
      ListViewForScrollView listview =
          (ListViewForScrollView) ViewFinder.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = ResourceIds.lltvsentence;
      LinearLayout lltvsentence = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (lltvsentence == null) {
        break missingId;
      }

      id = ResourceIds.sentenceNoteLl;
      LinearLayout sentenceNoteLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sentenceNoteLl == null) {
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

      id = ResourceIds.tv4;
      TextView tv4 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      return new WordListItem4Binding((LinearLayout) rootView, listview, lltvsentence,
          sentenceNoteLl, tv, tv2, tv3, tv4);
    }
    // Example: if listview and lltvsentence are found but sentenceNoteLl is not, id is
    // ResourceIds.sentenceNoteLl here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
