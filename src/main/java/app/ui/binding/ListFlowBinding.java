/*
 * Holds typed references to a layout with a FrameLayout root. It contains an included toolbar, a
 * FlowLayout, a ListViewForScrollView, three Buttons and a RelativeLayout. inflate creates the
 * layout from ResourceIds.LayoutIds.listFlow and passes the new view to bind. bind wraps the
 * toolbar in ToolbarHeaderBinding and then looks up the remaining children in constructor order.
 * It returns a binding only when all lookups succeed and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

public final class ListFlowBinding {
    public final FrameLayout root;
    /**
     * Nested binding for the included toolbar, built before the other children are looked up.
     */
    public final ToolbarHeaderBinding toolbar;
    public final FlowLayout flowLayout;
    public final ListViewForScrollView listView;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final RelativeLayout contentLayout;

    /**
     * Stores the views as given. Argument order matches the lookup order in bind.
     */
    public ListFlowBinding(FrameLayout root, ToolbarHeaderBinding toolbar, FlowLayout flowLayout, ListViewForScrollView listView,
            Button button1, Button button2, Button button3, RelativeLayout contentLayout) {
        this.root = root;
        this.toolbar = toolbar;
        this.flowLayout = flowLayout;
        this.listView = listView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.contentLayout = contentLayout;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * attachToRoot is always false in the inflater call, so inflate returns the new FrameLayout
     * itself. When attachToParent is true, addView then appends it to parent, which must be
     * non-null.
     */
    public static ListFlowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.LayoutIds.listFlow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Each lookup reassigns resId before it runs, so when any child is null, control reaches the
     * throw with resId naming that child. For example, if button2 is missing, button3 and
     * contentLayout are never looked up, and the message names ViewIds.button2Id.
     */
    public static ListFlowBinding bind(View view) {
        int resId = ResourceIds.ViewIds.toolbar;
        View toolbarView = BindingUtils.ViewFinder.findRequiredView(view, resId);
        if (toolbarView != null) {
            // The toolbar child is bound by ToolbarHeaderBinding.bind as soon as it is found,
            // before the flow layout is checked.
            ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
            resId = ResourceIds.ViewIds.flowLayout;
            FlowLayout flowLayout = (FlowLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
            if (flowLayout != null) {
                resId = ResourceIds.ViewIds.listViewId;
                ListViewForScrollView listView = (ListViewForScrollView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                if (listView != null) {
                    resId = ResourceIds.ViewIds.button1Id;
                    Button button1 = (Button) BindingUtils.ViewFinder.findRequiredView(view, resId);
                    if (button1 != null) {
                        resId = ResourceIds.ViewIds.button2Id;
                        Button button2 = (Button) BindingUtils.ViewFinder.findRequiredView(view, resId);
                        if (button2 != null) {
                            resId = ResourceIds.ViewIds.button3Id;
                            Button button3 = (Button) BindingUtils.ViewFinder.findRequiredView(view, resId);
                            if (button3 != null) {
                                resId = ResourceIds.ViewIds.contentLayoutId;
                                RelativeLayout contentLayout = (RelativeLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                if (contentLayout != null) {
                                    // Reached only when all seven child lookups returned non-null.
                                    // The root is cast to FrameLayout, so a root of another type
                                    // throws ClassCastException.
                                    return new ListFlowBinding((FrameLayout) view, toolbarBinding, flowLayout, listView, button1, button2, button3, contentLayout);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only a null lookup leads here. getResourceName turns the numeric id in resId into the
        // resource name placed in the exception message.
        String missingId = view.getResources().getResourceName(resId);
        String message = "Missing required view with ID: ".concat(missingId);
        throw new NullPointerException(message);
    }
}
