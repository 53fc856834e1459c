/*
 * Shows HTML text under a title in a dialog whose only visible button is labelled "返回". The
 * constructor inflates and fills the content view, and show() attaches it to the window, sizes it
 * and displays it. A click on any of the views registered with this listener closes the dialog.
 */
package com.nordetor.dmxgnyytbkt.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;

import density.DensityUtil2;

import app.res2.IdRes;
import app.res2.LayoutRes;
import app.res2.ResourceIds;

public class HtmlDialog implements View.OnClickListener {
    public final Dialog dialog;
    public final View contentView;
    public final int index;

    public HtmlDialog(final Context context, final String html, String Title, int index, final Callback2 callback) {
        this.index = index;

        // The dialog and its content are built here, but nothing appears until show() is called.
        dialog = new Dialog(context, IdRes.Theme_HtmlDialog);
        contentView = LayoutInflater.from(context).inflate(LayoutRes.dialog_html, null);
        TextView tv_html1 = contentView.findViewById(ResourceIds.html_content);
        TextView textView = contentView.findViewById(ResourceIds.html_title);
        Button button1 = contentView.findViewById(ResourceIds.html_left_button);
        Button button2 = contentView.findViewById(ResourceIds.html_back_button);
        TextView tvAppName = contentView.findViewById(ResourceIds.html_app_name);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        tvAppName.setOnClickListener(this);
        tv_html1.setText(Html.fromHtml(html));
        textView.setText(Title);
        tvAppName.setVisibility(View.GONE);
        // INVISIBLE keeps the left button's space in the layout, unlike the GONE used for the app
        // name.
        button1.setVisibility(View.INVISIBLE);
        button2.setText("返回");
        // Lets links in the rendered HTML respond to taps.
        tv_html1.setMovementMethod(LinkMovementMethod.getInstance());


    }

    public void show() {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setContentView(contentView);
            // The width is 95% of the screen width, truncated to an int, so a 1080-pixel screen
            // gives 1026; the height follows the content.
            dialog.getWindow().setLayout((int) (DensityUtil2.getScreenWidth(MyApplication.getAppContext()) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            dialog.getWindow().setDimAmount(0.6f);
            dialog.show();
        }

    }

    @Override
    public void onClick(View view) {
        view.getId();

        // The same handler serves the app name and both buttons, so each of them only closes the
        // dialog and no callback is run.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface Callback2 {
    }

}
