/*
 * Shows the user service agreement as HTML text taken from the server. onCreate sets the title,
 * makes the text view scroll on its own, and asks AsyncHttpPost for the page named by a string
 * resource. The reply comes back to the main-thread handler as message 96, and its first array
 * element is rendered as HTML. The back area closes the activity.
 */
package com.nordetor.dmxgnyytbkt.user;

import app.ui.binding.IncludeTextBinding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import res.Strings;

public class UserXieyiActivity extends BaseActivity {

    public IncludeTextBinding binding;

    public LinearLayout backLayout;
    public TextView titleView;
    public TextView contentView;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg != null) {
                // Only code 96 is handled. Element 0 holds the HTML, and an empty string is used
                // when it is missing.
                if (msg.what == 96) {
                    JSONArray objs = (JSONArray)msg.obj;
                    if(objs != null){
                        String val = objs.optString(0,"");
                        contentView.setText(Html.fromHtml(val));
                    }
                }
            }
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbar.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();

        // Until this runs the view fields are null, and onCreate and setListener use them.
        binding = IncludeTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backLayout = binding.toolbar.containerLayout;
        titleView = binding.toolbar.subtitleText;
        contentView = binding.titleText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isActivityValid()) return;

        titleView.setText("用户服务协议");
        // Lets the TextView scroll long text by itself, without a ScrollView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The page address is the string resource, and the reply arrives at handler as message 96.
        AsyncHttpPost.getInstance(handler).gethtml(getString(Strings.user_agreement));
    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
