/*
 * Runs a word-matching game. The unit's words are requested from the server, and the reply arrives
 * on wordHandler. startGame turns a random subset into shuffled pairs of cards, one showing the
 * English word and one its Chinese meaning. CardAdapter draws the cards and handles taps, using
 * the activity's selectedIndex, selectedList and canSelect fields to track the first pick, the
 * pair being judged and whether the round has had a mistake. A matching pair is highlighted and
 * then hidden after two seconds, while a wrong pair is marked and then unlocked after one second.
 * The refresh button deals a new round from the same word list.
 */
package com.nordetor.dmxgnyytbkt.game;

import app.model2.BookItem;
import app.res2.DimenRes;
import app.res2.LayoutRes;
import app.res2.MenuRes;
import res.ResourceIds;
import app.ui.binding.GridDialogBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

public class GameLianActivity extends BaseActivity {

    public GridDialogBinding binding;

    public String unitId;
    public String bookId;
    public TextView titleView;
    public LinearLayout backLayout;
    public GridView gridView;
    public Button refreshButton;

    /**
     * Every word parsed from the server reply, kept so the refresh button can deal a new round
     * without another request.
     */
    public ArrayList wordList;
    /**
     * Grid positions tapped in the current attempt. It holds at most two, and taps are ignored
     * while it is full, which blocks input during the delayed reset.
     */
    public ArrayList selectedList;
    /**
     * Position of the first card of the attempt, or -1 when no card is waiting for a partner.
     */
    public int selectedIndex = -1;
    /**
     * True when a round starts and set false by any wrong pair, so the completion sound plays only
     * for a round finished without mistakes.
     */
    public Boolean canSelect;

    public LinearLayout footerLayout;

    /**
     * Each card is a BookItem whose name is the text shown and whose path is the text of its
     * partner, so two cards match exactly when one card's name equals the other card's path.
     */
    public class CardAdapter extends BaseListAdapter {

        public CardAdapter(Context context, ArrayList data) {
            super(context, data);
        }

        // 重写getView方法，以从复杂的数据结构中抽取出合适的数据填充给item view
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            CardViewHolder viewHolder;
            // Reused rows already carry their holder in the tag; new rows are inflated and tagged
            // once.
            if (convertView != null) {
                viewHolder = (CardViewHolder) convertView.getTag();
            } else {
                convertView = layoutInflater.inflate(LayoutRes.itemCard, parent, false);
                TextView label = (TextView) convertView.findViewById(ResourceIds.cardText);
                viewHolder = new CardViewHolder(label);
                convertView.setTag(viewHolder);
            }

            final BookItem item = (BookItem) this.datas.get(position);
            viewHolder.label.setText(item.getName());

            // INVISIBLE rather than GONE keeps a matched card's cell, so the remaining cards stay
            // where they were.
            if (item.getVisible()) {
                viewHolder.label.setVisibility(View.VISIBLE);

                // A locked card is one picked in the current attempt. Its selected flag stays null
                // until the pair is judged, then switches the background to the correct or wrong
                // one.
                if (item.getLocked()) {
                        viewHolder.label.setBackgroundResource(DimenRes.bgLocked);
                        if (item.getSelected() != null) {
                            if (item.getSelected()) {
                                viewHolder.label.setBackgroundResource(DimenRes.bgCorrect);
                            } else {
                                viewHolder.label.setBackgroundResource(DimenRes.bgWrong);
                            }
                        }
                } else {
                    viewHolder.label.setBackgroundResource(DimenRes.bgDefault);
                }
            } else {
                viewHolder.label.setVisibility(View.INVISIBLE);
            }

            // The listener is set on every bind because it captures this position and its item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps on a card already picked are ignored, and so is any tap while a judged
                    // pair is still shown.
                    if (item.getLocked()){
                        return;
                    }
                    if(selectedList.size() == 2){
                        return;
                    }

                    selectedList.add(position);
                    item.setLocked(true);

