/*
 * Builds a vocabulary-study pager that shows three pages per word: a detail page, a read page and
 * a spell page. initData parses the word list from the JSON held in AppGlobals.currentWordId.
 * initFragemntData then fills positionlist and mFragments in step, one tag and one fragment per
 * page, and hands both to MyFragmentAdapter. The adapter reads the tag at a page position to find
 * the page kind and word index, then loads that word into the matching prebuilt fragment.
 * injectView must run before initFragemntData, since viewPager is only assigned in injectView.
 */
package com.nordetor.dmxgnyytbkt.scj;

import app.ui.binding.PagerBinding2;
import json.JsonUtil;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 背单词
 */
public class WordBookActivity extends  BaseActivity {
    private PagerBinding2 binding;
    private Bundle bundle;
    private int fragment_length = 0;// Fragment的总个数,一个单词包含3个Fragement
    /**
     * Kept parallel to mFragments, so entry n names the word index and page kind of fragment n.
     * Its size equals fragment_length.
     */
    private final List<String> positionlist = new ArrayList<>();// 位置索引 单词序号+_+功能 (detail, read, spell)

    private ArrayList<Fragment> mFragments;// 背单词用到的Fragemnt集锦
    private CustomViewPager viewPager;

    /**通过这个Adapter,可以返回所需要的功能Fragement, 讲词书里面的信息拆分到各个Fragement里面*/
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;

        /**
         * Page count, fixed when the adapter is built. It is three per word, counted from the
         * starting word onward.
         */
        private final int length;
        private final List<Fragment> mFragments;
        List<Word> words;
        public MyFragmentAdapter(List<Word> words, FragmentManager fm, List<Fragment> mFragments, int length){
            super(fm);

            this.fm = fm;
            this.length = length;
            this.mFragments = mFragments;
            this.words = words;
        }

        @Override
        public int getCount(){
            return length;
        }

        /**
         * 根据对应的positionlist的position获取到相应的功能Fragement
         * 用对应的position+words获取单词的各个信息填充到相应的Fragement中
         * **/
        @Override
        public Fragment getItem(int position) {
            if (positionlist.get(position).contains("detail")){
                WordBookDetailFragment bookDetailFragement = (WordBookDetailFragment)mFragments.get(position);
                // The word index is the text before the underscore, not the page position, so tag
                // "3_read" loads word 3. The detail fragment also receives the page position and
                // the pager.
                bookDetailFragement.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]), position, viewPager);
                return bookDetailFragement;
            }
            if (positionlist.get(position).contains("read")){
                WordBookReadFragment wordBookReadFragement = (WordBookReadFragment)mFragments.get(position);
                wordBookReadFragement.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]));
                return wordBookReadFragement;
            }
            if (positionlist.get(position).contains("spell")){
                WordBookSpellFragment wordBookSpellFragement = (WordBookSpellFragment)mFragments.get(position);
                wordBookSpellFragement.load(words, Integer.parseInt(positionlist.get(position).split("_")[0]));
                return wordBookSpellFragement;
            }
            // Reached only for a tag that matches none of the three page kinds.
            return null;
        }
    }

    @Override
    public void initData() {
        bundle = getIntent().getExtras();
        //初始单词位置,默认第一个
        int _position = bundle.getInt("_position", 0);

        String jsonWord = AppGlobals.currentWordId;
        // A missing or empty JSON string builds no pages and leaves viewPager without an adapter;
        // the only result is the toast.
        if (jsonWord != null && !jsonWord.equals("")) {
            List<Word> words = JsonUtil.fromJson(jsonWord, Word.class);
            mFragments = new ArrayList<>();
            initFragemntData(_position, words);
        } else {
            ToastUtil.showLong("数据错误！");
        }

    }

    /**
     * 从选择的单词开始,为每个单词创建功能Fragement
     * @param _chooseId 要选择的单词位置
     * @param words 所有的单词
     */
    public void initFragemntData(int _chooseId, List<Word> words){
        // Words before _chooseId get no pages. For example, _chooseId 2 with 5 words gives nine
        // pages, tagged 2_detail, 2_read, 2_spell and so on up to 4_spell, and page 4 maps to
        // 3_read.
        for(int i = _chooseId;i < words.size();i++) {
            //存放 i_detail , i_read , i_spell
            positionlist.add(i+"_detail");
            positionlist.add(i+"_read");
            positionlist.add(i+"_spell");
            WordBookDetailFragment bookDetailFragement = new WordBookDetailFragment();
            mFragments.add(bookDetailFragement);
            WordBookReadFragment wordBookReadFragement = new WordBookReadFragment();
            mFragments.add(wordBookReadFragement);
            WordBookSpellFragment wordBookSpellFragement = new WordBookSpellFragment();
            mFragments.add(wordBookSpellFragement);
            fragment_length = fragment_length +3;
        }

        MyFragmentAdapter adapter = new MyFragmentAdapter(words, getSupportFragmentManager(), mFragments, fragment_length);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = PagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be set before initFragemntData calls setAdapter on it.
        viewPager = binding.pager;
    }
    
    public static CustomViewPager getViewPager(WordBookActivity bookActivity){
        return bookActivity.viewPager;
    }
    /**
     * Returns the field itself rather than a copy, so callers see, and can change, the same tags
     * the adapter reads.
     */
    public static  List getPositionlist(WordBookActivity bookActivity){
        return bookActivity.positionlist;
    }

/**用户返回按钮事件处理*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否是返回键,如果是,则调用自己的退出方法
            int currentItem = viewPager.getCurrentItem();
            // Only a detail page takes over the back key, by calling its BackKeydown handler. The
            // size check guards any page position that has no tag, and any other page or key falls
            // through to the default handling.
            if (currentItem < positionlist.size() && positionlist.get(currentItem).contains("detail")) {
                WordBookDetailFragment bookDetailFragement = (WordBookDetailFragment) mFragments.get(currentItem);
                bookDetailFragement.BackKeydown();
                return true; //拦截返回键
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
