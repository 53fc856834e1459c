/*
 * Binds a panel layout under a LinearLayout root, made of a status bar and a content LinearLayout.
 * inflate produces the view and calls bind. bind binds the status bar first, then finds the
 * content container, and throws with the ID of whichever one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res2.LayoutRes;
import res.ResourceIds;
import BindingUtils.ViewFinder;

public final class PanelBinding2 {
    public final LinearLayout content;
    public final LinearLayout root;
    public final ToolbarHeaderBinding statusBar;

    public LinearLayout getRoot() {
        return this.root;
    }

    public static PanelBinding2 inflate(LayoutInflater inflater){
        return inflate(inflater,null,false);
    }
    /**
     * The container only provides layout params during inflation. Attaching happens through
     * addView, which requires a non-null container when attach is true.
     */
    public static PanelBinding2 inflate(LayoutInflater inflater, ViewGroup container, boolean attach){
        View view = inflater.inflate(
                LayoutRes.panel,
                container,
                false);
        if(attach){
            container.addView(view);
        }
        return bind(view);
    }
    public static PanelBinding2 bind(View view){
        int i = ResourceIds.statusBarId;
        View status_bar = ViewFinder.findChildView(view,i);
        if(status_bar!=null){
            // The nested binding is built before content is looked up, so a failure inside it
            // surfaces before the content check.
            ToolbarHeaderBinding bind = ToolbarHeaderBinding.bind(status_bar);
            i = ResourceIds.contentId;
            LinearLayout content = (LinearLayout)ViewFinder.findChildView(view,i);
            if(content!=null){
                // Arguments follow the constructor order: root, then status bar binding, then
                // content.
                return new PanelBinding2((LinearLayout) view,bind,content);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public PanelBinding2(LinearLayout root, ToolbarHeaderBinding statusBar, LinearLayout content){
        this.root = root;
        this.statusBar = statusBar;
        this.content = content;
    }
}
