/*
 * Wraps a MediaPlayer that plays one source path at a time and mirrors its progress onto a SeekBar
 * and a TextView. A TimerTask, scheduled on the first play, checks every 100 ms and posts to a
 * main-looper Handler while audio plays and the bar is not pressed. The Handler then reads
 * position and duration, notifies the optional listener and updates both views, so the SeekBar and
 * TextView must be set before playback starts.
 */
package com.nordetor.app.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener , MediaPlayer.OnSeekCompleteListener{

	public MediaPlayer mediaPlayer; // 定义MediaPlayer播放器
	public Timer timer = null;
	public SeekBar seekBar;
	public TextView timeView;
	public ProgressListener progressListener;

	public interface ProgressListener {
        public void timeUpdater(int time, int duration);
    }

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setSeekBar(SeekBar seekBar) {
		this.seekBar = seekBar;
	}

	public boolean isHasTimer=false;
	public TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			if(mediaPlayer==null)
				return;
			// Skips ticks while the user drags the bar, so updates do not move the thumb during a
			// drag.
			if (mediaPlayer!=null&&mediaPlayer.isPlaying()&&!seekBar.isPressed()) {
				handler.sendEmptyMessage(0); // 发送消息
			}
		}
	};

	public Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (mediaPlayer == null){
				return;
			}
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();

			if (progressListener != null) {
				progressListener.timeUpdater(position,duration);
			}

			if (duration > 0) {
				// Scales in long to avoid int overflow; max 1000, position 30000 ms and duration
				// 120000 ms give 250.
				long pos = (long) seekBar.getMax() * position / duration;
				timeView.setText(formatTime(position / 1000) + "/"
						+ formatTime(duration / 1000));
				seekBar.setProgress((int) pos);
			}
		}
	};

	public static String padTwoDigits(int num) {
		return (num >=0&&num<10) ? "0" + num : num + "";
	}

	public static String formatTime(int second) {
		if (second <= 0) {
			return "00:00";
		}
		int minute = (second) / 60;
		if (minute < 60) {
			int remainingSecond = second % 60;
			return padTwoDigits(minute) + ":" + padTwoDigits(remainingSecond);
		}
		int hour = minute / 60;
		// Caps the display, so 360000 seconds, which is 100 hours, returns the cap.
		if (hour > 99) {
			return "99:59:59";
		}
		minute = minute % 60;
		int remainingSecond = second - hour * 3600 - minute * 60;
		return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(remainingSecond);
	}

	public AudioPlayer() {
		try{
			timer = new Timer();
			mediaPlayer = new MediaPlayer();//实例化 mediaPlayer
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流媒体类型
		} catch (Exception e){
			Log.e("mediaPlayer", "error", e);
		}
	}

	public void pause() {
		mediaPlayer.pause();
	}

	/**
	 * Stops the progress timer and releases the player. Its owner calls this when it is destroyed.
	 */
	public void release() {
		// A cancelled Timer accepts no new tasks, so this object cannot resume progress updates
		// afterwards.
		timer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void play(String file) {
		// A TimerTask can be scheduled only once, so the flag guards repeat calls.
		if(!isHasTimer){
			timer.schedule(mTimerTask, 0, 100);
			isHasTimer=true;
		}
		if(mediaPlayer!=null){
			try {
				// Returns the player to idle so a new source can be set even while another plays.
				mediaPlayer.reset(); // 把各项参数恢复到初始状态
				mediaPlayer.setDataSource(file); // 设置数据源
				mediaPlayer.prepare(); // 进行缓冲
				mediaPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setTimeView(TextView text) {
		this.timeView = text;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// The buffer percentage lines up with playback progress only when the bar's max is 100.
		seekBar.setSecondaryProgress(percent);
		int currentProgress = seekBar.getMax()
				* mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
		Log.e(currentProgress + "% play", percent + "% buffer");
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		mediaPlayer.start();
	}
}
