/*
 * A word exercise where the learner drags answer chips onto picture slots and then submits to have
 * each slot checked. The caller must run load() first to choose the word and exercise, and the
 * view must be inflated, before initData() builds the slots and the chips. Each Dragobj in
 * dragobjs holds one slot's item, the chip placed on it and the correct answer. The drop listener
 * fills these objects, the submit and reset buttons read or clear them, and GridImgAdapter draws
 * them. The if_submitted flag decides whether the adapter colours the answers and shows the
 * correct ones.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.GridPanelBinding3;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.game.GameUnitListActivity;
import com.nordetor.app.util.Word;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import res.ColorIds;
import res.DrawableIds;
import res.ImageIds;
import res.LayoutIds;
import res.ViewIds;
import density.DensityUtil2;
import statusbar.StatusBarUtil;

/**
 * Hosts the drag-and-drop matching exercise; uses the playRightAudio and playErrorAudio methods of
 * BaseAudioFragment for feedback.
 */
public class WordExerciseType6Fragment extends BaseAudioFragment  {

    private GridPanelBinding3 binding;
    private LinearLayout lf_ll;//左返回顶部标题
    private Button rt_bt;//重做
    private Button sb_bt;//提交
    private Button yx_bt;//游戏
    private RelativeLayout yx_rl;//游戏布局
    /**
     * The word at _index in wordArrayList, set by load(); initData() reads its exercise at
     * ex_index.
     */
    private Word nowword ;
    private int _index;
    /**
     * When poos equals summ - 1, initData() shows the game layout.
     */
    private int poos;
    private int summ;

    private MyGridView gridView;
    private GridImgAdapter gridImgAdapter;
    private TextView title_tv;

    private FlowLayout flowlayout;
    /**
     * One entry per slot, in the order of the exercise items; the reset loop also indexes it by
     * chip position, which works because the chip count equals the slot count.
     */
    private ArrayList<Dragobj> dragobjs;
    /**
     * The chip whose long press started the current drag, kept so the drop handler can hide it
     * once it lands on a slot.
     */
    private TextView nowDragTextView;
    /**
     * While true, the adapter colours each placed chip against its answer and shows the correct
     * answer, and the submit button does nothing.
     */
    private boolean if_submitted=false;
    private ImageOptions imageOptions;
    /**
     * Slot model: s1 is the item text, which is also part of its image file name; s2 is the chip
     * dropped on it, where "" means empty; s3 is the correct answer.
     */
    public static class Dragobj {

        private String s1;
        private String s2;
        private String s3;
        public String getS1()
        {
            return s1;
        }
        public String getS2()
        {
            return s2;
        }
        public String getS3()
        {
            return s3;
        }
        public void setS1(String s1)
        {
            this.s1=s1;
        }
        public void setS2(String s2)
        {
            this.s2=s2;
        }
        public void setS3(String s3)
        {
            this.s3=s3;
        }

        /**
         * Only this class can create instances, in initData().
         */
        private Dragobj() {}
    }

    private List<Word>  wordArrayList;

    public WordExerciseType6Fragment() {
        // Required empty public constructor

    }

    /**
     * Builds the image options, splits the exercise data into slots and chips, and attaches the
     * grid adapter; if the counts do not match, it stops early and leaves no adapter.
     */
    @Override
    public void initData() {
        if_submitted = false;
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dpToPx(getContext(), 120), DensityUtil2.dpToPx(getContext(), 120))//图片大小
                .setRadius(DensityUtil2.dpToPx(getContext(), 5))//ImageView圆角半径
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                //设置加载过程中的图片
                .setLoadingDrawableId(ImageIds.placeholder)
                //设置加载失败的图片
                .setFailureDrawableId(ImageIds.placeholder)
                .build();

