package com.nordetor.dmxgnyytbkt.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import java.io.File;
import org.xutils.x;
import json.JsonUtil;
import res.R;

public class LessonMainActivity extends BaseActivity {
	
	private LinearLayout left_ll;
	private ImageView iv_e1,iv2_e1;

	private TextView qp_tv;
	
	private ImageView play_iv;
	private Button sb_bt_e5,rt_bt_e5,sb_bt_e6,rt_bt_e6;
	private ImageView left_iv,right_iv;
	private LinearLayout iv_ll_e2,iv_ll_e4;
	private Button continue_bt,clear_bt_e3,word_ts_bt_e3;
	
	private TextView tab_tv1,tab_tv2,tab_tv3,tab_tv4;
	/**
	 * Holds one drag slot: S2 is the user's answer, S3 the expected one. Fields start null.
	 */
	public static class Dragobj{
		private String s1;
		private String s2;//作答内容
		private String s3;//正确答案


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

		/**
		 * Private, so instances come only from code inside LessonMainActivity.
		 */
		private Dragobj() {}
	}
	@Override
	public void setListener() {
		super.setListener();
		left_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LessonMainActivity.this.finish();
			}
		});
		iv_e1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_e1.setVisibility(View.GONE);
				iv2_e1.setVisibility(View.VISIBLE);
				//本地缓存不存在时走代理地址
				String s=MyApplication.mediaCacheDir+myuser.userId+"_"+nowexercise.getMedia();
				// The cached file name is mediaCacheDir + userId + "_" + media. The fallback adds
				// "&filename=", so mediaurl is expected to carry a query string already.
				if(!new File(s).exists()){
					s = MyApplication.getProxyCache().getProxyUrl(nowexercise.mediaurl+"&filename="+nowexercise.getMedia());

				}
				// The image is bound again on every expand, not only the first.
				x.image().bind(iv2_e1, s, imageOptions, null);
			}
		});
		iv2_e1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv2_e1.setVisibility(View.GONE);
				iv_e1.setVisibility(View.VISIBLE);

			}
		});
		play_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!player1.mediaPlayer.isPlaying()){
					//没在播
					if(player1.mediaPlayer.getCurrentPosition()>1){
						// Appending "1" to time_start changes the parsed number before it becomes
						// milliseconds: for "12.5" the seek goes to 12510 ms.
						if(ifNowExercise){
							//题目开始由头播
							player1.mediaPlayer.seekTo((int)(Double.valueOf(Double.parseDouble(lessonCommonList.get(nowPlayingIndex).getTime_start()+"1"))*1000));
						}
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
						play_ll.setVisibility(View.VISIBLE);
						switch (nowExType){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						continueRl.setVisibility(View.GONE);
						ifNowExercise = false;
					}
				}else{
					//正在播
					player1.pause();
					play_iv.setImageResource(R.drawable.btn_play);
				}
			}
		});
		continue_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!player1.mediaPlayer.isPlaying()){
					//没在播
					if(player1.mediaPlayer.getCurrentPosition()>1){
						// Same seek as the play button: time_start with "1" appended, so "12.5"
						// becomes 12510 ms.
						if(ifNowExercise){
							//题目开始由头播
							player1.mediaPlayer.seekTo((int)(Double.valueOf(Double.parseDouble(lessonCommonList.get(nowPlayingIndex).getTime_start()+"1"))*1000));
						}
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
						play_ll.setVisibility(View.VISIBLE);
						switch (nowExType){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						ifNowExercise = false;
						continueRl.setVisibility(View.GONE);
					}
				}
			}
		});
		//上一题按钮
		left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ifNowExercise =false;
				
				// At the first item the tap does nothing beyond clearing ifNowExercise.
				if(nowPlayingIndex>0){
					nowPlayingIndex--;
				}else{
					return;
				}
				
				if(lessonCommonList.get(nowPlayingIndex).getEx_type().equals("ex")){
					//不是音频列表，而是需要回答的题目
					ifNowExercise =true;
					//先将播放暂停
					player1.mediaPlayer.pause();
					//音频播放按钮始终是暂停
					play_iv.setImageResource(R.drawable.btn_play);
					img_play_r.setVisibility(View.GONE);
					img_play_ll.setVisibility(View.GONE);
					lx_ll_iv.setVisibility(View.VISIBLE);
					// The exercise is read again from nowPlayingIndex when this runs, 1500 ms
					// later, so a second tap during the delay builds the newer item. The alive
					// check keeps views of a finished activity untouched.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if(ApiUtil.isActivityAlive(LessonMainActivity.this)){
								play_ll.setVisibility(View.GONE);
								img_play_r.setVisibility(View.VISIBLE);
								img_play_ll.setVisibility(View.VISIBLE);
								lx_ll_iv.setVisibility(View.GONE);

								//根据题目类型初始化练习
								LessonCommon lessonCommon = lessonCommonList.get(nowPlayingIndex);
								nowExType = lessonCommon.getType();
								switch (nowExType){
									case "1":initExercise1(lessonCommon);ll_e1.setVisibility(View.VISIBLE);break;
									case "2":initExercise2(lessonCommon);ll_e2.setVisibility(View.VISIBLE);break;
									case "3":initExercise3(lessonCommon);ll_e3.setVisibility(View.VISIBLE);break;
									case "4":initExercise4(lessonCommon);ll_e4.setVisibility(View.VISIBLE);break;
									case "5":initExercise5(lessonCommon);scrollView_e5.setVisibility(View.VISIBLE);break;
									case "6":initExercise6(lessonCommon);scrollView_e6.setVisibility(View.VISIBLE);break;
								}
								continueRl.setVisibility(View.VISIBLE);
							}
						}
					}, 1500);

				}else{
					if(ifNowExercise){
						//直接把题干隐藏，播原音后面的题目
						ifNowExercise =false;
						play_ll.setVisibility(View.VISIBLE);
						switch (nowExType){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						continueRl.setVisibility(View.GONE);
					}
					// The int cast binds before the multiply, so fractional seconds are dropped:
					// "12.5" seeks to 12000 ms, not 12500.
					player1.mediaPlayer.seekTo((int)Double.parseDouble(lessonCommonList.get(nowPlayingIndex).getTime_start())*1000);
					if(!player1.mediaPlayer.isPlaying()){
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
					}
					
				}
				
				
			}
		});
		//下一题按钮
		right_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ifNowExercise =false;
				
				// At the last item the tap only clears ifNowExercise.
				if(nowPlayingIndex<lessonCommonList.size()-1){
					nowPlayingIndex++;
				}else{
					return;
				}
				
				
				if(lessonCommonList.get(nowPlayingIndex).getEx_type().equals("ex")){
					//不是音频列表，而是需要回答的题目
					ifNowExercise =true;
					//先将播放暂停
					player1.mediaPlayer.pause();
					//音频播放按钮始终是暂停
					play_iv.setImageResource(R.drawable.btn_play);
					img_play_r.setVisibility(View.GONE);
					img_play_ll.setVisibility(View.GONE);
					lx_ll_iv.setVisibility(View.VISIBLE);
					// Runs 1500 ms later and uses the index current at that moment; an unknown
					// type shows no panel but still shows continueRl.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if(ApiUtil.isActivityAlive(LessonMainActivity.this)){
								play_ll.setVisibility(View.GONE);
								img_play_r.setVisibility(View.VISIBLE);
								img_play_ll.setVisibility(View.VISIBLE);
								lx_ll_iv.setVisibility(View.GONE);

								//根据题目类型初始化练习
								LessonCommon lessonCommon = lessonCommonList.get(nowPlayingIndex);
								nowExType = lessonCommon.getType();
								switch (nowExType){
									case "1":initExercise1(lessonCommon);ll_e1.setVisibility(View.VISIBLE);break;
									case "2":initExercise2(lessonCommon);ll_e2.setVisibility(View.VISIBLE);break;
									case "3":initExercise3(lessonCommon);ll_e3.setVisibility(View.VISIBLE);break;
									case "4":initExercise4(lessonCommon);ll_e4.setVisibility(View.VISIBLE);break;
									case "5":initExercise5(lessonCommon);scrollView_e5.setVisibility(View.VISIBLE);break;
									case "6":initExercise6(lessonCommon);scrollView_e6.setVisibility(View.VISIBLE);break;
								}
								continueRl.setVisibility(View.VISIBLE);
							}
						}
					}, 1500);

				}else{

					if(ifNowExercise){
						//直接把题干隐藏，播原音后面的题目
						ifNowExercise =false;
						play_ll.setVisibility(View.VISIBLE);
						switch (nowExType){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						continueRl.setVisibility(View.GONE);
					}

					// The cast truncates before multiplying by 1000, so "7.9" seeks to 7000 ms.
					player1.mediaPlayer.seekTo((int)Double.parseDouble(lessonCommonList.get(nowPlayingIndex).getTime_start())*1000);
					if(!player1.mediaPlayer.isPlaying()){
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
					}
					
				}
				
				
			}
		});

		//e2音频播放
		iv_ll_e2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String s=MyApplication.mediaCacheDir+myuser.userId+"_"+nowexercise.getMedia();
				// Plays from the local cache when present, otherwise through the proxy URL.
				if(!new File(s).exists()){
					s = MyApplication.getProxyCache().getProxyUrl(nowexercise.mediaurl+"&filename="+nowexercise.getMedia());

				}
				callPlayAudio(LessonMainActivity.this,s,play_iv_e2);
			}
		});
		//e3清除按钮
		clear_bt_e3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs iflowlayout_e3 to hold a TextView at every index of options_e3, and
				// ifWriteListE3 to be at least that long.
				for(int i=0;i<options_e3.length;i++){
					ifWriteListE3.set(i,false);
					TextView ww = (TextView) iflowlayout_e3.getChildAt(i);
					// Two spaces keep the blank slot visible instead of collapsing it.
					ww.setText("  ");
					ww.setTextColor(getResources().getColor(R.color.colorDefault));
				}

			}
		});
		//e3提示按钮
		word_ts_bt_e3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tishTv_e3.setVisibility(View.VISIBLE);
				tishTv_e3.setText(tishi_e3);
				// Each tap posts its own hide after 3000 ms, so an earlier tap's timer can hide a
				// later hint early.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(ApiUtil.isActivityAlive(LessonMainActivity.this)){
							tishTv_e3.setVisibility(View.GONE);
						}
					}
				}, 3000);
			}
		});
		//e4音频播放
		iv_ll_e4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String s=MyApplication.mediaCacheDir+myuser.userId+"_"+nowexercise.getMedia();
				// Same cache-or-proxy choice as the e2 player.
				if(!new File(s).exists()){
					s = MyApplication.getProxyCache().getProxyUrl(nowexercise.mediaurl+"&filename="+nowexercise.getMedia());

				}
				
				callPlayAudio(LessonMainActivity.this,s,play_iv_e4);
			}
		});

		//e5重做
		rt_bt_e5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ifSubmitted_e5 = false;

				//遍历文本框，清空数据
				for(int i=0;i<flowlayout_e5.getChildCount();i++){
					flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
					dragobjs.get(i).setS2("");
					listViewAdapter5.notifyDataSetChanged();


				}

			}
		});
		//e5提交
		sb_bt_e5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!ifSubmitted_e5){
					boolean b = true;
					for(int i=0;i<dragobjs.size();i++){
						// An empty string marks an unanswered slot; S2 must not be null here. With
						// an empty list the check passes and counts as all correct.
						if(dragobjs.get(i).getS2().equals("")){
							b = false;
						}
					}

					if(!b){
						//程序运行到这里，说明还有的项目没有填完
						ToastUtils.showShort("未作答完毕！");
					}else{
						//程序运行到这里，说明已经填完
						///判断里面的文字对不对
						ifSubmitted_e5 = true;

						b = true;

						for(int i=0;i<dragobjs.size();i++){
							// Exact, case-sensitive match against the answer; the first mismatch
							// decides the result.
							if(!dragobjs.get(i).getS2().equals(dragobjs.get(i).getS3())){
								b=false;
								break;
							}
						}
						if(b){
							//程序运行到这里，说明全部正确，而且已经提交
							playRightAudio();
						}else{
							//程序运行到这里，说明并且已经提交,有不对的
							playErrorAudio();
						}

						listViewAdapter5.notifyDataSetChanged();
					}
				}
			}
		});
		//e6重做
		rt_bt_e6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ifSubmitted_e6 = false;

				//遍历文本框，清空数据
				for(int i=0;i<flowlayout_e6.getChildCount();i++){
					flowlayout_e6.getChildAt(i).setVisibility(View.VISIBLE);
					dragobjs_e6.get(i).setS2("");
					gridImgAdapter_e6.notifyDataSetChanged();
				}

			}
		});
		//e6提交
		sb_bt_e6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!ifSubmitted_e6){
					boolean b = true;
					for(int i=0;i<dragobjs_e6.size();i++){
						if(dragobjs_e6.get(i).getS2().equals("")){
							b = false;
						}
					}

					if(!b){
						//程序运行到这里，说明还有的项目没有填完
						ToastUtils.showShort("未作答完毕！");
					}else{
						//程序运行到这里，说明已经填完
						///判断里面的文字对不对
						ifSubmitted_e6 = true;

						b = true;

						for(int i=0;i<dragobjs_e6.size();i++){
							if(!dragobjs_e6.get(i).getS2().equals(dragobjs_e6.get(i).getS3())){
								b=false;
								break;
							}
						}
						if(b){
							//程序运行到这里，说明全部正确，而且已经提交
							playRightAudio();
						}else{
							//程序运行到这里，说明并且已经提交,有不对的
							playErrorAudio();
						}

						gridImgAdapter_e6.notifyDataSetChanged();
					}
				}
			}
		});
		//标签切换
		tab_tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each tab shows exactly one of listview, infoTv or teacherTv and hides the other
				// two.
				tab_tv1.setTextColor(getResources().getColor(R.color.colorSelected));
				listview.setVisibility(View.VISIBLE);

				tab_tv2.setTextColor(getResources().getColor(R.color.colorUnselected));
				infoTv.setVisibility(View.GONE);

				tab_tv3.setTextColor(getResources().getColor(R.color.colorUnselected));
				teacherTv.setVisibility(View.GONE);

			}
		});
		tab_tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tab_tv2.setTextColor(getResources().getColor(R.color.colorSelected));
				infoTv.setVisibility(View.VISIBLE);

				tab_tv1.setTextColor(getResources().getColor(R.color.colorUnselected));
				listview.setVisibility(View.GONE);

				tab_tv3.setTextColor(getResources().getColor(R.color.colorUnselected));
				teacherTv.setVisibility(View.GONE);
			}
		});
		tab_tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tab_tv3.setTextColor(getResources().getColor(R.color.colorSelected));
				teacherTv.setVisibility(View.VISIBLE);

				tab_tv1.setTextColor(getResources().getColor(R.color.colorUnselected));
				listview.setVisibility(View.GONE);

				tab_tv2.setTextColor(getResources().getColor(R.color.colorUnselected));
				infoTv.setVisibility(View.GONE);
			}
		});
		tab_tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the payment screen without changing which tab is selected.
				Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
				startActivity(intent);

			}
		});
		//暂停播放并打开LessonMainHPActivity
		qp_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pauses first so audio does not keep playing under LessonMainHPActivity; the
				// lesson goes as JSON along with nowstime.
				if(player1.mediaPlayer.isPlaying()){
					player1.mediaPlayer.pause();
					play_iv.setImageResource(R.drawable.btn_play);
				}
				Intent intent=new Intent(LessonMainActivity.this,LessonMainHPActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("lesson", JsonUtil.toJson(lesson));
				bundle.putInt("nowstime",nowstime);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

	}
}
