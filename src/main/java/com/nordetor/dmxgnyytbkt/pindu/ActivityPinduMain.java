/*
 * Shows the words of one unit as a grid and plays each word's video in an embedded VideoView.
 * onCreate reads the unit name and id from the launching intent, requests the word list through
 * AsyncHttpPost with wordsHandler as the callback, and parses the saved Book from SharedUtils.
 * wordsHandler turns the JSON rows into Word objects, attaches the grid adapter and selects the
 * first word. Taps on grid cells call init, which either plays the chosen word or opens the
 * payment screen. The words list and each Word's if_clicked flag are shared between init and the
 * adapter, which draws the highlight from that flag.
 */
package com.nordetor.dmxgnyytbkt.pindu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.http.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.util.SharedUtils;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.nordetor.dmxgnyytbkt.word.Word;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pindu_main)
public class ActivityPinduMain extends BaseActivity{

    /**
     * Taken from the intent extra in onCreate and copied into every Word that wordsHandler builds.
     */
    private String unit_id="";
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.gridView)
    private MyGridView gridView;

    @ViewInject(R.id.qp_bt)
    private Button qp_bt;

    @ViewInject(R.id.video_view)
    private VideoView videoView;

    /**
     * Stays -1 until init first runs; onResume uses it to tell whether a video has been chosen
     * yet.
     */
    private int now_index=-1;

    /**
     * title and url hold the current word's text and proxied video address; the full-screen button
     * forwards both.
     */
    private String title;
    private String url;

    @ViewInject(R.id.tt_tv)
    private TextView tt_tv;

    /**
     * Created only when a unit id is present; the completion listener shows it again once a video
     * ends.
     */
    private MediaController controller;

    /**
     * Parsed from SharedUtils in onCreate; its isActive flag is one of the access conditions
     * checked in init and in the grid adapter.
     */
    private Book book;

    private GridImgAdapterSimpleBase gridImgAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= getIntent();

        String unit_name=intent.getStringExtra("name");
        if(unit_name!=null && unit_name.length()>0){
            title_tv.setText(unit_name);
        }

        unit_id=intent.getStringExtra("unit_id");
        // A missing or empty unit id ends the activity with a toast, so no request is made and
        // words stays null.
        if(unit_id!=null && unit_id.length()>0){
            title_tv.setText(unit_name);
            AsyncHttpPost.getInstance(wordsHandler).wordlist(unit_id,0);

            controller = new MediaController(this);
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);

            // Showing the controller on completion keeps the play controls on screen after a video
            // ends.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    controller.show();
                }
            });
        }else{
            ToastMaker.showShort("结果异常");
            finish();
        }
        // init and getView both call book.isActive() on this value.
        book= JSON.parseObject(SharedUtils.getBook(this),Book.class);
    }

    /**
     * Selects the word at index. If access is allowed, it marks only that word as clicked, sets
     * the title and url, restarts the VideoView on the new address and refreshes the grid;
     * otherwise it opens PayDemoActivity. now_index is updated even when the word is locked.
     */
    private void init(int index){
        now_index=index;

        // Access is granted when the book is active, the stored book status is "1", the index is
        // among the first three (0 to 2), or the free flag equals 1. For example, with none of the
        // other conditions met, index 2 plays while index 3 opens the payment screen.
        if((book.isActive() || SharedUtils.getBookStatus(this).equals("1")) || index<3 || SharedUtils.getIfFree(getApplicationContext())==1) {
            Word word = words.get(index);
            tt_tv.setText(word.getEn());
            title = word.getEn();
            // The video file name is appended as a filename query parameter to the word's base
            // url, and the whole address is passed through the application's proxy before playing.
            url = MyApplication.getProxy().getProxyUrl(word.videourl + "&filename=" + word.getVideo());
            // Clearing every other word's flag keeps exactly one cell highlighted.
            for (int i = 0; i < words.size(); i++) {
                Word word1 = words.get(i);
                if (i == index) {
                    word1.setIf_clicked(true);
                } else {
                    word1.setIf_clicked(false);
                }
            }

            // Pausing first stops the old clip before the path changes.
            if (videoView.isPlaying()) videoView.pause();
            videoView.setVideoPath(url);
            videoView.start();

            // The grid is refreshed for every index once the adapter is attached, so the
            // highlight follows the chosen word.
            if(gridImgAdapter!=null){
                gridImgAdapter.notifyDataSetChanged();
            }
        }else{
            Intent intent = new Intent(this, PayDemoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only if a word was chosen and the list was loaded; before that there is
        // no path to play.
        if(now_index!=-1 && words!=null) videoView.start();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setListener() {
        super.setListener();
        qp_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the embedded video and hands the title, url and current position in
                // milliseconds to FilmPlayOnActivity, so playback can continue from the same point
                // there.
                videoView.pause();
                Intent intent = new Intent(ActivityPinduMain.this, FilmPlayOnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putInt("time", videoView.getCurrentPosition());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
    }

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    private ArrayList<Word> words;



    /**
     * View holder stored in each grid cell's tag, so recycled cells skip findViewById.
     */
    private static class TextViewTag {

        private final TextView textView;
        private final LinearLayout ll;

        public TextViewTag(TextView textView, LinearLayout ll) {
            this.textView = textView;
            this.ll = ll;
        }
    }


    private class GridImgAdapterSimpleBase extends SimpleBaseAdapter<Word> {

        public GridImgAdapterSimpleBase(Context context, ArrayList<Word> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextViewTag textViewHolder;

            // A new cell is inflated only when no recycled one is supplied.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_pindu, parent, false);

                TextView textView = (TextView) convertView.findViewById(R.id.tv);
                LinearLayout ll=(LinearLayout)convertView.findViewById(R.id.ll);

                textViewHolder = new TextViewTag(textView,ll);
                convertView.setTag(textViewHolder);
            } else {
                textViewHolder = (TextViewTag) convertView.getTag();
            }

            // The lock overlay ll is shown exactly when init would send this position to the
            // payment screen: it uses the same condition, negated.
            if(position>=3 && (!book.isActive() && !SharedUtils.getBookStatus(ActivityPinduMain.this).equals("1")) && SharedUtils.getIfFree(getApplicationContext())!=1){
                textViewHolder.ll.setVisibility(View.VISIBLE);
            }else{
                textViewHolder.ll.setVisibility(View.GONE);
            }

            Word word = datas.get(position);
            textViewHolder.textView.setText(word.getEn());

            // The clicked word gets a solid colour; all others get the ripple background back,
            // which recycled cells need.
            if(word.isIf_clicked()){
                int checked_color=Color.parseColor("#18A79B");
                textViewHolder.textView.setBackgroundColor(checked_color);
            }else{
                textViewHolder.textView.setBackgroundResource(R.drawable.ripple_white_bg);
            }

            // The listener is set again on every bind because a recycled cell may have belonged to
            // another position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init(position);
                }
            });
            return convertView;
        }

    }


    // 单词
    Handler wordsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Only what 131 carries the word list; any other code shows an error toast, and a
                // null obj is ignored.
                if (msg.what == 131) {
                    JSONArray wordsJSON = (JSONArray) (msg.obj);
                    if(wordsJSON!=null){
                        words=new ArrayList<>();
                        // Each row is an array of up to 14 values read by position: the id,
                        // English text, Chinese text and phonetic, followed by name/url pairs for
                        // two audios, the video, the photo and the brush video. Missing values
                        // default to 0 or an empty string.
                        for(int i=0;i<wordsJSON.length();i++){
                            Word wordItem=new Word();
                            int wordsItemJSONArray[] = new int[14];
                            JSONArray itemJSON= wordsJSON.optJSONArray(i);
                            // Only slot 0 of the int array is filled; the id is read as an int and
                            // stored as its decimal string.
                            wordsItemJSONArray[0]=itemJSON.optInt(0,0);
                            String name=itemJSON.optString(1,"");
                            String name_zh=itemJSON.optString(2,"");
                            String phonetic=itemJSON.optString(3,"");
                            String audio_0= itemJSON.optString(4,"");
                            String audio_0url=itemJSON.optString(5,"");
                            String audio_1=itemJSON.optString(6,"");
                            String audio_1url=itemJSON.optString(7,"");

                            String video=itemJSON.optString(8,"");
                            String videourl=itemJSON.optString(9,"");

                            String photo=itemJSON.optString(10,"");
                            String photourl=itemJSON.optString(11,"");

                            String video_brush=itemJSON.optString(12,"");
                            String video_brushurl= itemJSON.optString(13,"");

                            wordItem.setBook_id("511");
                            wordItem.setUnit_id(unit_id);
                            wordItem.setWord_id(String.valueOf(wordsItemJSONArray[0]));
                            wordItem.setEn(name);
                            wordItem.setPhonetic(phonetic);
                            wordItem.setAudio_0(audio_0);
                            wordItem.audio0url=audio_0url;
                            wordItem.setAudio_1(audio_1);
                            wordItem.audio1url=audio_1url;
                            wordItem.setVideo(video);
                            wordItem.videourl=videourl;
                            // The animate field receives the same name as the video field.
                            wordItem.setAnimate(video);
                            wordItem.setPhoto(photo);
                            wordItem.photourl=photourl;
                            wordItem.setVideo_brush(video_brush);
                            wordItem.videobrushurl=video_brushurl;

                            // Each '|' in the Chinese text becomes a line break, so "a|b" becomes
                            // "a\r\nb".
                            if(name_zh.indexOf('|')!=-1){
                                name_zh=name_zh.replace("|","\r\n");
                            }

                            wordItem.setZh(name_zh);
                            words.add(wordItem);
                        }
                        // An empty list leaves the grid without an adapter, and nothing plays.
                        // Otherwise the first word is marked before the adapter is attached, and
                        // init(0) starts it; index 0 always falls within the free range.
                        if(words.size()>0){
                            words.get(0).setIf_clicked(true);
                            gridImgAdapter = new GridImgAdapterSimpleBase(ActivityPinduMain.this, words);
                            gridView.setAdapter(gridImgAdapter);
                            init(0);
                        }
                    }
                } else {
                    ToastMaker.showShort("结果异常！");
                }
            }
        }
    };

}
