/*
 * Wraps a toolbar header whose root view is itself the Toolbar and exposes its left and right
 * containers and its title text. Only bind is offered. It checks the three children by ID in order
 * and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import res.ResourceIds;
import BindingUtils.ViewFinder;

public final class HeaderBinding {
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final Toolbar toolbarRoot;

    /**
     * bind passes the same object as both toolbar2 and toolbarRoot, so both fields refer to one
     * view.
     */
    public HeaderBinding(Toolbar toolbar2, LinearLayout llLeftContainer, LinearLayout llRightContainer, TextView tvTitle, Toolbar toolbarRoot) {
        this.toolbar = toolbar2;
        this.leftContainer = llLeftContainer;
        this.rightContainer = llRightContainer;
        this.titleText = tvTitle;
        this.toolbarRoot = toolbarRoot;
    }

    public static HeaderBinding bind(View rootView){
        int i = ResourceIds.leftContainerId;
        LinearLayout llLeftContainer = (LinearLayout) ViewFinder.findChildView(rootView, i);
        if (llLeftContainer != null) {
            i = ResourceIds.rightContainerId;
            LinearLayout llRightContainer = (LinearLayout)ViewFinder.findChildView(rootView,i);
            if (llRightContainer != null) {
                i = ResourceIds.titleId;
                TextView tvTitle = (TextView)ViewFinder.findChildView(rootView,i);
                if (tvTitle != null) {
                    // The root is cast to Toolbar only after all three children were found, so a
                    // root of another type throws ClassCastException here instead of the
                    // missing-view message.
                    return new HeaderBinding((Toolbar) rootView,llLeftContainer, llRightContainer, tvTitle, (Toolbar) rootView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
