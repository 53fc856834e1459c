/*
 * Binds a video screen whose linear root holds a toolbar header, a play button, a controls layout,
 * a cover image, a scroll view with an inner content layout, and a video view. inflate builds the
 * tree, and bind resolves the header first and then the six children in order. Failure at any step
 * throws with the ID of the missing view, so callers never receive a partially filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class VideoScrollBinding {
   public final RelativeLayout controlsLayout;
   public final LinearLayout contentLayout;
   public final ImageView coverImage;
   public final Button playButton;
   public final ScrollView scrollView;
   /**
    * Wraps the view found under toolbar_header, with its children resolved by
    * ToolbarHeaderBinding.bind.
    */
   public final ToolbarHeaderBinding toolbarBinding;
   public final VideoView videoView;
   public final LinearLayout rootView;

   public VideoScrollBinding(LinearLayout rootView, ToolbarHeaderBinding toolbarBinding, Button playButton, RelativeLayout controlsLayout, ImageView coverImage, ScrollView scrollView, LinearLayout contentLayout, VideoView videoView) {
      this.rootView = rootView;
      this.toolbarBinding = toolbarBinding;
      this.playButton = playButton;
      this.controlsLayout = controlsLayout;
      this.coverImage = coverImage;
      this.scrollView = scrollView;
      this.contentLayout = contentLayout;
      this.videoView = videoView;
   }

   public static VideoScrollBinding inflate(LayoutInflater inflater) {
      // Calls the three-argument form with a null parent and false, so no addView call is made and
      // parent may stay null.
      return inflate(inflater, null, false);
   }

   public static VideoScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent true with a null parent would reach addView on null, so callers passing
      // true must supply a parent.
      View root = inflater.inflate(LayoutRes.video_scroll, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static VideoScrollBinding bind(View rootView) {
      // Starting with the header means a missing header is reported even when other views are also
      // missing.
      int id = ResourceIds.toolbar_header;
      View toolbarView = ViewFinder.findChildViewById(rootView, id);
      if (toolbarView != null) {
         ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
         id = ResourceIds.play_button;
         Button playButton = (Button)ViewFinder.findChildViewById(rootView, id);
         if (playButton != null) {
            id = ResourceIds.controls_layout;
            RelativeLayout controlsLayout = (RelativeLayout)ViewFinder.findChildViewById(rootView, id);
            if (controlsLayout != null) {
               id = ResourceIds.cover_image;
               ImageView coverImage = (ImageView)ViewFinder.findChildViewById(rootView, id);
               if (coverImage != null) {
                  id = ResourceIds.scroll_view;
                  ScrollView scrollView = (ScrollView)ViewFinder.findChildViewById(rootView, id);
                  if (scrollView != null) {
                     // The inner content of the scroll view has its own ID, scroll_content,
                     // separate from scroll_view, and is checked only after the scroll view itself
                     // is found.
                     id = ResourceIds.scroll_content;
                     LinearLayout contentLayout = (LinearLayout)ViewFinder.findChildViewById(rootView, id);
                     if (contentLayout != null) {
                        id = ResourceIds.video_view;
                        VideoView videoView = (VideoView)ViewFinder.findChildViewById(rootView, id);
                        if (videoView != null) {
                           // At this point all seven lookups have returned non-null. The root cast
                           // to LinearLayout must hold, or ClassCastException is raised instead.
                           return new VideoScrollBinding((LinearLayout)rootView, toolbarBinding, playButton, controlsLayout, coverImage, scrollView, contentLayout, videoView);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required view is missing; id holds the one not found.
      String resourceName = rootView.getResources().getResourceName(id);
      // getResourceName converts id, which still names the failed lookup, into a readable resource
      // name for the exception message.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
