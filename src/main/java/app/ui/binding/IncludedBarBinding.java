package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import BindingUtils.ViewFinder;

/**
 * Binds the header bar included by LargeFormBinding and GridPanelBinding4: the toolbar root with
 * its back container and two texts.
 */
public final class IncludedBarBinding {
  @NonNull
  public final Toolbar secondaryToolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public IncludedBarBinding(@NonNull Toolbar secondaryToolbar, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.secondaryToolbar = secondaryToolbar;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static IncludedBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.container;
      LinearLayout container = ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new IncludedBarBinding((Toolbar) rootView, container, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
