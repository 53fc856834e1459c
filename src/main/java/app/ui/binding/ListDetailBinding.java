/*
 * Binds a detail screen holding a toolbar header, a title, two scrolling lists, an image, two
 * buttons and two text views under a linear root. inflate builds the tree, and bind resolves each
 * child by ID in declaration order, stopping at the first one absent. The result is immutable: all
 * fields are final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class ListDetailBinding {
   public final Button actionButton;
   public final Button cancelButton;
   public final TextView descriptionText;
   /**
    * Read from the ID list_view, the same ID FlowBinding uses for its list.
    */
   public final ListViewForScrollView firstList;
   public final TextView hintText;
   public final ImageView imageView;
   public final ListViewForScrollView secondList;
   public final TextView titleText;
   public final ToolbarHeaderBinding toolbarBinding;
   public final LinearLayout rootView;

   public ListDetailBinding(LinearLayout rootView, ToolbarHeaderBinding toolbarBinding, TextView titleText, ListViewForScrollView firstList, ListViewForScrollView secondList, ImageView imageView, Button actionButton, TextView descriptionText, Button cancelButton, TextView hintText) {
      this.rootView = rootView;
      this.toolbarBinding = toolbarBinding;
      this.titleText = titleText;
      this.firstList = firstList;
      this.secondList = secondList;
      this.imageView = imageView;
      this.actionButton = actionButton;
      this.descriptionText = descriptionText;
      this.cancelButton = cancelButton;
      this.hintText = hintText;
   }

   public static ListDetailBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ListDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with parent but attachToRoot false gives root layout params from parent. Adding
      // it afterwards with addView keeps those params.
      View root = inflater.inflate(LayoutRes.list_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static ListDetailBinding bind(View rootView) {
      // Each lookup updates id first. If, say, detail_image is absent while the earlier views
      // exist, id equals detail_image when control falls through to the throw.
      int id = ResourceIds.toolbar_header;
      View toolbarView = ViewFinder.findChildViewById(rootView, id);
      if (toolbarView != null) {
         ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
         id = ResourceIds.detail_title_text;
         TextView titleText = (TextView)ViewFinder.findChildViewById(rootView, id);
         if (titleText != null) {
            id = ResourceIds.list_view;
            ListViewForScrollView firstList = (ListViewForScrollView)ViewFinder.findChildViewById(rootView, id);
            if (firstList != null) {
               id = ResourceIds.second_list;
               ListViewForScrollView secondList = (ListViewForScrollView)ViewFinder.findChildViewById(rootView, id);
               if (secondList != null) {
                  id = ResourceIds.detail_image;
                  ImageView imageView = (ImageView)ViewFinder.findChildViewById(rootView, id);
                  if (imageView != null) {
                     id = ResourceIds.action_button;
                     Button actionButton = (Button)ViewFinder.findChildViewById(rootView, id);
                     if (actionButton != null) {
                        // descriptionText is read from the ID status_text, which GridPagerBinding2
                        // binds as statusText. The field name does not match its resource ID.
                        id = ResourceIds.status_text;
                        TextView descriptionText = (TextView)ViewFinder.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                           id = ResourceIds.cancel_button;
                           Button cancelButton = (Button)ViewFinder.findChildViewById(rootView, id);
                           if (cancelButton != null) {
                              id = ResourceIds.hint_text;
                              // hintText is the last lookup, so it is only checked when all eight
                              // earlier views and the header have resolved.
                              TextView hintText = (TextView)ViewFinder.findChildViewById(rootView, id);
                              if (hintText != null) {
                                 // The root cast to LinearLayout is the only step that can fail
                                 // after all lookups succeed; it throws ClassCastException for
                                 // other root types.
                                 return new ListDetailBinding((LinearLayout)rootView, toolbarBinding, titleText, firstList, secondList, imageView, actionButton, descriptionText, cancelButton, hintText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required view is missing; id holds the one not found.
      String resourceName = rootView.getResources().getResourceName(id);
      // The message joins the fixed prefix with the full resource name of the missing ID, which is
      // useful in crash logs.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
