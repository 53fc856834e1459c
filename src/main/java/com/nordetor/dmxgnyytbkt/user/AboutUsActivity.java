/*
 * Shows an "about us" page whose body is HTML fetched over the network. onCreate sets the title,
 * makes the body text scrollable, and asks AsyncHttpPost.gethtml for the content named by the
 * about_us string resource. contentHandler runs on the main looper and, for message 96, renders
 * the first element of the returned JSONArray as HTML. The back area closes the activity.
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

import res.StringRes;

public class AboutUsActivity extends BaseActivity {

    public LinearLayout leftLl;
    public TextView titleTv;
    public TextView contentTv;
    public IncludeTextBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbar.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // initImmersionBar reads binding.toolbar, so binding must be set here first.
        binding = IncludeTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        leftLl = binding.toolbar.containerLayout;
        titleTv = binding.toolbar.subtitleText;
        contentTv = binding.titleText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not valid, the title, scrolling and request are skipped.
        if (!isActivityValid()) return;
        titleTv.setText("关于我们");
        // Lets the body text view scroll on its own when the HTML is taller than the view.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The reply arrives in contentHandler.
        AsyncHttpPost.getInstance(contentHandler).gethtml(getString(StringRes.about_us));
    }

    @Override
    public void setListener() {
        super.setListener();

        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public Handler contentHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                case 96://获取html内容

                    JSONArray htmlJsonArray = (JSONArray) msg.obj;
                    // A null array leaves the body text unchanged.
                    if (htmlJsonArray != null) {
                        // Only element 0 is used; a missing element gives "", which renders as
                        // empty text.
                        String content = htmlJsonArray.optString(0, "");
                        AboutUsActivity.getContentTv(AboutUsActivity.this).setText(Html.fromHtml(content));
                    }
                    break;
            }
        }
    };

    /**
     * Static accessor used by contentHandler to reach the body text view.
     */
    public static TextView getContentTv(AboutUsActivity aboutUsActivity) {
        return aboutUsActivity.contentTv;
    }
}
