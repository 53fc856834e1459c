/*
 * Gives typed access to a list dialog layout rooted in a FrameLayout: a title, a
 * ListViewForScrollView for the content, and confirm and cancel buttons. inflate creates the
 * layout and passes it to bind. bind finds the children by ID in order and throws for the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import app.res2.LayoutRes;
import res.ResourceIds;
import BindingUtils.ViewFinder;

public final class ListDialogBinding {
    public final FrameLayout root;
    public final TextView titleText;
    public final ListViewForScrollView listView;
    public final Button cancelButton;
    public final Button confirmButton;

    /**
     * Takes the list before the title and confirm before cancel, matching the argument order in
     * bind rather than the field order.
     */
    public ListDialogBinding(
            FrameLayout root,
            ListViewForScrollView listView,
            TextView title,
            Button confirmButton,
            Button cancelButton) {
        this.root = root;
        this.titleText = title;
        this.listView = listView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public FrameLayout getRoot() {
        return root;
    }

 /**
  * No parentless overload exists here. The container supplies layout params and must be non-null
  * when attach is true, since addView is called on it.
  */
 public static ListDialogBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach){
     View view = inflater.inflate(
        LayoutRes.listDialog,
         container,
         false);
     if(attach){
         container.addView(view);
     }
     return bind(view);

 }
 public static ListDialogBinding bind(View view){
     int i = ResourceIds.listDialogContentId;
     ListViewForScrollView lv_list_dialog_content = (ListViewForScrollView) ViewFinder.findChildView(view, i);
     if(lv_list_dialog_content!=null){
         i = ResourceIds.listDialogTitleId;
         TextView tv_list_dialog_title = (TextView) ViewFinder.findChildView(view,i);
         if(tv_list_dialog_title!=null){
             i = ResourceIds.listDialogOkId;
             Button btn_list_dialog_ok = (Button) ViewFinder.findChildView(view,i);
             if(btn_list_dialog_ok!=null){
                 i = ResourceIds.cancelButtonId;
                 Button btn_list_dialog_cancel = (Button) ViewFinder.findChildView(view,i);
                 if(btn_list_dialog_cancel!=null){
                     // The ok button found above is stored as confirmButton and the cancel button
                     // as cancelButton.
                     return new ListDialogBinding(
                            (FrameLayout) view,
                             lv_list_dialog_content,
                             tv_list_dialog_title,
                             btn_list_dialog_ok,
                             btn_list_dialog_cancel
                     );
                 }
             }
         }
     }
     // i still holds the ID of the failed lookup, so the message names it; a missing ok button,
     // for example, reports the resource name of listDialogOkId.
     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
 }
}