        // ex_index picks the exercise inside the current word, as passed to load().
        Word.ExercisesBean exercisesBean =(Word.ExercisesBean) nowword.getExercises().get(ex_index) ;
        String[] answers=exercisesBean.getAnswer().split("\\^");
        // A second, unsorted split keeps the answers in item order, because the first array is
        // sorted in place on the next line.
        String[] answerscopy =exercisesBean.getAnswer().split("\\^");
        // Sorting sets the chip order, so chips do not appear in slot order; for the answers
        // "cat^apple" the chips read "apple", "cat" while slot 0 still expects "cat".
        Arrays.sort(answers);
        List<String> answerssort = Arrays.asList(answers);
        String[] items=exercisesBean.getItems().split("\r\n");
        // Each item line needs exactly one answer; a mismatch shows a toast and returns before any
        // chip or adapter is created.
        if(answerscopy.length==items.length)
        {
           dragobjs=new ArrayList<>();
           for(int i=0;i<answerscopy.length;i++)
           {
               Dragobj dragobj=new Dragobj();
               dragobj.setS1(items[i]);
               dragobj.setS2("");
               dragobj.setS3(answerscopy[i]);
               dragobjs.add(dragobj);
           }

        }
        else
        {
            ToastUtils.showShort("数据初始化失败!");
            return;
        }

