/*
 * Shows the units in DataSave.hUnits as pages of a custom ViewPager, one FragmentHben per unit,
 * with the title showing a unit's English text and the total unit count. initData does all the
 * setup only when the shared list is non-empty; otherwise no adapter is set and the word-list
 * button stays as the layout leaves it. The word-list button writes the first unit's book id into
 * DataSave.huibenid, which ActivityHbWordList then uses for its request.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 绘本
 */
@ContentView(R.layout.activity_hbunit)
public class ActivityHuiben extends BaseActivity {
    @ViewInject(R.id.left_ll)
    private LinearLayout left_ll;

    @ViewInject(R.id.right_ll)
    private LinearLayout right_ll;

    @ViewInject(R.id.right_tv)
    TextView right_tv;

    @ViewInject(R.id.viewPager)
    CustomViewPager viewPager;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    private ArrayList<HUnit> hUnits;

    private ArrayList<Fragment> mFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).
                titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // A null or empty DataSave.hUnits leaves hUnits and mFragments null and the pager without
        // an adapter.
        if(DataSave.hUnits!=null&&DataSave.hUnits.size()>0){
            right_ll.setVisibility(View.VISIBLE);
            right_tv.setText("单词表");

            mFragments=new ArrayList<>();
            hUnits=DataSave.hUnits;
            // The title starts at the first unit; for example, a first unit "Hello" in a list of
            // 12 units gives "Hello/12".
            title_tv.setText(hUnits.get(0).getEn() + "/" + hUnits.size());
            initFragemntData(hUnits);
        }
    }

    public void initFragemntData(final ArrayList<HUnit> hUnits) {
        // One fragment is made up front for each unit, and the adapter hands back these same
        // instances instead of creating new ones.
        for(int i=0;i<hUnits.size();i++){
            FragmentHben f1=new FragmentHben();
            mFragments.add(f1);
        }
        MyFragmentAdapter mAdapter=new MyFragmentAdapter(hUnits,getSupportFragmentManager(),mFragments,hUnits.size());
        viewPager.setAdapter(mAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title on the selected page's unit, so swiping to the third of 12 units
                // shows that unit's English text over "/12".
                title_tv.setText(hUnits.get(position).getEn() + "/" + hUnits.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setListener() {
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book id comes from the first unit only; the word list screen reads it from
                // DataSave rather than from the Intent, so it must be set before startActivity.
                DataSave.huibenid=hUnits.get(0).getBook_id();
                Intent toact=new Intent(ActivityHuiben.this,ActivityHbWordList.class);
                startActivity(toact);
            }
        });
    }


    /**
     * Being static, the adapter gets the units, the prebuilt fragments and the page count through
     * its constructor instead of reading the activity's fields.
     */
    public static class MyFragmentAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;
        private final int length;
        private final List<Fragment> mFragments;
        ArrayList<HUnit> hUnits;


        public MyFragmentAdapter(ArrayList<HUnit> hUnits,FragmentManager fm, List<Fragment> f, int length) {
            super(fm);
            this.fm = fm;
            this.length = length;
            this.mFragments = f;
            this.hUnits=hUnits;
        }

        @Override
        public Fragment getItem(int i) {

            // Loads the prebuilt fragment for page i with the whole unit list, its own index and
            // the total count before returning it to the pager.
            FragmentHben fragment= (FragmentHben) mFragments.get(i);
            fragment.load(hUnits,i, length);
            return fragment;
        }

        @Override
        public int getCount() {
            return length;
        }
    }
}
