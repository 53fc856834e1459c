/*
 * Holds typed references to the views of one inflated layout, so callers reach them as fields
 * instead of searching the view tree each time. inflate builds the tree from
 * ResourceIds.LayoutIds.layoutResId, optionally adds it to a parent, and hands the root to bind.
 * bind looks up each child by its id from ResourceIds.ViewIds, casts it to the expected widget
 * type, wraps the included title bar in a TitleBarBinding, and passes everything to the
 * constructor. bind either returns an instance with every field filled or throws, naming the first
 * id it could not find. All fields are final and are set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * Final, so the set of views cannot be extended by a subclass. An instance keeps pointing at the
 * same View objects for its whole life, even after the tree they belong to is detached or
 * replaced.
 */
public final class LayoutBinding {
  /**
   * bind casts the root view it receives to FrameLayout, so a layout whose top element is another
   * type fails there with ClassCastException.
   */
  public final FrameLayout rootLayout;

  public final ImageView coverImage;

  public final ImageView iconImage;

  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final Button actionButton;

  /**
   * Not a View but a nested binding built from the child with id includedLayout; the title bar's
   * own views are reached through it.
   */
  public final TitleBarBinding includedBinding;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  public final LinearLayout bodyLayout;

  public final TextView captionText;

  public final FlowLayout tagFlowLayout;

  public final LinearLayout footerLayout;

  public final TextView priceText;

  public final LinearLayout cardLayout;

  public final FlowLayout chipFlowLayout;

  public final ImageView thumbImage;

  public final LinearLayout bottomLayout;

  public final RelativeLayout overlayLayout;

  /**
   * Project-specific list type; the cast in bind fails if the view under this id is of any other
   * class.
   */
  public final ListViewForScrollView itemList;

  public final LinearLayout sectionLayout;

  public final ScrollView mainScroll;

  public final LinearLayout buttonRowLayout;

  public final LinearLayout statusLayout;

  public final TextView badgeText;

  public final ImageView avatarImage;

  public final Button secondaryButton;

  public final ScrollView detailScroll;

  public final ImageView photoImage;

  public final ImageView previewImage;

  public final ImageView badgeImage;

  public final TextView nameText;

  public final LinearLayout infoLayout;

  public final LinearLayout extraLayout;

  public final LinearLayout progressLayout;

  public final TextView dateText;

  public final TextView descText;

  public final TextView countText;

  public final LinearLayout toolbarLayout;

  public final TextView hintText;

  public final TextView valueText;

  public final TextView timeText;

  public final TextView statusText;

  public final LinearLayout mediaLayout;

  public final VideoView videoView;

  public final Button confirmButton;

  public final TextView labelText;

  public final LinearLayout menuLayout;

  public final TextView errorText;

