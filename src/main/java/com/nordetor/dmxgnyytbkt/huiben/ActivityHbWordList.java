/*
 * Loads the word list for the picture book whose id is in DataSave.huibenid, shows each word in a
 * list, and opens the study or game screens from it. onCreate first builds a main-looper Handler
 * and then passes it to AsyncHttpPost.hbwords, so the response arrives as message 150 carrying a
 * JSONArray of rows. The handler turns each row into an HbWord by column index, keeps them in the
 * words field and builds the list through initWordLists and the inner adapter. Every way out to
 * another screen (both buttons and a row tap) first copies words into the static DataSave.hbWords,
 * because the next screen reads the list from there rather than from the Intent.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.http.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_hbword_list)
public class ActivityHbWordList extends BaseActivity {
    @ViewInject(R.id.bt1)
    Button bt1;

    @ViewInject(R.id.bt2)
    Button bt2;

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    Handler wordsHandler;
    private ArrayList<HbWord> words;

    @ViewInject(R.id.listview)
    ListViewForScrollView listview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Handler is tied to the main Looper, so handleMessage runs on the UI thread whichever
        // thread posts the response, and it may touch the list and show toasts directly.
        wordsHandler=new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg!=null){
                    // 150：单词列表请求成功
                    if(msg.what==150){
                        // Each element of the array is itself an array read by position: 0 book
                        // id, 1 unit id, 2 word id, 4 English, 5 Chinese, 6 phonetic, 7 audio_0, 8
                        // photo, 11 audio URL, 12 photo URL; indexes 3, 9 and 10 are not read, and
                        // a missing entry falls back to 0 or "".
                        JSONArray reArray=(JSONArray)msg.obj;
                        if(reArray!=null ){
                            // A new list is built for each response, so a repeated response
                            // replaces the words rather than appending duplicates.
                            words=new ArrayList<HbWord>();
                            for(int i=0;i<reArray.length();i++){
                                JSONArray currarray= reArray.optJSONArray(i);
                                int book_id = currarray.optInt(0, 0);
                                int unit_id = currarray.optInt(1, 0);
                                int word_id = currarray.optInt(2, 0);
                                String en = currarray.optString(4, "");
                                String zh = currarray.optString(5, "");
                                String phonetic = currarray.optString(6, "");
                                String audio_0 = currarray.optString(7, "");
                                String photo = currarray.optString(8, "");
                                String audio_0url = currarray.optString(11, "");
                                String photourl = currarray.optString(12, "");

                                HbWord HbWord=new HbWord();
                                HbWord.setBook_id(String.valueOf(book_id));
                                HbWord.setUnit_id(String.valueOf(unit_id));
                                HbWord.setWord_id(String.valueOf(word_id));
                                // The generic id is filled with the same value as word_id.
                                HbWord.setId(String.valueOf(word_id));
                                HbWord.setEn(en);
                                HbWord.setZh(zh);
                                HbWord.setPhonetic(phonetic);
                                HbWord.setPhoto(photo);
                                HbWord.setAudio_0(audio_0);
                                HbWord.photourl = photourl;
                                HbWord.audio0url = audio_0url;
                                words.add(HbWord);
                            }

                            // An empty array shows a short "being prepared" toast instead of
                            // setting an adapter, so the list stays as it was.
                            if(words.size()>0){
                                initWordLists(words);
                            }else {
                                ToastMaker.showShort("内容整理中...");
                            }
                        }
                    }else {ToastMaker.showShort("未获取到单词！");}
                }
            }
        };


        title_tv.setText("单词趣背");
        // The request is sent only after the handler exists, because the handler is what receives
        // the result.
        AsyncHttpPost.getInstance(wordsHandler).hbwords(DataSave.huibenid,"wd");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setListener() {
        super.setListener();
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always starts the study screen at the first word; ActivityHbWordMain reads
                // "_position" from the extras and the words from DataSave.hbWords.
                Intent toact=new Intent(ActivityHbWordList.this,ActivityHbWordMain.class);
                DataSave.hbWords=words;
                Bundle bundle=new Bundle();
                bundle.putInt("_position",0);
                toact.putExtras(bundle);
                startActivity(toact);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game screen gets the same shared list but no start position.
                DataSave.hbWords=words;
                Intent toact=new Intent(ActivityHbWordList.this,ActivityHbGameLian.class);
                startActivity(toact);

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
        ImmersionBar.with(this).
                titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Strips markup from each Chinese meaning in place, so the same HbWord objects later handed
     * over through DataSave carry the cleaned text, then gives the list an adapter over all the
     * words.
     */
    private void initWordLists(final ArrayList<HbWord> words){
        for(int i=0;i<words.size();i++){
            if(words.get(i).getZh()!=null){
                words.get(i).setZh(formateZhouyinText(words.get(i).getZh()));
            }

            ListViewAdapterSimpleBase adapter=new ListViewAdapterSimpleBase(getBaseContext(),words);
            listview.setAdapter(adapter);
        }
    }


    /***
     * 过滤处理标签
     *处理后："<br>" 替换为两个空格,"#"替换为空，标签i(</i>,<i>)替换为空
     * @param text   释义文字
     * @return 处理后的文字
     */
    private String formateZhouyinText(String text){
        // replaceAll treats each pattern as a regex, but none of these characters is special, so
        // they match literally; for example "a#b<br><i>c</i>" becomes "ab  c".
        return text.replaceAll("#","").replaceAll("<br>","  ")
                .replaceAll("<i>","")
                .replaceAll("</i>","");
    }


    /**
     * 单词列表适配器  主要目的：把每个单词的数据显示到列表项视图上
     */
    private class ListViewAdapterSimpleBase extends SimpleBaseAdapter<HbWord> {

        /**构造方法，底层调用父类SimpleBaseAdapter的构造方法*/
        public ListViewAdapterSimpleBase(Context context, ArrayList<HbWord> datas) {
            super(context, datas);
        }
        /**
         * getView() 生成并显示列表中的视图
         * @param position 列表中的位置
         * @param convertView 当前列表中显示的某个视图 或者切换后不可见的列表项视图
         * @param root 列表视图
         * */
        @Override
        public View getView (final int position,View convertView, ViewGroup root){
            // Standard holder pattern: the child views are looked up once per inflated row and
            // reused when the row is recycled.
            TextViewTag viewTag;
            if (convertView == null) {
                /**导入单个列表项布局*/
                convertView = layoutInflater.inflate(R.layout.word_list_item3, root, false);
                /**获取列表项布局中的各文本框视图*/
                TextView wordEnView= (TextView) convertView.findViewById(R.id.tv);/**单词*/
                TextView phoneticView= (TextView) convertView.findViewById(R.id.tv2);/**音标*/
                TextView zhView= (TextView) convertView.findViewById(R.id.tv3);/**释义*/
                ImageView do_ivww = (ImageView) convertView.findViewById(R.id.do_iv);
                ImageView finish_ivw = (ImageView) convertView.findViewById(R.id.finish_iv);
                ImageView select_ivw = (ImageView) convertView.findViewById(R.id.select_iv);
                ImageView collect_ivw = (ImageView) convertView.findViewById(R.id.collect_iv);

                /**构建TextView标签对象并设置到列表视图的标签中，方便在滑动过程中重新加载数据后可以重新利用*/
                viewTag = new TextViewTag(wordEnView, phoneticView,zhView,do_ivww,finish_ivw,select_ivw,collect_ivw);
                convertView.setTag(viewTag);
            } else {
                /**重新利用标签中原有的文本框视图*/
                viewTag = (TextViewTag) convertView.getTag();
            }
            /**通过列表项数据中的位置，获取每个具体的单词对象*/
            HbWord bean = datas.get(position);
            // Stores the id of the word now shown, since a recycled tag may still hold the
            // previous row's id.
            viewTag.setWordId(bean.getWord_id());

            /**显示列表项中的具体数据到相应的文本框或其他视图中*/
            viewTag.textView.setText(bean.getEn());
            viewTag.textView2.setText(bean.getPhonetic());
            viewTag.textView3.setText(bean.getZh());

            // iv and iv2 (the do and finish icons) are hidden on every row; the select and collect
            // icons keep whatever the layout sets.
            viewTag.iv.setVisibility(View.GONE);
            viewTag.iv2.setVisibility(View.GONE);

            /**给列表具体项条目添加点击事件*/
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toact=new Intent(ActivityHbWordList.this,ActivityHbWordMain.class);
                    Bundle bundle=new Bundle();
                    DataSave.hbWords=words;
                    bundle.putInt("_position",position);
                    toact.putExtras(bundle);
                    startActivity(toact);
                }
            });
            return convertView;
        }
        @Override
        public long getItemId(int position) {
            // Item ids are just list positions, so they are not stable across a reload of the
            // data.
            return position;
        }
    }

    /**TextView封装类，主要目的：方便重新利用列表中的相关视图*/
    public static class TextViewTag {
        /**3个文本框对象+4个图片视图+对应的单词id*/
        public TextView textView,textView2,textView3;

        /**
         * Filled in constructor order from do_iv, finish_iv, select_iv and collect_iv.
         */
        public ImageView iv,iv2,iv3,iv4;

        /**
         * Set by the adapter on each bind; the id of the word the row currently displays.
         */
        public String wordId;
        /**构造方法，主要目的：保存列表项中的各个视图*/
        public TextViewTag(TextView textView,
                           TextView textView2, TextView textView3, ImageView iv, ImageView iv2, ImageView iv3, ImageView iv4) {
            this.textView = textView;
            this.textView2 = textView2;
            this.textView3 = textView3;
            this.iv=iv;
            this.iv2=iv2;
            this.iv3=iv3;
            this.iv4=iv4;
        }

        public void setWordId(String id){
            wordId=id;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
