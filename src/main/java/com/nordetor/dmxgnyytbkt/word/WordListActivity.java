/*
 * Shows the words of one unit, fetched from the server, as a list split into four tabs by practice
 * progress, and lets the user pick a subset to study in other screens. onCreate reads book_id,
 * unit_id and unit_name from the Intent and posts a word-list request whose reply arrives in
 * unitsHandler. The handler turns each JSON row into a Word and hands the list to initWordLists,
 * which sorts words into wordArrayList0, wordArrayList1 and wordArrayList2 by their three task
 * counts. changeList, the toolbar toggle and the confirm button swap which list the ListView
 * shows, tracked by now_tap_index, if_show_select, nowArrayList and tempArrayList. The three
 * action buttons and row taps serialize the chosen list to JSON in AppGlobals.currentWordId, which
 * must be written before startActivity.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.FrameActionBinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import res.R;

//单元单词列表
public class WordListActivity extends BaseActivity {

    /**
     * View binding inflated in injectView; every view field below is taken from it, so they stay
     * null until injectView runs.
     */
    private FrameActionBinding binding;
    private Button bt1;
    private Button bt2;
    private Button bt3;
    /**
     * Four tab labels; each click calls changeList with index 0 to 3 and highlights itself, and
     * initWordLists writes the word counts into them.
     */
    private TextView tp_tv1,tp_tv2,tp_tv3,tp_tv4;

    /**
     * Panel shown by jbgl_tv, hidden by close_tv, and opened once automatically by initWordLists
     * while the stored preference is empty.
     */
    private RelativeLayout jiangbei_rl;
    private TextView close_tv;

    /**
     * Toolbar text that toggles selection mode; its label switches between 选词 and 取消, and it is
     * hidden when the current tab is empty.
     */
    private TextView right_tv;
    private LinearLayout right_ll;
    private LinearLayout left_ll;

    private ListViewForScrollView listview;

    /**
     * Taken from the Intent in onCreate and copied onto every parsed Word; unit_id is also the
     * request parameter.
     */
    private String book_id,unit_id;

    /**
     * wordArrayList holds every parsed word; the other three are filled by initWordLists and hold
     * the same Word objects, so a flag set on one word shows in every list.
     */
    private ArrayList<Word> wordArrayList,wordArrayList0,wordArrayList1,wordArrayList2;

    /**
     * bt_rl holds the action buttons and is shown only when the current tab has words; xc_rl holds
     * the confirm button and is visible only in selection mode.
     */
    private RelativeLayout bt_rl,xc_rl;

    private TextView xc_bt;
    private ArrayList<Word> nowArrayList;//当前列表
    /**
     * tempArrayList is the list shown during selection and, after confirm, the picked words; the
     * action buttons prefer it over nowArrayList whenever it is non-empty. tempArrayList2 collects
     * the ticked words in the confirm handler.
     */
    private ArrayList<Word> tempArrayList,tempArrayList2;//选中列表
    private ListViewAdapter listViewAdapter;
    /**
     * The adapter reads this to show tick icons and to decide whether a row tap toggles selection
     * or opens the word.
     */
    private Boolean if_show_select=false;//是否显示选中
    /**
     * Selected tab: 0 for all words and 1 to 3 for wordArrayList0 to wordArrayList2. Every branch
     * that rebuilds the list maps it the same way, and any other value leaves the list unchanged.
     */
    private int now_tap_index=0;

    private TextView jbgl_tv;
    private TextView title_tv;
    /**
     * Bound to the main looper so the reply handling can update views directly. It parses only
     * when msg.what is 131 and msg.obj is a non-null JSONArray; any other code shows a toast,
     * while a null array with code 131 is ignored silently.
     */
    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if(msg.what==131){
                    JSONArray jsonArray=(JSONArray)msg.obj;
                    if(jsonArray!=null){
                        // Replaced on every reply, so a second response discards the earlier words
                        // rather than appending to them.
                        wordArrayList=new ArrayList<>();
                        //解析数据
                        for(int i=0;i<jsonArray.length();i++) {
                            Word bean = new Word();
                            // Each row is a positional array; optInt and optString return the
                            // given default when an index is absent, so short rows yield 0 or
                            // empty strings instead of throwing.
                            JSONArray childArray = jsonArray.optJSONArray(i);
                            int nid = childArray.optInt(0,0);
                            String main_word = childArray.optString(1,"");
                            String translates = childArray.optString(2,"");
                            String main_phonetic = childArray.optString(3,"");
                            String main_audio = childArray.optString(4,"");
                            String main_audio_url = childArray.optString(5,"");
                            String main_audio2 = childArray.optString(6,"");
                            String main_audio2_url = childArray.optString(7,"");
                            String harmonious = childArray.optString(8,"");
                            String harmonious_url = childArray.optString(9,"");
                            String main_photo = childArray.optString(10,"");
                            String main_photo_url = childArray.optString(11,"");
                            String encode_organ_photo = childArray.optString(12,"");
                            String encode_organ_photo_url = childArray.optString(13,"");
                            String antonym = childArray.optString(14,"");
                            String synonym = childArray.optString(15,"");
                            String compound_word = childArray.optString(16,"");
                            String collocation = childArray.optString(17,"");
                            String example = childArray.optString(18,"");
                            String example_audio = childArray.optString(19,"");
                            String example_audio_url = childArray.optString(20,"");
                            String spelling_1 = childArray.optString(21,"");
                            String example2 = childArray.optString(22,"");
                            String example2_audio = childArray.optString(23,"");
                            String example2_audio_url = childArray.optString(24,"");
                            String extends_ = childArray.optString(25,"");
                            String similar_words = childArray.optString(26,"");
                            String similar_words_difference = childArray.optString(27,"");
                            String encode_similar = childArray.optString(28,"");
                            int similarid = childArray.optInt(29,0);
                            int wordgroupid = childArray.optInt(30,0);
                            int wordbookid = childArray.optInt(31,0);
                            // Only these indices of the row are read for the three task counts;
                            // the ones between them are skipped.
                            int ctod_times = childArray.optInt(33,0);
                            int dtoe_times = childArray.optInt(35,0);
                            int etoc_times = childArray.optInt(41,0);
                            //练习
                            JSONArray exArray = childArray.optJSONArray(42);
                            String encode_homophones = childArray.optString(43,"");
                            List<Word.ExercisesBean> list=new ArrayList<>();
                            for(int j=0;exArray!=null&&j<exArray.length();j++) {
                                JSONArray childArray2 = exArray.optJSONArray(j);
                                int nid2 = childArray2.optInt(0,0);
                                int type = childArray2.optInt(1,0);
                                String instruction = childArray2.optString(2,"");
                                String subject = childArray2.optString(3,"");
                                String items = childArray2.optString(4,"");
                                String items_audio_url = childArray2.optString(5,"");
                                String solution = childArray2.optString(6,"");
                                String solution_audio = childArray2.optString(7,"");
                                String solution_audio_url = childArray2.optString(8,"");
                                String remark = childArray2.optString(9,"");
                                String hint_text = childArray2.optString(10,"");
                                // Type 4 appends the remark to the question after a ^ separator,
                                // and type 5 turns each ## in the items into a line break; other
                                // types keep both as sent.
                                if(type==4)
                                    subject=subject+"^"+remark;
                                else if(type==5)
                                    items=items.replace("##","\r\n");

                                // Ids and types are stored as strings on the bean; the audio URLs,
                                // remark, hint and instruction go to public fields.
                                Word.ExercisesBean bean2 = new Word.ExercisesBean();
                                bean2.setId(String.valueOf(nid2));
                                bean2.setType(String.valueOf(type));
                                bean2.setQuestion(subject);
                                bean2.setItems(items);
                                bean2.setAnswer(solution);
                                bean2.setMedia(solution_audio);
                                bean2.itemsurl=items_audio_url;
                                bean2.mediaurl=solution_audio_url;
                                bean2.notes=remark;
                                bean2.prompt=hint_text;
                                bean2.instruction=instruction;

                                list.add(bean2);
                            }

                            bean.setWordbook_id(String.valueOf(wordbookid));
                            bean.setBook_id(book_id);
                            bean.setUnit_id(unit_id);
                            bean.setWord_id(String.valueOf(nid));
                            bean.setEn(main_word);
                            bean.setPhonetic(main_phonetic);
                            bean.setAudio_0(main_audio);
                            bean.audio0url=main_audio_url;
                            bean.setAudio_1(main_audio2);
                            bean.audio1url=main_audio2_url;
                            // Both the video and the animate fields receive the same harmonious
                            // value.
                            bean.setVideo(harmonious);
                            bean.videourl=harmonious_url;
                            bean.setAnimate(harmonious);
                            bean.setPhoto(main_photo);
                            bean.photourl=main_photo_url;

                            bean.setVideo_brush(encode_organ_photo);
                            bean.videobrushurl=encode_organ_photo_url;
                            bean.setAntonym(antonym);
                            bean.setSynonym(synonym);
                            bean.setHomonym(encode_homophones);
                            bean.setCollocation(collocation);
                            bean.setDifference(similar_words_difference);
                            bean.setSpelling(spelling_1);
                            bean.similarid=similarid;
                            bean.wordgroupid=wordgroupid;
                            bean.wordgroup=encode_similar;
                            bean.forms=extends_;
                            bean.notes=similar_words;
                            // Task1 comes from index 41, task2 from 33 and task3 from 35; each is
                            // stored both as a string and as an int, and initWordLists classifies
                            // the word from the string forms.
                            bean.setTask1(String.valueOf(etoc_times));
                            bean.setItask1(etoc_times);
                            bean.setTask2(String.valueOf(ctod_times));
                            bean.setItask2(ctod_times);
                            bean.setTask3(String.valueOf(dtoe_times));
                            bean.setItask3(dtoe_times);

                            // A word counts as a favorite whenever its wordbook id is positive.
                            bean.setIs_favorite(wordbookid>0?"1":"0");

                            // The two examples are merged: a text longer than three characters
                            // counts as present, two present texts are joined by a CRLF, a single
                            // present one is used alone, and none gives an empty string. For
                            // example "Good morning" with "ok" keeps only "Good morning". The same
                            // rule is applied to the audio names and the audio URLs below.
                            if(example.length()>3){
                                if(example2.length()>3){
                                    example=example+"\r\n"+example2;
                                }
                            }else{
                                if(example2.length()>3){
                                    example=example2;
                                }else{
                                    example="";
                                }
                            }
                            if(example_audio.length()>3){
                                if(example2_audio.length()>3){
                                    example_audio=example_audio+"\r\n"+example2_audio;
                                }
                            }else{
                                if(example2_audio.length()>3){
                                    example_audio=example2_audio;
                                }else{
                                    example_audio="";
                                }
                            }
                            if(example_audio_url.length()>3){
                                if(example2_audio_url.length()>3){
                                    example_audio_url=example_audio_url+"\r\n"+example2_audio_url;
                                }
                            }else{
                                if(example2_audio_url.length()>3){
                                    example_audio_url=example2_audio_url;
                                }else{
                                    example_audio_url="";
                                }
                            }

                            // Pipes are removed from the example text, while ## in the audio name
                            // and URL become line breaks, matching the CRLF join above.
                            bean.setExample(example.replace("|",""));
                            bean.setExample_audio(example_audio.replace("##","\r\n"));
                            bean.example_audiourl=example_audio_url.replace("##","\r\n");

                            // Pipes in the translation become line breaks; initWordLists later
                            // strips # and some HTML tags from this text.
                            bean.setZh(translates.replace("|","\r\n"));
                            bean.setExercises(list);

                            // exercount is 3 when the merged example is longer than five
                            // characters and 2 otherwise, so an empty example gives 2.
                            bean.exercount=example.length()> 5 ?3:2;

                            wordArrayList.add(bean);
                        }
                        // An empty reply leaves the tab lists null, which makes changeList and the
                        // selection toggle return early.
                        if(wordArrayList.size()>0){
                            initWordLists(wordArrayList);
                        }
                    }
                }else{
                    ToastUtils.showShort("未获取到单词！");
                }
            }
        }
    };

    /**
     * Switches the visible tab. It clears every word's selection flag and the temp list, leaves
     * selection mode, then shows a fresh copy of the tab's list. It returns at once before the
     * first reply is parsed, since wordArrayList0 is only created in initWordLists.
     */
    private void changeList(int i) {
        if(wordArrayList==null||wordArrayList0==null)
            return;
        now_tap_index=i;

        // Selection flags live on the shared Word objects, so resetting them on the full list
        // clears them for every tab.
        for(int x=0;x<wordArrayList.size();x++)
            wordArrayList.get(x).setIf_selelct(null);
        if(tempArrayList.size()>0)
            tempArrayList.clear();

        xc_rl.setVisibility(View.GONE);
        if_show_select=false;
        right_tv.setText("选词");
        right_tv.setVisibility(View.GONE);

        // A copy is taken so that later reassignments of nowArrayList never alter the tab lists
        // themselves.
        if(now_tap_index==0)
            nowArrayList=new ArrayList<>(wordArrayList);
        else if(now_tap_index==1)
            nowArrayList=new ArrayList<>(wordArrayList0);
        else if(now_tap_index==2)
            nowArrayList=new ArrayList<>(wordArrayList1);
        else if(now_tap_index==3)
            nowArrayList=new ArrayList<>(wordArrayList2);

        // The action buttons and the toggle stay hidden for an empty tab, so the user cannot start
        // a session or enter selection mode with no words.
        if(nowArrayList!=null&&nowArrayList.size()!=0){
            bt_rl.setVisibility(View.VISIBLE);
            right_tv.setVisibility(View.VISIBLE);
        }else{
            right_tv.setVisibility(View.GONE);
            bt_rl.setVisibility(View.GONE);
        }

        // A new adapter is created each time instead of updating the old one's data.
        listViewAdapter=new ListViewAdapter(getBaseContext(),nowArrayList);
        listview.setAdapter(listViewAdapter);
    }

    /**
     * Makes the status bar transparent over the toolbar; it reads binding, so injectView has to
     * run first.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTransparentBar(this,binding.toolbarBinding.navToolbar);
    }

    /**
     * Inflates the layout and binds every view field. The three numbered buttons start the three
     * study screens, the third to sixth texts are the tabs, the second and first texts open and
     * close the middle panel, and the toolbar title text is the selection toggle.
     */
    @Override
    public void injectView() {
        super.injectView();
        binding= FrameActionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        bt1=binding.firstButton;
        bt2=binding.secondButton;
        bt3=binding.thirdButton;
        tp_tv1=binding.thirdText;
        tp_tv2=binding.fourthText;
        tp_tv3=binding.fifthText;
        tp_tv4=binding.sixthText;
        jiangbei_rl=binding.middleLayout;
        jbgl_tv=binding.secondText;
        close_tv=binding.firstText;

        right_ll=binding.toolbarBinding.actionLayout;
        left_ll=binding.toolbarBinding.containerLayout;
        right_tv=binding.toolbarBinding.titleText;
        xc_rl=binding.bottomLayout;
        bt_rl=binding.topLayout;
        xc_bt=binding.fourthButton;
        listview=binding.listView;
        title_tv=binding.toolbarBinding.subtitleText;
    }

    /**
     * title_tv and right_ll are used straight away, so injectView must already have bound them.
     * The method stops when isActivityValid is false. Otherwise it sets the default title and
     * toggle label, creates the empty lists the click handlers rely on, and requests the unit's
     * words; unitsHandler handles the reply asynchronously.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;

        title_tv.setText("单词趣背");
        right_ll.setVisibility(View.VISIBLE);
        right_tv.setText("选词");
        nowArrayList=new ArrayList<>();
        tempArrayList=new ArrayList<>();
        //获取需要的Intent
        Intent intent = getIntent();

        // book_id and unit_id are stored as given, even when null; the unit name replaces the
        // default title only when it is non-null and non-empty.
        book_id=intent.getStringExtra("book_id");
        unit_id=intent.getStringExtra("unit_id");
        String unit_name=intent.getStringExtra("unit_name");
        if(unit_name!=null&&!unit_name.equals(""))
            title_tv.setText(unit_name);
        // Cleared before the request so no word list from an earlier screen is left in the shared
        // field.
        AppGlobals.currentWordId="";
        AsyncHttpPost.getInstance(unitsHandler).wordlist(unit_id,1);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Each action button serializes the words to study into AppGlobals.currentWordId. It uses
        // tempArrayList when that has entries, which covers both a confirmed selection and an open
        // selection still holding the whole tab; otherwise it uses nowArrayList.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WordListActivity.this,WordOrderPlayActivity.class);
                if(tempArrayList.size()>0)
                    AppGlobals.currentWordId=JsonUtil.toJson(tempArrayList);
                else
                    AppGlobals.currentWordId=JsonUtil.toJson(nowArrayList);

                startActivity(intent);
            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WordActivity2 also gets _position 0, so it starts at the first word; a row tap
                // passes that row's index instead.
                Intent intent=new Intent(WordListActivity.this,WordActivity2.class);
                Bundle bundle=new Bundle();
                if(tempArrayList.size()>0)
                    AppGlobals.currentWordId=JsonUtil.toJson(tempArrayList);
                else
                    AppGlobals.currentWordId=JsonUtil.toJson(nowArrayList);
                bundle.putInt("_position",0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WordListActivity.this,WordLRActivity.class);
                if(tempArrayList.size()>0)
                    AppGlobals.currentWordId=JsonUtil.toJson(tempArrayList);
                else
                    AppGlobals.currentWordId=JsonUtil.toJson(nowArrayList);
                // Only this button also clears AppGlobals.currentBook before starting its screen.
                AppGlobals.currentBook="";
                startActivity(intent);
            }
        });

        // Each tab click calls changeList with its index, then highlights its own label with the
        // purpleline_pinkbg drawable and resets the other three to the grayline one.
        tp_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeList(0);
                tp_tv1.setBackgroundResource(R.drawable.style_rec_purpleline_pinkbg);
                tp_tv2.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv3.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv4.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
            }
        });

        tp_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeList(1);
                tp_tv1.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv2.setBackgroundResource(R.drawable.style_rec_purpleline_pinkbg);
                tp_tv3.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv4.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
            }
        });

        tp_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeList(2);
                tp_tv1.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv2.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv3.setBackgroundResource(R.drawable.style_rec_purpleline_pinkbg);
                tp_tv4.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
            }
        });

        tp_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeList(3);
                tp_tv1.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv2.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv3.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
                tp_tv4.setBackgroundResource(R.drawable.style_rec_purpleline_pinkbg);
            }
        });

        // The panel is only toggled by visibility; its content comes from the layout.
        jbgl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiangbei_rl.setVisibility(View.VISIBLE);
            }
        });

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiangbei_rl.setVisibility(View.GONE);
            }
        });

        // Toggles selection mode. Every word's selection flag is reset first, so both entering and
        // leaving start unticked.
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wordArrayList==null)
                    return;

                for(int i=0;i<wordArrayList.size();i++)
                    wordArrayList.get(i).setIf_selelct(null);

                // Entering shows a copy of the current tab in tempArrayList, so the action buttons
                // send that copy until the user confirms or cancels.
                if(!if_show_select){
                    right_tv.setText("取消");
                    if_show_select=true;
                    xc_rl.setVisibility(View.VISIBLE);

                    if(now_tap_index==0)
                        tempArrayList=new ArrayList<>(wordArrayList);
                    else if(now_tap_index==1)
                        tempArrayList=new ArrayList<>(wordArrayList0);
                    else if(now_tap_index==2)
                        tempArrayList=new ArrayList<>(wordArrayList1);
                    else if(now_tap_index==3)
                        tempArrayList=new ArrayList<>(wordArrayList2);

                    listViewAdapter=new ListViewAdapter(getBaseContext(),tempArrayList);
                    listview.setAdapter(listViewAdapter);
                }else{
                    // Leaving clears the temp list and restores a fresh copy of the tab, so the
                    // buttons fall back to nowArrayList.
                    if(tempArrayList!=null&&tempArrayList.size()>0)
                        tempArrayList.clear();

                    right_tv.setText("选词");
                    if_show_select=false;
                    xc_rl.setVisibility(View.GONE);

                    if(now_tap_index==0)
                        nowArrayList=new ArrayList<>(wordArrayList);
                    else if(now_tap_index==1)
                        nowArrayList=new ArrayList<>(wordArrayList0);
                    else if(now_tap_index==2)
                        nowArrayList=new ArrayList<>(wordArrayList1);
                    else if(now_tap_index==3)
                        nowArrayList=new ArrayList<>(wordArrayList2);

                    listViewAdapter=new ListViewAdapter(getBaseContext(),nowArrayList);
                    listview.setAdapter(listViewAdapter);
                }
            }
        });

        // Confirms the selection. Ticked words from tempArrayList are gathered into
        // tempArrayList2, which then becomes tempArrayList so the buttons send only those; ticking
        // 2 of 10 words shows and sends those 2. With nothing ticked, the tab list is restored and
        // tempArrayList keeps its unticked copy, so the buttons still send that whole tab.
        xc_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tempArrayList2!=null&&tempArrayList2.size()>0)
                    tempArrayList2.clear();

                for(int i=0;i<tempArrayList.size();i++){
                    // getIf_selelct returns a Boolean that stays null until the word is first
                    // tapped, hence the null check before unboxing.
                    if(tempArrayList.get(i).getIf_selelct()!=null){
                        if(tempArrayList.get(i).getIf_selelct()){
                            if(tempArrayList2==null)
                                tempArrayList2=new ArrayList<>();
                            tempArrayList2.add(tempArrayList.get(i));
                        }
                    }
                }

                if(tempArrayList2!=null&&tempArrayList2.size()>0){
                    tempArrayList=tempArrayList2;
                    listViewAdapter=new ListViewAdapter(getBaseContext(),tempArrayList2);
                }else{
                    if(now_tap_index==0)
                        nowArrayList=new ArrayList<>(wordArrayList);
                    else if(now_tap_index==1)
                        nowArrayList=new ArrayList<>(wordArrayList0);
                    else if(now_tap_index==2)
                        nowArrayList=new ArrayList<>(wordArrayList1);
                    else if(now_tap_index==3)
                        nowArrayList=new ArrayList<>(wordArrayList2);

                    listViewAdapter=new ListViewAdapter(getBaseContext(),nowArrayList);
                }
                listview.setAdapter(listViewAdapter);

                // Selection mode ends in both cases.
                xc_rl.setVisibility(View.GONE);
                right_tv.setText("选词");
                if_show_select=false;
            }
        });

        // The left toolbar area closes this screen.
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordListActivity.this.finish();
            }
        });
    }

    /**
     * Marks each word by its three task counts and sorts it into one tab list. Any count that is
     * null or "0" clears both flags and files the word in wordArrayList0. All three equal to 3
     * keeps both flags and files it in wordArrayList2. Anything else keeps if_do, clears if_finish
     * and files it in wordArrayList1. For example, counts 3,3,3 go to wordArrayList2, 1,3,3 to
     * wordArrayList1 and 0,2,2 to wordArrayList0.
     */
    private void initWordLists(ArrayList<Word> list) {
        wordArrayList0=new ArrayList<>();
        wordArrayList1=new ArrayList<>();
        wordArrayList2=new ArrayList<>();

        for(int i=0;i<list.size();i++) {
            // Both flags start true and are only cleared by the checks below.
            list.get(i).setIf_do(true);
            list.get(i).setIf_finish(true);
            if (list.get(i).getZh() != null) {
                // Strips # and the italic tags and turns <br> into two spaces before the
                // translation is shown in the list.
                final String zh = list.get(i).getZh().replaceAll("#", "").replaceAll("<br>", "  ").replaceAll("<i>", "").replaceAll("</i>", "");
                list.get(i).setZh(zh);
            }
            if (list.get(i).getTask1() == null || list.get(i).getTask1().length() <= 0)
                list.get(i).setTask1(list.get(i).getTask1());
            if (list.get(i).getTask2() == null || list.get(i).getTask2().length() <= 0)
                list.get(i).setTask2(list.get(i).getTask2());
            if (list.get(i).getTask3() == null || list.get(i).getTask3().length() <= 0)
                list.get(i).setTask3(list.get(i).getTask3());

            // The null and "0" test must come first, because the branch below parses each count
            // with Integer.parseInt.
            if (list.get(i).getTask1() == null || list.get(i).getTask2() == null ||
                    list.get(i).getTask3() == null || list.get(i).getTask1().equals("0") ||
                    list.get(i).getTask2().equals("0") || list.get(i).getTask3().equals("0")) {
                list.get(i).setIf_do(false);
                list.get(i).setIf_finish(false);
            } else if (Integer.parseInt(list.get(i).getTask1()) == 3 && Integer.parseInt(list.get(i).getTask2()) == 3 &&
                    Integer.parseInt(list.get(i).getTask3()) == 3) {
                list.get(i).setIf_finish(true);
                // Only words in the all-3 case get setIf_show_jiangbei2(true).
                list.get(i).setIf_show_jiangbei2(true);
            } else {//未完成
                list.get(i).setIf_finish(false);
            }

            if(list.get(i).getIf_do()&&list.get(i).getIf_finish())
                wordArrayList2.add(list.get(i));
            else if(list.get(i).getIf_do()&&!list.get(i).getIf_finish())
                wordArrayList1.add(list.get(i));
            else
                wordArrayList0.add(list.get(i));

            // These labels, the list copy, the adapter and the tab highlight are refreshed inside
            // the loop, so after the last word they show the final counts and the full list on the
            // first tab.
            tp_tv1.setText("全部"+list.size());
            tp_tv2.setText("零奖杯"+wordArrayList0.size());
            tp_tv3.setText("单奖杯"+wordArrayList1.size());
            tp_tv4.setText("双奖杯"+wordArrayList2.size());

            nowArrayList=new ArrayList<>(list);
            listViewAdapter=new ListViewAdapter(getBaseContext(),list);
            listview.setAdapter(listViewAdapter);

            tp_tv1.setBackgroundResource(R.drawable.style_rec_purpleline_pinkbg);
            tp_tv2.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
            tp_tv3.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
            tp_tv4.setBackgroundResource(R.drawable.style_rec_11_whitebg_grayline);
        }
        // The panel opens automatically only while the stored preference is empty; storing "1"
        // right after keeps later loads from opening it.
        if(AppPrefs.getShowJb(this).equals("")) {
            jiangbei_rl.setVisibility(View.VISIBLE);
            AppPrefs.setShowJb(this,"1");
        }
    }

    /**
     * Row adapter used by every tab and by selection mode; it reads the activity's if_show_select
     * flag, and recreating it is how the screen switches lists.
     */
    public  class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context context, ArrayList<Word> datas) {
            super(context, datas);
        }


        @Override
        public View getView(final int position, View convertView,ViewGroup parent) {
            // Reuses recycled rows through a TextViewTag stored as the view's tag, so findViewById
            // runs only when a row is first inflated.
            TextViewTag tag;
            if(convertView==null){
                convertView=layoutInflater.inflate(R.layout.item_frame_listview_word_child, parent,false);
                TextView textView=(TextView)convertView.findViewById(R.id.textview);
                TextView textView2=(TextView)convertView.findViewById(R.id.textview2);
                TextView textView3=(TextView)convertView.findViewById(R.id.textview3);
                ImageView iv=(ImageView)convertView.findViewById(R.id.iv);
                ImageView iv2=(ImageView)convertView.findViewById(R.id.iv2);
                ImageView iv3=(ImageView)convertView.findViewById(R.id.iv3);
                ImageView iv4=(ImageView)convertView.findViewById(R.id.iv4);
                tag = new TextViewTag(textView,textView2,textView3,iv,iv2,iv3,iv4);
                convertView.setTag(tag);
            }else {
                tag=(TextViewTag)convertView.getTag();
            }

            final Word bean=(Word)this.datas.get(position);
            tag.textView.setText(bean.getEn());
            // When the phonetic or translation is null, that text view is left untouched.
            if(bean.getPhonetic()!=null)
                tag.textView2.setText(bean.getPhonetic());
            if(bean.getZh()!=null)
                tag.textView3.setText(bean.getZh());

            // Two icons show the tier from if_do and if_finish; initWordLists never produces
            // if_finish without if_do, so these three branches cover every word it sorts.
            if(!bean.getIf_do()&&!bean.getIf_finish()){//零奖杯
                tag.iv.setImageResource(R.mipmap.jiangbei3);
                tag.iv2.setImageResource(R.mipmap.jiangbei3);
            }else if(bean.getIf_do()&&!bean.getIf_finish()){//单奖杯
                tag.iv.setImageResource(R.mipmap.jiangbei2);
                tag.iv2.setImageResource(R.mipmap.jiangbei3);
            }else if(bean.getIf_do()&&bean.getIf_finish()){//双奖杯
                tag.iv.setImageResource(R.mipmap.jiangbei2);
                tag.iv2.setImageResource(R.mipmap.jiangbei4);
            }

            // if_show_select is a Boolean, so it is checked for null before unboxing; tick icons
            // are shown only in selection mode.
            if(if_show_select!=null&&if_show_select){
                tag.iv3.setVisibility(View.VISIBLE);
                if(bean.getIf_selelct()!=null&&bean.getIf_selelct())
                    tag.iv3.setImageResource(R.mipmap.dagouzhong);
                else
                    tag.iv3.setImageResource(R.mipmap.dagouhui);
            }else
                tag.iv3.setVisibility(View.GONE);

            // A new listener is attached on every bind so it captures this row's bean and
            // position, not those from the view's earlier use.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(if_show_select){//选词
                        // A null flag counts as unticked, so the first tap sets it to true.
                        bean.setIf_selelct(!(bean.getIf_selelct()!=null&&bean.getIf_selelct()));
                        notifyDataSetChanged();
                    }else{
                        Intent intent=new Intent(WordListActivity.this,WordActivity2.class);
                        Bundle bundle=new Bundle();
                        // Opens the word screen on the tapped row, passing the adapter's whole
                        // current list as JSON and the row's index as _position.
                        AppGlobals.currentWordId=JsonUtil.toJson(datas);
                        bundle.putInt("_position",position);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        /**
         * Item ids are simply positions.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holder for a row's three text views and four image views, built once per inflated row.
     */
    public static class TextViewTag{
        public TextView textView,textView2,textView3;
        public ImageView iv,iv2,iv3,iv4;
        public TextViewTag(TextView textView,TextView textView2,TextView textView3,ImageView iv,ImageView iv2,ImageView iv3,ImageView iv4){
            this.textView=textView;
            this.textView2=textView2;
            this.textView3=textView3;

            this.iv=iv;
            this.iv2=iv2;
            this.iv3=iv3;
            this.iv4=iv4;
        }
    }
}
