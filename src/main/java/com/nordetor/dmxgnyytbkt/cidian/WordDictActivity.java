/*
 * Shows a swipeable pager of word pages. initData parses the JSON word list held in
 * AppGlobals.currentWordId and, from the index passed as "_position", builds three fragments per
 * word (detail, read, spell) plus a parallel list of string keys. The adapter uses each position's
 * key to choose the fragment and to extract the word index before calling load. injectView must
 * assign viewPager before initData runs, because initFragemntData sets the adapter on it.
 */
package com.nordetor.dmxgnyytbkt.cidian;

import app.ui.binding.PagerBinding2;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.Word;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;

import json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class WordDictActivity extends BaseActivity {

    private PagerBinding2 mBinding;
    private ArrayList<Fragment> mFragments;
    private CustomViewPager viewPager;
    private int fragment_length = 0;
    private Bundle bundle;
    // Page keys in the form "<wordIndex>_detail|read|spell"
    private final List<String> positionlist = new ArrayList<>();

    @Override
    public void initData() {
        bundle = getIntent().getExtras();
        // Defaults to 0 when the extra is absent; words before this index get no pages.
        int _position = bundle.getInt("_position", 0);
        // On a null or empty list string only a toast is shown, and the pager never receives an
        // adapter.
        if (AppGlobals.currentWordId != null && !AppGlobals.currentWordId.equals("")) {
            final List<Word> words = JsonUtil.parseList(AppGlobals.currentWordId, Word.class);
            mFragments = new ArrayList<>();
            initFragemntData(_position, words);
        } else {
            ToastUtil.showLong("数据错误！");
        }
    }

    /**
     * 页面数据加载
     */
    public void initFragemntData(int _position, List<Word> words) {
        // Example: with 5 words and _position 2, the keys are 2_detail, 2_read, 2_spell through
        // 4_spell, giving nine fragments. Pager position 0 is therefore word 2, so keys hold
        // absolute word indexes. If _position is at or past the list size, no pages are made and
        // the count is 0.
        for (int i = _position; i < words.size(); i++) {
            positionlist.add(i + "_detail");
            positionlist.add(i + "_read");
            positionlist.add(i + "_spell");

            WordDictDetailFragment detailFra = new WordDictDetailFragment();
            mFragments.add(detailFra);
            WordDictReadFragment wordReadFragment = new WordDictReadFragment();
            mFragments.add(wordReadFragment);
            WordDictSpellFragment spellFragment = new WordDictSpellFragment();
            mFragments.add(spellFragment);

            // Since it starts at 0, after the loop it equals both mFragments.size() and
            // positionlist.size(), which keeps getCount in step with the key and fragment lists.
            fragment_length = fragment_length + 3;
        }
        MyFragmentAdapter adapter = new MyFragmentAdapter(words, getSupportFragmentManager(), mFragments, fragment_length);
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
        FragmentManager fm;
        private final List<Fragment> mFragments;
        private final int length;
        List<Word> words;

        public MyFragmentAdapter(List<Word> words, FragmentManager fm, List<Fragment> fragments, int length) {
            super(fm);
            this.fm = fm;
            this.length = length;
            this.mFragments = fragments;
            this.words = words;
        }

        @Override
        public int getCount() {
            return length;
        }

        @Override
        public Fragment getItem(int position) {
            // For a key such as "3_read", the type is found by substring match and split("_")[0]
            // yields word index 3. The prebuilt instance from mFragments is returned after load,
            // not a new fragment. Detail pages also receive the pager position.
            if (((String) getPositionList(WordDictActivity.this).get(position)).contains("detail")) {
                WordDictDetailFragment detailFra = (WordDictDetailFragment) mFragments.get(position);
                detailFra.load(words, Integer.parseInt(((String) getPositionList(WordDictActivity.this).get(position)).split("_")[0]), position);
                return detailFra;
            } else if (((String) getPositionList(WordDictActivity.this).get(position)).contains("read")) {
                WordDictReadFragment wordReadFragment = (WordDictReadFragment) mFragments.get(position);
                wordReadFragment.load(words, Integer.parseInt(((String) getPositionList(WordDictActivity.this).get(position)).split("_")[0]));
                return wordReadFragment;
            } else if (((String) getPositionList(WordDictActivity.this).get(position)).contains("spell")) {
                WordDictSpellFragment spellFragment = (WordDictSpellFragment) mFragments.get(position);
                spellFragment.load(words, Integer.parseInt(((String) getPositionList(WordDictActivity.this).get(position)).split("_")[0]));
                return spellFragment;
            }
            return null;
        }
    }

    /**
     * The list is returned as a raw List, so callers cast each element to String.
     */
    public static List getPositionList(WordDictActivity mActivity) {
        return mActivity.positionlist;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WordDictDetailFragment item = null;
            int currentItem = viewPager.getCurrentItem();
            // Only a detail page intercepts back: its BackKeydown runs and the event is consumed,
            // while on read and spell pages the default handling applies.
            if (currentItem < positionlist.size() && positionlist.get(currentItem).contains("detail")) {
                item = (WordDictDetailFragment) mFragments.get(currentItem);
                item.BackKeydown();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
