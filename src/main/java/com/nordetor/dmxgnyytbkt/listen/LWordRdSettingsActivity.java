/*
 * Shows a settings screen with three single-choice groups and stores each choice in AppPrefs. The
 * groups are an interval of 1000, 2000, 4000, 6000 or 8000 ms, a level from 1 to 5, and a mode of
 * 1 or 2. injectView inflates the binding and copies its views into fields. onCreate reads the
 * stored values and marks the matching rows. setListener attaches click handlers that re-read the
 * stored value, write the new one and redraw that group's checkmarks. Changing the mode also
 * closes this screen and opens LWordListActivity.
 */
package com.nordetor.dmxgnyytbkt.listen;

import app.ui.binding.GridImageBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import statusbar.StatusBarUtil;

import res.R;

public class  LWordRdSettingsActivity extends BaseActivity {


    public LinearLayout backLayout;

    public TextView titleText;
    public LinearLayout interval1000Layout;
    public LinearLayout interval2000Layout;
    public LinearLayout interval4000Layout;
    public LinearLayout interval6000Layout;
    public LinearLayout interval8000Layout;

    public LinearLayout sizeLevel1Layout;
    public LinearLayout sizeLevel2Layout;
    public LinearLayout sizeLevel3Layout;
    public LinearLayout sizeLevel4Layout;
    public LinearLayout sizeLevel5Layout;
    public LinearLayout styleOneLayout;
    public LinearLayout styleTwoLayout;


    public ImageView interval1000Image;
    public ImageView sizeLevel1Image;
    public ImageView interval2000Image;
    public ImageView interval4000Image;
    public ImageView interval6000Image;
    public ImageView interval8000Image;
    public ImageView sizeLevel2Image;
    public ImageView sizeLevel3Image;
    public ImageView sizeLevel4Image;
    public ImageView sizeLevel5Image;
    public ImageView styleOneImage;
    public ImageView styleTwoImage;
    /**
     * Holds the interval last read from AppPrefs. onCreate and every interval click overwrite it,
     * so the 2000 default only lasts until the first read.
     */
    public int intervalMillis = 2000;//间隔
    /**
     * Holds the level read through getLwordRdCs. The checkmark code handles only the values 1 to
     * 5.
     */
    public int sizeLevel = 2;
    /**
     * Holds the mode read through getLwordRdOd. Only 1 and 2 have a row and a checkmark.
     */
    public int styleMode = 1;//模式
    /**
     * Set in injectView. initImmersionBar reads it, so it must be non-null before that method
     * runs.
     */
    public GridImageBinding binding;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // The toolbar view gets status-bar padding so its content sits below the system bar.
        View toolbarBar = binding.toolbar.navToolbar;

        StatusBarUtil.applyStatusBarPadding(this, toolbarBar);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflation must come before setContentView and before the field assignments below, since
        // they all read from the same binding.
        binding = GridImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 绑定控件
        titleText = binding.toolbar.subtitleText;
        // Binding names do not follow the groups. image1 is the 1000 ms mark, image2 is level 1,
        // image3 to image6 are 2000 to 8000 ms, image7 to image10 are levels 2 to 5, and image11
        // and image12 are the two modes.
        interval1000Image = binding.image1;
        sizeLevel1Image = binding.image2;
        interval2000Image = binding.image3;
        interval4000Image = binding.image4;
        interval6000Image = binding.image5;
        interval8000Image = binding.image6;
        sizeLevel2Image = binding.image7;
        sizeLevel3Image = binding.image8;
        sizeLevel4Image = binding.image9;
        sizeLevel5Image = binding.image10;
        styleOneImage = binding.image11;
        styleTwoImage = binding.image12;
        // Rows map differently from images: row1 to row5 are levels 1 to 5, row6 to row10 are the
        // five intervals, and row11 and row12 are the modes.
        interval1000Layout = binding.row6;
        interval2000Layout = binding.row7;
        interval4000Layout = binding.row8;
        interval6000Layout = binding.row9;
        interval8000Layout = binding.row10;
        sizeLevel1Layout = binding.row1;
        sizeLevel2Layout = binding.row2;
        sizeLevel3Layout = binding.row3;
        sizeLevel4Layout = binding.row4;
        sizeLevel5Layout = binding.row5;

