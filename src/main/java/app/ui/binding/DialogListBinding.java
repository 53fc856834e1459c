/*
 * Holds direct references to the views of a dialog layout that has four buttons, three layout
 * containers, a list view and an included header section. The views come from an inflate overload
 * or are passed to bind, which finds each required child by id in a fixed order and builds the
 * binding only when every one is present. If one is absent, bind throws with the resource name of
 * the first id it could not find. The included header gets its own ToolbarHeaderBinding, so its
 * children are reached through includedBinding rather than through fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import BindingUtils.ViewFinder;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

public final class DialogListBinding {

    /**
     * The inflated top-level view; bind casts the given root to FrameLayout, so the layout's
     * outermost element has to be a FrameLayout.
     */
    public final FrameLayout root;

    public final Button buttonOne;
    public final Button buttonFour;
    public final Button buttonThree;
    public final Button buttonTwo;
    public final RelativeLayout layoutOne;
    public final RelativeLayout layoutThree;
    public final LinearLayout layoutTwo;
    public final ListViewForScrollView listView;
    /**
     * Binding for the included header subtree, created during bind from the view found under its
     * include id.
     */
    public final ToolbarHeaderBinding includedBinding;

    /**
     * Parameters arrive in the lookup order used by bind, not in field declaration order, so a new
     * view must go in at the matching position in both this constructor and the call in bind.
     */
    public DialogListBinding(FrameLayout rootView, Button buttonOne,
                                Button buttonTwo, Button buttonThree,
                                RelativeLayout layoutOne,
                                ToolbarHeaderBinding includedBinding,
                                ListViewForScrollView listView,
                                LinearLayout layoutTwo,
                                Button buttonFour,
                                RelativeLayout layoutThree) {
        this.root=rootView;
        this.buttonOne=buttonOne;
        this.buttonTwo=buttonTwo;
        this.buttonThree=buttonThree;
        this.layoutOne=layoutOne;
        this.includedBinding=includedBinding;

        this.listView=listView;
        this.layoutTwo=layoutTwo;
        this.buttonFour=buttonFour;
        this.layoutThree=layoutThree;
    }


    public FrameLayout getRoot() {
        return root;
    }

    public static DialogListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup, boolean attachToRoot){
        // Passing the parent with attachToRoot false lets the inflater build layout parameters
        // from the parent, and leaves attaching to the explicit addView below.
        View rootView=layoutInflater.inflate(LayoutRes.dialogListLayout,viewgroup,false);
        if (attachToRoot) {
            viewgroup.addView(rootView);
        }
        return bind(rootView);
    }

    public static DialogListBinding inflate(LayoutInflater layoutInflater){
        // With no parent, the inflater does not apply the layout parameters declared on the root
        // element in the XML.
        return inflate(layoutInflater,null,false);
    }

    // Looks up every required child view; the id of the first missing one is reported.
    public static DialogListBinding bind(View rootView){
        // Each nested check sets id before its lookup, so a null result drops control out of every
        // enclosing block with id still naming that view. For example, if the three buttons are
        // found but layoutOne is not, id holds the layoutOne id at the throw.
        int id=ResourceIds.resId2131230822;
        Button buttonOne= (Button) ViewFinder.bind(rootView, id);
        if (buttonOne!=null){
            id= ResourceIds.resId2131230823;
            Button buttonTwo= (Button) ViewFinder.bind(rootView, id);
            if (buttonTwo!=null){
                id=ResourceIds.resId2131230825;
                Button buttonThree= (Button) ViewFinder.bind(rootView, id);
                if (buttonThree!=null){
                    id=ResourceIds.resId2131230838;
                    RelativeLayout layoutOne=ViewFinder.bind(rootView, id);
                    if (layoutOne!=null){
                        id=ResourceIds.resId2131230871;
                        View includedView=ViewFinder.bind(rootView, id);
                        if (includedView!=null){
                            ToolbarHeaderBinding includedBinding=ToolbarHeaderBinding.bind(includedView);
                            id=ResourceIds.resId2131231095;
                            ListViewForScrollView listView=ViewFinder.bind(rootView,id);
                            if (listView!=null){
                                id=ResourceIds.resId2131231511;
                                LinearLayout layoutTwo=ViewFinder.bind(rootView, id);
                                if (layoutTwo!=null){
                                    id=ResourceIds.resId2131231542;
                                    Button buttonFour=ViewFinder.bind(rootView, id);
                                    if (buttonFour!=null){
                                        id=ResourceIds.resId2131231543;
                                        RelativeLayout layoutThree=ViewFinder.bind(rootView, id);
                                        if (layoutThree!=null){

                                            return new DialogListBinding((FrameLayout) rootView,buttonOne, buttonTwo, buttonThree,layoutOne,includedBinding,listView,
                                                    layoutTwo,buttonFour,layoutThree);

                                        }
                                    }

                                }
                            }
                        }

                    }

                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is not a known resource.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
