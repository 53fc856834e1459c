/*
 * Shows a book's words in a swipeable pager with two pages per word: a detail page and a
 * read-and-record page. initData parses the words from the intent extras into static fields, and
 * initFragemntData builds one WordFragment per key ("i_detail", "i_read") and jumps to the
 * requested word. The activity and every fragment share static state: words, keys, current
 * position, mode and the two AudioItem playlists. onPageSelected and the detail fragment's
 * onCreateView both rebuild the playlists, and the play buttons walk whichever list was written
 * last. The read page records a take of about five seconds, converts it to WAV and posts it for
 * scoring; ScoreHandler maps the score onto the word's itask2 level.
 */
package com.nordetor.dmxgnyytbkt.letter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import res.DrawableIds;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import app.ui.binding.PagerBinding;
import app.util.AppSettings;

import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import audio.AudioItem;
import json.JsonUtil;
import statusbar.StatusBarUtil;
import density.DensityUtil2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Static members let the nested WordFragment instances read the activity's data without holding a
 * reference to it. They live as long as the process, so each new LetterActivity's initData
 * overwrites them.
 */
public class LetterActivity extends BaseActivity {

  private PagerBinding binding;
  /**
   * Word objects parsed from the "words" extra. Page p shows word p/2, so this list holds half as
   * many items as the pager has pages.
   */
  private static List words;
  private Bundle extras;
  private TextView pageText;
  private LinearLayout containerLayout;
  private ViewPager viewPager;
  /**
   * Either "detial" (even page) or "read" (odd page), set in onPageSelected; the playlist rebuild
   * there compares against the same spelling.
   */
  private static String currentMode ;
  private WordPagerAdapter pagerAdapter;
  /**
   * Backing list handed to WordPagerAdapter. initFragemntData fills it after the adapter is
   * attached and then notifies the adapter.
   */
  private ArrayList fragments;


  /**
   * Playlist for the read sequence. For an all-letter word it holds one raw clip per letter
   * followed by the word's audio_1 clip. It is replaced with a new list, never appended to across
   * words, whenever a page is built or selected.
   */
  protected static ArrayList readAudios;

  public static ArrayList getReadAudios() {
    return readAudios;
  }

  public static int getCurrentPosition() {
    return currentPosition;
  }

  public static void setReadAudios(ArrayList readAudios) {
    LetterActivity.readAudios = readAudios;
  }

  public static List getWords() {
    return words;
  }

  public static void setCurrentMode(String currentMode) {
    LetterActivity.currentMode = currentMode;
  }

  /**
   * Built in onCreate and used by detail pages to load the word photo through xUtils.
   */
  protected static ImageOptions imageOptions;

  /**
   * Playlist for the detail sequence, built the same way as readAudios but from the "nv_" raw
   * clips and the word's audio_0 file.
   */
  protected static ArrayList detailAudios;

  /**
   * Holds the keys "i_detail" and "i_read" for each word index i, in page order. A fragment's
   * pos_num indexes this list, so it must be filled before any WordFragment inflates its view.
   */
  protected static List fragmentKeys;

  public static ImageOptions getImageOptions() {
    return imageOptions;
  }

  public static void setDetailAudios(ArrayList detailAudios) {
    LetterActivity.detailAudios = detailAudios;
  }

  public static ArrayList getDetailAudios() {
    return detailAudios;
  }

  public static String getCurrentMode() {
    return currentMode;
  }

  public static List getFragmentKeys() {
    return fragmentKeys;
  }

  public static void setCurrentPosition(int currentPosition) {
    LetterActivity.currentPosition = currentPosition;
  }


  /**
   * Index of the selected pager page, not of the word; divide by 2 to get the word.
   */
  private static int currentPosition;

