/*
 * Builds a typed holder for the views of the frame_action layout, either by inflating that layout
 * or by binding a view tree that already exists. Both inflate overloads end in bind. bind looks up
 * each required child by resource ID in a fixed order and stops at the first one that is absent.
 * The toolbar_header child is handed to ToolbarHeaderBinding.bind, and the remaining views go
 * positionally into the constructor. If any lookup fails, bind throws a NullPointerException whose
 * message names the missing resource, so a caller never receives a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;

/**
 * FrameLayout + ListView 视图绑定工具
 * 功能：FrameLayout 布局下的列表操作面板绑定
 */
public final class FrameActionBinding {
    /**
     * The view passed to bind, cast to FrameLayout; getRoot returns it.
     */
    public final FrameLayout rootFrame;
    
    /**
     * bind only calls the constructor after every lookup succeeded, so each field below is
     * non-null on that path; the constructor itself checks nothing.
     */
    public final TextView fifthText;
    /**
     * Child binding over the toolbar_header subtree, built by ToolbarHeaderBinding.bind from the
     * view found under that ID.
     */
    public final ToolbarHeaderBinding toolbarBinding;
    public final Button firstButton;
    public final TextView sixthText;
    public final RelativeLayout bottomLayout;
    public final TextView fourthText;
    public final RelativeLayout middleLayout;
    public final Button secondButton;
    public final TextView thirdText;
    public final TextView firstText;
    public final Button fourthButton;
    public final ListViewForScrollView listView;
    public final RelativeLayout topLayout;
    public final Button thirdButton;
    public final TextView secondText;
    
    /**
     * Arguments are positional and several parameter names differ from the fields they fill:
     * sixthText goes to secondText, sixthText2 to middleLayout, middleLayout to thirdText,
     * thirdText to fourthText, fourthText to sixthText, bottomLayout to fourthButton and
     * fourthButton to bottomLayout. Because bind's locals follow the same naming, each field ends
     * up holding the view whose ID matches the field's name. Any change to this order must be made
     * in the bind call too.
     */
    public FrameActionBinding(FrameLayout rootFrame, Button firstButton, Button secondButton,
            Button thirdButton, RelativeLayout topLayout, TextView firstText,
            ToolbarHeaderBinding toolbarBinding, TextView sixthText, RelativeLayout sixthText2,
            ListViewForScrollView listView, TextView middleLayout, TextView thirdText,
            TextView fifthText, TextView fourthText, Button bottomLayout,
            RelativeLayout fourthButton) {
        this.rootFrame = rootFrame;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.topLayout = topLayout;
        this.firstText = firstText;
        this.toolbarBinding = toolbarBinding;
        // For example, bind finds the view with ID second_text, passes it as the parameter
        // sixthText, and it lands here in secondText.
        this.secondText = sixthText;
        this.middleLayout = sixthText2;
        this.listView = listView;
        // The view with ID third_text arrives under the parameter name middleLayout. The following
        // lines apply the same shift for fourth_text, sixth_text, fourth_button and bottom_layout.
        this.thirdText = middleLayout;
        this.fourthText = thirdText;
        this.fifthText = fifthText;
        this.sixthText = fourthText;
        this.fourthButton = bottomLayout;
        this.bottomLayout = fourthButton;
    }
    
    /**
     * Inflates with no parent and without attaching. The inflater then has no parent to build
     * layout parameters for the layout's root element from.
     */
    public static FrameActionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static FrameActionBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent is used only to resolve the
        // root's layout parameters. Attaching is done separately below.
        View view = inflater.inflate(LayoutRes.frame_action, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Each lookup runs only if the previous one returned a view. The first null skips every later
     * lookup and falls through to the throw at the end.
     */
    public static FrameActionBinding bind(View rootView) {
        // This single variable is reassigned before each lookup, so on failure it holds the ID
        // that was not found, whatever its name suggests.
        int firstButtonId = ResourceIds.first_button;
        Button firstButton = (Button) ViewFinder.findChildViewById(rootView, firstButtonId);
        if (firstButton != null) {
            firstButtonId = ResourceIds.second_button;
            Button secondButton = (Button) ViewFinder.findChildViewById(rootView, firstButtonId);
            if (secondButton != null) {
                firstButtonId = ResourceIds.third_button;
                Button thirdButton = (Button) ViewFinder.findChildViewById(rootView, firstButtonId);
                if (thirdButton != null) {
                    firstButtonId = ResourceIds.top_layout;
                    RelativeLayout topLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, firstButtonId);
                    if (topLayout != null) {
                        firstButtonId = ResourceIds.first_text;
                        TextView firstText = (TextView) ViewFinder.findChildViewById(rootView, firstButtonId);
                        if (firstText != null) {
                            firstButtonId = ResourceIds.toolbar_header;
                            View toolbarBindingView = ViewFinder.findChildViewById(rootView, firstButtonId);
                            if (toolbarBindingView != null) {
                                // Any failure inside the child binding happens here, before the
                                // rest of the lookups.
                                ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarBindingView);
                                firstButtonId = ResourceIds.second_text;
                                TextView sixthText = (TextView) ViewFinder.findChildViewById(rootView, firstButtonId);
                                if (sixthText != null) {
                                    firstButtonId = ResourceIds.middle_layout;
                                    RelativeLayout sixthText2 = (RelativeLayout) ViewFinder.findChildViewById(rootView, firstButtonId);
                                    if (sixthText2 != null) {
                                        firstButtonId = ResourceIds.list_view;
                                        ListViewForScrollView listView = (ListViewForScrollView) ViewFinder.findChildViewById(rootView, firstButtonId);
                                        if (listView != null) {
                                            firstButtonId = ResourceIds.third_text;
                                            TextView middleLayout = (TextView) ViewFinder.findChildViewById(rootView, firstButtonId);
                                            if (middleLayout != null) {
                                                firstButtonId = ResourceIds.fourth_text;
                                                TextView thirdText = (TextView) ViewFinder.findChildViewById(rootView, firstButtonId);
                                                if (thirdText != null) {
                                                    firstButtonId = ResourceIds.fifth_text;
                                                    TextView fifthText = (TextView) ViewFinder.findChildViewById(rootView, firstButtonId);
                                                    if (fifthText != null) {
                                                        firstButtonId = ResourceIds.sixth_text;
                                                        TextView fourthText = (TextView) ViewFinder.findChildViewById(rootView, firstButtonId);
                                                        if (fourthText != null) {
                                                            firstButtonId = ResourceIds.fourth_button;
                                                            Button bottomLayout = (Button) ViewFinder.findChildViewById(rootView, firstButtonId);
                                                            if (bottomLayout != null) {
                                                                firstButtonId = ResourceIds.bottom_layout;
                                                                RelativeLayout fourthButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, firstButtonId);
                                                                if (fourthButton != null) {
                                                                    // The root must really be a FrameLayout, otherwise
                                                                    // the cast throws ClassCastException. A wrong view
                                                                    // type under any ID fails the same way at its own
                                                                    // cast above.
                                                                    return new FrameActionBinding((FrameLayout) rootView,
                                                                        firstButton, secondButton, thirdButton, topLayout, firstText, toolbarBinding,
                                                                        sixthText, sixthText2, listView, middleLayout, thirdText, fifthText, fourthText,
                                                                        bottomLayout, fourthButton);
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
        // Example: if first_button and second_button are found but third_button is not, the ID
        // variable still holds third_button. The message then carries that resource's full name.
        String missingResourceName = rootView.getResources().getResourceName(firstButtonId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
    
    /**
     * Returns the same FrameLayout that was passed to bind or produced by inflate.
     */
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
