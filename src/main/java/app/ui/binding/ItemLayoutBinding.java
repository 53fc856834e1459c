package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import BindingUtils.ViewFinder;

/**
 * Binds the word book's included title bar (back, title, edit). It has no inflate method and is
 * bound from the Toolbar found inside ListPanelBinding's layout.
 */
public final class ItemLayoutBinding {
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout editButton;

  public ItemLayoutBinding(@NonNull Toolbar titleBar, @NonNull LinearLayout backButton,
      @NonNull TextView titleView, @NonNull LinearLayout editButton) {
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleView = titleView;
    this.editButton = editButton;
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.backButton;
      LinearLayout backButton = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = (TextView) ViewFinder.findOptionalView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.editButton;
      LinearLayout editButton = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new ItemLayoutBinding((Toolbar) rootView, backButton, titleView, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
