/*
 * Shows a settings screen with three on/off rows, each backed by a string preference in AppPrefs
 * that is written as "1" or "0". onCreate reads each preference once to pick the ON or OFF icon.
 * Each row's click handler reads the stored value, writes the opposite one and swaps the icon to
 * match, so the preference, not the icon, decides the state. The first two rows show ON for "1",
 * while the third is inverted and shows ON for any other value. injectView must run first because
 * it assigns every view these steps touch.
 */
package com.nordetor.dmxgnyytbkt.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ImageGridBinding;
import app.res2.MenuRes;

import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import statusbar.StatusBarUtil;

public class SettingsActivity extends BaseActivity {
    public ImageGridBinding binding;

    public LinearLayout backButton;
    public TextView titleText;

    public ImageView iconFirst;
    public ImageView iconSecond;
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public ImageView iconThird;
    public LinearLayout thirdRow;

    @Override
    public void injectView() {
        super.injectView();
        binding = ImageGridBinding.inflate(getLayoutInflater());
        // The root is taken through getRootView, and the back button and title come from the
        // nested toolbarBinding.
        setContentView(binding.getRootView());
        backButton = binding.toolbarBinding.containerLayout;
        titleText = binding.toolbarBinding.subtitleText;

        iconFirst = binding.imageOne;
        iconSecond = binding.imageTwo;
        firstRow = binding.rowOne;
        secondRow = binding.rowTwo;
        iconThird = binding.imageThree;
        thirdRow = binding.rowThree;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.applyImmersion(this, binding.toolbarBinding.toolbar);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        titleText.setText("设置");

        // Any stored value other than "1", whether "0" or some other string, is drawn as off.
        if(AppPrefs.getAppShowQus(SettingsActivity.this).equals("1")){
            iconFirst.setImageResource(MenuRes.ON_ICON);
        }else{
            iconFirst.setImageResource(MenuRes.OFF_ICON);
        }
        if(AppPrefs.getAppShengyin(SettingsActivity.this).equals("1")){
            iconSecond.setImageResource(MenuRes.ON_ICON);
        }else{
            iconSecond.setImageResource(MenuRes.OFF_ICON);
        }
        //此项取值为"1"时显示关闭图标
        if(AppPrefs.getAppTextXunhuan(SettingsActivity.this).equals("1")){
            iconThird.setImageResource(MenuRes.OFF_ICON);
        }else{
            iconThird.setImageResource(MenuRes.ON_ICON);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });

        firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap re-reads the preference rather than the icon. For example, a stored "0"
                // leads to writing "1" and showing ON, and a second tap writes "0" and shows OFF.
                if(AppPrefs.getAppShowQus(SettingsActivity.this).equals("1")){
                    AppPrefs.setAppShowQus(SettingsActivity.this, "0");
                    iconFirst.setImageResource(MenuRes.OFF_ICON);
                }else{
                    AppPrefs.setAppShowQus(SettingsActivity.this, "1");
                    iconFirst.setImageResource(MenuRes.ON_ICON);
                }
            }
        });
        secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flip as the first row, applied to the getAppShengyin preference with "1"
                // meaning ON.
                if(AppPrefs.getAppShengyin(SettingsActivity.this).equals("1")){
                    AppPrefs.setAppShengyin(SettingsActivity.this, "0");
                    iconSecond.setImageResource(MenuRes.OFF_ICON);
                }else{
                    AppPrefs.setAppShengyin(SettingsActivity.this, "1");
                    iconSecond.setImageResource(MenuRes.ON_ICON);
                }
            }
        });
        thirdRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the inverted mapping used in onCreate. A stored "1" is rewritten to "0"
                // and shown with the ON icon, and any other value becomes "1" with the OFF icon,
                // so the icon always matches what onCreate would draw for the new value.
                if(AppPrefs.getAppTextXunhuan(SettingsActivity.this).equals("1")){
                    AppPrefs.setAppTextXunhuan(SettingsActivity.this, "0");
                    iconThird.setImageResource(MenuRes.ON_ICON);
                }else{
                    AppPrefs.setAppTextXunhuan(SettingsActivity.this, "1");
                    iconThird.setImageResource(MenuRes.OFF_ICON);
                }
            }
        });
    }
}
