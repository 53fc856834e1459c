/*
 * Wraps the views of the flow page in typed final fields: three buttons, two FlowLayout
 * containers, an image and a text view under a FrameLayout root. inflate builds LayoutRes.flowPage
 * and passes the root to bind, which checks the seven ids one by one. bind returns a binding only
 * when every one is found, otherwise it throws a NullPointerException naming the first id not
 * found. Unlike the other page bindings here, it offers no inflate overload without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import BindingUtils.ViewFinder;
import com.zhy.view.flowlayout.FlowLayout;
import app.res2.LayoutRes;
import res.ResourceIds;

public final class FlowPageBinding {
    public final FrameLayout root;

    public final Button button;

    public final FlowLayout flowLayout;

    public final FlowLayout secondFlowLayout;

    public final ImageView imageView;

    public final Button secondButton;

    public final TextView textView;

    public final Button thirdButton;

    /**
     * Stores the views as given without checks; bind calls it only after all seven lookups have
     * returned non-null views.
     */
    public FlowPageBinding(
            FrameLayout root,
            Button button,
            FlowLayout flowLayout,
            FlowLayout secondFlowLayout,
            ImageView imageView,
            Button secondButton,
            TextView textView,
            Button thirdButton) {
        this.root = root;
        this.button = button;
        this.flowLayout = flowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.imageView = imageView;
        this.secondButton = secondButton;
        this.textView = textView;
        this.thirdButton = thirdButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FlowPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from it,
        // while the addView below attaches only when attachToParent is true.
        View root = inflater.inflate(LayoutRes.flowPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FlowPageBinding.bind(root);
    }

    public static FlowPageBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Lookups run in field order and each miss leaves id at the id just tried; for example,
        // with the button and both flow layouts present but no image, the message names
        // ResourceIds.imageView.
        missingId: {
            id = ResourceIds.flowButton;
            Button button = (Button) ViewFinder.findView(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.flowLayout;
            FlowLayout flowLayout = (FlowLayout) ViewFinder.findView(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = ResourceIds.secondFlowLayout;
            FlowLayout secondFlowLayout = (FlowLayout) ViewFinder.findView(rootView, id);
            if (secondFlowLayout == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = (ImageView) ViewFinder.findView(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.flowSecondButton;
            Button secondButton = (Button) ViewFinder.findView(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.textView;
            TextView textView = (TextView) ViewFinder.findView(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ResourceIds.flowThirdButton;
            Button thirdButton = (Button) ViewFinder.findView(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all lookups pass, so a root of another
            // type fails with ClassCastException instead of the missing-view error.
            return new FlowPageBinding((FrameLayout) rootView, button, flowLayout, secondFlowLayout,
                    imageView, secondButton, textView, thirdButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
