package com.nordetor.dmxgnyytbkt.lesson;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Hosts the drag-and-drop exercise adapters. A word chip dropped on a row fills that row's answer
 * and is hidden from the chip pool until it is returned.
 */
public class LessonMainActivity extends BaseActivity {

    public static class TextViewTag2 {
        public TextView textView;
        public TextView textView2;
        public LinearLayout lock_ll;

        public TextViewTag2(TextView textView, TextView textView2, LinearLayout lock_ll) {
            this.textView = textView;
            this.textView2 = textView2;
            this.lock_ll = lock_ll;
        }
    }

    public static class TextViewTag1 {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag1(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;
        }
    }

    public static class ImgViewTag {
        protected ImageView imageView;

        public ImgViewTag(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * View holder with a text and an image view.
     */
    public static class TextViewTag {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;
        }
    }

    /**
     * Fill-in-the-blank rows: each row shows S1 with its "___" blanks and accepts plain-text drops
     * into them.
     */
    public class ListViewAdapter5 extends BaseListAdapter {
        public ListViewAdapter5(Context context, List<Dragobj> dragobjs) {
            super(context, dragobjs);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable when the list contents change.
            return position;
        }


        /**
         * The row content and its submitted-state colouring are both derived from the Dragobj at
         * this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag5 tag = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.drag_item_layout, parent, false);
                TextView textView = convertView.findViewById(R.id.info_tv);
                TextView answerView = convertView.findViewById(R.id.correctAnswert);
                tag = new TextViewTag5(textView, answerView);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag5) convertView.getTag();
            }

            final Dragobj dragobj = (Dragobj) datas.get(position);

            if (!getIf_submitted_e5(LessonMainActivity.this)) {
                tag.textView.setText(dragobj.getS1());
            } else {
                // S2 is used as a regex replacement string, so a "$" or "\" in the answer is
                // treated as a group reference or an escape, not as literal text. Every "___" in
                // S1 is filled with the same answer.
                tag.textView.setText(dragobj.getS1().replaceAll("___",dragobj.getS2()));
            }
            tag.textView3.setText("答案："+dragobj.getS3().trim());


            if (getIf_submitted_e5(LessonMainActivity.this)) {
                SpannableString s = new SpannableString(tag.textView.getText().toString());
                // indexOf finds the first occurrence, so if the answer text also appears earlier
                // in the sentence, that earlier copy gets highlighted. A non-empty S2 needs a
                // "___" in S1, or indexOf returns -1 and setSpan throws. An empty S2 gives a
                // zero-length span at 0.
                int start = tag.textView.getText().toString().indexOf(dragobj.getS2());
                int end = start + dragobj.getS2().length();

                // An empty answer is treated as correct: it gets the correct colour and the
                // expected answer stays hidden. The expected answer is shown only for a non-empty
                // answer that differs from S3.
                if (dragobj.getS2().equals("") || (!dragobj.getS2().equals("") && dragobj.getS2().equals(dragobj.getS3()))) {
                    s.setSpan(new ForegroundColorSpan(LessonMainActivity.this.getResources().getColor(R.color.correctColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new UnderlineSpan(), start, end, 0);
                    tag.textView3.setVisibility(View.GONE);
                } else {
                    s.setSpan(new ForegroundColorSpan(LessonMainActivity.this.getResources().getColor(R.color.wrongColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new UnderlineSpan(), start, end, 0);
                    tag.textView3.setVisibility(View.VISIBLE);
                }

                tag.textView.setText(s);
                // The note panel is only ever made visible here, never hidden. It stays open once
                // any submitted row has a note.
                if(getNowexercise(LessonMainActivity.this).getNote()!=null && !getNowexercise(LessonMainActivity.this).getNote().equals(""))
                {
                    getNoteLl5(LessonMainActivity.this).setVisibility(View.VISIBLE);
                }

            } else {
                tag.textView3.setVisibility(View.GONE);
            }


            // Listeners are reattached on every bind, so a recycled row always acts on the Dragobj
            // at its current position.
            final TextViewTag5 finalTag6 = tag;
            tag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Matching chips by their tag clears S2 on the first hit. Later children are
                    // then compared with "", so only the first chip with that text comes back.
                    if (!dragobj.getS2().equals("")) {
                        for (int i = 0; i < getFlowlayoutE5(LessonMainActivity.this).getChildCount(); i++) {

                            if (getFlowlayoutE5(LessonMainActivity.this).getChildAt(i).getTag().equals(dragobj.getS2())) {
                                getFlowlayoutE5(LessonMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                dragobj.setS2("");
                                finalTag6.textView.setText(dragobj.getS1());
                            }
                        }
                    }
                }
            });


            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    //返回true表示接收特定的DragEvent 否则忽略它
                    switch (dragEvent.getAction()) {
                        //响应ACTION_DRAG_STARTED事件
                        case DragEvent.ACTION_DRAG_STARTED:
                            //判断是否包含指定的 MIME type
                            return dragEvent.getClipDescription()
                                    .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        //响应ACTION_DRAG_ENTERED 事件
                        case DragEvent.ACTION_DRAG_ENTERED:
                            //表示拖拽的视图当前位置在可视区域内
                            view.setBackgroundColor(Color.LTGRAY);
                            return true;

                        //响应ACTION_DRAG_LOCATION 事件
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;

                        //响应ACTION_DRAG_EXITED 事件
                        case DragEvent.ACTION_DRAG_EXITED:
                            view.setBackgroundColor(Color.WHITE);
                            return true;

                        //响应ACTION_DROP事件，可以接收拖拽内容
                        case DragEvent.ACTION_DROP:
                            //从 DragEvent获取的数据 ClipData 属性

                            ClipData item = dragEvent.getClipData();

                            //获取用户对象的 浅拷贝ClipData.Item作为数据传递
                            //记录传递数据的*ClipData* 类对象必须提供一个或者多个*ClipDescription*
                            // ，并且metadata存储在 *ClipData.Item* 对象中。
                            String dragData = item.getItemAt(0).getText().toString();

                            // On a filled blank, the previous answer's chip returns to the pool
                            // first. Unlike the click handler, every chip whose tag equals the old
                            // answer is made visible.
                            if (!dragobj.getS2().equals("")) {
                                for (int i = 0; i < getFlowlayoutE5(LessonMainActivity.this).getChildCount(); i++) {

                                    if (getFlowlayoutE5(LessonMainActivity.this).getChildAt(i).getTag().equals(dragobj.getS2())) {
                                        getFlowlayoutE5(LessonMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // S2 must be updated before the highlight below, because indexOf
                            // searches for the new answer.
                            dragobj.setS2(dragData);
                            finalTag6.textView.setText(dragobj.getS1().replaceAll("___",dragData));

                            view.setBackgroundColor(Color.WHITE);
                            SpannableString s = new SpannableString(finalTag6.textView.getText().toString());
                            int start = finalTag6.textView.getText().toString().indexOf(dragobj.getS2());
                            int end = start + dragobj.getS2().length();
                            // Blue marks an answer placed but not yet submitted. Submitted rows
                            // are recoloured in getView.
                            s.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            s.setSpan(new UnderlineSpan(), start, end, 0);
                            finalTag6.textView.setText(s);

                            // 隐藏被拖拽的部件，表示已被拖拽到某处
                            getNowDragTextViewE5(LessonMainActivity.this).setVisibility(View.GONE);
                            return true;

                        //响应 ACTION_DRAG_ENDED 事件
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            break;
                    }
                    // Actions not listed are not consumed.
                    return false;
                }
            });

            return convertView;
        }
    }



    //点击/拖动标志所使用
    public static class Dragobj {
        private String s1;
        private String s2;
        private String s3;

        /**
         * Instances can only be created inside LessonMainActivity.
         */
        private Dragobj() {
        }

