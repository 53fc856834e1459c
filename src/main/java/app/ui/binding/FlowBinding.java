/*
 * Gives typed access to the views of an inflated panel layout: a tag flow layout, a list and two
 * buttons under a frame root. inflate builds the view tree and hands its root to bind. bind looks
 * up every required child by ID in a fixed order and either returns a fully populated binding or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

public final class FlowBinding {
   public final ListViewForScrollView listView;
   public final Button rightButton;
   public final Button sendButton;
   public final FlowLayout tagLayout;
   public final FrameLayout rootView;

   public FlowBinding(FrameLayout rootView, FlowLayout tagLayout, ListViewForScrollView listView, Button rightButton, Button sendButton) {
      this.rootView = rootView;
      this.tagLayout = tagLayout;
      this.listView = listView;
      this.rightButton = rightButton;
      this.sendButton = sendButton;
   }

   public static FlowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater size root from parent without
      // adding it. When attachToParent is true, parent must be non-null because addView is called
      // on it.
      View root = inflater.inflate(LayoutRes.flow_panel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static FlowBinding bind(View rootView) {
      // id is reassigned before each lookup so that a failed lookup leaves the ID of the view that
      // was not found. For example, if tag_layout resolves but list_view does not, the thrown
      // message names list_view.
      int id = ResourceIds.tag_layout;
      FlowLayout tagLayout = (FlowLayout)ViewFinder.findChildViewById(rootView, id);
      if (tagLayout != null) {
         id = ResourceIds.list_view;
         ListViewForScrollView listView = (ListViewForScrollView)ViewFinder.findChildViewById(rootView, id);
         if (listView != null) {
            id = ResourceIds.right_action_button;
            Button rightButton = (Button)ViewFinder.findChildViewById(rootView, id);
            if (rightButton != null) {
               id = ResourceIds.send_button;
               Button sendButton = (Button)ViewFinder.findChildViewById(rootView, id);
               if (sendButton != null) {
                  // Casting rootView to FrameLayout means a layout whose root is another type
                  // fails here with ClassCastException.
                  return new FlowBinding((FrameLayout)rootView, tagLayout, listView, rightButton, sendButton);
               }
            }
         }
      }

      // Reached only when a required view is missing; id holds the one not found.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public FrameLayout getRootView() {
      return this.rootView;
   }
}
