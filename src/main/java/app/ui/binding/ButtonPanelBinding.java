/*
 * Holds typed references to a button panel's views: a reset and a done button, a nested status bar
 * binding, a thumbnail and an icon. Callers either inflate the layout through inflate, which hands
 * the result to bind, or pass an already inflated view straight to bind. bind looks up each child
 * by ID in a fixed order. It throws at the first missing one and otherwise builds the immutable
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res2.LayoutRes;
import res.ResourceIds;
import BindingUtils.ViewFinder;

public final class ButtonPanelBinding {
    public final ImageView iconView;
    public final Button leftButton;
    public final Button rightButton;
    public final ToolbarHeaderBinding statusBar;
    public final LinearLayout root;
    public final ImageView thumbnailView;

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ButtonPanelBinding inflate(LayoutInflater inflater){
        return inflate(inflater,null,false);
    }
    public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach){
        // The container is passed only so its layout params apply to the root. Attaching is done
        // by hand below, so the container must be non-null whenever attach is true.
        View view = inflater.inflate(
                LayoutRes.buttonPanel,
                container,
                false);
        if(attach){
            container.addView(view);
        }
        return bind(view);
    }
    public static ButtonPanelBinding bind(View view){
        // i is set to each ID before its lookup, so when a lookup returns null the message names
        // exactly that view; a missing done button, for example, leaves i at registerDoneId.
        int i = ResourceIds.registerResetId;
        Button btn_register_reset = (Button)ViewFinder.findChildView(view,i);
        if(btn_register_reset!=null){
            i = ResourceIds.registerDoneId;
            Button btn_register_done = (Button)ViewFinder.findChildView(view,i);
            if(btn_register_done!=null){
                i=ResourceIds.statusBarId;
                View status_bar = ViewFinder.findChildView(view,i);
                if(status_bar!=null){
                    ToolbarHeaderBinding bind = ToolbarHeaderBinding.bind(status_bar);
                    i = ResourceIds.panelThumbnailId;
                    ImageView iv_panel_thumbnail = (ImageView)ViewFinder.findChildView(view,i);
                    if(iv_panel_thumbnail!=null){
                        i=ResourceIds.panelIconId;
                        ImageView iv_panel_icon = (ImageView)ViewFinder.findChildView(view,i);
                        if(iv_panel_icon!=null){
                            return new ButtonPanelBinding((LinearLayout)view,btn_register_reset,btn_register_done,bind,iv_panel_thumbnail,iv_panel_icon);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ButtonPanelBinding(LinearLayout root,Button leftButton,Button rightButton,ToolbarHeaderBinding statusBar, ImageView thumbnailView, ImageView iconView){
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.statusBar = statusBar;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
    }
}
