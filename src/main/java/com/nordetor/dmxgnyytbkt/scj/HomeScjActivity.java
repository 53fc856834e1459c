/*
 * Shows the user's saved word list one page at a time. The activity asks the server for 20 records
 * per request, and a main-thread handler parses each reply into Word objects that it appends to
 * one shared list. An adapter draws that list as rows. The load-more click, the reply handler and
 * its failure branch all read and update the same page counter, loading flag and server total. An
 * edit toggle shows a delete button on each row: a delete drops the row locally and sends a
 * request whose reply only adjusts the total in the title. Tapping a row hands the whole list,
 * serialized to JSON, to WordBookActivity together with the row's position.
 */
package com.nordetor.dmxgnyytbkt.scj;

import app.ui.binding.ListPanelBinding;
import res.Ids;
import res.Layouts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.app.util.AppConfig;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import json.JsonUtil;
import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class HomeScjActivity extends BaseActivity {

    public ListPanelBinding binding;
    public ListViewForScrollView listView;
    public TextView titleView;
    public TextView emptyView;
    /**
     * Acts as the tap target for loading the next page; it is visible only while fewer words are
     * held than the server total.
     */
    public TextView loadMoreView;
    public LinearLayout editButton;
    public LinearLayout backButton;
    public WordAdapter adapter;
    /**
     * WordAdapter reads this on every getView to show or hide each row's action area; it is
     * toggled only when the list is non-empty.
     */
    public Boolean editMode=false;
    /**
     * Raw list of Word objects that WordAdapter shares by reference, so appends and removals made
     * here change what the adapter shows after notifyDataSetChanged.
     */
    public ArrayList wordList;
    /**
     * Number of the last page requested, starting at 1; it is incremented before a load-more
     * request and decremented back if that request fails.
     */
    public int page=1;
    /**
     * True while a load-more request is outstanding, so repeated taps neither send extra requests
     * nor skip pages.
     */
    public boolean loading = false;
    /**
     * Count of words in the book as reported by the server; it drops by one for each confirmed
     * deletion.
     */
    public int total=0;
    @Override
    public void injectView() {
        super.injectView();
        // Every view field below comes from this binding, so the other methods and both handlers
        // depend on this having run first.
        binding = ListPanelBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        listView        =binding.listView;
        titleView       =binding.itemBinding.titleText;
        // The binding's top-level title text serves as the empty-list message, and its subtitle
        // text serves as the load-more control.
        emptyView       =binding.titleText;
        loadMoreView    =binding.subtitleText;
        editButton    =binding.itemBinding.rightContainer;
        backButton      =binding.itemBinding.leftContainer;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void initData() {
         // The list starts empty, and the first request asks for page 1 with 20 records, the same
         // page size used for every later page.
         wordList = new ArrayList();
        AsyncHttpPost.getInstance(wordbookHandler).getwordbook(page,20);
    }

    @Override
    public void initView() {
        titleView.setText("单词本");
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

            StatusBarUtil.setTitleBar(this, binding.itemBinding.toolbar);

    }
    @Override
    public void setListener() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no words there is nothing to edit, so the toggle is ignored; otherwise the
                // redraw makes every row apply the new mode.
                if(wordList.size()>0){
                    HomeScjActivity.this.editMode=!HomeScjActivity.this.editMode;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unless the book status is "1" or the free flag is 1, tapping load-more opens the
                // payment screen instead of fetching.
                if(!SessionUtil.getBookStatus(HomeScjActivity.this).equals("1")&&SessionUtil.getIfFree(HomeScjActivity.this)!=1){
                    Intent intent=new Intent(HomeScjActivity.this, PayDemoActivity.class);
                    startActivity(intent);
                } else {
                    // The flag blocks a second request until the handler clears it; page is
                    // advanced before the request so the reply can be matched against it.
                    if(!loading) {
                        loading=true;
                        page++;
                        AsyncHttpPost.getInstance(wordbookHandler).getwordbook(page,20);
                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler wordbookHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // Reply to a word-book request; records are parsed only when the server
                    // reports a nonzero total and this page holds records.
                    case 140:
                        JSONArray jsonret=(JSONArray)msg.obj;
                        if(jsonret!=null) {
                            // Response: [page, page size, total count, records in this page, records]
                            int pageno=jsonret.optInt(0,0);
                            int size=jsonret.optInt(1,20);
                            int totalnum=jsonret.optInt(2,0);
                            int readlen=jsonret.optInt(3,0);
                            JSONArray words=jsonret.optJSONArray(4);
                            if(totalnum>0&&readlen>0){
                                // The page must match the one last requested, and the list must
                                // still be short of what this page would fill. For example, page 2
                                // with size 20 and 20 records needs fewer than 40 words held, so a
                                // repeated reply for a page already added is ignored.
                                if(page==pageno&&wordList.size()<(page-1)*size+readlen) {
                                    for (int j = 0; j < words.length(); j++) {
                                        Word word = new Word();
                                        // Each record is a positional array, and any missing field
                                        // falls back to 0 or an empty string.
                                        JSONArray record = words.optJSONArray(j);
                                        int wordbook_id=record.optInt(0,0);
                                        int word_id=record.optInt(1,0);
                                        String en=record.optString(2,"");
                                        String zh=record.optString(3,"");
                                        String phonetic=record.optString(4,"");
                                        String audio_0=record.optString(5,"");
                                        String audio_0url=record.optString(6,"");
                                        String audio_1=record.optString(7,"");
                                        String audio_1url=record.optString(8,"");
                                        String animate=record.optString(9,"");
                                        String animateurl=record.optString(10,"");
                                        String photo=record.optString(11,"");
                                        String photourl=record.optString(12,"");
                                        String video_brush=record.optString(13,"");
                                        String video_brushurl=record.optString(14,"");
                                        String antonym=record.optString(15,"");
                                        String synonym=record.optString(16,"");
                                        String homonym=record.optString(17,"");
                                        String collocation=record.optString(18,"");
                                        String example=record.optString(19,"");
                                        String example_audio=record.optString(20,"");
                                        String example_audiourl=record.optString(21,"");
                                        String spelling=record.optString(22,"");
                                        String example2=record.optString(23,"");
                                        String example_audio2=record.optString(24,"");
                                        String example_audiourl2=record.optString(25,"");
                                        String forms=record.optString(26,"");
                                        String notes=record.optString(27,"");
                                        String difference=record.optString(28,"");
                                        String wordgroup=record.optString(29,"");
                                        int similarid=record.optInt(30,0);
                                        int wordgroupid=record.optInt(31,0);
                                        String paraphrase=record.optString(32,"");
                                        int book_id=record.optInt(33,0);
                                        int unit_id=record.optInt(34,0);
                                        word.setWordbook_id(String.valueOf(wordbook_id));
                                        word.setBook_id(String.valueOf(book_id));
                                        word.setUnit_id(String.valueOf(unit_id));
                                        word.setWord_id(String.valueOf(word_id));
                                        word.setEn(en);
                                        word.setPhonetic(phonetic);
                                        word.setAudio_0(audio_0);
                                        word.audio0url=audio_0url;
                                        word.setAudio_1(audio_1);
                                        word.audio1url=audio_1url;
                                        // Both the video field and the animation field are filled
                                        // from the animation column.
                                        word.setVideo(animate);
                                        word.videourl=animateurl;
                                        word.setAnimate(animate);
                                        word.setPhoto(photo);
                                        word.photourl=photourl;
                                        word.setVideo_brush(video_brush);
                                        word.videobrushurl=video_brushurl;
                                        word.setAntonym(antonym);
                                        word.setSynonym(synonym);
                                        word.setHomonym(homonym);
                                        word.setCollocation(collocation);
                                        word.setDifference(difference);
                                        word.setSpelling(spelling);
                                        word.similarid=similarid;
                                        word.wordgroupid=wordgroupid;
                                        word.wordgroup=wordgroup;
                                        word.forms=forms;
                                        word.notes=notes;
                                        // Every word on this screen comes from the saved list, so
                                        // each one is marked as a favorite.
                                        word.setIs_favorite("1");
                                        // Strings of three characters or fewer count as absent.
                                        // Two present values are joined with a line break, a
                                        // single present value is used alone, and two absent
                                        // values give an empty string. For example, "ab" and "Good
                                        // day" give "Good day". The audio names and audio URLs
                                        // below follow the same rule.
                                        if (example.length() > 3) {
                                            if (example2.length() > 3) {
                                                example=example +"\r\n"+ example2;
                                            }
                                        } else {
                                            example=example2;
                                            if(example.length()<=3) example="";
                                        }
                                        if (example_audio.length() > 3) {
                                            if (example_audio2.length() > 3) {
                                                example_audio=example_audio + "\r\n"+example_audio2;
                                            }
                                        } else {
                                            example_audio=example_audio2;
                                            if(example_audio.length()<=3) example_audio="";
                                        }
                                        if (example_audiourl.length() > 3) {
                                            if (example_audiourl2.length() > 3) {
                                                example_audiourl=example_audiourl +"\r\n"+ example_audiourl2;
                                            }
                                        } else {
                                            example_audiourl=example_audiourl2;
                                            if(example_audiourl.length()<=3) example_audiourl="";
                                        }
                                        // Pipe characters are stripped from the example, "##"
                                        // separators in the audio fields become line breaks, and
                                        // pipes in the meaning become line breaks.
                                        word.setExample(example.replace("|", ""));
                                        word.setExample_audio(example_audio.replace("##", "\r\n"));
                                        word.example_audiourl=example_audiourl.replace("##", "\r\n");
                                        word.setZh(zh.replace("|", "\r\n"));
                                        wordList.add(word);
                                    }
                                }
                            }
                            // The title and the load-more visibility are refreshed from the server
                            // total even when this reply appended nothing.
                            total=(totalnum);
                            titleView.setText(String.format(Locale.getDefault(), "单词本 %d/%d", wordList.size(),total));
                            if(wordList.size()<total){
                                loadMoreView.setVisibility(View.VISIBLE);
                            }else{
                                loadMoreView.setVisibility(View.GONE);
                            }

                            // The first page builds the adapter and shows the list. Later pages
                            // reuse that adapter, because appending to wordList and notifying is
                            // enough. An empty list shows the empty message with a zero count.
                            if(wordList.size()>0&&page==1){
                                adapter = new WordAdapter(HomeScjActivity.this, wordList);
                                listView.setAdapter(adapter);
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }else if(wordList.size()>0&&page>=1){
                                adapter.notifyDataSetChanged();
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                titleView.setText("单词本 0/0");
                            }
                            // The flag is cleared only when the reply carries data, which allows
                            // the next load-more tap.
                            loading=false;
                        }
                        break;
                    // Any other message is treated as a failed fetch. A pending load-more is
                    // undone by stepping page back, so the next tap requests the same page again;
                    // for example, a failed page 3 leaves page at 2.
                    default:
                        ToastUtil.showShort("未获取到单词！");
                        if(loading){
                            page--;
                            loading=false;
                        }
                        titleView.setText(String.format(Locale.getDefault(), "单词本 %d/%d", wordList.size(),total));
                        break;
                }
            }
        }
    };
    @SuppressLint("HandlerLeak")
    public Handler favoriteHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // Confirms a deletion; the row already left wordList when it was clicked, so
                    // only the total and the title change here.
                    case 141:
                        total--;
                        titleView.setText(String.format(Locale.getDefault(), "单词本 %d/%d", wordList.size(),total));
                        ToastUtil.showShort("已取消单词本！");
                        adapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Holds the views of one row and is stored as that row's tag, so recycled rows skip the view
     * lookups.
     */
    public static class ViewHolder {
        public TextView wordView;
        public TextView phoneticView;
        public TextView meaningView;
        public ImageView deleteButton;
        public LinearLayout actionLayout;

        public ViewHolder(TextView wordView, TextView phoneticView, TextView meaningView, ImageView deleteButton, LinearLayout actionLayout) {
            this.wordView = wordView;
            this.phoneticView = phoneticView;
            this.meaningView = meaningView;
            this.deleteButton = deleteButton;
            this.actionLayout = actionLayout;
        }
    }

    /**
     * Draws wordList rows and reads the enclosing activity's editMode, wordList, adapter and
     * favoriteHandler directly.
     */
    public class WordAdapter extends BaseListAdapter {


        public WordAdapter(Context mContext, ArrayList datas) {
            super(mContext, datas);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HomeScjActivity.ViewHolder holder;
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(Layouts.item_word_book, parent, false);
                TextView wordView = convertView.findViewById(Ids.word_text);
                TextView phoneticView = convertView.findViewById(Ids.phonetic_text);
                TextView meaningView = convertView.findViewById(Ids.meaning_text);
                ImageView deleteButton = convertView.findViewById(Ids.delete_button);
                LinearLayout acLayout = convertView.findViewById(Ids.action_layout);
                holder = new HomeScjActivity.ViewHolder(wordView, phoneticView, meaningView, deleteButton, acLayout);
                convertView.setTag(holder);
            } else {
                holder = (HomeScjActivity.ViewHolder) convertView.getTag();
            }
            final Word word = (Word) datas.get(position);
            holder.wordView.setText(word.getEn());
            holder.phoneticView.setText(word.getPhonetic());
            holder.meaningView.setText(word.getZh());
            // Visibility is set in both branches because a recycled row may still carry the other
            // state.
            if (editMode) {
                holder.actionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind so a recycled row acts on its current
            // position and word.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The word leaves wordList at once, and the rows are redrawn straight away.
                    wordList.remove(position);
                    adapter.notifyDataSetChanged();
                    // The request carries the current book and the row's wordbook id, and its
                    // reply goes to favoriteHandler.
                    AsyncHttpPost.getInstance(favoriteHandler).addfavorite(myuser.curBook,word.getWordbook_id(),0,-1);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeScjActivity.this, WordBookActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole list, not just this word, is serialized into shared config, and
                    // the tapped index goes in the extras, so the next screen receives every word
                    // plus the position of the tapped one.
                    AppConfig.currentWordId = JsonUtil.toJson(WordAdapter.this.datas);
                    AppConfig.currentUnit="1";
                    bundle.putInt("_position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }
}
