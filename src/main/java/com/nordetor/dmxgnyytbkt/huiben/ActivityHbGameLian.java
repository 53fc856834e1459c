/*
 * A word-matching game. It draws random words from the shared DataSave.hbWords list, turns each
 * word into an English tile and a Chinese tile, shuffles them into a grid, and lets the player
 * pick pairs. onCreate picks a random background and builds the first round, and the restart
 * button builds a new round with a new adapter. The grid adapter handles clicks, keeping the first
 * pick in pre_index and both picks in selectList, and judges a pair by comparing one tile's shown
 * text with the other's hidden text. Delayed callbacks then hide a matched pair or clear a wrong
 * one, and a round finished with no mistake plays a closing sound.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.game.GameObj;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_game_lian)
public class ActivityHbGameLian extends BaseActivity {


    @ViewInject(R.id.gridView)
    GridView gridView;
    @ViewInject(R.id.bt1)
    private Button bt1;
    /**
     * Grid position of the first tile in the current pick, or -1 when no tile is waiting for a
     * partner.
     */
    private int pre_index = -1;
    /**
     * Stays true until a wrong pair is picked in the current round; only a round where it stays
     * true checks for completion and plays the closing sound.
     */
    private Boolean if_all_right;
    /**
     * Positions picked in the current attempt. Once it holds two, further clicks are ignored until
     * a delayed callback clears it.
     */
    private ArrayList<Integer> selectList;


    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;
    @ViewInject(R.id.main_ll)
    LinearLayout main_ll;
    @ViewInject(R.id.title_tv)
    TextView title_tv;


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .keyboardEnable(true).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_tv.setText("单词连连看");

        // Yields an integer from 1 to 10, and each value picks one of ten backgrounds; for
        // example, Math.random() returning 0.42 gives 5.2, which is cast to 5, so a5 is used.
        int id = (int) (Math.random() * 10 + 1);

        if (id == 0 || id == 11 || id == 1) {
            main_ll.setBackgroundResource(R.mipmap.a1);
        } else if (id == 2) {
            main_ll.setBackgroundResource(R.mipmap.a2);
        } else if (id == 3) {
            main_ll.setBackgroundResource(R.mipmap.a3);
        } else if (id == 4) {
            main_ll.setBackgroundResource(R.mipmap.a4);
        } else if (id == 5) {
            main_ll.setBackgroundResource(R.mipmap.a5);
        } else if (id == 6) {
            main_ll.setBackgroundResource(R.mipmap.a6);
        } else if (id == 7) {
            main_ll.setBackgroundResource(R.mipmap.a7);
        } else if (id == 8) {
            main_ll.setBackgroundResource(R.mipmap.a8);
        } else if (id == 9) {
            main_ll.setBackgroundResource(R.mipmap.a9);
        } else if (id == 10) {
            main_ll.setBackgroundResource(R.mipmap.a10);
        }
        // Builds the first round from the word list shared through DataSave.
        makegame(DataSave.hbWords);
    }


    private void makegame(ArrayList<HbWord> list) {

        // Each new round starts with no mistake recorded.
        if_all_right = true;
        ArrayList<Integer> aList = new ArrayList<>();


        //先获取随机数列表
        if (list.size() < 3) {
            // With fewer than three words no round is built: after the toast and finish, aList
            // stays empty, so the grid step below is skipped.
            ToastMaker.showShort("单词太少，不能完成游戏！");
            finish();
        } else if (list.size() > 8) {
            // Eight distinct indices from 0..size-1. For example, 12 words give 8 indices out of
            // 0..11, which makes 16 tiles.
            aList = make_num_max_random(8, list.size());
        } else {
            // size-2 distinct indices from 0..size-1. For example, 5 words give 3 indices out of
            // 0..4, which makes 6 tiles.
            aList = make_num_max_random(list.size() - 1 - 1, list.size());
        }
        // Each chosen word yields two tiles with en and zh swapped. The type "0" tile shows
        // English and holds Chinese, and the type "1" tile shows Chinese and holds English, so the
        // two tiles of a word match each other.
        ArrayList<GameObj> tempList = new ArrayList<>();
        if (aList.size() > 0) {
            for (int i = 0; i < aList.size(); i++) {
                // Strips <br>, # and the italic tags from the Chinese text and writes the result
                // back into the shared word entry, so later rounds read the already cleaned text.
                list.get(aList.get(i)).setZh(list.get(aList.get(i)).getZh().replaceAll("<br>", "").replaceAll("#", "").replaceAll("<i>", "").replaceAll("</i>", ""));

                GameObj gObj = new GameObj();
                gObj.setEn(list.get(aList.get(i)).getEn());
                gObj.setZh(list.get(aList.get(i)).getZh());
                gObj.setType("0");
                gObj.setIf_show(true);
                gObj.setIf_select(false);
                // A null if_right means the tile has not been judged yet; the adapter uses it to
                // choose between the plain selected background and the right or wrong one.
                gObj.setIf_right(null);
                GameObj gObj2 = new GameObj();
                gObj2.setEn(list.get(aList.get(i)).getZh());
                gObj2.setZh(list.get(aList.get(i)).getEn());
                gObj2.setType("1");
                gObj2.setIf_show(true);
                gObj2.setIf_select(false);
                gObj2.setIf_right(null);
                tempList.add(gObj);
                tempList.add(gObj2);
            }
            // Shuffling spreads both tiles of each pair across the grid. A fresh selectList and a
            // fresh adapter drop any picks from the previous round.
            Collections.shuffle(tempList);// random shuffle.
            selectList = new ArrayList<>();
            gridView.setAdapter(new MyGridAdapterSimpleBase(this, tempList));
        }
    }


    /**
     * Collects i distinct indices in 0..count-1 by drawing again and again and discarding repeats,
     * so it can only finish when i is at most count. Callers keep i below count, for example 8 out
     * of 12 or 3 out of 5.
     */
    private ArrayList<Integer> make_num_max_random(int i, int count) {
        ArrayList<Integer> list = new ArrayList<>();

        while (list.size() < i) {
            generateRandom(count, list);
        }
        return list;
    }

    private void generateRandom(int bounds, ArrayList<Integer> list) {
        // Draws one index below bounds and appends it only if the list does not hold it yet; a
        // repeat leaves the list unchanged, and the caller draws again.
        Random random = new Random();
        int num = random.nextInt(bounds);
        boolean flag = false;
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j) == num) {
                flag = true;
            }
        }
        if (flag == false) {
            list.add(num);
        }
    }


    @Override
    public void setListener() {
        super.setListener();
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the first pick and building a new adapter also makes any delayed
                // callback still pending from the old round return early.
                pre_index = -1;
                makegame(DataSave.hbWords);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    private class MyGridAdapterSimpleBase extends SimpleBaseAdapter<GameObj> {
        public MyGridAdapterSimpleBase(Context context, ArrayList<GameObj> list) {
            super(context, list);
        }

        @Override
        public long getItemId(int i) {
            // The item id is the position, which is the tile's index in datas.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag tag;

            // Inflates a tile only when no recycled view is given, and keeps its TextView in the
            // tag so recycled views skip findViewById.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.game_lian_item, parent, false);

                TextView tv = (TextView) convertView.findViewById(R.id.tv);

                tag = new TextViewTag(tv);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag) convertView.getTag();
            }

            final GameObj gameObj = datas.get(position);
            tag.textView.setText(gameObj.getEn());
            // Matched tiles become INVISIBLE rather than GONE, so they keep their cell and the
            // other tiles do not shift. A selected tile gets the selected background, which the
            // right or wrong background replaces once the tile is judged; an unselected tile gets
            // the plain one.
            if (gameObj.getIf_show()) {
                tag.textView.setVisibility(View.VISIBLE);
                if (gameObj.getIf_select()) {
                    tag.textView.setBackgroundResource(R.drawable.game_word_bg);
                    if (gameObj.getIf_right() != null) {
                        if (gameObj.getIf_right()) {
                            tag.textView.setBackgroundResource(R.drawable.game_word_bg2);
                        } else {
                            tag.textView.setBackgroundResource(R.drawable.game_word_bg3);
                        }
                    }
                } else {
                    tag.textView.setBackgroundResource(R.drawable.game_word_bg_);
                }
            } else {
                tag.textView.setVisibility(View.INVISIBLE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a tile that is already picked does nothing, so a tile is never
                    // paired with itself.
                    if (!gameObj.getIf_select()) {
                        // Two picks are already being judged, so further clicks wait until the
                        // delayed callback clears the list.
                        if (selectList.size() == 2) {
                            return;
                        } else {
                            selectList.add(position);

                            gameObj.setIf_select(true);
                            // First pick of the attempt: the tile is remembered and the grid is
                            // only redrawn to show the selection.
                            if (pre_index == -1) {
                                pre_index = position;
                                notifyDataSetChanged();
                            } else {
                                // A pair matches when the first tile's shown text equals the
                                // second tile's hidden text. For the word cat with Chinese text C,
                                // tile A shows cat and holds C, and tile B shows C and holds cat;
                                // picking B then A compares C with C and matches, while tiles from
                                // different words compare different texts.
                                if (datas.get(pre_index).getEn().equals(gameObj.getZh())) {
                                    datas.get(pre_index).setIf_right(true);
                                    gameObj.setIf_right(true);

                                    notifyDataSetChanged();
                                    playRightAudio();
                                    // A matched pair stays visible and marked right for 2000 ms
                                    // before both tiles are hidden.
                                    Handler mHandler = new Handler();
                                    Runnable mRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Returns early if a restart has swapped the adapter
                                            // or cleared pre_index in the meantime, so a callback
                                            // from an old round cannot change the new one.
                                            if (gridView.getAdapter() != MyGridAdapterSimpleBase.this
                                                    || pre_index >= datas.size() || pre_index == -1)
                                                return;

                                            datas.get(pre_index).setIf_show(false);
                                            gameObj.setIf_show(false);
                                            notifyDataSetChanged();
                                            pre_index = -1;
                                            selectList.clear();
                                            // Only a round with no mistake checks for completion.
                                            // The round ends when every tile is hidden; for
                                            // example, after the last of 8 pairs all 16 tiles have
                                            // if_show false.
                                            if (if_all_right) {
                                                //检查整个数组是否均已选出
                                                Boolean if_all = true;
                                                for (int i = 0; i < datas.size(); i++) {
                                                    if (datas.get(i).getIf_show()) {
                                                        if_all = false;
                                                        break;
                                                    }
                                                }
                                                if (if_all) {
                                                    playWellAudio();
                                                }
                                            }
                                        }
                                    };
                                    mHandler.postDelayed(mRunnable, 2000);
                                } else {
                                    datas.get(pre_index).setIf_right(false);
                                    gameObj.setIf_right(false);
                                    notifyDataSetChanged();
                                    playErrorAudio();
                                    // One wrong pair rules out the closing sound for the rest of
                                    // this round.
                                    if_all_right = false;
                                    // A wrong pair is shown as wrong for 1000 ms. Then both tiles
                                    // are unselected and unjudged, so either one can be picked
                                    // again.
                                    Handler mHandler = new Handler();
                                    Runnable mRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same guard as in the match callback.
                                            if (gridView.getAdapter() != MyGridAdapterSimpleBase.this
                                                    || pre_index >= datas.size() || pre_index == -1)
                                                return;

                                            datas.get(pre_index).setIf_right(null);
                                            gameObj.setIf_right(null);
                                            datas.get(pre_index).setIf_select(false);
                                            gameObj.setIf_select(false);
                                            pre_index = -1;
                                            selectList.clear();
                                            notifyDataSetChanged();

                                        }
                                    };
                                    mHandler.postDelayed(mRunnable, 1000);
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * View holder kept in each tile's tag, so the TextView is looked up once for each inflated
     * view.
     */
    public static class TextViewTag {
        protected TextView textView;


        public TextViewTag(TextView tv) {
            this.textView = tv;

        }
    }
}
