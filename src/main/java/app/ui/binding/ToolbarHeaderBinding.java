package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

/**
 * Binds the toolbar header. It has no inflate method and is bound from a view found inside another
 * layout.
 */
public final class ToolbarHeaderBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar navToolbar;

  public ToolbarHeaderBinding(@NonNull Toolbar rootView, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout actionLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.navToolbar = toolbar;
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Lookups stop at the first null result, and only that ID is
    // reported.
    int id;
    missingId: {
      id = ViewIds.containerLayout;
      LinearLayout containerLayout = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (containerLayout == null) {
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

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewFinder.findOptionalView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root view is itself the toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      // rootView and toolbar hold the same object, so either field can be used.
      return new ToolbarHeaderBinding((Toolbar) rootView, containerLayout, actionLayout, titleText,
          subtitleText, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not a known resource, so
    // this message is not reached in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
