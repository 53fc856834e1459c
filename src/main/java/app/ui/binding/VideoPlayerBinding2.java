/*
 * Binds a video screen: a toolbar wrapped in a ToolbarBinding, a frame container, a progress bar,
 * a button and a video view, all under a linear root. The inflate overloads create the views and
 * call bind. bind searches for the five IDs in a fixed order and builds the binding only when
 * every one is found; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

public final class VideoPlayerBinding2 {
  public final LinearLayout root;

  public final ToolbarBinding header;

  public final FrameLayout container;

  public final ProgressBar progressBar;

  public final Button button;

  public final VideoView videoView;

  public VideoPlayerBinding2(final LinearLayout root,
      final ToolbarBinding header, final FrameLayout container,
      final ProgressBar progressBar, final Button button, final VideoView videoView) {
    this.root = root;
    this.header = header;
    this.container = container;
    this.progressBar = progressBar;
    this.button = button;
    this.videoView = videoView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static VideoPlayerBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPlayerBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.LayoutIds.videoPlayerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerBinding2 bind(final View rootView) {
    int resId = ResourceIds.ViewIds.toolbar;
    final View header = BindingUtils.ViewFinder.findView(rootView, resId);
    if (header != null) {
      // The toolbar binding is created before the other four lookups. It is therefore built even
      // when a later view turns out to be missing and the call ends in an exception.
      final ToolbarBinding headerResult = ToolbarBinding.bind(header);
      resId = ResourceIds.ViewIds.videoContainer;
      final FrameLayout container = BindingUtils.ViewFinder.findView(rootView, resId);
      if (container != null) {
        resId = ResourceIds.ViewIds.progressBar;
        final ProgressBar progressBar = BindingUtils.ViewFinder.findView(rootView, resId);
        if (progressBar != null) {
          resId = ResourceIds.ViewIds.videoButton;
          final Button button = BindingUtils.ViewFinder.findView(rootView, resId);
          if (button != null) {
            resId = ResourceIds.ViewIds.videoView;
            final VideoView videoView = BindingUtils.ViewFinder.findView(rootView, resId);
            if (videoView != null) {
              return new VideoPlayerBinding2((LinearLayout) rootView, headerResult, container,
                  progressBar, button, videoView);
            }
          }
        }
      }
    }
    // Example: with the toolbar, container and progress bar present but no button, resId was last
    // set to the button ID. That is the name in the message, and the video view is never looked
    // up.
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
