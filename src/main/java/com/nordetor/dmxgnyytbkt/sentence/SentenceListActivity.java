/*
 * Shows one unit's sentence patterns as a list. onCreate reads the book, unit and unit name from
 * the launching Intent, sets the title, and asks AsyncHttpPost for the unit's patterns with
 * wordsHandler as the callback. wordsHandler turns each JSON record into a Word and, when any
 * arrived, installs a SentenceListAdapter over them. Tapping a row opens SentenceDetailActivity
 * with that Word as JSON; tapping the title bar's back area finishes the screen.
 */
package com.nordetor.dmxgnyytbkt.sentence;

import binding.FrameListBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import res.LayoutIds;
import res.ResourceIds;

import json.JsonUtil;

public class SentenceListActivity extends BaseActivity {

    public ListView listView;
    public TextView titleView;
    public LinearLayout backLayout;
    /**
     * Set from the launching Intent in onCreate and copied into every parsed Word; either is null
     * when its extra is absent.
     */
    public String bookId, unitId;
    public ArrayList words;
    public FrameListBinding binding;


    /***************************  复写BaseActivity的方法  *******************************/

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this,binding.titleBar.navToolbar);

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void injectView() {
        super.injectView();
        // initImmersionBar reads binding and onCreate reads titleView, and both are assigned only
        // here, so this method must run before them.
        binding = FrameListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        listView = binding.listView;
        titleView = binding.titleBar.subtitleText;
        backLayout = binding.titleBar.containerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isActivityValid()) return;

        // Default title, replaced below only when the Intent carries a non-null, non-empty
        // unit_name.
        titleView.setText("列表");

        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");

        String unitName = intent.getStringExtra("unit_name");
        if (unitName !=null && !unitName.equals("")){
            titleView.setText(unitName);
        }

        // The reply arrives later through wordsHandler, which fills the list; a null unitId is
        // passed on as it is.
        AsyncHttpPost.getInstance(wordsHandler).patternlist(unitId);


    }

    @Override
    public void setListener() {
        super.setListener();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SentenceListActivity.this.finish();
            }
        });




    }

    /**
     * Bound to the main Looper, so parsing and setAdapter run on the UI thread. Only messages
     * whose what is 164 are handled, and their obj must then be a JSONArray of records.
     */
    public Handler wordsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null == msg) return;

            if (msg.what == 164) {

                JSONArray records = (JSONArray) msg.obj;

                // A fresh list on each reply, so a repeated reply replaces earlier results instead
                // of appending to them.
                words = new ArrayList<>();

                for (int i = 0; i < records.length(); i++) {

                    Word word = new Word();
                    // Each record is a positional array: 0 id, 1 and 2 en and zh text, 3 and 4
                    // audio name and URL, 5 and 6 photo name and URL, 7 media type, 8 and 9 media
                    // name and URL, 10 and 11 long en and zh text, 12 notes. Missing slots become
                    // 0 or an empty string.
                    JSONArray array = records.optJSONArray(i);
                    int id = array.optInt(0, 0);
                    String enString = array.optString(1,"");
                    String zhString = array.optString(2,"");
                    String audio = array.optString(3,"");
                    String audiourl = array.optString(4,"");
                    String photo = array.optString(5,"");
                    String photourl = array.optString(6,"");
                    int mediatype = array.optInt(7,0);
                    String media = array.optString(8,"");
                    String mediaurl = array.optString(9,"");
                    String enString_long = array.optString(10,"");
                    String zhString_long = array.optString(11,"");
                    String notes = array.optString(12,"");

                    word.setBook_id(bookId);
                    word.setUnit_id(unitId);
                    word.setWord_id(String.valueOf(id));
                    word.setZh(zhString);
                    word.setEn(enString);
                    word.setAudio_0(audio);
                    word.audio0url = audiourl;
                    word.setPhoto(photo);
                    word.photourl = photourl;
                    word.mediatype = mediatype;

                    // The media type picks which long-form fields get the media name and long
                    // texts: 1 fills the video fields, 2 the audio fields, and any other value,
                    // such as the default 0, fills neither. mediaurl and notes are stored in every
                    // case.
                    if (mediatype == 1){
                        word.setVideo_long(media);
                        word.setVideo_long_en(enString_long);
                        word.setVideo_long_zh(zhString_long);
                    }else if (mediatype == 2){
                        word.setAudio_long(media);
                        word.setAudio_long_en(enString_long);
                        word.setAudio_long_zh(zhString_long);
                    }
                    word.mediaurl = mediaurl;
                    word.notes = notes;
                    words.add(word);
                }

                // With no records no adapter is set, so the list keeps whatever it showed before.
                if (words.size() > 0) {
                    listView.setAdapter(new SentenceListAdapter(getBaseContext(), words));
                }
            }


        }
    };

    /**
     * Kept in each row's tag so a recycled row skips the findViewById lookups.
     */
    public static class SentenceListViewHolder {

        public TextView enView;
        public TextView extraView;
        public TextView zhView;

        public SentenceListViewHolder(TextView enView, TextView extraView, TextView zhView) {
            this.enView = enView;
            this.extraView = extraView;
            this.zhView = zhView;
        }
    }


    public class SentenceListAdapter extends BaseListAdapter {
        public SentenceListAdapter(Context context, ArrayList datas) {
            super(context, datas);

        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SentenceListViewHolder holder = null;

            // A new row is inflated and its views found once; a recycled row reuses the holder
            // from its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.layout_word_item, parent, false);

                TextView enView = (TextView) convertView.findViewById(ResourceIds.text1);
                TextView extraView = (TextView) convertView.findViewById(ResourceIds.text2);
                TextView zhView = (TextView) convertView.findViewById(ResourceIds.sentence_zh);
                holder = new SentenceListViewHolder(enView, extraView, zhView);
                convertView.setTag(holder);
            } else {
                holder = (SentenceListViewHolder) convertView.getTag();
            }

            final Word word = (Word) datas.get(position);

            holder.enView.setText(word.getEn());
            holder.zhView.setText(word.getZh());
            // The listener is replaced on every bind so it captures this position's Word, not the
            // one a recycled row showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(SentenceListActivity.this, SentenceDetailActivity.class);
                    Bundle b = new Bundle();
                    // The whole Word travels as a JSON string under the key word.
                    b.putString("word", JsonUtil.toJson(word));
                    i.putExtras(b);
                    startActivity(i);
                }
            });

            return convertView;
        }


    }


}
