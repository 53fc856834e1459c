/*
 * Entry screen for games: its content block opens GameUnitListActivity, and the header's back area
 * closes the screen. injectView inflates the binding and picks out the header views and the
 * content block, which initImmersionBar, initView and setListener then use.
 */
package com.nordetor.dmxgnyytbkt.game;

import app.ui.binding.ScrollLayoutBinding2;
import app.ui.binding.ToolbarHeaderBinding;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import statusbar.StatusBarUtil;

public class HomeGameActivity extends BaseActivity {

    public LinearLayout unitsButton;
    public LinearLayout backLayout;
    public TextView titleView;

    public ScrollLayoutBinding2 binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.header.navToolbar);
    }

    @Override
    public void initView() {
        // titleView is assigned only in injectView, so this relies on injectView having run first.
        titleView.setText("游戏");
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ScrollLayoutBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolbarHeaderBinding header = binding.header;
        titleView = header.subtitleText;
        backLayout = header.containerLayout;

        // The whole content container serves as the button that leads to the unit list.
        unitsButton = binding.content;
    }

    @Override
    public void setListener() {
        unitsButton.setOnClickListener(new View.OnClickListener() {
            //when click the aim view, do function :
            public void onClick(View view) {
                Intent intent = new Intent(HomeGameActivity.this, GameUnitListActivity.class);
                startActivity(intent);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
