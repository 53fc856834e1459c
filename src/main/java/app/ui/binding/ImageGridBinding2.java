/*
 * Binds a frame layout that holds a grid and a content block of an image, a title and a subtitle.
 * Unlike the other bindings here, it has no header and offers only the three-argument inflate, so
 * callers always pass a parent and an attach flag. bind looks up five views in sequence and builds
 * the binding only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageGridBinding2 {
  public final FrameLayout root;

  public final GridView gridView;

  public final LinearLayout content;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public ImageGridBinding2(final FrameLayout root, final GridView gridView,
      final LinearLayout content, final ImageView imageView,
      final TextView titleView, final TextView subtitleView) {
    this.root = root;
    this.gridView = gridView;
    this.content = content;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. With it
   * false, parent may be null and only affects layout parameters.
   */
  public static ImageGridBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.LayoutIds.imageGridLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageGridBinding2 bind(final View rootView) {
    // Each nested check sets resId before its lookup. For instance, a failure at the title view
    // after the grid, content and image were found leaves resId at the title ID for the error
    // message.
    int resId = ResourceIds.ViewIds.gridView;
    final GridView gridView = BindingUtils.ViewFinder.findView(rootView, resId);
    if (gridView != null) {
      resId = ResourceIds.ViewIds.gridContent;
      final LinearLayout content = BindingUtils.ViewFinder.findView(rootView, resId);
      if (content != null) {
        resId = ResourceIds.ViewIds.imageView;
        final ImageView imageView = BindingUtils.ViewFinder.findView(rootView, resId);
        if (imageView != null) {
          resId = ResourceIds.ViewIds.titleText;
          final TextView titleView = BindingUtils.ViewFinder.findView(rootView, resId);
          if (titleView != null) {
            resId = ResourceIds.ViewIds.subtitleText;
            final TextView subtitleView = BindingUtils.ViewFinder.findView(rootView, resId);
            if (subtitleView != null) {
              return new ImageGridBinding2((FrameLayout) rootView, gridView, content, imageView,
                  titleView, subtitleView);
            }
          }
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