        public String getS1() {
            return s1;
        }

        public String getS2() {
            return s2;
        }

        public String getS3() {
            return s3;
        }

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public void setS2(String s2) {
            this.s2 = s2;
        }

        public void setS3(String s3) {
            this.s3 = s3;
        }
    }
    /**
     * Holder for a row's sentence view and its expected-answer view.
     */
    public static class TextViewTag5 {
        public TextView textView;
        public TextView textView3;

        public TextViewTag5(TextView textView, TextView textView3) {
            this.textView = textView;
            this.textView3 = textView3;
        }
    }

    /**
     * Grid of images. Each cell shows the answer currently dropped on it (S2) and, after
     * submission, S3.
     */
    public class GridImgAdapter6 extends BaseListAdapter {

        private final ArrayList<String> dataurls;

        public GridImgAdapter6(Context context, ArrayList<Dragobj> datas, ArrayList<String> dataurls1) {
            super(context, datas);
            this.dataurls = dataurls1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag6 tag = null;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.grid_item_layout, parent, false);
                ImageView img = convertView.findViewById(R.id.img_v);
                TextView textView = convertView.findViewById(R.id.info_tv);
                TextView answerView = convertView.findViewById(R.id.student_answer);
                tag = new TextViewTag6(textView, answerView, img);

                convertView.setTag(tag);
            } else {
                tag = (TextViewTag6) convertView.getTag();
            }
            final Dragobj obj = (Dragobj) datas.get(position);

