/*
 * Pages through words three screens at a time (detail, read, spell), starting at the word chosen
 * on the list screen. initData takes the start index from the "_position" extra and the word list
 * from DataSave.hbWords, which the caller must set before starting this activity. initFragemntData
 * fills two parallel lists, a text tag per page and a fragment per page, at the same indexes; the
 * adapter's getItem reads the tag to pick the fragment type and word index, then calls that
 * fragment's load before returning it.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_word_detail)
public class ActivityHbWordMain extends BaseActivity {

    @ViewInject(R.id.viewPager)
    CustomViewPager viewPager;

    private ArrayList<Fragment> mFragments;

    private int fragment_length=0;

    /**
     * Tags look like "4_read": the word index before the underscore and the page kind after it,
     * with tag i describing fragment i.
     */
    private List<String> positionlist=new ArrayList<>();

    Bundle bundle;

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
    public void initData() {
        bundle = getIntent().getExtras();
        int position = bundle.getInt("_position", 0);
        List<HbWord> words= DataSave.hbWords;

        mFragments=new ArrayList<>();

        // Counter and tag list are reset here so a second call to initData does not add to pages
        // from an earlier one.
        fragment_length=0;

        positionlist=new ArrayList<>();

        initFragemntData(position,words);
    }


    /**
     * 为每个单词设置3个fragment（详情、读、拼写）
     * @param list
     */
    public void initFragemntData(int position,List<HbWord> list) {
        // Words before the chosen position get no pages; for example, position 2 with 5 words
        // gives words 2, 3 and 4, nine pages, tags from "2_detail" to "4_spell", and
        // fragment_length 9, with page 0 being the chosen word's detail.
        for(int i=position;i<list.size();i++){
            positionlist.add(i+"_detail");
            positionlist.add(i+"_read");
            positionlist.add(i+"_spell");

            fragment_length+=3;

            FragmentHbWordDetail f1=new FragmentHbWordDetail();
            mFragments.add(f1);
            FragmentHbWordRead f2=new FragmentHbWordRead();
            mFragments.add(f2);
            FragmentHbWordSpell f3=new FragmentHbWordSpell();
            mFragments.add(f3);
        }

        // The full word list is passed, not a sublist, so the index in each tag points straight
        // into it.
        MyFragmentAdapter mAdapter=new MyFragmentAdapter(list,getSupportFragmentManager(),mFragments,fragment_length);
        viewPager.setAdapter(mAdapter);

    }

    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;
        private final int length;
        private final List<Fragment> mFragments;
        List<HbWord> words;


        public MyFragmentAdapter(List<HbWord> words, FragmentManager fm, List<Fragment> fragments, int length) {
            super(fm);
            this.fm = fm;
            this.length = length;
            this.mFragments = fragments;
            this.words=words;
        }

        public void refreshWords(List<HbWord> words){
            this.words=words;
        }

        @Override
        public Fragment getItem(int i) {
            // The cast is sound because the tags and fragments were appended in the same detail,
            // read, spell order; for example, page 4 of the position 2 case has tag "3_read" and
            // loads a FragmentHbWordRead with word 3.
            if(positionlist.get(i).contains("detail")){
                FragmentHbWordDetail md=((FragmentHbWordDetail) mFragments.get(i));
                // Detail pages also get their page index and the pager, and spell pages get their
                // page index and the total page count, so those fragments can relate themselves to
                // the other pages.
                md.load(words, Integer.parseInt(positionlist.get(i).split("_")[0]),i,viewPager);
                return  md;
            }else if(positionlist.get(i).contains("read")){
                FragmentHbWordRead mf=((FragmentHbWordRead) mFragments.get(i));
                mf.load(words,Integer.parseInt(positionlist.get(i).split("_")[0]));
                return mf;
            }else if(positionlist.get(i).contains("spell")){
                FragmentHbWordSpell nd=((FragmentHbWordSpell) mFragments.get(i));
                nd.load(words,Integer.parseInt(positionlist.get(i).split("_")[0]),i,length);
                return nd;
            }
            return null;
        }

        @Override
        public int getCount() {
            return length;
        }
    }

}
