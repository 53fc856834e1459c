/*
 * Collects the views of the frame layout into one object of typed fields. inflate inflates the
 * layout, optionally attaches it, and hands the root to bind. bind resolves each child id in the
 * same order as the constructor's parameters, turns the title bar subtree into a TitleBarBinding,
 * and throws on the first id that yields no view. Unlike the other layout bindings here, this
 * class has no inflate overload without a parent argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.AppResources;
import BindingUtils.ViewFinder;

public final class FrameLayoutBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  /**
   * titleBar is a nested binding whose root is a Toolbar, built by TitleBarBinding.bind from the
   * view under the titleBar id.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the views it is handed without checking them. bind is the only shown caller and passes
   * them in lookup order.
   */
  public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView iconImage, @NonNull TitleBarBinding titleBar,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout footerLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ImageView badgeImage, @NonNull TextView priceText, @NonNull TextView descText,
      @NonNull TextView timeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.badgeImage = badgeImage;
    this.priceText = priceText;
    this.descText = descText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToParent false yields a detached root. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to addView below, while the parent still supplies layout
    // parameters to the inflated root.
    View root = inflater.inflate(AppResources.LayoutRes.frameLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout for the final cast. Lookup order decides which id is reported
   * when several are absent: if both logoImage and countText are missing, the message names
   * logoImage.
   */
  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ResourceIds.logoImage;
      ImageView logoImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.iconImage;
      ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View. TitleBarBinding.bind then runs its own four
      // lookups before contentLayout is checked, and that binding casts this view to a Toolbar.
      id = AppResources.ResourceIds.titleBar;
      View titleBar = ViewFinder.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // A child missing inside the title bar makes TitleBarBinding.bind throw with its own id's
      // name, so this method's remaining lookups never run.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = AppResources.ResourceIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.headerLayout;
      // headerLayout is the only RelativeLayout here; a view of another type under this id fails
      // the cast with a ClassCastException rather than being reported as missing.
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.avatarImage;
      ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.coverImage;
      ImageView coverImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.titleText;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.subtitleText;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.leftIcon;
      ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.rightIcon;
      ImageView rightIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.badgeImage;
      ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.priceText;
      TextView priceText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.descText;
      TextView descText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.timeText;
      TextView timeText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.countText;
      TextView countText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The arguments mirror the lookup order. The casts above already ensured each view has the
      // declared type.
      return new FrameLayoutBinding((FrameLayout) rootView, logoImage, iconImage, binding_titleBar,
          contentLayout, headerLayout, footerLayout, avatarImage, coverImage, titleText,
          subtitleText, leftIcon, rightIcon, badgeImage, priceText, descText, timeText,
          countText);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