            tag.textView.setText(obj.getS2());
            tag.textView2.setText(obj.getS3());

            // 本地已有图片则直接使用，否则通过代理地址加载
            String url = "";
            // A cached file is looked up by user id and S1. For example, userId "42" and S1
            // "a.png" give localDir + "42_a.png".
            String local = MyApplication.localDir + myuser.userId + "_" + obj.getS1();
            if (new File(local).exists()) {
                url = local;
            } else {
                // "&filename=" is appended directly, so each dataurls entry must already carry a
                // query string. dataurls is indexed in step with datas.
                url = dataurls.get(position) + "&filename=" + obj.getS1();
                url = MyApplication.getProxy().getProxyUrl(url);
            }
            ImageOptions options = getImageOptions(LessonMainActivity.this);
            x.image().bind(tag.imageView, url, options, null);

            if(getIf_submitted_e6(LessonMainActivity.this))
            {
                // The colour changes only when both the answer and S3 are present. Otherwise the
                // text keeps the colour it already had.
                if (!TextUtils.isEmpty(obj.getS2())&&!TextUtils.isEmpty(obj.getS3())) {
                    if (obj.getS2().equals(obj.getS3())) {
                        tag.textView.setTextColor(getResources().getColor(R.color.correctColor));
                    } else {
                        tag.textView.setTextColor(getResources().getColor(R.color.wrongColor));
                    }
                }

                tag.textView2.setVisibility(View.VISIBLE);
                if(getNowexercise(LessonMainActivity.this).getNote()!=null&& !getNowexercise(LessonMainActivity.this).getNote().equals(""))
                {
                    getNote_ll6(LessonMainActivity.this).setVisibility(View.VISIBLE);
                }

            }
            else
            {
                // This resets the colour and hides S3 for rows rebound after being used in the
                // submitted state.
                tag.textView.setTextColor(Color.BLACK);
                tag.textView2.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            final TextViewTag6 finalTag6_0 = tag;
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    //返回true表示接收特定的DragEvent 否则忽略它
                    switch (dragEvent.getAction()) {
                        //响应ACTION_DRAG_STARTED事件
                        case DragEvent.ACTION_DRAG_STARTED:
                            //判断是否包含指定的 MIME type
                            return dragEvent.getClipDescription()
                                    .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        //响应ACTION_DRAG_ENTERED 事件
                        case DragEvent.ACTION_DRAG_ENTERED:
                            //表示拖拽的视图当前位置在可视区域内
                            view.setBackgroundColor(Color.LTGRAY);
                            return true;

                        //响应ACTION_DRAG_LOCATION 事件
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;

                        //响应ACTION_DRAG_EXITED 事件
                        case DragEvent.ACTION_DRAG_EXITED:
                            view.setBackgroundColor(Color.WHITE);
                            return true;

                        //响应ACTION_DROP事件，可以接收拖拽内容
                        case DragEvent.ACTION_DROP:
                            //从 DragEvent获取的数据 ClipData 属性
                            ClipData item = dragEvent.getClipData();

                            //获取用户对象的 浅拷贝ClipData.Item作为数据传递
                            //记录传递数据的*ClipData* 类对象必须提供一个或者多个*ClipDescription*
                            // ，并且metadata存储在 *ClipData.Item* 对象中。
                            String dragData = item.getItemAt(0).getText().toString();

                            // The previous answer is read from the displayed text rather than from
                            // S2. Every chip tagged with it is made visible again.
                            if (!finalTag6_0.textView.getText().toString().equals("")) {
                                for (int i = 0; i < getFlowlayoutE6(LessonMainActivity.this).getChildCount(); i++) {

                                    if (getFlowlayoutE6(LessonMainActivity.this).getChildAt(i).getTag().equals(finalTag6_0.textView.getText().toString())) {
                                        getFlowlayoutE6(LessonMainActivity.this).getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // The displayed text and S2 are set together, so the next drop can
                            // read the old answer back from the view.
                            finalTag6_0.textView.setText(dragData);
                            obj.setS2(dragData);

                            view.setBackgroundColor(Color.WHITE);
                            getNowDragTextView_e6(LessonMainActivity.this).setVisibility(View.GONE);
                            return true;

                        //响应 ACTION_DRAG_ENDED 事件
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            break;
                    }
                    return false;
                }
            });
            return convertView;
        }
    }

    /**
     * Holder for a grid cell's answer text, S3 text and image.
     */
    public static class TextViewTag6 {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;
        public TextViewTag6(TextView textView, TextView textView2, ImageView img) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = img;
        }

    }
}
