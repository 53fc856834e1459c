/*
 * Holds typed references to the views of one layout: a root FrameLayout, three Buttons, two
 * FlowLayouts and two TextViews. inflate builds the layout from ResourceIds.LayoutIds.buttonFlow
 * and passes the new view to bind. bind looks up each child by id in a fixed order and either
 * creates the binding or throws. Callers then use the public final fields or getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

public final class ButtonFlowBinding {
    public final FrameLayout root;
    public final Button firstButton;
    public final FlowLayout firstFlow;
    public final FlowLayout secondFlow;
    public final Button secondButton;
    public final TextView titleText;
    public final Button thirdButton;
    public final TextView footerText;

    /**
     * Stores each view as given without null checks, so non-null fields are only guaranteed when
     * the object comes from bind.
     */
    public ButtonFlowBinding(FrameLayout root, Button firstButton, FlowLayout firstFlow, FlowLayout secondFlow, Button secondButton,
            TextView titleText, Button thirdButton, TextView footerText) {
        this.root = root;
        this.firstButton = firstButton;
        this.firstFlow = firstFlow;
        this.secondFlow = secondFlow;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.thirdButton = thirdButton;
        this.footerText = footerText;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * The inflater gets parent so the layout params come from it, but attachToRoot is always
     * false. That way inflate returns the new root view, not the parent, and that root is what
     * reaches bind. Attaching is done here with addView instead, so attachToParent true requires a
     * non-null parent.
     */
    public static ButtonFlowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.LayoutIds.buttonFlow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * resId always holds the id of the latest lookup. When a lookup gives null, control leaves the
     * nesting with resId still naming that child. The root is cast to FrameLayout, so a root of
     * another type throws ClassCastException.
     */
    public static ButtonFlowBinding bind(View view) {
        int resId = ResourceIds.ViewIds.firstButton;
        Button firstButton = (Button) BindingUtils.ViewFinder.findRequiredView(view, resId);
        if (firstButton != null) {
            resId = ResourceIds.ViewIds.flowLayout;
            FlowLayout firstFlow = (FlowLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
            if (firstFlow != null) {
                resId = ResourceIds.ViewIds.secondFlow;
                FlowLayout secondFlow = (FlowLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                if (secondFlow != null) {
                    resId = ResourceIds.ViewIds.secondButton;
                    Button secondButton = (Button) BindingUtils.ViewFinder.findRequiredView(view, resId);
                    if (secondButton != null) {
                        // The titleText field is filled from the view with the headerText id.
                        resId = ResourceIds.ViewIds.headerText;
                        TextView titleText = (TextView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                        if (titleText != null) {
                            resId = ResourceIds.ViewIds.thirdButton;
                            Button thirdButton = (Button) BindingUtils.ViewFinder.findRequiredView(view, resId);
                            if (thirdButton != null) {
                                resId = ResourceIds.ViewIds.footerText;
                                TextView footerText = (TextView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                if (footerText != null) {
                                    return new ButtonFlowBinding((FrameLayout) view, firstButton, firstFlow, secondFlow,
                                            secondButton, titleText, thirdButton, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. If the footer is absent, resId is ViewIds.footerText,
        // and getResourceName turns it into the resource name shown in the message.
        String missingId = view.getResources().getResourceName(resId);
        String message = "Missing required view with ID: ".concat(missingId);
        throw new NullPointerException(message);
    }
}