        backLayout = binding.toolbar.containerLayout;
        styleOneLayout = binding.row11;
        styleTwoLayout = binding.row12;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below uses fields set in injectView. If they are still null,
        // titleText.setText fails.
        if (isActivityValid()) {
            titleText.setText("纸质听写设置");

            // 读取保存的间隔
            intervalMillis = AppPrefs.getIntervalMillis(this);
            // Only the matching image is set to checked and the others keep the layout's own
            // image. If the stored interval is none of the five values, for example 3000, no
            // interval row shows a checkmark.
            if (intervalMillis == 1000) {
                interval1000Image.setImageResource(R.drawable.checked);
            } else if (intervalMillis == 2000) {
                interval2000Image.setImageResource(R.drawable.checked);
            } else if (intervalMillis == 4000) {
                interval4000Image.setImageResource(R.drawable.checked);
            } else if (intervalMillis == 6000) {
                interval6000Image.setImageResource(R.drawable.checked);
            } else if (intervalMillis == 8000) {
                interval8000Image.setImageResource(R.drawable.checked);
            }

            // Same pattern for the level. A stored value outside 1 to 5 leaves every level row
            // without a mark.
            sizeLevel = AppPrefs.getLwordRdCs(this);
            if (sizeLevel == 1) {
                sizeLevel1Image.setImageResource(R.drawable.checked);
            } else if (sizeLevel == 2) {
                sizeLevel2Image.setImageResource(R.drawable.checked);
            } else if (sizeLevel == 3) {
                sizeLevel3Image.setImageResource(R.drawable.checked);
            } else if (sizeLevel == 4) {
                sizeLevel4Image.setImageResource(R.drawable.checked);
            } else if (sizeLevel == 5) {
                sizeLevel5Image.setImageResource(R.drawable.checked);
            }

            // A stored mode other than 1 or 2 marks neither mode row.
            styleMode = AppPrefs.getLwordRdOd(this);
            if (styleMode == 1) {
                styleOneImage.setImageResource(R.drawable.checked);
            } else if (styleMode == 2) {
                styleTwoImage.setImageResource(R.drawable.checked);
            }
        }
    }


    @Override
    public void setListener() {
        super.setListener();

        // The back area only closes this screen; each choice is already saved at the moment it is
        // tapped.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 返回上一页
                finish();

            }
        });


        // 1 秒
        interval1000Layout.setOnClickListener(v -> {

            // 读取保存的间隔
            intervalMillis = AppPrefs.getIntervalMillis(this);
            // The stored value is read again instead of trusting the field, so the check compares
            // against what AppPrefs currently holds. Tapping the row that is already selected does
            // nothing. Otherwise the new value is saved and all five images are redrawn. For
            // example, stored 4000 and a tap here saves 1000, checks the 1000 image and unchecks
            // the other four.
            if (intervalMillis != 1000) {
                AppPrefs.setIntervalMillis(this, 1000);
                interval1000Image.setImageResource(R.drawable.checked);
                interval2000Image.setImageResource(R.drawable.unchecked);
                interval4000Image.setImageResource(R.drawable.unchecked);
                interval6000Image.setImageResource(R.drawable.unchecked);
                interval8000Image.setImageResource(R.drawable.unchecked);
            }
        });

        // 2 秒
        interval2000Layout.setOnClickListener(v -> {

            // 读取保存的间隔
            intervalMillis = AppPrefs.getIntervalMillis(this);
            // Same steps for 2000 ms. All five images are still set explicitly, so a row left
            // unmarked by onCreate also ends up unchecked.
            if (intervalMillis != 2000) {
                AppPrefs.setIntervalMillis(this, 2000);
                interval2000Image.setImageResource(R.drawable.checked);
                interval4000Image.setImageResource(R.drawable.unchecked);
                interval6000Image.setImageResource(R.drawable.unchecked);
                interval8000Image.setImageResource(R.drawable.unchecked);
                interval1000Image.setImageResource(R.drawable.unchecked);
            }
        });

        // Same steps for 4000 ms. The order of the image calls does not matter, because exactly
        // one of them sets checked.
        interval4000Layout.setOnClickListener(v -> {

            // 读取保存的间隔
            intervalMillis = AppPrefs.getIntervalMillis(this);
            if (intervalMillis != 4000) {
                AppPrefs.setIntervalMillis(this, 4000);
                interval2000Image.setImageResource(R.drawable.unchecked);
                interval4000Image.setImageResource(R.drawable.checked);
                interval6000Image.setImageResource(R.drawable.unchecked);
                interval8000Image.setImageResource(R.drawable.unchecked);
                interval1000Image.setImageResource(R.drawable.unchecked);
            }
        });

        // Same steps for 6000 ms.
        interval6000Layout.setOnClickListener(v -> {

            // 读取保存的间隔
            intervalMillis = AppPrefs.getIntervalMillis(this);
            if (intervalMillis != 6000) {
                AppPrefs.setIntervalMillis(this, 6000);
                interval2000Image.setImageResource(R.drawable.unchecked);
                interval4000Image.setImageResource(R.drawable.unchecked);
                interval6000Image.setImageResource(R.drawable.checked);
                interval8000Image.setImageResource(R.drawable.unchecked);
                interval1000Image.setImageResource(R.drawable.unchecked);
            }
        });

        // Same steps for 8000 ms.
        interval8000Layout.setOnClickListener(v -> {

            // 读取保存的间隔
            intervalMillis = AppPrefs.getIntervalMillis(this);
            if (intervalMillis != 8000) {
                AppPrefs.setIntervalMillis(this, 8000);
                interval2000Image.setImageResource(R.drawable.unchecked);
                interval4000Image.setImageResource(R.drawable.unchecked);
                interval6000Image.setImageResource(R.drawable.unchecked);
                interval8000Image.setImageResource(R.drawable.checked);
                interval1000Image.setImageResource(R.drawable.unchecked);
            }
        });


        // Level rows follow the interval pattern. Re-read the stored level, do nothing if it
        // equals this row's value, otherwise save it and redraw all five level images. Stored 3
        // and a tap here saves 1 and checks only the level-1 image.
        sizeLevel1Layout.setOnClickListener(v -> {

            // 读取保存的次数
            sizeLevel = AppPrefs.getLwordRdCs(this);
            if (sizeLevel != 1) {
                AppPrefs.setLwordRdCs(this, 1);
                sizeLevel1Image.setImageResource(R.drawable.checked);
                sizeLevel2Image.setImageResource(R.drawable.unchecked);
                sizeLevel3Image.setImageResource(R.drawable.unchecked);
                sizeLevel4Image.setImageResource(R.drawable.unchecked);
                sizeLevel5Image.setImageResource(R.drawable.unchecked);
            }
        });

        // Same steps for level 2.
        sizeLevel2Layout.setOnClickListener(v -> {

            // 读取保存的次数
            sizeLevel = AppPrefs.getLwordRdCs(this);
            if (sizeLevel != 2) {
                AppPrefs.setLwordRdCs(this, 2);
                sizeLevel1Image.setImageResource(R.drawable.unchecked);
                sizeLevel2Image.setImageResource(R.drawable.checked);
                sizeLevel3Image.setImageResource(R.drawable.unchecked);
                sizeLevel4Image.setImageResource(R.drawable.unchecked);
                sizeLevel5Image.setImageResource(R.drawable.unchecked);
            }
        });

        // Same steps for level 3.
        sizeLevel3Layout.setOnClickListener(v -> {

            // 读取保存的次数
            sizeLevel = AppPrefs.getLwordRdCs(this);
            if (sizeLevel != 3) {
                AppPrefs.setLwordRdCs(this, 3);
                sizeLevel1Image.setImageResource(R.drawable.unchecked);
                sizeLevel2Image.setImageResource(R.drawable.unchecked);
                sizeLevel3Image.setImageResource(R.drawable.checked);
                sizeLevel4Image.setImageResource(R.drawable.unchecked);
                sizeLevel5Image.setImageResource(R.drawable.unchecked);
            }
        });

        // Same steps for level 4.
        sizeLevel4Layout.setOnClickListener(v -> {

            // 读取保存的次数
            sizeLevel = AppPrefs.getLwordRdCs(this);
            if (sizeLevel != 4) {
                AppPrefs.setLwordRdCs(this, 4);
                sizeLevel1Image.setImageResource(R.drawable.unchecked);
                sizeLevel2Image.setImageResource(R.drawable.unchecked);
                sizeLevel3Image.setImageResource(R.drawable.unchecked);
                sizeLevel4Image.setImageResource(R.drawable.checked);
                sizeLevel5Image.setImageResource(R.drawable.unchecked);
            }
        });
        // Same steps for level 5.
        sizeLevel5Layout.setOnClickListener(v -> {

            // 读取保存的次数
            sizeLevel = AppPrefs.getLwordRdCs(this);
            if (sizeLevel != 5) {
                AppPrefs.setLwordRdCs(this, 5);
                sizeLevel1Image.setImageResource(R.drawable.unchecked);
                sizeLevel2Image.setImageResource(R.drawable.unchecked);
                sizeLevel3Image.setImageResource(R.drawable.unchecked);
                sizeLevel4Image.setImageResource(R.drawable.unchecked);
                sizeLevel5Image.setImageResource(R.drawable.checked);
            }
        });

        // A mode change is saved and its images redrawn, then this screen closes and
        // LWordListActivity starts. finish() does not end the lambda, so startActivity on the
        // following lines still runs. Tapping the mode that is already selected keeps this screen
        // open and starts nothing.
        styleOneLayout.setOnClickListener(v -> {

            styleMode = AppPrefs.getLwordRdOd(this);
            if (styleMode != 1) {
                AppPrefs.setLwordRdOd(this, 1);
                styleOneImage.setImageResource(R.drawable.checked);
                styleTwoImage.setImageResource(R.drawable.unchecked);
                finish();
                // The intent targets LWordListActivity by class. It is started through this
                // activity's own startActivity, which is still valid after finish() in the same
                // click.
                Intent intent = new Intent(getApplicationContext(), LWordListActivity.class);
                startActivity(intent);

            }
        });


        // Mirror of the mode-1 handler for mode 2: save 2, swap the two checkmarks, close this
        // screen and open LWordListActivity.
        styleTwoLayout.setOnClickListener(v -> {

            styleMode = AppPrefs.getLwordRdOd(this);
            if (styleMode != 2) {
                AppPrefs.setLwordRdOd(this, 2);
                styleOneImage.setImageResource(R.drawable.unchecked);
                styleTwoImage.setImageResource(R.drawable.checked);
                finish();
                Intent intent = new Intent(getApplicationContext(), LWordListActivity.class);
                startActivity(intent);
            }
        });

    }
}
