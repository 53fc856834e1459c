/*
 * Turns the word list stored as JSON in AppGlobals.currentWordId into a pager with one page per
 * exercise. initData parses the list. initFragemntData then walks each word's exercises and, for
 * every exercise of type 1 to 6, creates one fragment plus a matching tag in pageTags that records
 * the word index, type and exercise index. At each position the adapter reads that tag, casts the
 * fragment at the same index and loads it with its word and exercise indexes. Both lists are
 * appended in the same step, so position n in pageTags and in fragments refers to the same
 * exercise.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.PagerBinding2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.CustomViewPager;
import json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExerciseActivity extends BaseActivity {

    public CustomViewPager viewPager;

    public ArrayList fragments;    //Fragment集合

    //共有多少fragment显示
    public int exerciseCount = 0;
    public List wordList;
    public PagerBinding2 binding;
    /**
     * Each entry has the form wordIndex_typeT_exerciseIndex; for example, word 2, exercise 1 of
     * type 3 gives "2_type3_1".
     */
    public List<String> pageTags = new ArrayList<>();

    public class ExercisePagerAdapter extends FragmentStatePagerAdapter {

        public List fragments;
        /**
         * The number of pages, taken from exerciseCount when the adapter is built.
         */
        public int pageCount;
        public FragmentManager fragmentManager;
        public List words;

        public ExercisePagerAdapter(List words, FragmentManager fm, List fragments, int exercisecount) {
            super(fm);
            this.fragmentManager = fm;
            this.pageCount = exercisecount;
            this.fragments = fragments;
            this.words = words;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Splitting the tag on "_" gives the word index, the type text and the exercise index:
            // "2_type3_1" yields 2 and 1 for load, passed along with this position and the page
            // count.
            if (pageTags.get(position).contains("type1")) {
                WordExerciseType1Fragment fragment = (WordExerciseType1Fragment) fragments.get(position);
                fragment.load(words, Integer.parseInt(pageTags.get(position).split("_")[0]),
                        Integer.parseInt(pageTags.get(position).split("_")[2]), position, pageCount);
                return fragment;
            } else if (pageTags.get(position).contains("type2")) {
                WordExerciseType2Fragment fragment = (WordExerciseType2Fragment) fragments.get(position);
                fragment.load(words, Integer.parseInt(pageTags.get(position).split("_")[0]),
                        Integer.parseInt(pageTags.get(position).split("_")[2]), position, pageCount);
                return fragment;
            } else if (pageTags.get(position).contains("type3")) {
                WordExerciseType3Fragment fragment = (WordExerciseType3Fragment) fragments.get(position);
                fragment.load(words, Integer.parseInt(pageTags.get(position).split("_")[0]),
                        Integer.parseInt(pageTags.get(position).split("_")[2]), position, pageCount);
                return fragment;
            } else if (pageTags.get(position).contains("type4")) {
                WordExerciseType4Fragment fragment = (WordExerciseType4Fragment) fragments.get(position);
                fragment.load(words, Integer.parseInt(pageTags.get(position).split("_")[0]),
                        Integer.parseInt(pageTags.get(position).split("_")[2]), position, pageCount);
                return fragment;
            } else if (pageTags.get(position).contains("type5")) {
                WordExerciseType5Fragment fragment = (WordExerciseType5Fragment) fragments.get(position);
                fragment.load(words, Integer.parseInt(pageTags.get(position).split("_")[0]),
                        Integer.parseInt(pageTags.get(position).split("_")[2]), position, pageCount);
                return fragment;
            } else if (pageTags.get(position).contains("type6")) {
                WordExerciseType6Fragment fragment = (WordExerciseType6Fragment) fragments.get(position);
                fragment.load(words, Integer.parseInt(pageTags.get(position).split("_")[0]),
                        Integer.parseInt(pageTags.get(position).split("_")[2]), position, pageCount);
                return fragment;
            }
            // Reached only for a tag that names none of the six types.
            return null;
        }
    }

    @Override
    public void injectView() {
        super.injectView();
        // initFragemntData sets the adapter on viewPager, so this assignment has to happen before
        // that runs.
        binding = PagerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewPager = binding.pager;
    }

    @Override
    public void initData() {
        String wordId = AppGlobals.currentWordId;
        // A null or empty value shows an error toast and sets no adapter, which leaves the pager
        // without pages.
        if (null != wordId && !wordId.equals("")) {
            wordList = JsonUtil.parseList(wordId, Word.class);
            fragments = new ArrayList();
            // Tags are cleared and the fragment list is recreated so that both lists start aligned
            // at index 0.
            pageTags.clear();
            initFragemntData(0, wordList);
        } else {
            ToastUtils.showLong("数据错误！");
        }
    }

    public void initFragemntData(int index,List words) {
        for (int i = index; i < words.size(); i++) {
            // Words with a null or empty exercise list add no pages.
            if (((Word) words.get(i)).getExercises() == null || ((Word) words.get(i)).getExercises().size() <= 0) {
                continue;
            }
            // The word's full exercise count is added up front and then reduced by one for each
            // exercise whose type is not 1 to 6; a word with types "1", "9" and "2" adds 3 and
            // then removes 1, giving 2 pages.
            exerciseCount += ((Word) words.get(i)).getExercises().size();

            for (int j = 0; j < ((Word) words.get(i)).getExercises().size(); j++) {
                String type = ((Word) words.get(i)).getExercises().get(j).getType();
                // The tag is added before the type check and is removed again when no fragment
                // class matches the type.
                pageTags.add(i + "_type" + type + "_" + j);
                if (type.equals("1")) {
                    WordExerciseType1Fragment fragment1 = new WordExerciseType1Fragment();
                    fragments.add(fragment1);
                } else if (type.equals("2")) {
                    WordExerciseType2Fragment fragment2 = new WordExerciseType2Fragment();
                    fragments.add(fragment2);
                } else if (type.equals("3")) {
                    WordExerciseType3Fragment fragment3 = new WordExerciseType3Fragment();
                    fragments.add(fragment3);
                } else if (type.equals("4")) {
                    WordExerciseType4Fragment fragment4 = new WordExerciseType4Fragment();
                    fragments.add(fragment4);
                } else if (type.equals("5")) {
                    WordExerciseType5Fragment fragment5 = new WordExerciseType5Fragment();
                    fragments.add(fragment5);
                } else if (type.equals("6")) {
                    WordExerciseType6Fragment fragment6 = new WordExerciseType6Fragment();
                    fragments.add(fragment6);
                } else {
                    // Dropping the tag keeps pageTags the same length as fragments, since no
                    // fragment was added for this type.
                    pageTags.remove(pageTags.size() - 1);
                    exerciseCount--;
                }
            }
        }
        // The adapter keeps these lists and the count, while its getItem reads pageTags straight
        // from the activity.
        ExerciseActivity.ExercisePagerAdapter adapter = new ExerciseActivity.ExercisePagerAdapter(words,
                getSupportFragmentManager(), fragments, exerciseCount);
        viewPager.setAdapter(adapter);
    }
}