  @Override
  public void initData() {
    // Reads the start word index and the JSON word list. pageText and viewPager are assigned in
    // injectView, so that must run before this method.
    extras = getIntent().getExtras();
    int position = extras.getInt("_position", 0);
    String words_json = extras.getString("words");
    // When the list is absent or empty, only the error toast appears and the pager gets no
    // adapter.
    if (words_json != null && !words_json.equals("")) {
      words = JsonUtil.parseList(words_json, Word.class);
      // The counter starts at the first word; onPageSelected rewrites it when a page is selected.
      pageText.setText("1/" + words.size());
      pagerAdapter = null;
      fragments = new ArrayList();
      // The adapter gets the still-empty fragment list; initFragemntData adds the fragments
      // afterwards and calls notifyDataSetChanged.
      pagerAdapter = new WordPagerAdapter(getSupportFragmentManager(), fragments);
      viewPager.setAdapter(pagerAdapter);
      viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }



        // 页面被选中
        @Override
        public void onPageSelected(int position) {
          // Pages alternate detail and read, so parity decides the mode: page 4 is the detail page
          // of word 2 and page 5 is its read page.
          LetterActivity.setCurrentPosition(position);
          if(getCurrentPosition()%2==0){
            setCurrentMode("detial");
          }else{
            setCurrentMode("read");
          }
          // Only pages before the last one rebuild the playlists and update the counter.
          if (getCurrentPosition() < getFragmentKeys().size()-1){
            if (getCurrentMode().equals("detial")){
              // The word index is the page index divided by 2, e.g. page 7 gives word 3.
              Word word = (Word) getWords().get(getCurrentPosition()/2);
              String str = word.getEn();//判断是否是纯英文
              // Only words made purely of ASCII letters get per-letter clips. A word with a space,
              // hyphen or digit, or an empty word, gets just its own recording appended.
              boolean flag = Pattern.compile("^[A-Za-z]+$").matcher(str).matches();
              str=str.toLowerCase();

              if(getWords()!=null){
                if(word.getAudio_0()!=null&&!word.getAudio_0().equals("")){

                  // The new list replaces whatever a fragment built, so the sequence started for
                  // the selected page plays this word.
                  setDetailAudios(new ArrayList<>());
                  if(flag){
                    // Every letter but the last uses a "nv_sheng_" raw clip and the last letter
                    // uses "nv_jiang_". For "cat" that gives c, a and t plus the word clip: four
                    // items in all.
                    for(int i = 0;i<str.length();i++) {
                      AudioItem audio = new AudioItem();
                      if (i < str.length() - 1) {
                        audio.setLetter(str.charAt(i) + "");
                        // Resolves the raw resource by name at run time and wraps its numeric id
                        // in an android.resource URI string, which is also stored as the item's
                        // path.
                        int resId = getBaseContext().getResources().getIdentifier( "nv_sheng_"
                            + str.charAt(i), "raw", getBaseContext().getPackageName());
                        String path = "android.resource://" + getBaseContext().getPackageName() + "/" + resId;
                        audio.setPath(path);
                        audio.setUri(Uri.parse(audio.getPath()));
                        getDetailAudios().add(audio);
                      } else {
                        audio.setLetter(str.charAt(i) + "");
                        int resId = getBaseContext().getResources().getIdentifier( "nv_jiang_" + str.charAt(i),
                            "raw", getBaseContext().getPackageName());
                        String path = "android.resource://" + getBaseContext().getPackageName() + "/" + resId;
                        audio.setPath(path);
                        audio.setUri(Uri.parse(audio.getPath()));
                        getDetailAudios().add(audio);
                      }
                    }
                  }

                  AudioItem url=new AudioItem();

                  // A file already in the download directory, named by the current book, "_" and
                  // the audio file name, is played directly. Otherwise the remote URL with the
                  // filename parameter is passed to the application's proxy, and the URL it
                  // returns is played.
                  String localPath = MyApplication.downloadDir + myuser.curBook + "_" + word.getAudio_0();
                  File file = new File(localPath);
                  if (!file.exists()) {
                    String remotePath = word.audio0url + "&filename=" + word.getAudio_0();
                    localPath = MyApplication.getProxy().getProxyUrl(remotePath);
                  }
                  url.setUri(Uri.parse(localPath));
                  getDetailAudios().add(url);//放进去
                }
                if(word.getAudio_1()!=null&&!word.getAudio_1().equals("")){
                  // Same pattern as the detail list, using the "nan_" clips and audio_1, to feed
                  // the read sequence.
                  setReadAudios(new ArrayList<>());//阅读跟读list
                  if(flag) {
                    for (int i = 0; i < str.length(); i++) {
                      AudioItem audio = new AudioItem();
                      if (i < str.length() - 1) {
                        audio.setLetter(str.charAt(i) + "");
                        int resId = getBaseContext().getResources().getIdentifier("nan_sheng_"
                            + str.charAt(i), "raw", getBaseContext().getPackageName());
                        String path = "android.resource://" + getBaseContext().getPackageName() + "/" + resId;
                        audio.setPath(path);
                        audio.setUri(Uri.parse(audio.getPath()));
                        getReadAudios().add(audio);
                      } else {
                        audio.setLetter(str.charAt(i) + "");
                        int resId = getBaseContext().getResources().getIdentifier("nan_jiang_" + str.charAt(i),
                            "raw", getBaseContext().getPackageName());
                        String path = "android.resource://" + getBaseContext().getPackageName() + "/" + resId;
                        audio.setPath(path);
                        audio.setUri(Uri.parse(audio.getPath()));
                        getReadAudios().add(audio);
                      }
                    }
                  }


                  AudioItem url2=new AudioItem();

                  String localPath = MyApplication.downloadDir + myuser.curBook + "_" + word.getAudio_1();
                  File file = new File(localPath);
                  if (!file.exists()) {
                    String remotePath = word.audio1url + "&filename=" + word.getAudio_1();
                    localPath = MyApplication.getProxy().getProxyUrl(remotePath);
                  }
                  url2.setUri(Uri.parse(localPath));
                  getReadAudios().add(url2);
                }
              }
            }
            // The counter shows the 1-based word number: page 5 gives 5/2+1 = 3, displayed as "3/"
            // followed by the word count.
            pageText.setText((getCurrentPosition()/2+1)+"/"+getWords().size());
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });
      // Runs after the listener is attached, so the page change made by setCurrentItem inside it
      // is reported to onPageSelected.
      initFragemntData(position,words);


    } else {
      ToastUtil.showLong("数据错误！");
    }
  }

  /**
   * Builds two fragments per word in the same order as fragmentKeys, so fragment j always reads
   * key j. position is a word index and becomes page position*2, e.g. word 3 opens page 6, its
   * detail page.
   */
  public void initFragemntData(int position, List words) {
    fragmentKeys=new ArrayList();
    for(int i=0;i<words.size();i++){
      fragmentKeys.add(i+"_"+"detail");
      fragmentKeys.add(i+"_"+"read");
    }
    for (int j = 0; j < fragmentKeys.size(); j++) {
      WordFragment fragment = WordFragment.newInstance(j);
      fragments.add(fragment);

    }
    // Because getItemPosition returns POSITION_NONE, this notification makes the pager drop and
    // recreate any pages it already held.
    pagerAdapter.notifyDataSetChanged();
    viewPager.setCurrentItem(position*2);
  }

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    // Passes the toolbar to StatusBarUtil.setTitleBar after the base class has set up the
    // immersion bar.
    StatusBarUtil.setTitleBar(this,binding.toolbarBinding.navToolbar );
  }

  @Override
  public void injectView() {
    super.injectView();
    // Inflates the view binding and caches the toolbar subtitle, the toolbar container and the
    // pager, which initData and setListener use.
    binding=PagerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    pageText = binding.toolbarBinding.subtitleText;
    containerLayout = binding.toolbarBinding.containerLayout;
    viewPager = binding.viewPager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Returns early when the base class reports the activity as not valid; the static imageOptions
    // is then not rebuilt for this instance.
    if (!this.isActivityValid()) return;
    // Photos load at 120x120 dp with 5 dp corners, fit-centered, and show the placeholder drawable
    // while loading and on failure.
    imageOptions = new ImageOptions.Builder().setSize(DensityUtil2.dip2px(this, 120),  DensityUtil2.dip2px(this, 120)).setRadius(DensityUtil2.dip2px(this, 5)).setImageScaleType(ImageView.ScaleType.FIT_CENTER).setLoadingDrawableId(DrawableIds.image_placeholder).setFailureDrawableId(DrawableIds.image_placeholder).build();

  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    return super.onCreateView(name, context, attrs);

  }

  /**
   * Completion listener that does nothing. The video setup installs it and then replaces it a few
   * lines later with the listener that re-shows the play icon.
   */
  public static class EmptyCompletionListener implements
          MediaPlayer.OnCompletionListener {
    public void onCompletion(MediaPlayer mp) {

    }
  }

  @Override
  public void setListener() {
    // Tapping the toolbar container closes the screen.
    containerLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  /**
   * One pager page. Its pos_num argument picks a key in fragmentKeys, and the key's suffix chooses
   * the detail or the read layout. Each instance owns its own players, recorder and timer, while
   * words and playlists come from the activity's statics.
   */
  public static class WordFragment extends Fragment {

    /**
     * Seconds shown by the recording timer. The timer reads it and then increments it;
     * resetRecordingUi and the hidden-page path set it back to zero.
     */
    private int elapsedSeconds;
    /**
     * Shared by playAudio0 on read pages and playDetailSequence on detail pages. It is created on
     * first use and reset for each later clip.
     */
    private MediaPlayer audio0Player;
    /**
     * Used only by playAudio1; created on first use and reset for each later call.
     */
    private MediaPlayer audio1Player;
    private AudioRecorder recorder;
    /**
     * WAV path of the last finished recording. It stays null until the first take completes, and
     * the replay button plays whatever it holds.
     */
    private String recordPath ;
    private MediaController mediaController;

    /**
     * Ticks once every 1000 ms while recording; it is cancelled on stop, on reset and when the
     * page is hidden.
     */
    private PeriodicTask timer;

    /**
     * Player used only by playReadSequence; reset for every item in the sequence.
     */
    private MediaPlayer readPlayer;

    private final AppSettings appSettings = MyApplication.appSettings;

    /**
     * Stores the page index as the pos_num argument, so the index survives when the state adapter
     * recreates the fragment.
     */
    public static WordFragment newInstance(int num) {
      WordFragment fragment = new WordFragment();
      Bundle args = new Bundle();
      args.putInt("pos_num", num);
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View view = null;
      int pos = getArguments().getInt("pos_num");
      //  0_detail  0_read  1_detail  1_read
      String signleKey = (String) getFragmentKeys().get(pos);
      // A key such as "3_read" gives word index 3 and the "read" layout.
      int position= Integer.parseInt(signleKey.split("_")[0]);
      if (signleKey.split("_")[1].equals("detail")){
        Word word = (Word) getWords().get(position);
          view = inflater.inflate(LayoutRes.letter_detail, container,
                  false);
          TextView enText = view.findViewById(ResourceIds.tv_en);
          TextView phText = view.findViewById(ResourceIds.tv_phonetic);
          TextView zhText = view.findViewById(ResourceIds.tv_zh);
          ImageView photo = view.findViewById(ResourceIds.iv_photo);
          RelativeLayout animateOrVideo=view.findViewById(ResourceIds.rl_video);
          ImageView dwVideoIcon = view.findViewById(ResourceIds.iv_video_play);
          LinearLayout defaultLayout=view.findViewById(ResourceIds.ll_default);
          VideoView dwVideo=view.findViewById(ResourceIds.video_view);
          ImageView play= view.findViewById(ResourceIds.iv_play);
          ImageView play2= view.findViewById(ResourceIds.iv_play2);

          ImageView image1= view.findViewById(ResourceIds.iv_image1);
          ImageView image2= view.findViewById(ResourceIds.iv_image2);
          ImageView image3= view.findViewById(ResourceIds.iv_image3);
          // The three extra image slots are always hidden on this page.
          image1.setVisibility(View.GONE);
          image2.setVisibility(View.GONE);
          image3.setVisibility(View.GONE);


        play.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Plays the detail playlist again from its first item.
      playDetailSequence(0,play);
    }
  });
          play2.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      playReadSequence(0,play2);
    }
  });



          dwVideoIcon.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Starting the video hides its overlay play icon; the completion listener set below shows
      // the icon again.
      dwVideo.start();
      dwVideoIcon.setVisibility(View.GONE);
    }
  });
          enText.setText(word.getEn());

        // Rebuilds both shared playlists for this word, exactly as onPageSelected does. Whichever
        // code built them most recently decides what the play buttons hear.
        String str = word.getEn();//判断是否是纯英文
        boolean flag = Pattern.compile("^[A-Za-z]+$").matcher(str).matches();
        str=str.toLowerCase();

        if(getWords()!=null){
          if(word.getAudio_0()!=null&&!word.getAudio_0().equals("")){

            setDetailAudios(new ArrayList<>());
            if(flag){
              for(int i = 0;i<str.length();i++) {
                AudioItem audio = new AudioItem();
                if (i < str.length() - 1) {
                  audio.setLetter(str.charAt(i) + "");
                  int resId = getContext().getResources().getIdentifier( "nv_sheng_"
                      + str.charAt(i), "raw", getContext().getPackageName());
                  String path = "android.resource://" + getContext().getPackageName() + "/" + resId;
                  audio.setPath(path);
                  audio.setUri(Uri.parse(audio.getPath()));
                  getDetailAudios().add(audio);
                } else {
                  audio.setLetter(str.charAt(i) + "");
                  int resId = getContext().getResources().getIdentifier( "nv_jiang_" + str.charAt(i),
                      "raw", getContext().getPackageName());
                  String path = "android.resource://" + getContext().getPackageName() + "/" + resId;
                  audio.setPath(path);
                  audio.setUri(Uri.parse(audio.getPath()));
                  getDetailAudios().add(audio);
                }
              }
            }

            AudioItem url=new AudioItem();

            String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getAudio_0();
            File file = new File(localPath);
            if (!file.exists()) {
              String remotePath = word.audio0url + "&filename=" + word.getAudio_0();
              localPath = MyApplication.getProxy().getProxyUrl(remotePath);
            }
            url.setUri(Uri.parse(localPath));
            getDetailAudios().add(url);//放进去
            // Only page 0 plays when it is created; other detail pages start playing from
            // setUserVisibleHint.
            if(pos==0){
              playDetailSequence(0,play);
            }
          }else{
            // A word without audio_0 gets no new detail playlist, so its play button is hidden.
            play.setVisibility(View.GONE);
          }
          if(word.getAudio_1()!=null&&!word.getAudio_1().equals("")){
            setReadAudios(new ArrayList<>());
            if(flag){
              for(int i = 0;i<str.length();i++) {
                AudioItem audio = new AudioItem();
                if (i < str.length() - 1) {
                  audio.setLetter(str.charAt(i) + "");
                  int resId = getContext().getResources().getIdentifier( "nan_sheng_"
                      + str.charAt(i), "raw", getContext().getPackageName());
                  String path = "android.resource://" + getContext().getPackageName() + "/" + resId;
                  audio.setPath(path);
                  audio.setUri(Uri.parse(audio.getPath()));
                  getReadAudios().add(audio);
                } else {
                  audio.setLetter(str.charAt(i) + "");
                  int resId = getContext().getResources().getIdentifier( "nan_jiang_" + str.charAt(i),
                      "raw", getContext().getPackageName());
                  String path = "android.resource://" + getContext().getPackageName() + "/" + resId;
                  audio.setPath(path);
                  audio.setUri(Uri.parse(audio.getPath()));
                  getReadAudios().add(audio);
                }
              }
            }

            AudioItem url=new AudioItem();

            String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getAudio_1();
            File file = new File(localPath);
            if (!file.exists()) {
              String remotePath = word.audio1url + "&filename=" + word.getAudio_1();
              localPath = MyApplication.getProxy().getProxyUrl(remotePath);
            }
            url.setUri(Uri.parse(localPath));
            getReadAudios().add(url);
          }else{
            // A word without audio_1 gets no new read playlist, so its read-sequence button is
            // hidden.
            play2.setVisibility(View.GONE);
          }
        }


        phText.setText(word.getPhonetic());
          zhText.setText(word.getZh());
          //animate video photo
          if (!word.getAnimate().equals("")||!word.getVideo().equals("")){
          }else{
            // With neither animation nor video, the media area is hidden and the photo is loaded
            // instead, from the cached file if present and otherwise through the proxy.
            animateOrVideo.setVisibility(View.GONE);
            String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getPhoto();
            File file = new File(localPath);
            if (!file.exists()) {
              String remotePath = word.photourl + "&filename=" + word.getPhoto();
              localPath = MyApplication.getProxy().getProxyUrl(remotePath);
            }
            x.image().bind(photo, localPath, imageOptions, null);
          }
          // Any video or animation replaces the default photo layout with the video area. Only a
          // non-empty video name sets a video source.
          if(!word.getVideo().equals("") ||!word.getAnimate().equals("")){
            defaultLayout.setVisibility(View.GONE);
            animateOrVideo.setVisibility(View.VISIBLE);

            mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(dwVideo);
            dwVideo.setMediaController(mediaController);
            dwVideo.setOnCompletionListener( new LetterActivity.EmptyCompletionListener());
            if(!word.getVideo().equals(""))
            {
              String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getVideo();
              File file = new File(localPath);
              if (!file.exists()) {
                String remotePath = word.videourl + "&filename=" + word.getVideo();
                localPath = MyApplication.getProxy().getProxyUrl(remotePath);
              }
              dwVideo.setVideoPath( localPath);
            }
            // When prepared, the video starts, takes focus and is paused at once, so nothing keeps
            // playing until the overlay icon is tapped.
            dwVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mediaPlayer) {
                dwVideo.start();
                dwVideo.requestFocus();
                dwVideo.pause();
              }
            });
            dwVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mediaPlayer) {
                FragmentActivity activity = getActivity();
                // Ignores completion once the activity is gone, since the icon belongs to a dead
                // view. The same guard protects every media and timer callback in this fragment.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                dwVideoIcon.setVisibility(View.VISIBLE);
              }
            });
          }
          // Posted so it runs after the view is attached. It fixes the height to a quarter of the
          // screen height, e.g. 1920 px gives 480 px.
          dwVideo.post(new Runnable() {
            @Override
            public void run() {
              final float scale = getResources().getDisplayMetrics().density;
              int MAX_HEIGHT=MyApplication.getInstance().screenHeight/4;
              ViewGroup.LayoutParams lp = dwVideo.getLayoutParams();

              lp.height=MAX_HEIGHT;
              dwVideo.setLayoutParams(lp);
            }
          });
          // Gives the photo the same quarter-screen height.
          photo.post(new Runnable() {
            @Override
            public void run() {
              final float scale = getResources().getDisplayMetrics().density;
              int MAX_HEIGHT=MyApplication.getInstance().screenHeight/4;
              ViewGroup.LayoutParams lp = photo.getLayoutParams();

              lp.height=MAX_HEIGHT;
              photo.setLayoutParams(lp);
            }
          });

      }else if (signleKey.split("_")[1].equals("read")) {
        view = inflater.inflate(LayoutRes.letter_read, container,
                false);
        Word word = (Word) getWords().get(position);
        TextView enText = view.findViewById(ResourceIds.tv_en);
        TextView phText = view.findViewById(ResourceIds.tv_phonetic);
        TextView zhText = view.findViewById(ResourceIds.tv_zh);
        ImageView image1= view.findViewById(ResourceIds.iv_play);
        ImageView image2= view.findViewById(ResourceIds.iv_play2);
        TextView seconds=view.findViewById(ResourceIds.tv_seconds);
        ImageView record = view.findViewById(ResourceIds.iv_record);
        ImageView recordFile=view.findViewById(ResourceIds.iv_record_file);
        TextView recordTitle=view.findViewById(ResourceIds.tv_record_title);
        TextView score=view.findViewById(ResourceIds.tv_score);
        enText.setText(word.getEn());
        phText.setText(word.getPhonetic());
        zhText.setText(word.getZh());
        ImageView image1_= view.findViewById(ResourceIds.iv_image1);
        ImageView image2_= view.findViewById(ResourceIds.iv_image2);
        ImageView image3_= view.findViewById(ResourceIds.iv_image3);
        image1_.setVisibility(View.GONE);
        image2_.setVisibility(View.GONE);
        image3_.setVisibility(View.GONE);
        // Each play button is hidden when its audio name is null or empty; the click listeners
        // below are set either way.
        if(word.getAudio_0()==null||word.getAudio_0().equals("")){
          image1.setVisibility(View.GONE);
        }

        if(word.getAudio_1()==null||word.getAudio_1().equals("")){
          image2.setVisibility(View.GONE);
        }

          image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Plays the word's audio_0 clip once, without the letter sequence.
              playAudio0(word, image1);
            }
          });


          image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              playAudio1(word, image2);
            }
          });





