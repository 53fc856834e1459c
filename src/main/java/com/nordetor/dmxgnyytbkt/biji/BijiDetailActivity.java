/*
 * Displays one note passed in by intent. injectView inflates the binding and caches its views,
 * initImmersionBar pads the toolbar below the status bar, initData fills the two titles and the
 * web view, and setListener wires the back area. The view fields stay null until injectView has
 * run, so the other hooks depend on it running first.
 */
package com.nordetor.dmxgnyytbkt.biji;

import app.ui.binding.WebViewBinding;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import statusbar.StatusBarUtil;

/**
 * Shows one study note: the unit's name as the title, then the note's title and its HTML
 * (extras unit_name, note_title, note_data, as BijiMainActivity sends them).
 */
public class BijiDetailActivity extends BaseActivity {
    public WebViewBinding binding;
    public LinearLayout backLayout;
    public TextView titleView;
    public TextView noteTitleView;
    public MyWebView webView;

    @Override
    public void injectView() {
        super.injectView();
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.toolbarBinding.containerLayout;
        titleView = binding.toolbarBinding.subtitleText;
        noteTitleView = binding.titleView;
        webView = binding.webView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so this also needs injectView to have run first.
        StatusBarUtil.setStatusBarPadding(this, binding.toolbarBinding.navToolbar);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("unit_name"));
        noteTitleView.setText(intent.getStringExtra("note_title"));
        // With a null base URL, WebView uses about:blank as the base, so relative links or image
        // paths inside the note HTML have nothing real to resolve against. A missing note_data
        // extra passes null as the data.
        webView.loadDataWithBaseURL(null, intent.getStringExtra("note_data"), "text/html", "utf-8", null);
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this screen and returns to whichever screen started it.
                finish();
            }
        });
    }
}