        for(int i=0;i<answerssort.size();i++)
        {
            TextView textView=new TextView(getContext());
            // The tag holds the chip's answer text; drags copy it into the clip, and the drop
            // handler finds a chip to show again by matching this tag.
            textView.setTag(answerssort.get(i));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setHeight(DensityUtil2.dpToPx(getContext(),40));
            textView.setTextSize(DensityUtil2.dpToPx(getContext(),8));
            textView.setText(answerssort.get(i));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dpToPx(getContext(),4),DensityUtil2.dpToPx(getContext(),5),DensityUtil2.dpToPx(getContext(),4),DensityUtil2.dpToPx(getContext(),4));
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(DrawableIds.item_background);
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth(DensityUtil2.dpToPx(getContext(),50));
            textView.setMinHeight(DensityUtil2.dpToPx(getContext(),40));
            textView.setPadding(DensityUtil2.dpToPx(getContext(),4),0,DensityUtil2.dpToPx(getContext(),4),0);
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Remembered before the drag starts, so that ACTION_DROP knows which chip to
                    // hide.
                    nowDragTextView=(TextView) view;
                    ClipData.Item text_item=new ClipData.Item((String)view.getTag());
                    // A plain-text clip is used because the slot listeners accept a drag only when
                    // its description has MIMETYPE_TEXT_PLAIN.
                    ClipData myData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},text_item);
                    view.startDrag(myData, new View.DragShadowBuilder(view),null,0);
                    return true;
                }
            });
            flowlayout.addView(textView);
        }
        ArrayList<String> dataurls=new ArrayList<>();
        // Image URLs are optional; an empty string leaves dataurls empty, so the adapter falls
        // back to local files only.
        if(!TextUtils.isEmpty(exercisesBean.itemsurl))
        {
            Collections.addAll(dataurls, exercisesBean.itemsurl.split("\r\n"));
        }
        gridImgAdapter=new GridImgAdapter(getContext(),dragobjs,dataurls);
        gridView.setAdapter(gridImgAdapter);


        if(poos==summ-1)
        {
            yx_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Shows a 1-based counter, for example _index 2 of 5 words gives "单词练习3/5".
        title_tv.setText("单词练习"+(_index+1)+"/"+wordArrayList.size());
    }

    /**
     * Must run before initData() and initView(), which read nowword, ex_index and wordArrayList;
     * it throws if index is outside the list.
     */
    public void load(List<Word> wordArrayList, int index, int ex_index,int poos,int summ) {
        this.wordArrayList = wordArrayList ;
        this._index = index ;
        this.ex_index=ex_index;
        this.nowword=wordArrayList.get(index);
        this.poos=poos;
        this.summ=summ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views bound here are used by initData() and setListener(), so the view must be
        // created before they run.
        binding = GridPanelBinding3.inflate(inflater, container, false);
        lf_ll = binding.includeBar.containerLayout;
        yx_rl = binding.rightContentlayout;
        yx_bt = binding.thirdButton;
        gridView = binding.gridView;
        rt_bt = binding.firstButton;
        sb_bt = binding.secondButton;
        flowlayout = binding.rightTagFlowlayout;
        title_tv = binding.includeBar.subtitleText;
        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view; setImmersionBar() reads binding, so it must not run after this.
        binding = null;
    }
    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            StatusBarUtil.setImmersiveView(getActivity(), binding.includeBar.navToolbar);
        }
    }
    @Override
    public void setListener() {

        // Reset: shows every chip again, empties every slot and clears the submitted state so the
        // adapter hides the answers.
        rt_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if_submitted=false;
                for(int i=0;i<flowlayout.getChildCount();i++)
                {
                    flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                    // Chip i and slot i are paired only by index here; both lists have the same
                    // length, as initData() checks.
                    dragobjs.get(i).setS2("");
                    gridImgAdapter.notifyDataSetChanged();
                }
            }
        });

        sb_bt.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // After a submit only the reset button re-enables checking, so repeated taps play
                // no sound.
                if(!if_submitted)
                {
                    boolean if_right=true;
                    // First pass: every slot must hold a chip, otherwise the learner gets a toast
                    // and nothing is graded.
                    for(int i=0;i<dragobjs.size();i++)
                    {
                        if(dragobjs.get(i).getS2().equals(""))
                        {
                            if_right=false;
                        }
                    }
                    if(!if_right)
                    {
                        ToastUtils.showShort("未作答完毕！");
                        return;
                    }

                    if_submitted=true;
                    // Second pass: the error sound plays once, at the first slot whose chip
                    // differs from its answer, and the loop stops there.
                    for(int ii=0;ii<dragobjs.size();ii++)
                    {
                        if(!dragobjs.get(ii).getS2().equals(dragobjs.get(ii).getS3()))
                        {
                            if_right=false;
                            playErrorAudio();
                            break;
                        }
                    }
                    if(if_right)
                    {
                        playRightAudio();
                    }
                    // Redraws the grid so the adapter applies the right and wrong colours and
                    // reveals the answers.
                    gridImgAdapter.notifyDataSetChanged();
                }
            }
        });

        yx_bt.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Opens the game unit list; the button is only reachable when yx_rl was made
                // visible for the last position.
                Intent intent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);
            }
        });

        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back control; it checks for null because the fragment may already be detached
                // from its activity.
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }
        });


    }

    /**
     * Draws one grid cell per Dragobj, with its image, the placed chip and the correct answer, and
     * attaches the drop target that fills the slot.
     */
    public class GridImgAdapter extends BaseListAdapter
    {
        private final ArrayList<String> dataurls;
        /**
         * dataurls is matched to slots by position and may be shorter than datas.
         */
        public GridImgAdapter(Context context, ArrayList<Dragobj> datas,ArrayList<String> dataurls) {
            super(context, datas);
            this.dataurls=dataurls;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            TextViewTag hodler;
            // Views are inflated once and cached in a TextViewTag, then reused for recycled cells.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.grid_item, viewGroup, false);
                ImageView  imageView = (ImageView) convertView.findViewById(ViewIds.item_image);
                TextView textView = (TextView) convertView.findViewById(ViewIds.item_text);
                TextView textView2 = (TextView) convertView.findViewById(ViewIds.item_answer);
                // 创建一个ViewHodler对象
                hodler = new TextViewTag(textView,textView2,imageView);
                // 将ViewHodler存储在View中
                convertView.setTag(hodler);
            }
            else
            {
                // 重新获取ViewHodler
                hodler = (TextViewTag) convertView.getTag();
            }
            // The placed chip goes in item_text and the correct answer in item_answer; the answer
            // is hidden until submit.
            Dragobj dragobj= (Dragobj) datas.get(position);
            hodler.textView.setText(dragobj.getS2());
            hodler.textView2.setText(dragobj.getS3());

            // A file cached locally under the current book and item name is preferred over the
            // network.
            String local_url=MyApplication.localPath+myuser.curBook+"_"+dragobj.getS1();
            String loadurl="";
            File file = new File(local_url);
            if(!file.exists())
            {
                // Without a local file and without a URL for this position, loadurl stays "" and
                // the options show their failure placeholder.
                if(position<dataurls.size())
                {
                    loadurl=MyApplication.getProxy().getProxyUrl(dataurls.get(position)+"&filename="+dragobj.getS1());
                }
            }
            else
            {
                loadurl=local_url;
            }
            x.image().bind(hodler.imageView,loadurl, imageOptions,null);
            if(if_submitted)
            {
                // Slots with a missing chip or answer keep their colour; otherwise green-or-red
                // comes from comparing s2 with s3.
                if(!(TextUtils.isEmpty(dragobj.getS2())||TextUtils.isEmpty(dragobj.getS3())))
                {
                    if(dragobj.getS2().equals(dragobj.getS3()))
                    {
                        hodler.textView.setTextColor(getResources().getColor(ColorIds.right));
                    }
                    else
                    {
                        hodler.textView.setTextColor(getResources().getColor(ColorIds.wrong));
                    }
                }
                hodler.textView2.setVisibility(View.VISIBLE);
            }
            else
            {
                hodler.textView.setTextColor(Color.BLACK);
                hodler.textView2.setVisibility(View.GONE);
            }
            // An empty click listener makes the cell clickable without any action.
            convertView.setOnClickListener(new  View.OnClickListener(){
                public void onClick(View view) {
                }
            });
            // A final copy of the holder lets the drag listener update the cell's text after
            // getView() returns.
            TextViewTag finalHodler = hodler;
            convertView.setOnDragListener(new  View.OnDragListener(){
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    switch (dragEvent.getAction()) {
                        // Returning false here makes the cell ignore the rest of this drag, so
                        // non-text drags cannot be dropped.
                        case  DragEvent.ACTION_DRAG_STARTED: // 当拖动的时候调用
                            // 如果拖动的数据是文本则返回true，如果要接收图像之类的东西，则需要检查MimeType
                            return   dragEvent.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                        case  DragEvent.ACTION_DRAG_ENTERED: // 当拖动进入的时候调用
                            view.setBackgroundColor(Color.LTGRAY); // 改变颜色，突出显示
                            return   true ;
                        case  DragEvent.ACTION_DRAG_EXITED: // 当拖动离开的时候调用
                            view.setBackgroundColor(Color.WHITE);
                            return   true ;
                        case  DragEvent.ACTION_DROP: // 当拖放的时候调用
                        {
                            // The clip text is the dragged chip's tag, set in the long-press
                            // handler.
                            String dragText=dragEvent.getClipData().getItemAt(0).getText().toString();
                            // If the slot already holds a chip, every chip whose tag equals that
                            // text is shown again, so a replaced chip returns to the pool.
                            if(!finalHodler.textView.getText().toString().equals(""))
                            {
                                for(int i=0;i<flowlayout.getChildCount();i++)
                                {
                                    if(flowlayout.getChildAt(i).getTag().equals(finalHodler.textView.getText().toString()))
                                    {
                                        flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            finalHodler.textView.setText(dragText);
                            dragobj.setS2(dragText);
                            view.setBackgroundColor(Color.WHITE);
                            // Hides the chip that was dropped; it comes back only through reset or
                            // when another chip replaces it.
                            nowDragTextView.setVisibility(View.GONE);
                            return   true ;
                        }
                        case  DragEvent.ACTION_DRAG_LOCATION:
                        // These return true to keep receiving the drag; the ended case does not
                        // restore a chip, so a chip dropped outside any slot stays visible.
                        case  DragEvent.ACTION_DRAG_ENDED: // 当拖动完成的时候调用
                            return   true ;
                        default  :
                            break ;
                    }
                    return   false ;
                }
            });
            return convertView;
        }
        /**
         * The position is used as the ID, so IDs are not stable when the list changes.
         */
        public long getItemId(int position) {
            return position;
        }
    }
    /**
     * Holder for a grid cell's two text views and its image view, stored in the cell's tag.
     */
    public static class TextViewTag {
        protected TextView  textView;
        protected TextView  textView2;
        protected ImageView imageView ;
        // 构造ViewHodler
        public TextViewTag(TextView  textView, TextView  textView2, ImageView imageView ) {
            this.textView  = textView;
            this.textView2 = textView2 ;
            this.imageView = imageView ;
        }
    }
}