//        record
          record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              final BaseActivity activity = (BaseActivity) getActivity();
              if (activity != null) {
                // Asks the base activity for RECORD_AUDIO with request code 1. Everything below
                // runs in its callback, and request code 1 is the only code handled.
                activity.requestPermission(1, new BaseActivity.PermissionCallback() {
                  @Override
                  public void permissionResult(int requestCode, int[] permissions) {
                    if (requestCode == 1) {
                      // 如果request被拒绝，那么此数组的长度将为0
                      if (permissions.length > 0 && permissions[0] == PackageManager.PERMISSION_GRANTED) {

                        // The context is null once the fragment is detached; a tap then does
                        // nothing.
                        Context context=getContext();
                        if(context!=null){
                          // A tap during recording acts as stop: it cancels the timer and stops
                          // the recorder. The finished file is then handled by the listener set
                          // when that recording started.
                          if(recorder!=null&&recorder.getStatus()== AudioRecorder.RecordStatus.STATUS_START){
                            recordTitle.setText("Stop");
                            timer.cancel();
                            recorder.stopRecording();
                            return;
                          }
                          // Clears any earlier timer and recorder and shows 00:00 before a new
                          // take.
                          resetRecordingUi(seconds, record);


                          recorder =
                              AudioRecorder.getInstance();
                          // Hides the replay button until a new WAV exists.
                          recordFile.setVisibility(View.GONE);

                          recordTitle.setText("Recording");

                          score.setText("得分？");

                          //fileName
                          String time = String.valueOf(new Date().getTime());


                          //录音存储
                          String path = MyApplication.getInstance()
                              .getFilesDir().getAbsolutePath();
                          // Takes go under filesDir/wtrecorder/, which is created on demand. The
                          // millisecond timestamp gives each take its own base name.
                          path += "/wtrecorder/";
                          File f = new File(path);
                          if (!f.exists()) {
                            f.mkdirs();
                          }
                          final String basePath = f.getAbsolutePath() + "/" + time;

                          // The recorder writes the base name plus "_out.pcm". On completion that
                          // file is converted to the base name plus ".wav" and recordPath is
                          // updated. The UI thread then plays the take, sends it for scoring and
                          // resets the record button.
                          recorder.setupDefault(context, basePath,  new AudioRecorder.OnFileCompleteListener() {
                            @Override
                            public void onCompletefile() {
                              FragmentActivity activity = getActivity();
                              if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                              final String procPcmPath = basePath + "_out.pcm";
                              final String wavPath = basePath + ".wav";
                              recordPath=wavPath;
                              // Conversion runs on the callback's thread before moving to the UI
                              // thread. If no WAV appears, nothing is played or scored, but the UI
                              // is still reset.
                              AppUtils.convertPcmToWav(procPcmPath, wavPath, true);
                              getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                  final File fWav = new File(wavPath);
                                  if (fWav.exists()) {
                                    playLocalFile(recordPath, recordFile);
                                    String evl_txt = word.getEn();
                                    scoreRecording(fWav,evl_txt,recordFile,score,word);
                                  }

                                  resetRecordingUi(seconds, record);
                                }
                              });
                            }
                          });
                          recorder.startRecording(null);
                          record.setImageResource(DrawableIds.icon_record_on);
                          // Each tick reads elapsedSeconds before incrementing it, so the first
                          // tick shows 00:00; a count of 65 would show 01:05.
                          timer=new PeriodicTask(1000, new PeriodicTask.Executable() {
                            public void execute() {
                              FragmentActivity activity = getActivity();
                              if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                              int current = elapsedSeconds;
                              String sTime;
                              String sTimeMin = (current / 60) < 10 ? "0" + (current / 60) : "" + (current / 60);
                              sTime = (current % 60 < 10) ? "0" + (current % 60) : "" + (current % 60);
                              seconds.setText(sTimeMin + ":" + sTime);

                              elapsedSeconds ++;

                              // 录满5秒后自动停止
                              if (current == 5 ) {
                                // On the tick that shows 00:05, recording stops automatically if
                                // it is still running. An IllegalStateException from the recorder
                                // here is only logged.
                                if (getContext() != null && recorder != null) {
                                  try {
                                    if(recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START){
                                      recordTitle.setText("Stop");
                                      timer.cancel();
                                      recorder.stopRecording();
                                    }

                                  } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                  }
                                }
                              }

                            }
                          });


                        }
                      } else {
                        // When permission is denied, the only result is a short toast.
                        Toast.makeText(activity, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                      }
                    }
                  }
                }, Manifest.permission.RECORD_AUDIO);
              }
            }
          });


        recordFile.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Replays the last take; before any take completes, recordPath is still null.
            playLocalFile(recordPath, recordFile);
          }
        });
      }

      return view;
    }

    /**
     * The first call creates the player and prepares it asynchronously; later calls reset and
     * reuse it. The source is the cached audio_0 file if present, otherwise the proxy URL. The
     * icon turns on when playback starts and off on completion.
     */
    public void playAudio0(Word word, ImageView imageView) {
      if (null == audio0Player) {
        audio0Player = new MediaPlayer();
        audio0Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
          String url;
          String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getAudio_0();
          File file = new File(localPath);
          if (!file.exists()) {
            String remotePath = word.audio0url + "&filename=" + word.getAudio_0();
            url = MyApplication.getProxy().getProxyUrl(remotePath);
          } else {
            url = localPath;
          }
          audio0Player.setDataSource(url);
          audio0Player.prepareAsync();
          audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

              mediaPlayer.start();
              imageView.setImageResource(DrawableIds.icon_play2_on);
            }
          });
          audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
              FragmentActivity activity = getActivity();
              if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
              imageView.setImageResource(DrawableIds.icon_play2_off);
            }
          });

        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        // reset() stops any clip in progress, so a repeated tap restarts the clip from the
        // beginning.
        audio0Player.reset();
        String url;
        try {
          String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getAudio_0();
          File file = new File(localPath);
          if (!file.exists()) {
            String remotePath = word.audio0url + "&filename=" + word.getAudio_0();
            url = MyApplication.getProxy().getProxyUrl(remotePath);
          } else {
            url = localPath;
          }
          audio0Player.setDataSource(url);
        } catch (IOException e) {
          e.printStackTrace();
        }
        audio0Player.prepareAsync();
        audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer mediaPlayer) {

            mediaPlayer.start();
            imageView.setImageResource(DrawableIds.icon_play2_on);
          }
        });
        audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mediaPlayer) {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            imageView.setImageResource(DrawableIds.icon_play2_off);
          }
        });
      }
    }

    /**
     * Works like playAudio0 but for audio_1, with its own player and the play1 icons.
     */
    public void playAudio1(Word word, ImageView imageView) {
      if (null == audio1Player) {
        audio1Player = new MediaPlayer();
        audio1Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
          String url;
          String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getAudio_1();
          File file = new File(localPath);
          if (!file.exists()) {
            String remotePath = word.audio1url + "&filename=" + word.getAudio_1();
            url = MyApplication.getProxy().getProxyUrl(remotePath);
          } else {
            url = localPath;
          }
          audio1Player.setDataSource(url);
          audio1Player.prepareAsync();
          audio1Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

              mediaPlayer.start();
              imageView.setImageResource(DrawableIds.icon_play1_on);
            }
          });
          audio1Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
              FragmentActivity activity = getActivity();
              if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
              imageView.setImageResource(DrawableIds.icon_play1_off);
            }
          });
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        audio1Player.reset();
        String url;
        try {
          String localPath = MyApplication.downloadDir + appSettings.curBook + "_" + word.getAudio_1();
          File file = new File(localPath);
          if (!file.exists()) {
            String remotePath = word.audio1url + "&filename=" + word.getAudio_1();
            url = MyApplication.getProxy().getProxyUrl(remotePath);
          } else {
            url = localPath;
          }

          audio1Player.setDataSource(url);
        } catch (IOException e) {
          e.printStackTrace();
        }
        audio1Player.prepareAsync();
        audio1Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer mediaPlayer) {

            mediaPlayer.start();
            imageView.setImageResource(DrawableIds.icon_play1_on);
          }
        });
        audio1Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mediaPlayer) {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            imageView.setImageResource(DrawableIds.icon_play1_off);
          }
        });
      }

    }
    /**
     * 录音或评分完成后，复位录音控制。
     * @param tv 显示录音时间的TextView。
     * @param recordImage 录音控制图片。
     */
    private void resetRecordingUi(TextView tv, ImageView recordImage) {
      // The timer and recorder are set to null after cancel and release, so the record tap and the
      // timer's stop check find no recorder afterwards.
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
      if (recorder != null) {
        recorder.release();
        recorder =null;
      }
      elapsedSeconds = 0;
      tv.setText("00:00");
      recordImage.setImageResource(DrawableIds.icon_record);
    }

    /**
     * 播放录音文件。
     * @param path 语音文件路径。
     */
    private void playLocalFile(String path, ImageView imageView) {
      // Creates a fresh player on each call and prepares it synchronously on the calling thread,
      // so start runs on a ready player. On completion the button switches to the replay icon. Any
      // exception is only logged.
      final MediaPlayer mp = new MediaPlayer();
      try {
        mp.setDataSource(path);
        mp.prepare();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer mediaPlayer) {
            imageView.setImageResource(DrawableIds.icon_record_on);
          }
        });
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mediaPlayer) {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            imageView.setImageResource(DrawableIds.icon_replay);
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void scoreRecording(File wavFile, String enc, ImageView imageView, TextView scoreView,Word word) {
      // The handler receives the scoring result. The WAV file, the word's text and the format
      // "pcm" go to audioscore, and the replay button appears right away without waiting for the
      // score.
      AsyncHttpPost postContent = AsyncHttpPost.getInstance(new ScoreHandler(scoreView, word));
      postContent.audioscore(wavFile,enc,"pcm");
      imageView.setVisibility(View.VISIBLE);
    }



    /**
     * Plays getDetailAudios() from index onward: each completion starts index + 1 until the last
     * item, so a four-item list plays 0, 1, 2, 3. The same audio0Player is reset for every step.
     * imageView is null when called from setUserVisibleHint, and then no icon changes.
     */
    public void playDetailSequence(final int index, ImageView imageView) {


        if (null == audio0Player) {
          audio0Player = new MediaPlayer();
          audio0Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
          try {
            Context context=getContext();
            if(context!=null) {
              // Letter clips carry android.resource URIs; the last item carries a file path or a
              // proxy URL.
              audio0Player.setDataSource(context, ((AudioItem) getDetailAudios().get(index)).getUri());
              audio0Player.prepareAsync();
              audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                  mediaPlayer.start();
                  if (imageView != null) {

                    imageView.setImageResource(DrawableIds.icon_play1_on);
                  }
                }
              });
              audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                  FragmentActivity activity = getActivity();
                  if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                  if (imageView != null) {

                    imageView.setImageResource(DrawableIds.icon_play1_off);
                  }
                  // The list is read again at each completion, so a rebuild during playback
                  // changes what plays next.
                  if (index < getDetailAudios().size() - 1) {
                    playDetailSequence(index + 1, imageView);
                  }

                }
              });
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        } else {
          // Reuse path: reset returns the player to idle so a new source can be set.
          audio0Player.reset();
          try {
            Context context=getContext();
            if(context!=null){
            audio0Player.setDataSource(context, ((AudioItem) getDetailAudios().get(index)).getUri());
            audio0Player.prepareAsync();
            audio0Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                if (imageView != null) {

                  imageView.setImageResource(DrawableIds.icon_play1_on);
                }
              }
            });
            audio0Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mediaPlayer) {
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                if (imageView != null) {

                  imageView.setImageResource(DrawableIds.icon_play1_off);
                }
                if (index < getDetailAudios().size() - 1) {
                  playDetailSequence(index + 1, imageView);
                }

              }
            });
          }
          } catch (IOException e) {
            e.printStackTrace();
          }

        }
    }

    /**
     * Works like playDetailSequence, but over getReadAudios() with readPlayer and the play2 icons.
     */
    public void playReadSequence(final int index, ImageView imageView) {


      if (null == readPlayer) {
        readPlayer = new MediaPlayer();
        readPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
          Context context=getContext();
          if(context!=null) {
            readPlayer.setDataSource(context, ((AudioItem) getReadAudios().get(index)).getUri());
            readPlayer.prepareAsync();
            readPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                if (imageView != null) {

                  imageView.setImageResource(DrawableIds.icon_play2_on);
                }
              }
            });
            readPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mediaPlayer) {
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                if (imageView != null) {

                  imageView.setImageResource(DrawableIds.icon_play2_off);
                }
                if (index < getReadAudios().size() - 1) {
                  playReadSequence(index + 1, imageView);
                }

              }
            });
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        readPlayer.reset();
        try {
          Context context=getContext();
          if(context!=null){
            readPlayer.setDataSource(context, ((AudioItem) getReadAudios().get(index)).getUri());
            readPlayer.prepareAsync();
            readPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                if (imageView != null) {

                  imageView.setImageResource(DrawableIds.icon_play2_on);
                }
              }
            });
            readPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mediaPlayer) {
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                if (imageView != null) {

                  imageView.setImageResource(DrawableIds.icon_play2_off);
                }
                if (index < getReadAudios().size() - 1) {
                  playReadSequence(index + 1, imageView);
                }

              }
            });
          }
        } catch (IOException e) {
          e.printStackTrace();
        }

      }
    }


    /**
     * Decides from this fragment's own key index, where even indexes are detail pages.
     * Page 0 is excluded because it autoplays in onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Matches only detail pages other than the first (pos_num > 0 and even). When visible, it
      // waits 500 ms, then plays the detail sequence of the word at the activity's current
      // position, or the read sequence if that word has no audio_0.
      if (getUserVisibleHint()&&getArguments()!=null&&getArguments().getInt("pos_num")>0&&getArguments().getInt("pos_num")%2==0) {

          new Handler().postDelayed(new Runnable() {
            public void run() {
              FragmentActivity activity = getActivity();
              if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
              if(((Word) getWords().get(getCurrentPosition()/2)).getAudio_0()!=null&&!((Word) getWords().get(getCurrentPosition()/2)).getAudio_0().equals("")){

                playDetailSequence(0,null);
              }else  if(((Word) getWords().get(getCurrentPosition()/2)).getAudio_1()!=null&&!((Word) getWords().get(getCurrentPosition()/2)).getAudio_1().equals("")){
                playReadSequence(0,null);
              }

            }
          }, 500);



      }else {
        // Reached when the page is hidden and also when a read page becomes visible. It stops any
        // recording, pauses the two button players and hides the video controller.
        if (timer != null) {
          timer.cancel();
          timer = null;
        }
        elapsedSeconds=0;
        if (recorder != null) {
          recorder.release();
          recorder =null;
        }
        if (audio0Player != null&&audio0Player.isPlaying()) {
          audio0Player.pause();
        }
        if (audio1Player != null&&audio1Player.isPlaying()) {
          audio1Player.pause();
        }

        if (null != mediaController) {
          mediaController.hide();
        }
      }
    }


    /**
     * Releases the recorder and the media players when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
      super.onDestroy();
      if (recorder != null) {
        recorder.release();
        recorder =null;
      }
      // Each player is set to null after release, so no later call reuses a released player.
      if (audio0Player != null) {
        audio0Player.release();
        audio0Player = null;
      }
      if (audio1Player != null) {
        audio1Player.release();
        audio1Player = null;
      }
      if (readPlayer != null) {
        readPlayer.release();
        readPlayer = null;
      }

    }


    /**
     * Handler() binds to the looper of the creating thread. scoreRecording runs inside
     * runOnUiThread, so results arrive on the UI thread, where the score text and the word's
     * itask2 level are updated.
     */
    public static class ScoreHandler extends Handler {
      private TextView scoreView;
      private Word word;

      public ScoreHandler(TextView textView, Word word) {
        this.scoreView = textView;
        this.word = word;
      }

      @Override
      public void handleMessage(Message msg) {
        if (msg.what == 129) { // 129：评分结果
          // The first entry of the result JSONArray is parsed and floored, e.g. "87.6" gives 87; a
          // missing entry becomes -1.
          final  int score_val = (int) Math.floor(Float.parseFloat(((JSONArray) msg.obj).optString(0, "-1")));
          scoreView.setText("得分" + score_val);
          // Levels: 80 or more sets 3; 60 to 79 raises the level to at least 2; 30 to 59 raises it
          // to at least 1. Below 30, including the -1 default, the level is unchanged. For
          // example, 65 with level 1 gives 2, and 45 with level 2 stays 2.
          if (score_val>= 80) {
            word.setItask2(3);
          } else  {
            if (score_val <80 && score_val>=60){
              if (word.getItask2() < 2) {
                word.setItask2(2);
              }
            }else if(score_val<60&&score_val>=30){
              if (word.getItask2()<1){
                word.setItask2(1);
              }
            }
          }
        } else {
          // Any other message code shows a score of 0 and an error toast.
          scoreView.setText("得分0");
          ToastUtil.showShort("语音评分出错。");
        }
      }
    }
  }


  /**
   * State pager adapter over the fragment list. Pages index the list directly, so list order is
   * page order.
   */
  public static class WordPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private final List<Fragment> fragmentList;
    public FragmentManager manager;

    public WordPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
      super(fm);
      this.manager=fm;
      this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
      return fragmentList.get(position);
    }

    @Override
    public int getCount() {
      return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE tells the pager that every existing page is gone, so notifyDataSetChanged
      // rebuilds all pages from getItem.
      return POSITION_NONE;
    }

  }

}
