/*
 * Binds the scrolling layout's views into typed fields, including a nested ToolbarHeaderBinding
 * for its header. The inflate overloads inflate the layout and delegate to bind, which looks up
 * each child id in order and throws on the first one that is absent. Two fields are filled from
 * ids with different names: detailText comes from the timeText id and statusText from the
 * stateText id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.AppResources;
import BindingUtils.ViewFinder;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class ScrollLayoutBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * Both this class and FormLayoutBinding build this nested binding from the view under the header
   * id.
   */
  @NonNull
  public final ToolbarHeaderBinding headerBinding;

  @NonNull
  public final ListViewForScrollView itemList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout topLayout;

  public ScrollLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ToolbarHeaderBinding headerBinding, @NonNull ImageView emptyIcon,
      @NonNull ListViewForScrollView itemList, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView bannerImage,
      @NonNull TextView nameText, @NonNull TextView detailText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.emptyIcon = emptyIcon;
    this.itemList = itemList;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.bannerImage = bannerImage;
    this.nameText = nameText;
    this.detailText = detailText;
    this.statusText = statusText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and is not given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutRes.scrollLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView for the final cast. The header subtree is bound first, so the
   * header's own lookups run before any other id here is checked.
   */
  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ResourceIds.header;
      View headerBinding = ViewFinder.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_headerBinding = ToolbarHeaderBinding.bind(headerBinding);

      id = AppResources.ResourceIds.emptyIcon;
      ImageView emptyIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.itemList;
      ListViewForScrollView itemList =
          (ListViewForScrollView) ViewFinder.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.bannerImage;
      ImageView bannerImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = AppResources.ResourceIds.nameText;
      TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // detailText is filled from the timeText id, so changing that id in the layout changes what
      // this field points to.
      id = AppResources.ResourceIds.timeText;
      TextView detailText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // statusText is filled from the stateText id, not from an id named statusText.
      id = AppResources.ResourceIds.stateText;
      TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ScrollLayoutBinding((ScrollView) rootView, binding_headerBinding, emptyIcon,
          itemList, topLayout, bottomLayout, bannerImage, nameText, detailText, statusText);
    }
    // The message names the id of the first lookup that came back null, taken from id as it stood
    // at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