                    // First pick of an attempt: remember its position and redraw so it shows as
                    // locked.
                    if (selectedIndex == -1){
                        selectedIndex = position;
                        CardAdapter.this.notifyDataSetChanged();
                    }else{
                        // Compares the first card's shown text with this card's partner text. For
                        // example, with the pair built from the word cat, tapping the card named
                        // cat and then the card whose path is cat is a match, in either order.
                        if(((BookItem)datas.get(selectedIndex)).getName().equals(item.getPath())){
                            ((BookItem)datas.get(selectedIndex)).setSelected(true);
                            item.setSelected(true);
                            CardAdapter.this.notifyDataSetChanged();
                            playRightAudio();
                            // After two seconds both cards are hidden and the attempt is reset.
                            // Taps stay blocked until then because selectedList holds two entries.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // Refresh sets a new adapter on the grid, so a callback still
                                    // pending from the previous round finds another adapter here
                                    // and does nothing.
                                    if (AppUtils.isActivityAlive(GameLianActivity.this)
                                            && gridView.getAdapter() == CardAdapter.this
                                            && selectedIndex < datas.size() && selectedIndex != -1){
                                        ((BookItem) datas.get(selectedIndex)).setVisible(false);
                                        item.setVisible(false);
                                        CardAdapter.this.notifyDataSetChanged();
                                        selectedIndex = -1;
                                        selectedList.clear();

                                        // If the round has had no mistakes, the completion sound
                                        // plays once no visible card is left; the loop returns at
                                        // the first visible card it finds.
                                        if (canSelect){
                                            for(int i=0;i<datas.size();i++){
                                                if(((BookItem) datas.get(i)).getVisible()){
                                                    return;
                                                }
                                            }
                                            playWellAudio();
                                        }
                                    }
                                }
                            }, 2000);
                        }else{
                            ((BookItem) datas.get(selectedIndex)).setSelected(false);
                            item.setSelected(false);
                            CardAdapter.this.notifyDataSetChanged();
                            playErrorAudio();
                            // Marks the round as having a mistake, which suppresses the completion
                            // sound until startGame begins a new round.
                            canSelect = false;
                            // After one second the pair's marks are cleared and both cards are
                            // unlocked, so either can be picked again.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (AppUtils.isActivityAlive(GameLianActivity.this)
                                            && gridView.getAdapter() == CardAdapter.this
                                            && selectedIndex < datas.size() && selectedIndex != -1){
                                        ((BookItem) datas.get(selectedIndex)).setSelected(null);
                                        item.setSelected(null);
                                        ((BookItem) datas.get(selectedIndex)).setLocked(false);
                                        item.setLocked(false);
                                        selectedIndex = -1;
                                        selectedList.clear();
                                        CardAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Each card's id is its position in the shuffled list.
            return position;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.navBar.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and caches its views in fields that onCreate and the listeners use.
        binding = GridDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backLayout = binding.navBar.containerLayout;
        titleView = binding.navBar.subtitleText;
        gridView = binding.gridView;
        refreshButton = binding.actionButton;
        footerLayout = binding.footer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup stops here when isActivityValid returns false.
        if (!isActivityValid()){
            return;
        }

        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        String unitName = intent.getStringExtra("unit_name");
        if (unitName != null) {
            if (!unitName.equals("")) {
                titleView.setText(unitName);
            }
        }

        // The reply is delivered to wordHandler, which builds wordList and starts the first round.
        AsyncHttpPost.getInstance(wordHandler).gamewords(unitId);
        // This runs after the unit name check, so this fixed text is the title that stays.
        titleView.setText( "单词连连看");

        // Math.random() is in [0,1), so the value ranges from 1 to 10. For example, 0.37 gives
        // 4.7, which is truncated to 4 and picks background4.
        int random = (int) (Math.random() * 10 + 1);

        if (random == 0 || random == 11 || random == 1) {
            footerLayout.setBackgroundResource(MenuRes.background1);

        } else if (random == 2) {

            footerLayout.setBackgroundResource(MenuRes.background2);

        } else if (random == 3) {

            footerLayout.setBackgroundResource(MenuRes.background3);

        } else if (random == 4) {

            footerLayout.setBackgroundResource(MenuRes.background4);

        } else if (random == 5) {

            footerLayout.setBackgroundResource(MenuRes.background5);

        } else if (random == 6) {

            footerLayout.setBackgroundResource(MenuRes.background6);

        } else if (random == 7) {

            footerLayout.setBackgroundResource(MenuRes.background7);

        } else if (random == 8) {

            footerLayout.setBackgroundResource(MenuRes.background8);

        } else if (random == 9) {

            footerLayout.setBackgroundResource(MenuRes.background9);

        } else if (random == 10) {

            footerLayout.setBackgroundResource(MenuRes.background10);

        }

    }

    @Override
    public void setListener() {
        super.setListener();
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any pending first pick before dealing. If no words have arrived yet,
                // wordList is null, so startGame shows the too-few message and closes the screen.
                selectedIndex = -1;
                startGame(wordList);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Draws one value in [0, targetNum) and appends it only if it is absent, so a call may add
     * nothing; pickRandom repeats calls until enough distinct values are collected.
     */
    public final void addUniqueRandom(int targetNum, ArrayList<Integer> nums) {
        Random random = new Random();
        int value = random.nextInt(targetNum); // 生成的值小于targetNum
        boolean isRepeat = false; // 定义标识；默认不重复

        for (int i = 0; i < nums.size(); i++) {
            if (nums.get(i) == value) {
                isRepeat = true;
            }
        }
        if (isRepeat == false) {
            nums.add(value);
        }
    }

    /**
     * Returns pick distinct indices below max, in random order. pick must not exceed max or the
     * loop never ends, and both counts startGame passes are smaller than max.
     */
    public final ArrayList pickRandom(int pick, int max) {
        ArrayList result = new ArrayList();

        while(result.size() < pick) { //pick is the amount of random unique numbers to pick
            addUniqueRandom(max, result);
        }
        return result;
    }

    /**
     * Runs on the main thread, so the parsing and startGame here can touch the views. Message 154
     * carries a JSONArray of rows [id, English, description]; any other code shows the no-words
     * message.
     */
    public Handler wordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 154) {
                    final JSONArray list = (JSONArray) msg.obj;
                    if (list != null) {
                        wordList = new ArrayList();
                        for (int i = 0; i < list.length(); i++) {
                            JSONArray info = list.optJSONArray(i);
                            int wordId = info.optInt(0, 0);
                            String wordName = info.optString(1, "");
                            String wordDes = info.optString(2, "");
                            // Rows whose description contains 男名 or 女名 are skipped and never
                            // become cards.
                            if (wordDes.contains("男名") || wordDes.contains("女名")) {
                                continue;
                            }
                            Word word = new Word();
                            word.setBook_id(bookId);
                            word.setUnit_id(unitId);
                            word.setWord_id(String.valueOf(wordId));
                            word.setEn(wordName);
                            // Vertical bars separating meanings become full-width semicolons in
                            // the shown text.
                            word.setZh(wordDes.replace("|", "；"));
                            wordList.add(word);
                        }
                        startGame(wordList);
                    }
                } else {
                    ToastUtils.showShort("未获取到单词！");
                }
            }
        }
    };

    public final void startGame(ArrayList words) {

        // A new round starts without mistakes.
        canSelect = true;

        ArrayList list = new ArrayList();
        // With fewer than three words the screen closes and list stays empty, so nothing below
        // runs.
        if (words == null || words.size() < 3){
            ToastUtils.showShort("单词太少，不能完成游戏！");
            finish();
        } else if (words.size() > 8) {
            list = pickRandom(8, words.size());
        } else {
            list = pickRandom(words.size()-2, words.size());
        }

        if (list.size() > 0){
            ArrayList items = new ArrayList();
            for (int i = 0;i < list.size();i++){
                ((Word) words.get((Integer) list.get(i))).setZh(((Word) words.get((Integer) list.get(i))).getZh()
                        .replaceAll("<br>", "").replaceAll("#", "").replaceAll("<i>", "").replaceAll("</i>", ""));
                BookItem book0 = new BookItem();
                book0.setName(((Word) words.get((Integer) list.get(i))).getEn());
                book0.setPath(((Word) words.get((Integer) list.get(i))).getZh());
                // Card 0 shows the English word with the meaning as its partner text; card 1 is
                // the reverse.
                book0.setDescription("0");
                book0.setVisible(true);
                book0.setLocked(false);
                book0.setSelected(null);
                BookItem book1 = new BookItem();
                book1.setName(((Word) words.get((Integer) list.get(i))).getZh());
                book1.setPath(((Word) words.get((Integer) list.get(i))).getEn());
                book1.setDescription("1");
                book1.setVisible(true);
                book1.setLocked(false);
                book1.setSelected(null);
                items.add(book0);
                items.add(book1);
            }
            // Shuffling mixes the two halves of each pair. The fresh selectedList and new adapter
            // mean that delayed callbacks from the previous round find a different adapter and do
            // nothing.
            Collections.shuffle(items);
            selectedList = new ArrayList();
            CardAdapter adapter = new CardAdapter(GameLianActivity.this, items);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Caches the card's label on its row so a recycled row needs no view lookup.
     */
    public static class CardViewHolder {
        public TextView label;

        public CardViewHolder(TextView label) {
            this.label = label;
        }

    }
}
