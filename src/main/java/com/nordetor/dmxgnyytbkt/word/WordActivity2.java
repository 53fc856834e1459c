/*
 * Builds a pager of word pages: initData parses the word list from AppGlobals and creates three
 * fragments per word from the start index, recording each page's key in positionlist. The adapter
 * turns a page position back into a word index through that key and loads the shared word list
 * into the prepared fragment. When a fragment reports a changed list, the adapter's list is
 * swapped, so pages loaded afterwards get it. initFragemntData uses viewPager, which injectView
 * assigns, so the view must be injected first.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.PagerBinding2;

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

import json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Learns the words handed over in AppGlobals.currentWordId from the extra _position on: three
 * pages a word (detail, read, spell). The pages report star and favourite changes back here, so
 * the later pages get the updated words.
 */
public class WordActivity2 extends BaseActivity implements WordDetailFragment.OnDetailBundleDataChangeListener,
        WordReadFragment.OnReadBundleDataChangeListener, WordSpellFragment.OnSpellBundleDataChangeListener {

    private PagerBinding2 mBinding;
    private ArrayList<Fragment> mFragments;
    private CustomViewPager viewPager;
    private MyFragmentAdapter adapter;
    /**
     * Page count: three per word from the start index on, always equal to mFragments.size() and
     * positionlist.size().
     */
    private int fragment_length = 0;
    // Page keys in the form "<wordIndex>_detail|read|spell"
    private final List<String> positionlist = new ArrayList<>();

    @Override
    public void initData() {
        // Index of the first word to learn; 0 when the extra is absent, and words before it get no
        // pages.
        int _position = getIntent().getIntExtra("_position", 0);
        // Missing or empty text only shows a toast; no adapter is set, so the pager has no pages.
        if (AppGlobals.currentWordId != null && !AppGlobals.currentWordId.equals("")) {
            List<Word> words = JsonUtil.parseList(AppGlobals.currentWordId, Word.class);
            mFragments = new ArrayList<>();
            initFragemntData(_position, words);
        } else {
            ToastUtil.showLong("数据错误！");
        }
    }

    public void initFragemntData(int _position, List<Word> words) {
        // Example: _position 2 with 4 words gives keys 2_detail, 2_read, 2_spell, 3_detail,
        // 3_read, 3_spell and six fragments; a start at or past the word count gives none.
        for (int i = _position; i < words.size(); i++) {
            positionlist.add(i + "_detail");
            positionlist.add(i + "_read");
            positionlist.add(i + "_spell");
            mFragments.add(new WordDetailFragment());
            mFragments.add(new WordReadFragment());
            mFragments.add(new WordSpellFragment());
            fragment_length = fragment_length + 3;
        }
        // mFragments is handed to the adapter itself, so both index the same fragment objects by
        // page position.
        adapter = new MyFragmentAdapter(words, getSupportFragmentManager(), mFragments, fragment_length);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void injectView() {
        super.injectView();
        mBinding = PagerBinding2.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        viewPager = mBinding.pager;
    }

    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments;
        private final int length;
        List<Word> words;

        public MyFragmentAdapter(List<Word> words, FragmentManager fm, List<Fragment> fragments, int length) {
            super(fm);
            this.length = length;
            this.mFragments = fragments;
            this.words = words;
        }

        @Override
        public int getCount() {
            // Fixed at construction; a new word list does not add or remove pages.
            return length;
        }

        @Override
        public Fragment getItem(int position) {
            String key = positionlist.get(position);
            // The key holds the absolute word index, so "3_read" gives 3 even when the pager
            // starts at word 2.
            int index = Integer.parseInt(key.split("_")[0]);
            if (key.contains("detail")) {
                // Returns the prepared fragment for this position after loading it; the detail and
                // spell pages also get their page position.
                WordDetailFragment detailFra = (WordDetailFragment) mFragments.get(position);
                detailFra.load(words, index, position);
                return detailFra;
            } else if (key.contains("read")) {
                WordReadFragment readFra = (WordReadFragment) mFragments.get(position);
                readFra.load(words, index);
                return readFra;
            } else {
                WordSpellFragment spellFra = (WordSpellFragment) mFragments.get(position);
                // The spell page of the last word shows the game button.
                spellFra.load(words, index, position, length);
                return spellFra;
            }
        }
    }

    @Override
    public void OnDetailDataChanged(List<Word> _wordArrayList) {
        // Only the adapter's reference changes; it reaches a fragment when getItem next loads one.
        adapter.words = _wordArrayList;
    }

    @Override
    public void OnReadDataChanged(List<Word> word_ReadBundles) {
        adapter.words = word_ReadBundles;
    }

    @Override
    public void OnSpellDataChanged(List<Word> wordArrayList) {
        adapter.words = wordArrayList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a detail page goes to that page: it leaves the sentence drill or closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int currentItem = viewPager.getCurrentItem();
            // The size check keeps an out-of-range item, such as position 0 with no pages, from
            // reading positionlist; back on read and spell pages falls through to the default
            // handling.
            if (currentItem < positionlist.size() && positionlist.get(currentItem).contains("detail")) {
                ((WordDetailFragment) mFragments.get(currentItem)).BackKeydown();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
