/*
 * Shows the privacy policy as HTML text taken from the server. onCreate sets the title, makes the
 * text view scroll by itself, and asks AsyncHttpPost for the page named by a string resource. The
 * reply comes to the main-thread handler as message 96, and the handler renders the array's first
 * element as HTML. Tapping the back area finishes the activity.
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

public class UserYinsiActivity extends BaseActivity {

    public IncludeTextBinding binding;

    public LinearLayout backLayout;
    public TextView titleView;
    public TextView contentView;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg != null) {
                // Messages with other codes are ignored. Index 0 holds the HTML, and an empty
                // string is the fallback.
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

        // The binding must exist before onCreate sets the title and the scrolling mode, since
        // those fields come from it.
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

        titleView.setText("用户隐私政策");
        // Scrolling is handled by the TextView itself.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The reply comes back to handler as message 96.
        AsyncHttpPost.getInstance(handler).gethtml(getString(Strings.privacy_policy));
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
