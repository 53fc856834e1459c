/*
 * Binds a form layout's views into one immutable object: negative and positive buttons, a nested
 * status bar binding, two radio buttons with their group, and five text views for title, hint,
 * error, footer and subtitle. inflate builds the layout from its resource and hands the root to
 * bind, and bind may also be called on a view inflated elsewhere. Lookups run in a fixed order,
 * each nested inside the previous null check. The first missing view therefore stops the rest and
 * is the one reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.res2.LayoutRes;
import res.ResourceIds;
import BindingUtils.ViewFinder;

public final class FormBinding {
    public final Button negativeButton;
    public final Button positiveButton;
    public final LinearLayout root;
    public final RadioGroup optionGroup;
    public final TextView errorText;
    public final TextView footerText;
    public final TextView hintText;
    public final RadioButton optionOneButton;
    public final RadioButton optionTwoButton;
    public final ToolbarHeaderBinding statusBar;
    public final TextView subtitleText;

    public final TextView titleText;

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Convenience overload with no parent container and no attaching, so the root gets no layout
     * params from a parent.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // attachToRoot stays false even when attach is true, so the container only supplies layout
        // params. The explicit addView below does the attaching and needs a non-null container.
        View view = inflater.inflate(
                LayoutRes.form,
                container,
                false);
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    public static FormBinding bind(View view) {
        // i is reassigned before each lookup and never after a successful one, so at the throw it
        // still holds the ID whose lookup returned null.
        int i = ResourceIds.formNegativeId;
        Button btn_form_negative = (Button) ViewFinder.findChildView(view, i);
        if (btn_form_negative != null) {
            i = ResourceIds.formPositiveId;
            Button btn_form_positive = (Button) ViewFinder.findChildView(view, i);
            if (btn_form_positive != null) {
                i = ResourceIds.statusBarId;
                View status_bar = ViewFinder.findChildView(view, i);
                if (status_bar != null) {
                    // The status bar is bound as soon as it is found, before the remaining
                    // lookups, so anything the nested bind throws propagates ahead of the checks
                    // on the radio and text views.
                    ToolbarHeaderBinding bind = ToolbarHeaderBinding.bind(status_bar);
                    i = ResourceIds.optionOneId;
                    RadioButton rb_option_one = (RadioButton) ViewFinder.findChildView(view, i);
                    if (rb_option_one != null) {
                        i = ResourceIds.optionTwoId;
                        RadioButton rb_option_two = (RadioButton) ViewFinder.findChildView(view, i);
                        if (rb_option_two != null) {
                            i = ResourceIds.optionGroupId;
                            RadioGroup rg_option = (RadioGroup) ViewFinder.findChildView(view, i);
                            if (rg_option != null) {
                                i = ResourceIds.formTitleId;
                                TextView tv_form_title = (TextView) ViewFinder.findChildView(view, i);
                                if (tv_form_title != null) {
                                    i = ResourceIds.formHintId;
                                    TextView tv_form_hint = (TextView) ViewFinder.findChildView(view, i);
                                    if (tv_form_hint != null) {
                                        i = ResourceIds.formErrorId;
                                        TextView tv_form_error = (TextView) ViewFinder.findChildView(view, i);
                                        if (tv_form_error != null) {
                                            i = ResourceIds.formFooterId;
                                            TextView tv_form_footer = (TextView) ViewFinder.findChildView(view, i);
                                            if (tv_form_footer != null) {
                                                i = ResourceIds.formSubtitleId;
                                                TextView tv_form_subtitle = (TextView) ViewFinder.findChildView(view, i);
                                                if (tv_form_subtitle != null) {
                                                    // The root is cast to LinearLayout only after every
                                                    // child has been found, so a layout whose root is
                                                    // another type fails here with a ClassCastException
                                                    // rather than with the missing-view message.
                                                    return new FormBinding((LinearLayout) view, btn_form_negative, btn_form_positive, bind, rb_option_one, rb_option_two, rg_option, tv_form_title, tv_form_hint, tv_form_error, tv_form_footer, tv_form_subtitle);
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
        // Reached only when a lookup returned null. getResourceName turns the stored numeric ID
        // into its resource name for the message; a missing error text, for example, yields the
        // name behind formErrorId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parameter order differs from the field declaration order. Callers must pass views in
     * this order, because several parameters share a type and a swap would still compile.
     */
    public FormBinding(LinearLayout root, Button negativeButton, Button positiveButton, ToolbarHeaderBinding statusBar, RadioButton optionOneButton, RadioButton optionTwoButton, RadioGroup optionGroup, TextView titleText, TextView hintText, TextView errorText, TextView footerText, TextView subtitleText) {
        this.root = root;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.statusBar = statusBar;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionGroup = optionGroup;
        this.titleText = titleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
    }
}
