/*
 * Shows one choice question taken from a shared list and handles its single answer. setItems has
 * to run before initData, because initData reads the list at ex_index. onCreateView has to assign
 * the views before initData or setListener uses them. initData splits the remark into a heading
 * and subheading, shows the stored analysis once the item is submitted, loads an optional image
 * from a local file or a proxy URL, and builds one OptionItem per choice line. OptionAdapter draws
 * correct and wrong icons from the QuestionData state, and the first tap on an option records the
 * answer and plays the matching sound.
 */
package app.exercise.fillblank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.MenuRes;
import app.res2.ResourceIds;
import app.ui.binding.FrameListBinding;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import density.DensityUtil2;

public class LessonFragment extends BaseAudioFragment {
    /**
     * Raw list whose entries are cast to QuestionData in initData.
     */
    public ArrayList items;

    public FrameListBinding binding;
    public ListView optionList;
    public TextView titleView;
    public TextView subtitleView;
    public TextView analysisView;
    public LinearLayout mediaLayout;
    public ImageView showImageButton;
    public ImageView pictureView;

    public OptionAdapter adapter;
    public QuestionData currentItem;
    public ImageOptions imageOptions;
    /**
     * Only stores the list and index; nothing is drawn until initData runs. ex_index is an
     * inherited field.
     */
    public void setItems(ArrayList items, int index) {
        this.items = items;
        this.ex_index = index;
    }
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // These options give a 120dp square with 5dp corners and a placeholder while loading or on
        // failure. The thumbnail and the full picture both use them.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dpToPx(getContext(),120), DensityUtil2.dpToPx(getContext(),120))//图片大小
                .setRadius(DensityUtil2.dpToPx(getContext(),5))//ImageView圆角半径
                .setImageScaleType( ImageView.ScaleType.FIT_XY)//缩放模式
                .setLoadingDrawableId(MenuRes.placeholderIcon)
                .setFailureDrawableId(MenuRes.placeholderIcon)
                .build();

        // Throws if the index is out of range or the entry is not a QuestionData.
        currentItem = (QuestionData) items.get(ex_index);
        // remark holds "note^title"
        String[]tmp=currentItem.getRemark().split("\\"+"^");
        // The caret is escaped because split takes a regex, where ^ is an anchor. "A^B" gives two
        // parts for heading and subheading. A remark with no caret, or a trailing one such as
        // "A^", gives a single part. An empty remark also gives a single empty part, so the else
        // branch still runs.
        if(tmp.length==2) {
            currentItem.setNote(tmp[0]);
            currentItem.setTitle(tmp[1]);
            titleView.setText(AppGlobals.fromHtmlCompat(currentItem.getNote()));
            subtitleView.setText(AppGlobals.fromHtmlCompat(currentItem.getTitle()));
        }else if(tmp.length>0){
            // One part, or three or more: only the first part is kept, and the subheading is
            // hidden until an answer is given.
            currentItem.setNote(tmp[0]);
            currentItem.setTitle("");
            titleView.setText(AppGlobals.fromHtmlCompat(currentItem.getNote()));
            subtitleView.setVisibility(View.GONE);
        }
        // Shows the analysis again for an item that was already answered.
        if(currentItem.getAnswers() != null && !currentItem.getAnswers().equals("") && currentItem.isSubmitted()) {
            analysisView.setText("解析："+currentItem.getAnswers());
            analysisView.setVisibility(View.VISIBLE);
        }
        if(currentItem.getStandardAnswers() != null && !currentItem.getStandardAnswers().equals("")) {
            mediaLayout.setVisibility(View.VISIBLE);

            // Example: fileDir + curBook + "_" + "p1.png". If that file is missing, the image is
            // fetched through the proxy using hint plus the file name.
            String filePath = MyApplication.fileDir+myuser.curBook+"_"+currentItem.getStandardAnswers();
            File file = new File(filePath);
            if(!file.exists()) {
                filePath =MyApplication.getProxy().getProxyUrl(currentItem.hint+"&filename="+currentItem.getStandardAnswers());
            }
            x.image().bind(showImageButton, filePath, imageOptions, null);

        }
        // Each CRLF-separated line is one option. A string made only of separators splits to an
        // empty array, and then no adapter is set.
        String[]tmpChoices= currentItem.getChoices().split("\r\n");
        // The zero-based index of the correct option, so "2" marks the third line. Throws
        // NumberFormatException if the value is not an integer.
        int answerIndex= Integer.parseInt(currentItem.getBlanks());

