package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

/**
 * Binds the included title bar. It has no inflate method and is bound from a view found inside
 * another layout; that view is the bar's Toolbar.
 */
public final class IncludeBarBinding {
  @NonNull
  public final Toolbar navToolbar;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView titleText;

  public IncludeBarBinding(@NonNull Toolbar navToolbar, @NonNull LinearLayout containerLayout,
      @NonNull TextView subtitleText, @NonNull LinearLayout actionLayout,
      @NonNull TextView titleText) {
    this.navToolbar = navToolbar;
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
  }

  @NonNull
  public Toolbar getRoot() {
    return navToolbar;
  }

  @NonNull
  public static IncludeBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.containerLayout;
      LinearLayout containerLayout = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewFinder.findOptionalView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.actionLayout;
      LinearLayout actionLayout = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewFinder.findOptionalView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new IncludeBarBinding((Toolbar) rootView, containerLayout, subtitleText, actionLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
