/*
 * Shows one fill-in-the-blank question whose text, answer and choices are parsed from the
 * QuestionData picked by setItems, and lets the user answer once by tapping a grid of option
 * images. setItems must run before initData, and initData before initView, because initView and
 * the adapter read item, correctIndex and answer. A tap records the choice, recolours the grid,
 * fills the blank in the title and plays the base class's right or error sound. Tapping the bottom
 * layout, or the page becoming visible, plays the standard-answer audio through one static
 * MediaPlayer shared by all instances, which only its last owner releases.
 */
package app.exercise.fillblank;

import app.ui.binding.ImageGridBinding2;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;

import density.DensityUtil2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AudioGridFragment extends BaseAudioFragment {

    /**
     * Set to null in onDestroyView; the player and delayed callbacks check it to tell whether this
     * fragment's views still exist.
     */
    public ImageGridBinding2 binding;
    public GridView gridView;
    public TextView titleView;
    public TextView subtitleView;

    public LinearLayout bottomLayout;

    public ImageOptions imageOptions;
    public ImageView imageView;
    /**
     * Holds QuestionData objects; set by setItems and read at ex_index.
     */
    public ArrayList items;
    public QuestionData item;

    /**
     * Stays -1 when blanks is empty, so no grid position ever matches it.
     */
    public int correctIndex = -1; // 正确答案的索引
    /**
     * Text that replaces the "_?_" marker in the title once the user answers.
     */
    public String answer = "";
    public int selectedIndex = -1; // 选中的索引

    @Override
    public void initData() {
        // Options are 120dp square, clipped to a 5dp radius and stretched to fit, with the same
        // placeholder shown while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dp(getContext(),120), DensityUtil2.dp(getContext(),120)) //图片大小
                .setRadius(DensityUtil2.dp(getContext(),5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.placeholder)
                .setFailureDrawableId(R.mipmap.placeholder)
                .build();

        // Reset here so a question with empty blanks keeps -1 and "" instead of values left from
        // an earlier call.
        correctIndex = -1; // 正确答案的索引
        answer = "";
        selectedIndex = -1; // 选中的索引

        // Throws if setItems was not called with a valid index or the element is not a
        // QuestionData.
        item = (QuestionData) items.get(ex_index);

        // Remark has the form "note^title", e.g. "I ___ home^Translate" gives note "I _?_ home"
        // and title "Translate"; without a caret the title is left unchanged.
        String[] remarkAndTitle = item.getRemark().split("\\^");
        item.setNote(remarkAndTitle[0]);
        // Every "___" becomes "_?_", the marker the click handler swaps for the answer.
        if(item.getNote().contains("___")){
            item.setNote(item.getNote().replace("___","_?_"));
        }
        if (remarkAndTitle.length >= 2) {
            item.setTitle(remarkAndTitle[1]);
        }

        // Blanks has the form "index^answer", e.g. "2^went" gives correctIndex 2 and answer
        // "went"; a missing second part or a non-numeric index throws.
        if(item.getBlanks() != null && !item.getBlanks().equals("")){
            correctIndex = Integer.parseInt(item.getBlanks().split("\\^")[0]);
            answer = item.getBlanks().split("\\^")[1];
        }
    }

    @Override
    public void initView() {
        titleView.setText(AppGlobals.fromHtmlCompat(item.getNote()));

        if(item.getTitle() != null){
            subtitleView.setText(AppGlobals.fromHtmlCompat(item.getTitle()));
        }
        // The play area is made visible only when there is a standard-answer file name; otherwise
        // it keeps the layout's visibility.
        if(item.getStandardAnswers() != null && !item.getStandardAnswers().equals("")){
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // Choices and tip are parallel CRLF-separated lists: line i of choices names cell i's
        // image file and line i of tip is its remote URL.
        ArrayList<String> op_urls = new ArrayList();
        ArrayList<String> op_audio_urls = new ArrayList();
        if(!TextUtils.isEmpty(item.tip)){
            Collections.addAll(op_audio_urls, item.tip.split("\r\n"));
        }
        if(!TextUtils.isEmpty(item.getChoices()))
        Collections.addAll(op_urls, item.getChoices().split("\r\n"));
        ImageGridAdapter gridAdapter = new ImageGridAdapter(getContext(), op_urls,op_audio_urls);
        // 设置网格适配器
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageGridBinding2.inflate(inflater, container, false);
        titleView = binding.titleView;
        subtitleView = binding.subtitleView;
        gridView = binding.gridView;
        bottomLayout = binding.content;
        imageView = binding.imageView;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null; // Clean up binding
        // Only the fragment that last started playback releases the shared player, so audio
        // started by another instance keeps playing.
        if (playerOwner == this && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerOwner = null;
        }
    }

    /**
     * Stored as the tag of a recycled cell so the image view is looked up only once per inflated
     * view.
     */
    public static class ViewHolder {
        public ImageView imageView;

        public ViewHolder(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * datas holds image file names; audioUrls holds the remote URL for the same position.
     */
    public class ImageGridAdapter extends BaseListAdapter {
        public final ArrayList audioUrls;

        public ImageGridAdapter(Context context,ArrayList list,ArrayList audioUrls) {
            super(context,list);
            this.audioUrls = audioUrls;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.image_grid_item, parent, false);
                ImageView imageView = convertView.findViewById(R.id.imageGridImage);
                holder = new ViewHolder(imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Tries the local cache first, e.g. book "b1" and file "a.png" give cachePath +
            // "b1_a.png"; if absent, a proxy URL is built from the remote URL plus "&filename="
            // and the file name.
            String local = MyApplication.cachePath +myuser.curBook+"_"+(String) datas.get(position);
            File file = new File(local);
            if(!file.exists()){
                local =  MyApplication.getProxy().getProxyUrl((String) audioUrls.get(position)+"&filename="+(String) datas.get(position));
            }
            // 加载并显示图片
            x.image().bind(holder.imageView, local, imageOptions,null);
            // Colours apply only after submission with a real answer. For correctIndex 2 and user
            // answer 0, cell 0 turns red and cell 2 green; an answer of 2 turns only cell 2 green.
            if (item.isSubmitted()&&Integer.parseInt(item.getUserAnswers())!=-1) {
                if (position == Integer.parseInt(item.getUserAnswers()) && position == correctIndex) {
                    // 正确答案
                    convertView.setBackgroundColor(Color.parseColor("#008000"));
                }
                if (position == Integer.parseInt(item.getUserAnswers()) && Integer.parseInt(item.getUserAnswers()) != correctIndex) {
                    // 如果当前项是选中的且不是正确答案
                    convertView.setBackgroundColor(Color.parseColor("#d83b36"));//红色
                }

                if (position == correctIndex) {
                    // 如果当前项是正确答案
                    convertView.setBackgroundColor(Color.parseColor("#008000")); // 绿色
                }
            }

            // 设置点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This check makes the answer one-shot; later taps do nothing.
                    if (!item.isSubmitted()) {
                        selectedIndex = position; // 更新选中的索引
                        item.setUserAnswers(selectedIndex+"");
                        item.setCorrect(selectedIndex == correctIndex);
                        item.setSubmitted(true);
                        // Makes getView run again so the colours above are applied to every cell.
                        notifyDataSetChanged(); // 刷新适配器
                        subtitleView.setVisibility(View.VISIBLE);
                        // Works on the displayed text, so the marker is replaced only in what is
                        // shown and item's note is left as parsed.
                        titleView.setText(titleView.getText().toString().replace("_?_", answer));
                        if (selectedIndex == correctIndex) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                    }
                }

            });

            return convertView;
        }
    }

    /**
     * Static, so one player is shared by every instance and survives view destruction until its
     * owner releases it.
     */
    public static MediaPlayer mediaPlayer;
    private static AudioGridFragment playerOwner;

    /**
     * The first call creates the player; later calls reset and reuse it and attach new listeners
     * each time. Playback starts in onPrepared because prepareAsync returns before the source is
     * ready.
     */
    public final void playAudio(String url) {
        playerOwner = this;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                // Prepare the audio file (can be a URL or local file path)
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();

                // When the audio is ready to play
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Start playing the audio once it's prepared
                        mp.start();
                        imageView.setImageResource(R.mipmap.playing_icon); // Set playing icon
                    }
                });

                // When the audio finishes playing
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Skips the icon update when this fragment's view has been destroyed
                        // before playback finished.
                        if(binding != null) {
                            imageView.setImageResource(R.mipmap.stopped_icon); // Set stopped icon
                        }
                    }
                });

                // Handle any errors during playback
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false leaves the error unhandled, so MediaPlayer then calls
                        // the completion listener and the stopped icon is shown.
                        return false;
                    }
                });

            } catch (IOException e) {
                // On a bad data source the error is only printed and nothing plays.
                e.printStackTrace();
            }
        } else {
            try {
                // Reset puts the player back in the idle state, the only state in which
                // setDataSource may be called again.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();

                // When the audio is ready to play
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Start playing the audio once it's prepared
                        mp.start();
                        imageView.setImageResource(R.mipmap.playing_icon); // Set playing icon
                    }
                });

                // When the audio finishes playing
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if(binding != null){
                            imageView.setImageResource(R.mipmap.stopped_icon); // Set stopped icon
                        }
                    }
                });

                // Handle any errors during playback
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListener() {
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cache-or-proxy lookup as the grid cells, using the standard-answer file
                // name and item.hint as the remote URL.
                String local = MyApplication.cachePath+myuser.curBook+"_"+item.getStandardAnswers();
                File file = new File(local);
                String url = local;
                if(!file.exists()){
                    url = MyApplication.getProxy().getProxyUrl(item.hint+"&filename="+item.getStandardAnswers());
                }
                playAudio(url);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Autoplay is scheduled 500 ms after the page becomes visible; run() checks the binding
        // and visibility again because the user may have left or the view may be gone by then.
        if (this.getUserVisibleHint()) {
            // A Handler built without arguments posts to the looper of the calling thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(binding != null && getUserVisibleHint()){
                        if(item != null && item.getStandardAnswers() != null && !item.getStandardAnswers().equals("")){
                            String local = MyApplication.cachePath+myuser.curBook+"_"+item.getStandardAnswers();
                            File file = new File(local);
                            String url = local;
                            if(!file.exists()){
                                url = MyApplication.getProxy().getProxyUrl(item.hint+"&filename="+item.getStandardAnswers());
                            }
                            playAudio(url);
                        }
                    }
                }
                }, 500);

        }
    }

    /**
     * Must be called before initData, which reads items at this index.
     */
    public void setItems(ArrayList items,int index){
        this.items = items;
        this.ex_index = index;
    }
}