        if(tmpChoices.length>0) {
            final ArrayList<OptionItem> questions = new ArrayList<>();
            for (int index = 0; index < tmpChoices.length; index++) {
                OptionItem qItem = new OptionItem();
                qItem.setText2(tmpChoices[index]);
                qItem.setSelected(false);
                // Exactly one option can be marked correct, and none if the index is out of range.
                qItem.setCorrect(index == answerIndex);
                questions.add(qItem);
            }
            adapter = new OptionAdapter(getContext(), questions);
            optionList.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = FrameListBinding.inflate(inflater, container, false);
        optionList=binding.list;
        titleView =binding.titleText;
        subtitleView=binding.subtitleText;
        analysisView=binding.actionText;

        mediaLayout=binding.footer;

        showImageButton=binding.iconStart;
        pictureView=binding.iconEnd;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the inflated hierarchy is not held after the view is destroyed.
        binding = null;
    }

    @Override
    public void setListener() {
        // Tapping the thumbnail hides it and loads the same path into the larger view. The path is
        // rebuilt, so the local file is checked again.
        showImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                String filePath = MyApplication.fileDir+myuser.curBook+"_"+ currentItem.getStandardAnswers();
                File file = new File(filePath);
                if(!file.exists()) {
                    filePath =MyApplication.getProxy().getProxyUrl(currentItem.hint+"&filename="+currentItem.getStandardAnswers());
                }

                x.image().bind(pictureView, filePath, imageOptions, null);
                pictureView.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the larger picture reverses the swap.
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                showImageButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Caches the two child lookups so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ViewHolder(TextView tv, ImageView img) {
            this.imageView = img;
            this.textView = tv;
        }
    }

    /**
     * Inner, not static, because getView reads currentItem, adapter, subtitleView and the
     * fragment's sound methods.
     */
    public class OptionAdapter extends BaseListAdapter {

        public OptionAdapter(Context c, List<OptionItem> datas) {
            super(c, datas);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view; otherwise it reuses the holder
            // stored in the tag.
            if (view == null) {
                view = layoutInflater.inflate(LayoutRes.optionItem, viewGroup, false);
                TextView tv = (TextView) view.findViewById(ResourceIds.resId2131231465);
                ImageView img=view.findViewById(ResourceIds.resId2131231030);
                holder = new ViewHolder(tv,img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final OptionItem option= (OptionItem) datas.get(i);

            holder.textView.setText(AppGlobals.fromHtmlCompat(option.getText()));

            // Before submission the icon is left as the layout set it. After submission, selection
            // is rebuilt from the saved user answer. The picked row shows a correct or wrong icon,
            // an unpicked correct row shows the correct icon, and the rest stay invisible but keep
            // their space.
            if(currentItem.isSubmitted()) {

                // Example: userAnswers "1" selects the second row only. The value is the string
                // saved by the click handler below.
                option.setSelected(i == (Integer.parseInt(currentItem.getUserAnswers())));

                if(option.isSelected()) {
                    if (option.isCorrect()) {
                        holder.imageView.setImageResource(MenuRes.correctIcon);
                    } else {
                        holder.imageView.setImageResource(MenuRes.wrongIcon);
                    }
                    holder.imageView.setVisibility(View.VISIBLE);
                }else if(option.isCorrect()){
                    holder.imageView.setImageResource(MenuRes.correctIcon);
                    holder.imageView.setVisibility(View.VISIBLE);
                }else {
                    holder.imageView.setVisibility(View.INVISIBLE);
                }
            }
            // A new listener is attached on every bind, capturing this row's position and item.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first tap counts; once submitted, later taps do nothing.
                    if(!currentItem.isSubmitted()) {
                        option.setSelected(true);
                        currentItem.setSubmitted(true);
                        currentItem.setUserAnswers(i + "");
                        // Triggers getView for every row, and that pass draws the icons from the
                        // submitted state.
                        adapter.notifyDataSetChanged();
                        // Shown even when initData hid it for a remark with a single part.
                        subtitleView.setVisibility(View.VISIBLE);
                        if(currentItem.getAnswers() != null && !currentItem.getAnswers().equals("")) {
                            analysisView.setText("解析："+currentItem.getAnswers());
                            analysisView.setVisibility(View.VISIBLE);
                        }

                        if (option.isCorrect()) {
                            currentItem.setCorrect(true);
                            playRightAudio();
                        }else {
                            currentItem.setCorrect(false);
                            playErrorAudio();
                        }
                    }
                }
            });
            return view;
        }
    }

    /**
     * The flags are boxed Booleans. initData sets both for every item, so unboxing them in getView
     * does not meet null.
     */
    public static class OptionItem{
        // 題目文字
        public String text;
        //是否正確答案
        public Boolean correct;
        // 是否已選擇(是否作答)
        public Boolean selected;
        public Boolean isSelected() {
            return selected;
        }
        public void setCorrect(Boolean correct) {
            this.correct = correct;
        }
        public void setSelected(Boolean selected) {
            this.selected = selected;
        }
        public String getText() {
            return text;
        }

        /**
         * Stores into text, which getText returns.
         */
        public void setText2(String text2) {
            this.text = text2;
        }

        public Boolean isCorrect() {
            return correct;
        }
    }
}
