/*
 * Shows the words of one unit in a list and opens the practice screen for them. The unit id, book
 * id and optional unit name come from the launching intent. onCreate requests the unit's word list
 * with messageHandler as the callback. The handler, bound to the main looper, turns each returned
 * row array into a Word, stores the result in words and installs WordListAdapter. Both the
 * practice button and each row launch LetterActivity with the whole list serialized to JSON under
 * "words" and a start index under "_position": 0 for the button, the row's position for a row.
 */
package com.nordetor.dmxgnyytbkt.letter;

import app.ui.binding.ListPageBinding2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import json.JsonUtil;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import app.res2.LayoutRes;
import res.ResourceIds;

public class LetterListActivity extends BaseActivity {
    public ListPageBinding2 binding;
    public LinearLayout backLayout;
    public TextView titleView;
    public ListView listView;
    public Button practiceButton;
    public String bookId;
    public String unitId;
    /**
     * Raw list of Word objects, null until the first reply with code 131 arrives; each such reply
     * replaces it with a new list.
     */
    public ArrayList words;
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Tints the status bar against the toolbar held by binding, so binding must already have
        // been inflated by injectView when this runs.
        StatusBarUtil.setStatusBarColor(this, binding.toolbar.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and caches the toolbar's back area, its subtitle, the third button
        // and the list view; every other method reads these fields rather than the binding.
        binding = ListPageBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.toolbar.containerLayout;
        titleView = binding.toolbar.subtitleText;
        practiceButton = binding.thirdButton;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early when isActivityValid reports false, so no title is set and no request is
        // sent.
        if (!isActivityValid()) return;
        // Default title, kept when unit_name is null or empty.
        titleView.setText("趣学英文字母");
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        String unit_name = intent.getStringExtra("unit_name");
        if (unit_name!=null && !unit_name.equals("")) titleView.setText(unit_name);

        // The reply is delivered asynchronously to messageHandler, not returned here, so words
        // stays null until it arrives.
        AsyncHttpPost.getInstance(messageHandler).wordlist(unitId,0);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The practice button opens the practice screen at the first word of whatever words holds
        // when tapped.
        practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LetterListActivity.this, LetterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("words", JsonUtil.toJson(words));
                bundle.putInt("_position", 0);
                intent.putExtras(bundle);
                startActivity(intent);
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
     * Handles replies on the UI thread, so the list and adapter can be changed directly here. Code
     * 131 carries a JSONArray of positional row arrays. A null payload under 131 is ignored with
     * no toast, and any other what value shows the failure toast.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 131:
                        JSONArray datas = (JSONArray) msg.obj;
                        if (datas == null) break;
                        // Each reply starts a fresh list, so a second reply replaces the words
                        // rather than duplicating them.
                        setWords(new ArrayList());
                        for (int i = 0; i < datas.length(); i++) {
                            Word word = new Word();
                            JSONArray item = datas.optJSONArray(i);
                            // Fields are read by position: index 0 becomes word_id, 1 en, 2 zh, 3
                            // phonetic, and later indexes are file name and URL pairs or text. A
                            // missing slot falls back to 0 or an empty string.
                            int id = item.optInt(0,0);
                            String en = item.optString(1,"");
                            String zh = item.optString(2,"");
                            String phonetic = item.optString(3,"");;
                            String audio0 = item.optString(4,"");;
                            String audio0url = item.optString(5,"");
                            String audio1 = item.optString(6,"");
                            String audio1url = item.optString(7,"");
                            String video = item.optString(8,"");
                            String videourl = item.optString(9,"");
                            String photo = item.optString(10,"");
                            String photourl = item.optString(11,"");
                            String video_brush = item.optString(12,"");
                            String video_brushurl = item.optString(13,"");
                            String antonym = item.optString(14,"");
                            String synonym = item.optString(15,"");
                            String word_phrase = item.optString(16,"");
                            String collocation = item.optString(17,"");
                            String example = item.optString(18,"");
                            String example_audio = item.optString(19,"");
                            String example_audiourl = item.optString(20,"");
                            String spelling = item.optString(21,"");
                            String textbook = item.optString(22,"");
                            String textbook_audio = item.optString(23,"");
                            String textbook_audiourl = item.optString(24,"");
                            String forms = item.optString(25,"");
                            String notes = item.optString(26,"");
                            String difference = item.optString(27,"");

                            // bookId and unitId come from the intent, not from the row, so every
                            // word in this list shares them.
                            word.setBook_id(bookId);
                            word.setUnit_id(unitId);
                            word.setWord_id(String.valueOf(id));
                            word.setEn(en);
                            word.setPhonetic(phonetic);
                            word.setAudio_0(audio0);
                            word.audio0url = audio0url;
                            word.setAudio_1(audio1);
                            word.audio1url = audio1url;
                            word.setVideo(video);
                            word.videourl = videourl;
                            word.setAnimate(video);
                            word.setPhoto(photo);
                            word.photourl = photourl;
                            word.setVideo_brush(video_brush);
                            word.videobrushurl = video_brushurl;
                            word.setAntonym(antonym);
                            word.setSynonym(synonym);
                            word.setCollocation(collocation);
                            word.setDifference(difference);
                            word.setSpelling(spelling);

                            word.textbook = textbook;
                            word.textbook_audio = textbook_audio;
                            word.textbook_audiourl = textbook_audiourl;
                            word.forms = forms;
                            word.notes = notes;


                            // Example text and textbook text are merged, and a value counts only
                            // if it is longer than 3 characters. With example "Hi there" and
                            // textbook "Hello" the result is "Hi there\r\nHello". With example
                            // "ab" and textbook "Hello" it is "Hello". With both at 3 characters
                            // or fewer it is empty.
                            if (example.length()>3) {
                                if (textbook.length()>3) example += "\r\n"+textbook;
                            }
                            else {
                                if (textbook.length()>3) example = textbook;
                                else example = "";
                            }
                            // Example audio names and, in the next block, example audio URLs
                            // follow the same three-way rule as the example text.
                            if (example_audio.length()>3) {
                                if (textbook_audio.length()>3) example_audio += "\r\n"+textbook_audio;
                            }
                            else {
                                if (textbook_audio.length()>3) example_audio = textbook_audio;
                                else example_audio = "";
                            }
                            if (example_audiourl.length()>3) {
                                if (textbook_audiourl.length()>3) example_audiourl += "\r\n"+textbook_audiourl;
                            }
                            else {
                                if (textbook_audiourl.length()>3) example_audiourl = textbook_audiourl;
                                else example_audiourl = "";
                            }

                            // Pipes are removed from the example, while "##" in audio names and
                            // URLs becomes a line break. A value such as "a.mp3##b.mp3" therefore
                            // ends up with one entry per line.
                            word.setExample(example.replace("|",""));
                            word.setExample_audio(example_audio.replace("##","\r\n"));
                            word.example_audiourl = example_audiourl.replace("##","\r\n");

                            // Each pipe in the meaning starts a new line, so "a|b" shows as two
                            // lines in the row.
                            word.setZh(zh.replace("|","\r\n"));
                            // Measured on the merged example before its pipes are stripped. A
                            // merged example of 6 or more characters gives 3, one of 5 or fewer
                            // gives 2, and an emptied example always gives 2.
                            word.exercount = example.length()>5 ? 3:2;

                            getWords().add(word);
                        }
                        // With an empty array no adapter is set, so the list keeps whatever it
                        // showed before.
                        if (getWords().size() > 0) {
                            getListView().setAdapter(new WordListAdapter(getBaseContext(), getWords()));
                        }
                        break;

                    // Any what value other than 131 is treated as a failed fetch.
                    default:
                        ToastUtil.showShort("未获取到字母！");
                        break;
                }
            }
        }
    };

    /**
     * The parameter is typed, but words is a raw ArrayList, so every reader casts each element to
     * Word.
     */
    private void setWords(ArrayList<Word> array) { this.words = array; }
    private ArrayList getWords() { return words; }

    private ListView getListView() { return listView; }

    /**
     * Row adapter over the parsed words. getItemId returns the position itself, so ids change
     * whenever the list is replaced.
     */
    public class WordListAdapter extends BaseListAdapter {
        public WordListAdapter(Context context, ArrayList datas) { super(context, datas); }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            WordViewHolder holder;
            // A row view is inflated only when none is recycled. Its three text views are found
            // once, kept in a WordViewHolder tag and read back from the tag on reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.wordItem, parent, false);
                TextView wordView = convertView.findViewById(ResourceIds.firstText);
                TextView phoneticView = convertView.findViewById(ResourceIds.secondText);
                TextView zhView = convertView.findViewById(ResourceIds.thirdText);
                holder = new WordViewHolder(wordView, phoneticView, zhView);
                convertView.setTag(holder);
            } else {
                holder = (WordViewHolder) convertView.getTag();
            }
            // English text, phonetic and meaning are read from the adapter's datas list at this
            // position.
            holder.wordView.setText(((Word)datas.get(position)).getEn());
            holder.phoneticView.setText(((Word)datas.get(position)).getPhonetic());
            holder.meaningView.setText(((Word)datas.get(position)).getZh());

            //设置点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler serializes getWords(), the activity's current list, not the
                    // adapter's datas, and passes the tapped position so LetterActivity starts
                    // there. The listener is set again on every bind, so a recycled row opens the
                    // word at its current position.
                    Intent intent = new Intent(LetterListActivity.this, LetterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("words", JsonUtil.toJson(getWords()));
                    bundle.putInt("_position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's three text views so findViewById runs once per inflated view; meaningView
     * receives the zh text.
     */
    public static class WordViewHolder {
        public TextView wordView;
        public TextView phoneticView;
        public TextView meaningView;
        public WordViewHolder(TextView wordView, TextView phoneticView, TextView meaningView) {
            this.wordView = wordView;
            this.phoneticView = phoneticView;
            this.meaningView = meaningView;
        }
    }
}
