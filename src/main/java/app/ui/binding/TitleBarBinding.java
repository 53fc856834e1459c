/*
 * Wraps a toolbar view and four of its children so they can be reached as typed fields. There is
 * no inflate method; FrameLayoutBinding.bind calls bind with the view found under its titleBar id.
 * bind looks up the four children in order and throws with the failing id's name on the first that
 * is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.res2.AppResources;
import BindingUtils.ViewFinder;

public final class TitleBarBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * secondaryToolbar always holds the same object as rootView.
   */
  @NonNull
  public final Toolbar secondaryToolbar;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  public TitleBarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout navLayout,
      @NonNull LinearLayout searchLayout, @NonNull ImageView menuIcon, @NonNull TextView menuText,
      @NonNull Toolbar secondaryToolbar) {
    this.rootView = rootView;
    this.navLayout = navLayout;
    this.searchLayout = searchLayout;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
    this.secondaryToolbar = secondaryToolbar;
  }

  /**
   * The Toolbar casts come last, so a root of another type fails with a ClassCastException only
   * after all four lookups have succeeded.
   */
  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ResourceIds.navLayout;
      LinearLayout navLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.searchLayout;
      LinearLayout searchLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.menuIcon;
      ImageView menuIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.menuText;
      TextView menuText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The root view is itself the toolbar, so it fills both toolbar slots.
      Toolbar secondaryToolbar = (Toolbar) rootView;

      return new TitleBarBinding((Toolbar) rootView, navLayout, searchLayout, menuIcon, menuText,
          secondaryToolbar);
    }
    // The exception message carries the resource name of whichever of the four ids was being
    // looked up when the null came back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
