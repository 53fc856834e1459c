/*
 * Holds typed references to the eight views of a frame-rooted layout that has two FlowLayout
 * groups, three buttons and two text views. A caller either calls inflate, which inflates the
 * layout and hands the root to bind, or calls bind directly on a root it already has. bind looks
 * up each child by id in a fixed order and stops at the first one that is absent, so every field
 * of a returned object is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

import com.zhy.view.flowlayout.FlowLayout;

public final class FlowTagsBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FlowLayout tagFlow;

  @NonNull
  public final FlowLayout historyFlow;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was
   * actually found in the tree.
   */
  public FlowTagsBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull FlowLayout tagFlow, @NonNull FlowLayout historyFlow, @NonNull Button clearButton,
      @NonNull TextView titleText, @NonNull Button submitButton, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.tagFlow = tagFlow;
    this.historyFlow = historyFlow;
    this.clearButton = clearButton;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.hintText = hintText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind sees the same
    // root either way; a non-null parent still supplies layout params to the root.
    View root = inflater.inflate(LayoutIds.flowTagsLayout, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; with true and a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowTagsBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the first view
    // that was not found.
    int id;
    // An absent view breaks out of this block, and the block otherwise ends in a return, so the
    // code after it runs only when a view is missing.
    missingId: {
      id = ViewIds.actionButton;
      // If a view with this id exists but is not a Button, the cast throws ClassCastException;
      // that is separate from the missing-view path.
      Button actionButton = (Button) ViewFinder.findOptionalView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.tagFlow;
      FlowLayout tagFlow = (FlowLayout) ViewFinder.findOptionalView(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = ViewIds.historyFlow;
      FlowLayout historyFlow = (FlowLayout) ViewFinder.findOptionalView(rootView, id);
      if (historyFlow == null) {
        break missingId;
      }

      id = ViewIds.clearButton;
      Button clearButton = (Button) ViewFinder.findOptionalView(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.flowTitleText;
      TextView titleText = (TextView) ViewFinder.findOptionalView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      Button submitButton = (Button) ViewFinder.findOptionalView(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = (TextView) ViewFinder.findOptionalView(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root itself is cast here, so bind also needs a FrameLayout root, and a root of another
      // type fails only after all seven lookups succeed.
      return new FlowTagsBinding((FrameLayout) rootView, actionButton, tagFlow, historyFlow,
          clearButton, titleText, submitButton, hintText);
    }
    // Turns the int id into its full resource name in package:type/entry form, so the message
    // names the first absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
