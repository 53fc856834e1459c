/*
 * Wraps a larger screen layout holding a toolbar header, a grid, a scrolling list, a pager,
 * several text views and two buttons, all under a vertical linear root. The two inflate overloads
 * build the view tree, and bind resolves every child by ID in a fixed order. The toolbar header is
 * wrapped in its own ToolbarHeaderBinding and nested here, so header views are reached through
 * toolbarBinding rather than as direct fields. A binding is returned only when all thirteen
 * lookups succeed; otherwise the first missing ID is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import BindingUtils.ViewFinder;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;

public final class GridPagerBinding2 {
   public final RelativeLayout contentLayout;
   public final LinearLayout bottomBar;
   public final TextView footerText;
   public final MyGridView gridView;
   public final CustomViewPager viewPager;
   public final LinearLayout panelLayout;
   public final Button leftButton;
   public final ListViewForScrollView listView;
   public final TextView statusText;
   public final Button rightButton;
   public final TextView subtitleText;
   public final TextView titleText;
   /**
    * Nested binding built from the view with ID toolbar_header. Its children are resolved by
    * ToolbarHeaderBinding.bind rather than by this class.
    */
   public final ToolbarHeaderBinding toolbarBinding;
   /**
    * The given root must be a LinearLayout, because bind casts it to that type when constructing
    * the binding.
    */
   public final LinearLayout rootView;

   public GridPagerBinding2(LinearLayout rootView, ToolbarHeaderBinding toolbarBinding, RelativeLayout contentLayout, TextView titleText, MyGridView gridView, LinearLayout bottomBar, ListViewForScrollView listView, LinearLayout panelLayout, TextView statusText, Button leftButton, Button rightButton, TextView subtitleText, TextView footerText, CustomViewPager viewPager) {
      this.rootView = rootView;
      this.toolbarBinding = toolbarBinding;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.gridView = gridView;
      this.bottomBar = bottomBar;
      this.listView = listView;
      this.panelLayout = panelLayout;
      this.statusText = statusText;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.viewPager = viewPager;
   }

   public static GridPagerBinding2 inflate(LayoutInflater inflater) {
      // Convenience form with no parent, so the root gets no layout params from a container and is
      // not attached anywhere.
      return inflate(inflater, null, false);
   }

   public static GridPagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated unattached, and attachment is done explicitly afterwards.
      // This way bind runs on the same root whether or not it was added to parent.
      View root = inflater.inflate(LayoutRes.grid_pager, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static GridPagerBinding2 bind(View rootView) {
      // The header is looked up first. If it is absent, nothing else is checked and the exception
      // names toolbar_header.
      int id = ResourceIds.toolbar_header;
      View toolbarView = ViewFinder.findChildViewById(rootView, id);
      if (toolbarView != null) {
         // The header binding is created before the remaining lookups, so any failure inside
         // ToolbarHeaderBinding.bind surfaces before this layout's own children are checked.
         ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
         id = ResourceIds.content_layout;
         RelativeLayout contentLayout = (RelativeLayout)ViewFinder.findChildViewById(rootView, id);
         if (contentLayout != null) {
            id = ResourceIds.title_text;
            TextView titleText = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
               id = ResourceIds.grid_view;
               MyGridView gridView = (MyGridView)ViewFinder.findChildViewById(rootView, id);
               if (gridView != null) {
                  id = ResourceIds.bottom_bar;
                  LinearLayout bottomBar = (LinearLayout)ViewFinder.findChildViewById(rootView, id);
                  if (bottomBar != null) {
                     id = ResourceIds.scroll_list;
                     // The list is looked up under the ID scroll_list, not list_view as in the
                     // other list bindings of this package.
                     ListViewForScrollView listView = (ListViewForScrollView)ViewFinder.findChildViewById(rootView, id);
                     if (listView != null) {
                        id = ResourceIds.panel_layout;
                        LinearLayout panelLayout = (LinearLayout)ViewFinder.findChildViewById(rootView, id);
                        if (panelLayout != null) {
                           id = ResourceIds.status_text;
                           TextView statusText = (TextView)ViewFinder.findChildViewById(rootView, id);
                           if (statusText != null) {
                              id = ResourceIds.left_button;
                              Button leftButton = (Button)ViewFinder.findChildViewById(rootView, id);
                              if (leftButton != null) {
                                 id = ResourceIds.right_button;
                                 Button rightButton = (Button)ViewFinder.findChildViewById(rootView, id);
                                 if (rightButton != null) {
                                    id = ResourceIds.subtitle_text;
                                    TextView subtitleText = (TextView)ViewFinder.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                       id = ResourceIds.footer_text;
                                       TextView footerText = (TextView)ViewFinder.findChildViewById(rootView, id);
                                       if (footerText != null) {
                                          id = ResourceIds.view_pager;
                                          CustomViewPager viewPager = (CustomViewPager)ViewFinder.findChildViewById(rootView, id);
                                          if (viewPager != null) {
                                             // Reached only after all thirteen lookups returned
                                             // non-null, so every field of the new binding is set.
                                             // Argument order must match the constructor's
                                             // parameter list, since several parameters share a
                                             // type.
                                             return new GridPagerBinding2((LinearLayout)rootView, toolbarBinding, contentLayout, titleText, gridView, bottomBar, listView, panelLayout, statusText, leftButton, rightButton, subtitleText, footerText, viewPager);
                                          }
                                       }
                                    }
                                 }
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
      // getResourceName turns the numeric ID into its full resource name, so the message reads the
      // view's name instead of a raw integer.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
