/*
 * Binds a video page laid out as a LinearLayout root that holds a toolbar header, a button, a
 * list, a scroll view, a content container and a VideoView. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves the header and binds its
 * children through ToolbarHeaderBinding.bind, then resolves the five page views in order, throwing
 * with the resource name of the first id it cannot find. A returned instance therefore has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class VideoDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding header;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ListViewForScrollView list;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final VideoView videoView;

  public VideoDetailBinding(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding header,
      @NonNull Button actionButton, @NonNull ListViewForScrollView list,
      @NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.header = header;
    this.actionButton = actionButton;
    this.list = list;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.videoDetailLayout, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewFinder.findOptionalView(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Header children are checked before any page view, so a header that lacks a child throws
      // with that inner id first.
      ToolbarHeaderBinding headerBinding = ToolbarHeaderBinding.bind(header);

      // The button and the list are found under this page's own ids, videoActionButton and
      // videoList, not the actionButton and list ids that other layouts use.
      id = ViewIds.videoActionButton;
      Button actionButton = (Button) ViewFinder.findOptionalView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.videoList;
      ListViewForScrollView list = (ListViewForScrollView) ViewFinder.findOptionalView(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The scroll view and content layout are each looked up from rootView; bind does not check
      // whether the list or the content sits inside the scroll view.
      id = ViewIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewFinder.findOptionalView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findOptionalView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.videoView;
      // A view with this id that is not a VideoView fails the cast with ClassCastException instead
      // of taking the missing-view path.
      VideoView videoView = (VideoView) ViewFinder.findOptionalView(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoDetailBinding((LinearLayout) rootView, headerBinding, actionButton, list,
          scrollView, contentLayout, videoView);
    }
    // Because id is updated before each lookup, a missing contentLayout puts its name here even
    // though scrollView and the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
