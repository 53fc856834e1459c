package com.nordetor.dmxgnyytbkt.lesson;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;

public class LessonMainActivity extends BaseActivity {
	
	private TextView tv2_e2;
	private LinearLayout ll_e2;
	private int user_answer_e2;
	
	private LinearLayout  note_ll1;
	private TextView tv2_e4;
	
	private LinearLayout ll_e3;
	private String[] options_e3;
	private ListViewAdapter5 listViewAdapter5;

	private LinearLayout note_ll6;
	private TextView nowDragTextView_e6;
	
	private ImageView iv;
	/**
	 * Only if_submitted1 gets the initializer. if_submitted_e4 starts as null.
	 */
	private Boolean if_submitted_e4,if_submitted1=false;
	private boolean if_submitted_e5=false,if_submitted_e6=false;
	private ImageOptions imageOptions;
	private List<String> undownloads;
	private Boolean if_now_exercise = false;
	private String now_ex_type = "0";
	private int nowstime = -1;
	private boolean if_show_zf = false;
	
	/**
	 * Runs on the main looper, so the lesson lists are only changed on the UI thread. A what of
	 * 165 carries a JSONArray of slide rows.
	 */
	Handler imagesHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg==null){
				return;
			}
			if(msg.what!=165){
				ToastUtil.showShort("获取课程PPT信息出错！");
				return;
			}
			// Each row is a JSONArray laid out as [id, time_start, photo, photourl]. A row that is
			// not an array gives a null ja, and the next line then throws.
			JSONArray result = (JSONArray) msg.obj;
			if(result==null){
				return;
			}
			List<LessonImage> imgs = new ArrayList<>();
			for (int i=0;i<result.length();i++) {
				LessonImage l = new LessonImage();
				JSONArray ja = result.optJSONArray(i);
				int m=0;
				int id = ja.optInt(m++, 0);
				String time_start = ja.optString(m++, "");
				String photo = ja.optString(m++, "");
				String photourl = ja.optString(m++, "");
				l.setId(String.valueOf(id));
				// The lesson must already be set before this reply arrives, or getId() is called
				// on its result here.
				l.setLesson_id(LessonMainActivity.getLesson(LessonMainActivity.this).getId());
				l.setTime_start(time_start);
				l.setTime_end("0");
				l.setPhoto(photo);
				l.photourl = photourl;
				imgs.add(l);
			}
			// The three lists are replaced together so that index i of imgpaths, imgfiles and the
			// common list all refer to the same slide, in server order. Exercises are requested
			// only after the slides exist, because the merge below needs their times.
			if(imgs.size()>0){
				LessonMainActivity.setLessonCommonList(LessonMainActivity.this, new ArrayList<LessonCommon>());
				LessonMainActivity.setImgpaths(LessonMainActivity.this, new ArrayList<String>());
				LessonMainActivity.setImgfiles(LessonMainActivity.this, new ArrayList<String>());
				for (int i = 0; i < imgs.size(); i++) {
					LessonImage l = imgs.get(i);
					LessonCommon lc = new LessonCommon();
					lc.setEx_type("image");
					lc.setPhoto(l.getPhoto());
					lc.photourl = l.photourl;
					LessonMainActivity.getImgpaths(LessonMainActivity.this).add(l.photourl);
					LessonMainActivity.getImgfiles(LessonMainActivity.this).add(l.getPhoto());
					lc.setTime_start(l.getTime_start());
					lc.setId(l.getId());
					LessonMainActivity.getLessonCommonList(LessonMainActivity.this).add(lc);
				}
				AsyncHttpPost.getInstance(exersHandler).gh_slideexer(LessonMainActivity.getLesson(LessonMainActivity.this).getId());
			}else{
				// With no slides, no exercise request is sent and nothing is downloaded.
				ToastUtil.showShort("数据整理中...");
			}
		}
	};
	
	/**
	 * Handles the exercise reply and merges exercises into the slide list by start time. Every
	 * successful path ends in runInitDownloadData.
	 */
	Handler exersHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg==null){
				return;
			}
			// A what of 7 delivers an already built exercise list instead of JSON rows. It is
			// merged with the same placement rule as the 166 path below.
			if(msg.what==7){
				List<LessonExercise> tmps = (ArrayList<LessonExercise>) msg.obj;
				LessonMainActivity.setLessonExerciseList(LessonMainActivity.this, tmps);
				List exercises = LessonMainActivity.getLessonExerciseList(LessonMainActivity.this);
				if(exercises!=null&&LessonMainActivity.getLessonCommonList(LessonMainActivity.this).size()>0){
					for (int i = 0; i < LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).size(); i++) {
						for (int m = 0; m < LessonMainActivity.getLessonCommonList(LessonMainActivity.this).size(); m++) {
							if(m>0){
								// Both branches re-read size() because insertions grow the list
								// during the loop.
								if(m<(LessonMainActivity.getLessonCommonList(LessonMainActivity.this).size()-1) && Double.parseDouble(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start())<=Double.parseDouble(((LessonCommon) LessonMainActivity.getLessonCommonList(LessonMainActivity.this).get(m)).getTime_start()) && (Double.parseDouble(((LessonCommon) LessonMainActivity.getLessonCommonList(LessonMainActivity.this).get(m-1)).getTime_start())<Double.parseDouble(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start()))){
									LessonCommon le = new LessonCommon();
									le.setId(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getId());
									le.setPhoto(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getLesson_id());
									le.setTime_start(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start());
									le.setEx_type("ex");
									le.setQuestion(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getQuestion());
									le.setItems(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getItems());
									le.setMedia(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getMedia());
									le.setType(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getType());
									le.setAnswer(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getAnswer());
									le.setPrompt(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getPrompt());
									le.setNote(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getNote());
									LessonMainActivity.getLessonCommonList(LessonMainActivity.this).add(m,le);
								}else if(m==(LessonMainActivity.getLessonCommonList(LessonMainActivity.this).size()-1) && Double.parseDouble(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start())>Double.parseDouble(((LessonCommon) LessonMainActivity.getLessonCommonList(LessonMainActivity.this).get(m)).getTime_start())){
									LessonCommon le = new LessonCommon();
									le.setId(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getId());
									le.setPhoto(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getLesson_id());
									le.setTime_start(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start());
									le.setEx_type("ex");
									le.setQuestion(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getQuestion());
									le.setItems(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getItems());
									le.setMedia(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getMedia());
									le.setType(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getType());
									le.setAnswer(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getAnswer());
									le.setPrompt(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getPrompt());
									le.setNote(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getNote());
									LessonMainActivity.getLessonCommonList(LessonMainActivity.this).add(le);
								}
							}
						}
					}
				}
				LessonMainActivity.runInitDownloadData(LessonMainActivity.this);
				return;
			}
			// Any what other than 7 or 166 is treated as an error and skips the download step.
			if(msg.what!=166){
				ToastUtil.showShort("获取习题信息出错！");
				return;
			}
			JSONArray result = (JSONArray) msg.obj;
			// A null payload still starts the download, so the lesson plays with slides only.
			if(result==null){
				LessonMainActivity.runInitDownloadData(LessonMainActivity.this);
				return;
			}
			// The exercise list is rebuilt from scratch on every 166 reply, so an earlier list is
			// discarded.
			LessonMainActivity.setLessonExerciseList(LessonMainActivity.this, new ArrayList<LessonExercise>());
			for (int i=0;i<result.length();i++) {
				LessonExercise l = new LessonExercise();
				// Exercise columns: 0 id, 1 time_start, 2 type, 3 question, 4 items, 5 itemurls, 6
				// answer, 7 media, 8 mediaurl, 10 note, 11 prompt.
				JSONArray ja = result.optJSONArray(i);
				int m=0;
				int id = ja.optInt(m++, 0);
				String time_start = ja.optString(m++, "");
				int type = ja.optInt(m++, 0);
				String question = ja.optString(m++, "");
				String items = ja.optString(m++, "");
				String itemurls = ja.optString(m++, "");
				String answer = ja.optString(m++, "");
				String media = ja.optString(m++, "");
				String mediaurl = ja.optString(m++, "");
				// index 9 is not used
				String note = ja.optString(10, "");
				String prompt = ja.optString(11, "");
				// For type 4 the note travels inside the question after a "^". For type 5 each
				// "##" in items becomes a CRLF line break.
				if(type==4){
					question = question+"^"+note;
				}else if(type==5){
					items = items.replace("##", "\r\n");
				}
				l.setId(String.valueOf(id));
				l.setLesson_id(LessonMainActivity.getLesson(LessonMainActivity.this).getId());
				l.setTime_start(time_start);
				l.setTime_end("0");
				l.setType(String.valueOf(type));
				l.setQuestion(question);
				l.setItems(items);
				l.setAnswer(answer);
				l.setMedia(media);
				l.setPrompt(prompt);
				l.setNote(note);
				l.mediaurl = mediaurl;
				l.itemurls = itemurls;
				LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).add(l);
			}
			// An exercise is inserted at index m when the entry before m starts strictly earlier
			// and entry m starts at the same time or later, with m not the last index. When m is
			// the last index, the exercise is appended only if it starts strictly after that last
			// entry. Example with slides at 0, 30, 60 and 90: an exercise at 45 goes in at index
			// 2, before the 60 slide, and one at 100 is appended. The strict "<" on the previous
			// entry keeps an exercise from being inserted twice. After an insert, the next pass
			// sees the new entry, with an equal time, as its predecessor. After an append, m lands
			// on the appended entry itself.
			if(LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).size()>0){
				for (int i = 0; i < LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).size(); i++) {
					// The loop starts at 1 so that entry m-1 always exists. An exercise timed at
					// or before the first slide is never placed before it.
					for (int m = 1; m < LessonMainActivity.getLessonCommonList(LessonMainActivity.this).size(); m++) {
						// Double.parseDouble throws NumberFormatException on the "" default, so
						// every time_start here must be numeric.
						if(m<(LessonMainActivity.getLessonCommonList(LessonMainActivity.this).size()-1) && Double.parseDouble(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start())<=Double.parseDouble(((LessonCommon) LessonMainActivity.getLessonCommonList(LessonMainActivity.this).get(m)).getTime_start()) && (Double.parseDouble(((LessonCommon) LessonMainActivity.getLessonCommonList(LessonMainActivity.this).get(m-1)).getTime_start())<Double.parseDouble(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start()))){
							LessonCommon l = new LessonCommon();
							l.setId(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getId());
							l.setPhoto(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getLesson_id());
							l.setTime_start(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start());
							l.setEx_type("ex");
							l.setQuestion(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getQuestion());
							l.setItems(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getItems());
							l.setMedia(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getMedia());
							l.mediaurl = ((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).mediaurl;
							l.setType(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getType());
							l.setAnswer(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getAnswer());
							l.setPrompt(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getPrompt());
							l.setNote(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getNote());
							l.itemurl = ((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).itemurls;
							LessonMainActivity.getLessonCommonList(LessonMainActivity.this).add(m,l);
						}else if(m==(LessonMainActivity.getLessonCommonList(LessonMainActivity.this).size()-1) && Double.parseDouble(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start())>Double.parseDouble(((LessonCommon) LessonMainActivity.getLessonCommonList(LessonMainActivity.this).get(m)).getTime_start())){
							LessonCommon l = new LessonCommon();
							l.setId(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getId());
							l.setPhoto(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getLesson_id());
							l.setTime_start(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getTime_start());
							l.setEx_type("ex");
							l.setQuestion(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getQuestion());
							l.setItems(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getItems());
							l.setMedia(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getMedia());
							l.mediaurl = ((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).mediaurl;
							l.setType(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getType());
							l.setAnswer(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getAnswer());
							l.setPrompt(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getPrompt());
							l.setNote(((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).getNote());
							l.itemurl = ((LessonExercise) LessonMainActivity.getLessonExerciseList(LessonMainActivity.this).get(i)).itemurls;
							LessonMainActivity.getLessonCommonList(LessonMainActivity.this).add(l);
						}
					}
				}
			}
			// Called whether or not any exercise was merged, so downloading always follows the 166
			// reply.
			LessonMainActivity.runInitDownloadData(LessonMainActivity.this);
		}
	};

	public static String[] getOptionsE3(LessonMainActivity activity) {
		return activity.options_e3;
	}

	public static ListViewAdapter5 getListViewAdapter5(LessonMainActivity activity) {
		return activity.listViewAdapter5;
	}

	public static void setUserAnswerE2(LessonMainActivity activity, int user_answer_e2) {
		activity.user_answer_e2 = user_answer_e2;
	}

	public static LinearLayout getNoteLl1(LessonMainActivity activity) {
		return activity.note_ll1;
	}

	public static TextView getTv2E4(LessonMainActivity activity) {
		return activity.tv2_e4;
	}

	public static TextView getTv2E2(LessonMainActivity activity) {
		return activity.tv2_e2;
	}

	public static TextView getNowDragTextViewE6(LessonMainActivity activity) {
		return activity.nowDragTextView_e6;
	}

	public static boolean isSubmittedE5(LessonMainActivity activity) {
		return activity.if_submitted_e5;
	}

	public static boolean isSubmittedE6(LessonMainActivity activity) {
		return activity.if_submitted_e6;
	}

	/**
	 * May return null until if_submitted_e4 is assigned. Unboxing the result to boolean would then
	 * throw.
	 */
	public static Boolean getIfSubmittedE4(LessonMainActivity activity) {
		return activity.if_submitted_e4;
	}

	public static LinearLayout getNoteLl6(LessonMainActivity activity) {
		return activity.note_ll6;
	}

	public static void setIfSubmittedE5(LessonMainActivity activity, boolean if_submitted_e5) {
		activity.if_submitted_e5 = if_submitted_e5;
	}

	public static ImageView getIv(LessonMainActivity activity) {
		return activity.iv;
	}

	/**
	 * Returned as a raw List, so callers get Object elements.
	 */
	public static List getUndownloads(LessonMainActivity activity) {
		return activity.undownloads;
	}

	public static LinearLayout getLlE3(LessonMainActivity activity) {
		return activity.ll_e3;
	}

	public static ImageOptions getImageOptions(LessonMainActivity activity) {
		return activity.imageOptions;
	}

	public static LinearLayout getLlE2(LessonMainActivity activity) {
		return activity.ll_e2;
	}
}
