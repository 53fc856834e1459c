package com.nordetor.dmxgnyytbkt.lesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import json.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import app.res2.BoolRes;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

public class LessonMainActivity extends BaseActivity{

	public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			// Maps the bar position to milliseconds; multiplying before dividing keeps precision,
			// e.g. 50 of max 100 on a 200000 ms track gives 100000.
			this.progress = progress * getPlayer1(LessonMainActivity.this).player.getDuration()
					/ seekBar.getMax();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			getPlayer1(LessonMainActivity.this).player.seekTo(progress);
			getPlayIv(LessonMainActivity.this).setImageResource(DrawableIds.play);
			getPlayLl(LessonMainActivity.this).setVisibility(View.VISIBLE);

			// Only types "1" to "6" have a panel; any other type leaves every panel as it is.
			switch (getNowExType(LessonMainActivity.this)) {
				case "1":
					getLlE1(LessonMainActivity.this).setVisibility(View.GONE);
					break;
				case "2":
					getLl_e2(LessonMainActivity.this).setVisibility(View.GONE);
					break;
				case "3":
					getLl_e3(LessonMainActivity.this).setVisibility(View.GONE);
					break;
				case "4":
					getLlE4(LessonMainActivity.this).setVisibility(View.GONE);
					break;
				case "5":
					getScrollViewE5(LessonMainActivity.this).setVisibility(View.GONE);
					break;
				case "6":
					getScrollViewE6(LessonMainActivity.this).setVisibility(View.GONE);
					break;
				default:
					break;
			}

			getContinueRl(LessonMainActivity.this).setVisibility(View.GONE);
			setIfNowExercise(LessonMainActivity.this, false);

