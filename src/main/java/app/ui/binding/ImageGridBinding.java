/*
 * Binds a layout of three image views and three linear rows beneath a nested toolbar header, all
 * inside a linear root. inflate creates the tree, then bind resolves the header first and the six
 * children after it. Any missing child aborts the bind with an exception naming that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class ImageGridBinding {
   public final ImageView imageOne;
   public final ImageView imageThree;
   public final ImageView imageTwo;
   public final LinearLayout rowOne;
   public final LinearLayout rowThree;
   public final LinearLayout rowTwo;
   public final ToolbarHeaderBinding toolbarBinding;
   public final LinearLayout rootView;

   public ImageGridBinding(LinearLayout rootView, ToolbarHeaderBinding toolbarBinding, ImageView imageOne, ImageView imageTwo, ImageView imageThree, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree) {
      this.rootView = rootView;
      this.toolbarBinding = toolbarBinding;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
   }

   public static ImageGridBinding inflate(LayoutInflater inflater) {
      // With a null parent and no attachment, the returned root has no container and must be added
      // by the caller if it is to be shown.
      return inflate(inflater, null, false);
   }

   public static ImageGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      View root = inflater.inflate(LayoutRes.image_grid, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static ImageGridBinding bind(View rootView) {
      // The shared toolbar_header ID is resolved first, and its view is handed to
      // ToolbarHeaderBinding.bind, which becomes the nested toolbarBinding.
      int id = ResourceIds.toolbar_header;
      View toolbarView = ViewFinder.findChildViewById(rootView, id);
      if (toolbarView != null) {
         ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
         id = ResourceIds.image_one;
         ImageView imageOne = (ImageView)ViewFinder.findChildViewById(rootView, id);
         if (imageOne != null) {
            id = ResourceIds.image_two;
            ImageView imageTwo = (ImageView)ViewFinder.findChildViewById(rootView, id);
            if (imageTwo != null) {
               id = ResourceIds.image_three;
               ImageView imageThree = (ImageView)ViewFinder.findChildViewById(rootView, id);
               if (imageThree != null) {
                  // Rows are checked only after all three images are found. So a layout missing
                  // both an image and a row reports the image.
                  id = ResourceIds.row_one;
                  LinearLayout rowOne = (LinearLayout)ViewFinder.findChildViewById(rootView, id);
                  if (rowOne != null) {
                     id = ResourceIds.row_two;
                     LinearLayout rowTwo = (LinearLayout)ViewFinder.findChildViewById(rootView, id);
                     if (rowTwo != null) {
                        id = ResourceIds.row_three;
                        LinearLayout rowThree = (LinearLayout)ViewFinder.findChildViewById(rootView, id);
                        if (rowThree != null) {
                           // The root is cast to LinearLayout here, so a root of any other type
                           // raises ClassCastException instead of the missing-view exception.
                           return new ImageGridBinding((LinearLayout)rootView, toolbarBinding, imageOne, imageTwo, imageThree, rowOne, rowTwo, rowThree);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required view is missing; id holds the one not found.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
