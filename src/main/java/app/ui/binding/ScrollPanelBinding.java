/*
 * Turns the scroll_panel layout into a typed holder whose root is a ScrollView. inflate creates
 * the tree and delegates to bind. bind fetches seventeen children by resource ID in a fixed
 * sequence, binds the title_bar subtree through ToolbarBinding.bind, and passes everything
 * positionally to the constructor. The constructor also stores two of those views a second time
 * under alias fields. A missing child makes bind throw a NullPointerException carrying the
 * resource name of the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;

/**
 * ScrollView 面板视图绑定工具
 * 功能：ScrollView 类型的面板布局视图绑定
 */
public final class ScrollPanelBinding {
    /**
     * The ScrollView given to bind. Note that it shares its name with the bind parameter, where it
     * is still a plain View.
     */
    public final ScrollView rootView;
    
    /**
     * As long as the object comes from bind, every child field is non-null, because the
     * constructor is reached only after all lookups succeed.
     */
    public final LinearLayout containerLayout;
    public final LinearLayout headerLayout;
    /**
     * Child binding produced by ToolbarBinding.bind from the view with ID title_bar.
     */
    public final ToolbarBinding titleBar;
    public final TextView valueText;
    public final LinearLayout contentLayout;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView hintText;
    public final TextView descriptionText;
    /**
     * Holds the view with ID first_button, and cancelButton holds second_button. The field names
     * do not match the IDs, so look them up by ID when editing the layout.
     */
    public final Button confirmButton;
    public final Button cancelButton;
    public final TextView timeText;
    public final ListViewForScrollView listView;
    public final TextView actionText;
    public final ImageView iconView;
    public final LinearLayout footerLayout;
    public final TextView titleText;
    /** The current line's panel (content_layout) and the number of lines (description_text), as SentenceRoleActivity reads them. */
    public final LinearLayout roleLayout;
    /**
     * Same object as descriptionText, assigned in the constructor. Reading either field gives the
     * description_text view.
     */
    public final TextView totalText;
    
    /**
     * Parameters are positional, and their order here matches the argument order in bind's final
     * call. Reordering one without the other would silently store views in the wrong fields
     * wherever the types agree.
     */
    public ScrollPanelBinding(ScrollView rootView, Button confirmButton, Button cancelButton,
            ToolbarBinding titleBar, LinearLayout headerLayout, ListViewForScrollView listView,
            LinearLayout contentLayout, ImageView iconView, TextView titleText, LinearLayout containerLayout,
            LinearLayout footerLayout, TextView nameText, TextView descriptionText, TextView statusText,
            TextView timeText, TextView hintText, TextView valueText,
            TextView actionText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleBar = titleBar;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.actionText = actionText;
        // Alias assignment: roleLayout and contentLayout refer to one LinearLayout, so anything
        // done through one is visible through the other.
        this.roleLayout = contentLayout;
        // Likewise totalText and descriptionText are a single TextView. This binding holds no
        // separate view for a total.
        this.totalText = descriptionText;
    }
    
    /**
     * Uses a null parent and no attachment, so the root's layout attributes are not resolved
     * against any container.
     */
    public static ScrollPanelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static ScrollPanelBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. When requested, the parent attaches afterwards with
        // addView, which requires a non-null parent.
        View view = inflater.inflate(LayoutRes.scroll_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    /**
     * The lookups are nested, so each runs only after its predecessor returned a view. The first
     * null jumps straight to the throw after the nest.
     */
    public static ScrollPanelBinding bind(View rootView) {
        // Despite its name, this variable holds whichever ID is currently being looked up. After a
        // failure it identifies the missing view.
        int containerLayoutId = ResourceIds.first_button;
        Button confirmButton = (Button) ViewFinder.findChildViewById(rootView, containerLayoutId);
        if (confirmButton != null) {
            containerLayoutId = ResourceIds.second_button;
            Button cancelButton = (Button) ViewFinder.findChildViewById(rootView, containerLayoutId);
            if (cancelButton != null) {
                containerLayoutId = ResourceIds.title_bar;
                View titleBarView = ViewFinder.findChildViewById(rootView, containerLayoutId);
                if (titleBarView != null) {
                    // Any exception from the child binding escapes here, before header_layout and
                    // the later lookups run.
                    ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);
                    containerLayoutId = ResourceIds.header_layout;
                    LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, containerLayoutId);
                    if (headerLayout != null) {
                        containerLayoutId = ResourceIds.list_view;
                        ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                        if (listView != null) {
                            containerLayoutId = ResourceIds.content_layout;
                            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, containerLayoutId);
                            if (contentLayout != null) {
                                containerLayoutId = ResourceIds.icon_view;
                                ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                if (iconView != null) {
                                    containerLayoutId = ResourceIds.title_text;
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                    if (titleText != null) {
                                        containerLayoutId = ResourceIds.container_layout;
                                        LinearLayout containerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                        if (containerLayout != null) {
                                            containerLayoutId = ResourceIds.footer_layout;
                                            LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                            if (footerLayout != null) {
                                                containerLayoutId = ResourceIds.name_text;
                                                TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                                if (nameText != null) {
                                                    containerLayoutId = ResourceIds.description_text;
                                                    // The description_text view found here becomes both
                                                    // descriptionText and totalText.
                                                    TextView descriptionText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                                    if (descriptionText != null) {
                                                        containerLayoutId = ResourceIds.status_text;
                                                        TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                                        if (statusText != null) {
                                                            containerLayoutId = ResourceIds.time_text;
                                                            TextView timeText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                                            if (timeText != null) {
                                                                containerLayoutId = ResourceIds.hint_text;
                                                                TextView hintText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                                                if (hintText != null) {
                                                                    containerLayoutId = ResourceIds.value_text;
                                                                    TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                                                    if (valueText != null) {
                                                                        containerLayoutId = ResourceIds.action_text;
                                                                        TextView actionText = (TextView) ViewFinder.findChildViewById(rootView, containerLayoutId);
                                                                        if (actionText != null) {
                                                                            // Reached only after all lookups succeeded. The root
                                                                            // cast requires a ScrollView, and a child of the
                                                                            // wrong class fails earlier at its own cast with
                                                                            // ClassCastException.
                                                                            return new ScrollPanelBinding((ScrollView) rootView, confirmButton,
                                                                                cancelButton, titleBar, headerLayout, listView,
                                                                                contentLayout, iconView, titleText, containerLayout,
                                                                                footerLayout, nameText, descriptionText, statusText,
                                                                                timeText, hintText, valueText, actionText);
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
                    }
                }
            }
        }
        // Example: if every lookup through hint_text succeeds but value_text returns null, the ID
        // variable holds value_text. The exception names it, and action_text is never looked up.
        String missingResourceName = rootView.getResources().getResourceName(containerLayoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
    
    /**
     * Returns the ScrollView stored by the constructor, which is the view inflated or passed to
     * bind.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