  /**
   * Stores each argument as given, with no null or type checks, so an instance built directly can
   * carry nulls; bind is the path that ensures every field is non-null. Many parameters share a
   * type (titleText and subtitleText are both TextView), so two swapped arguments still compile
   * but wire the wrong views.
   */
  public LayoutBinding(FrameLayout rootLayout, ImageView coverImage,
      ImageView iconImage, LinearLayout headerLayout,
      TextView titleText, Button actionButton,
      TitleBarBinding includedBinding, LinearLayout contentLayout,
      TextView subtitleText, LinearLayout bodyLayout,
      TextView captionText, FlowLayout tagFlowLayout,
      LinearLayout footerLayout, TextView priceText,
      LinearLayout cardLayout, FlowLayout chipFlowLayout,
      ImageView thumbImage, LinearLayout bottomLayout,
      RelativeLayout overlayLayout, ListViewForScrollView itemList,
      LinearLayout sectionLayout, ScrollView mainScroll,
      LinearLayout buttonRowLayout, LinearLayout statusLayout,
      TextView badgeText, ImageView avatarImage, Button secondaryButton,
      ScrollView detailScroll, ImageView photoImage,
      ImageView previewImage, ImageView badgeImage, TextView nameText,
      LinearLayout infoLayout, LinearLayout extraLayout,
      LinearLayout progressLayout, TextView dateText, TextView descText,
      TextView countText, LinearLayout toolbarLayout, TextView hintText,
      TextView valueText, TextView timeText, TextView statusText,
      LinearLayout mediaLayout, VideoView videoView,
      Button confirmButton, TextView labelText, LinearLayout menuLayout,
      TextView errorText) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.includedBinding = includedBinding;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.bodyLayout = bodyLayout;
    this.captionText = captionText;
    this.tagFlowLayout = tagFlowLayout;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.cardLayout = cardLayout;
    this.chipFlowLayout = chipFlowLayout;
    this.thumbImage = thumbImage;
    this.bottomLayout = bottomLayout;
    this.overlayLayout = overlayLayout;
    this.itemList = itemList;
    this.sectionLayout = sectionLayout;
    this.mainScroll = mainScroll;
    this.buttonRowLayout = buttonRowLayout;
    this.statusLayout = statusLayout;
    this.badgeText = badgeText;
    this.avatarImage = avatarImage;
    this.secondaryButton = secondaryButton;
    this.detailScroll = detailScroll;
    this.photoImage = photoImage;
    this.previewImage = previewImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.extraLayout = extraLayout;
    this.progressLayout = progressLayout;
    this.dateText = dateText;
    this.descText = descText;
    this.countText = countText;
    this.toolbarLayout = toolbarLayout;
    this.hintText = hintText;
    this.valueText = valueText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.mediaLayout = mediaLayout;
    this.videoView = videoView;
    this.confirmButton = confirmButton;
    this.labelText = labelText;
    this.menuLayout = menuLayout;
    this.errorText = errorText;
  }

  /**
   * Returns the same FrameLayout that bind received; this is the object to attach or show as this
   * layout's view.
   */
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static LayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater with true
    // returns the parent rather than the inflated root, and bind would then search and cast the
    // wrong view. A non-null parent still supplies the layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.layoutResId, parent, false);
    // Adding the view by hand gives the same attached result as inflating with attachToRoot true.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a required id is missing the exception is
    // thrown with the view already inside parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose subtree holds the required ids, not only one produced
   * by inflate. On failure nothing is returned, and the views found so far are discarded.
   */
  public static LayoutBinding bind(View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, so
    // control skips the return and reaches the error path with that id. The block cannot complete
    // normally, because it ends in a return.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view in that order is reported.
      // For example, if headerLayout and errorText are both absent, the message names headerLayout
      // and errorText is never checked.
      id = ResourceIds.ViewIds.coverImage;
      // The cast runs before the null check. A view that exists under the id but has another class
      // throws ClassCastException here instead of the missing-view error, while a null result
      // passes the cast and is caught by the check.
      ImageView coverImage = (ImageView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iconImage;
      ImageView iconImage = (ImageView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.headerLayout;
      LinearLayout headerLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.titleText;
      TextView titleText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.actionButton;
      Button actionButton = (Button) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.includedLayout;
      // Kept as a plain View because the included layout decides its type; only presence is
      // checked before it is wrapped.
      View includedBinding = BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any exception it throws stops
      // bind before contentLayout and the later ids are examined.
      TitleBarBinding binding_includedBinding = TitleBarBinding.bind(includedBinding);

      id = ResourceIds.ViewIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.subtitleText;
      TextView subtitleText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bodyLayout;
      LinearLayout bodyLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.captionText;
      TextView captionText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tagFlowLayout;
      FlowLayout tagFlowLayout = (FlowLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.priceText;
      TextView priceText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cardLayout;
      LinearLayout cardLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.chipFlowLayout;
      FlowLayout chipFlowLayout = (FlowLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (chipFlowLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.thumbImage;
      ImageView thumbImage = (ImageView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.overlayLayout;
      RelativeLayout overlayLayout = (RelativeLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.itemList;
      ListViewForScrollView itemList = (ListViewForScrollView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sectionLayout;
      LinearLayout sectionLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      // mainScroll and detailScroll are separate ids of the same type, and each must exist on its
      // own; one cannot stand in for the other.
      id = ResourceIds.ViewIds.mainScroll;
      ScrollView mainScroll = (ScrollView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.buttonRowLayout;
      LinearLayout buttonRowLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (buttonRowLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.statusLayout;
      LinearLayout statusLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.badgeText;
      TextView badgeText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.avatarImage;
      ImageView avatarImage = (ImageView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.secondaryButton;
      Button secondaryButton = (Button) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.detailScroll;
      ScrollView detailScroll = (ScrollView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.photoImage;
      ImageView photoImage = (ImageView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.previewImage;
      ImageView previewImage = (ImageView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.badgeImage;
      ImageView badgeImage = (ImageView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nameText;
      TextView nameText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.infoLayout;
      LinearLayout infoLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.extraLayout;
      LinearLayout extraLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progressLayout;
      LinearLayout progressLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dateText;
      TextView dateText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.descText;
      TextView descText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.countText;
      TextView countText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.toolbarLayout;
      LinearLayout toolbarLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hintText;
      TextView hintText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.valueText;
      TextView valueText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.timeText;
      TextView timeText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.statusText;
      TextView statusText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.mediaLayout;
      LinearLayout mediaLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      // The VideoView is resolved like the other widgets; nothing here prepares or starts
      // playback.
      id = ResourceIds.ViewIds.videoView;
      VideoView videoView = (VideoView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.confirmButton;
      Button confirmButton = (Button) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.labelText;
      TextView labelText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.menuLayout;
      LinearLayout menuLayout = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // This is the last required lookup; when it succeeds, control reaches the return and the
      // error path below is skipped.
      id = ResourceIds.ViewIds.errorText;
      TextView errorText = (TextView) BindingUtils.ViewFinder.findRequiredView(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root itself, cast to FrameLayout, is the first argument. The arguments must follow the
      // constructor's parameter order exactly, since the compiler only checks their types.
      return new LayoutBinding((FrameLayout) rootView, coverImage, iconImage, headerLayout, titleText, actionButton, binding_includedBinding, contentLayout, subtitleText, bodyLayout, captionText, tagFlowLayout, footerLayout, priceText, cardLayout, chipFlowLayout, thumbImage, bottomLayout, overlayLayout, itemList, sectionLayout, mainScroll, buttonRowLayout, statusLayout, badgeText, avatarImage, secondaryButton, detailScroll, photoImage, previewImage, badgeImage, nameText, infoLayout, extraLayout, progressLayout, dateText, descText, countText, toolbarLayout, hintText, valueText, timeText, statusText, mediaLayout, videoView, confirmButton, labelText, menuLayout, errorText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message names the missing view. If the id is unknown to the
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time makes a layout that lacks a required view fail at once with a named
    // id, rather than later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