			// Start only when stopped, so a drag during playback does not restart the player.
			if (!getPlayer1(LessonMainActivity.this).player.isPlaying()) {
				getPlayer1(LessonMainActivity.this).player.start();
			}
		}
	}


	/**
	 * Lesson list rows. Lessons at position 0 and 1 are always open; the rest open only when the
	 * book status is "1" or the user is VIP.
	 */
	public class ListViewAdapter extends BaseListAdapter{

		public ListViewAdapter(Context context, ArrayList<Lesson> datas) {
			super(context, datas);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final TextViewTag2 textViewTag2;
			if (convertView == null) {
				convertView = this.layoutInflater.inflate(LayoutRes.item_lesson, parent, false);

				TextView textView = (TextView) convertView.findViewById(ResourceIds.tv_title);
				TextView textView2 = (TextView) convertView.findViewById(ResourceIds.tv_subtitle);
				LinearLayout lock_ll = (LinearLayout) convertView.findViewById(ResourceIds.lock_ll);
				textViewTag2 = new TextViewTag2(textView,textView2,lock_ll);
				convertView.setTag(textViewTag2);
			} else {
				textViewTag2 = (TextViewTag2) convertView.getTag();
			}

			// INVISIBLE rather than GONE keeps row height the same for locked and open rows.
			if ((AppPrefs
					.getBookStatus(LessonMainActivity.this).equals("1")) || (position <= 1) || (myuser.vip)) {
				textViewTag2.lock_ll.setVisibility(View.INVISIBLE);
			} else {
				textViewTag2.lock_ll.setVisibility(View.VISIBLE);
			}

			final Lesson lesson_ = (Lesson) this.datas.get(position);
			textViewTag2.textView.setText(lesson_.getTitle());
			textViewTag2.textView2.setText(lesson_.getSubtitle());

			// The current lesson is highlighted by id match, so the row colours must be reset in
			// both branches for recycled views.
			if(lesson_.getId().equals(getLesson(LessonMainActivity.this).getId())){
				textViewTag2.textView.setTextColor(getResources().getColor(BoolRes.colorHighlight));
				textViewTag2.textView2.setTextColor(getResources().getColor(BoolRes.colorHighlight));
			}else{
				textViewTag2.textView.setTextColor(getResources().getColor(BoolRes.colorNormal));
				textViewTag2.textView2.setTextColor(getResources().getColor(BoolRes.colorSecondary));
			}
			//对item设置监听事件
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same unlock test as the lock icon, so a row that shows no lock always opens.
					if ((AppPrefs.getBookStatus(LessonMainActivity.this).equals("1")) || (position <= 1) || (myuser.vip == true)) {
						setLesson(LessonMainActivity.this, lesson_);
						// Opening a lesson relaunches this activity with the lesson, the full list
						// and indexes as JSON and strings, then finishes this one so only one
						// stays on the stack.
						Intent intent = new Intent(LessonMainActivity.this, LessonMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("lesson", JsonUtil.toJson(lesson_));
						bundle.putString("lessons", JsonUtil.toJson(getLessonArrayList(LessonMainActivity.this)));
						bundle.putString("p_index", getPIndex(LessonMainActivity.this));
						// s_index is the row position as text, e.g. "3".
						bundle.putString("s_index", position + "");
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					} else {
						// A locked lesson pauses playback before the payment screen opens.
						if (getPlayer1(LessonMainActivity.this).player.isPlaying()) {
							getPlayer1(LessonMainActivity.this).player.pause();
							getPlayIv(LessonMainActivity.this).setImageResource(DrawableIds.pause);
						}
						Intent proxy_play_intent = new Intent(getApplicationContext(), PayDemoActivity.class);
						startActivity(proxy_play_intent);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Options for exercise type 1. One tap submits; later taps do nothing until the submitted flag
	 * is reset.
	 */
	public class ListViewAdapter1 extends BaseListAdapter {
		public ListViewAdapter1(Context context, List<DataObj> datas) {
			super(context, datas);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			final TextViewTag1 textViewTag;
			if (convertView == null) {

				convertView = this.layoutInflater.inflate(LayoutRes.item_option, parent, false);

				TextView textView = (TextView) convertView.findViewById(ResourceIds.tv_title);
				ImageView imageView = (ImageView)convertView.findViewById(ResourceIds.result_iv);

				textViewTag = new TextViewTag1(textView,imageView);
				convertView.setTag(textViewTag);

			} else {
				textViewTag = (TextViewTag1) convertView.getTag();
			}


			final DataObj dataObj = (DataObj) this.datas.get(position);

			textViewTag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));

			//对ITEM添加相应的统计信息
			if(getIfSubmitted1(LessonMainActivity.this)){
				if(dataObj.getIf_select()){
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
					}else{
						textViewTag.imageView.setImageResource(DrawableIds.wrong);
					}
					textViewTag.imageView.setVisibility(View.VISIBLE);
				}else{
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
						textViewTag.imageView.setVisibility(View.VISIBLE);
					}else{
						textViewTag.imageView.setVisibility(View.INVISIBLE);
					}
				}
			}

			textViewTag.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(getIfSubmitted1(LessonMainActivity.this) == false){
						// The pick is stored before the refresh so getView can mark it.
						dataObj.setIf_select(true);
						setIfSubmitted1(LessonMainActivity.this, true);
						getListViewAdpater1(LessonMainActivity.this).notifyDataSetChanged();
						getTv2E1(LessonMainActivity.this).setVisibility(View.VISIBLE);
						if(dataObj.getIf_answer()){
							playRightAudio();
						}else{
							playErrorAudio();
						}
						// The note panel shows only when the exercise has a non-empty note.
						if(!(getNowexercise(LessonMainActivity.this).getNote()==null) && !getNowexercise(LessonMainActivity.this).getNote().equals("")){
							getNote_ll1(LessonMainActivity.this).setVisibility(View.VISIBLE);
						}
					}
				}
			});

			return convertView;
		}
	}

	/**
	 * Same one-tap flow as the type 1 list, but with the type 4 submitted flag and views.
	 */
	public class ListViewAdapter4 extends BaseListAdapter {
		public ListViewAdapter4(Context context, List<DataObj> datas) {
			super(context, datas);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			final TextViewTag textViewTag;
			if (convertView == null) {

				convertView = this.layoutInflater.inflate(LayoutRes.item_option, parent, false);

				TextView textView = (TextView) convertView.findViewById(ResourceIds.tv_title);
				ImageView imageView = (ImageView)convertView.findViewById(ResourceIds.result_iv);

				textViewTag = new TextViewTag(textView,imageView);
				convertView.setTag(textViewTag);

			} else {
				textViewTag = (TextViewTag) convertView.getTag();
			}


			final DataObj dataObj = (DataObj) this.datas.get(position);

			textViewTag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));

			//对ITEM添加相应的统计信息
			if(getIf_submitted_e4(LessonMainActivity.this)){
				if(dataObj.getIf_select()){
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
					}else{
						textViewTag.imageView.setImageResource(DrawableIds.wrong);
					}
					textViewTag.imageView.setVisibility(View.VISIBLE);
				}else{
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
						textViewTag.imageView.setVisibility(View.VISIBLE);
					}else{
						textViewTag.imageView.setVisibility(View.INVISIBLE);
					}
				}
			}

			textViewTag.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(getIf_submitted_e4(LessonMainActivity.this) == false){
						dataObj.setIf_select(true);
						setIfSubmittedE4(LessonMainActivity.this, true);
						getListViewAdpater4(LessonMainActivity.this).notifyDataSetChanged();
						getTv2_e4(LessonMainActivity.this).setVisibility(View.VISIBLE);
						if(dataObj.getIf_answer()){
							playRightAudio();
						}else{
							playErrorAudio();
						}
						if(!(getNowexercise(LessonMainActivity.this).getNote()==null) && !getNowexercise(LessonMainActivity.this).getNote().equals("")){
							getNoteLl4(LessonMainActivity.this).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Image choices for exercise type 2. datas holds file names and dataurls their remote URLs,
	 * matched by index.
	 */
	public class GridImgAdapter extends BaseListAdapter{
		private final ArrayList<String> dataurls;
		public GridImgAdapter(Context context, ArrayList<String> datas, ArrayList<String> dataurls) {
			super(context, datas);
			this.dataurls = dataurls;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ImgViewTag imgViewTag;
			if (convertView == null) {
				
				convertView = this.layoutInflater.inflate(LayoutRes.item_grid_image, parent, false);
				
				ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.item_grid_image);
				imgViewTag = new ImgViewTag(imageView);
				convertView.setTag(imgViewTag);
			} else {
				imgViewTag = (ImgViewTag) convertView.getTag();
			}

			// A cached copy is looked for at cachePath + userId + "_" + file name; if there is
			// none, the image loads via the proxy URL.
			final String dataurl2 = MyApplication.cachePath + myuser.userId 
					+ "_" + datas.get(position);

			File file = new File(dataurl2);
			String proxyUrl = dataurl2;
			if (!file.exists()) {
				// "&filename=" is appended, so each entry in dataurls must already carry a query
				// string.
				proxyUrl = MyApplication.getInstance().getProxyUrl(dataurls.get(position) + "&filename=" + datas.get(position));
			}
			ImageOptions imageOptions = getImageOptions(LessonMainActivity.this);
			x.image().bind(imgViewTag.imageView, proxyUrl, imageOptions, null);
			
			// -1 means no answer yet. The three checks run in this order, so the correct cell
			// always ends green, e.g. pick 2 with answer 0 gives cell 2 red and cell 0 green.
			if(getUserAnswerE2(LessonMainActivity.this) != -1){
				if(position == getUserAnswerE2(LessonMainActivity.this) && position == getAnswerIndexE2(LessonMainActivity.this)){
					convertView.setBackgroundColor(Color.parseColor("#008000"));
				}
			}
			
			if(getUserAnswerE2(LessonMainActivity.this) != -1){
				if(position == getUserAnswerE2(LessonMainActivity.this) && getUserAnswerE2(LessonMainActivity.this) != getAnswerIndexE2(LessonMainActivity.this)){
					convertView.setBackgroundColor(Color.parseColor("#d83b36"));
				}
			}
			
			if(getUserAnswerE2(LessonMainActivity.this) != -1){
				if(position == getAnswerIndexE2(LessonMainActivity.this)){
					convertView.setBackgroundColor(Color.parseColor("#008000"));
				}
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the first tap counts; it stores the pick, redraws the grid and fills
					// the "_?_" gap with the answer word.
					if(getUserAnswerE2(LessonMainActivity.this) == -1){
						setUser_answer_e2(LessonMainActivity.this, position);
						// The exercise keeps the pick as text, e.g. "2".
						getNowexercise(LessonMainActivity.this).setUser_answer(getUserAnswerE2(LessonMainActivity.this) + "");
						notifyDataSetChanged();
						getTv3E2(LessonMainActivity.this).setVisibility(View.VISIBLE);
						getTv2_e2(LessonMainActivity.this).setText(getTv2_e2(LessonMainActivity.this).getText().toString().replace("_?_", getAnswerWordE2(LessonMainActivity.this)));
						if(getUserAnswerE2(LessonMainActivity.this) == getAnswerIndexE2(LessonMainActivity.this)){
							playRightAudio();
						}else{
							playErrorAudio();
						}
						if(!(getNowexercise(LessonMainActivity.this).getNote()==null) && !getNowexercise(LessonMainActivity.this).getNote().equals("")){
							getNoteLl2(LessonMainActivity.this).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			return convertView;
		}
	}
	
	/**
	 * View holder; keeps the looked-up child view on the row so getView skips findViewById on
	 * recycled rows.
	 */
	public static class ImgViewTag{
		protected ImageView imageView;
		public ImgViewTag(ImageView imageView) {
			super();
			this.imageView = imageView;
		}
	}

	public static class TextViewTag{
		public TextView textView;
		public ImageView imageView;
		public TextViewTag(TextView textView, ImageView imageView) {
			this.textView = textView;
			this.imageView = imageView;
		}
	}

	public static class TextViewTag1{
		public TextView textView;
		public ImageView imageView;
		public TextViewTag1(TextView textView, ImageView imageView) {
			this.textView = textView;
			this.imageView = imageView;
		}
	}

	/**
	 * Row holder for the lesson list: title, subtitle and lock overlay.
	 */
	public static class TextViewTag2{
		public TextView textView;
		public TextView textView2;
		public LinearLayout lock_ll;
		public TextViewTag2(TextView textView,TextView textView2,LinearLayout lock_ll) {
			this.textView = textView;
			this.textView2 = textView2;
			this.lock_ll = lock_ll;
		}
	}

	/**
	 * One option of a choice exercise. if_answer and if_select must both be set before rows are
	 * drawn, since getView unboxes them and a null would throw a NullPointerException.
	 */
	public static class DataObj{

		private String item_;
		private Boolean if_answer;
		private Boolean if_select;

		public Boolean getIf_answer() {
			return if_answer;
		}

		public Boolean getIf_select() {
			return if_select;
		}

		public String getItem_() {
			return item_;
		}

		public void setIf_answer(Boolean if_answer) {
			this.if_answer = if_answer;
		}

		public void setIf_select(Boolean if_select) {
			this.if_select = if_select;
		}

		public void setItem_(String item_) {
			this.item_ = item_;
		}

		/**
		 * Private, so instances come only from code with access to this class.
		 */
		private DataObj() {
		}
	}

	public static class Dragobj {

		private String s1;
		private String s2;
		private String s3;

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

		private Dragobj() {
		}
	}
}
