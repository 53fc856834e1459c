/*
 * Shows and plays the video for the Tongyao item that the list screen leaves in DataSave.tongyao.
 * initData titles the screen, hooks a MediaController to the VideoView and plays a cached file
 * named from the cache path, the current book id and getMp4(). Without that file it downloads it
 * with xUtils, and falls back to a proxy stream on error or cancel. Once the video is prepared it
 * is paused at the start with the controls shown. The full-screen button passes the title, source
 * and current position to FilmPlayOnActivity.
 */
package com.nordetor.dmxgnyytbkt.tongyao;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.application.NewUserInfo;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_tongyao_detail)
public class ActivityTongyaoDetail extends BaseActivity {

	@ViewInject(R.id.left_ll)
	LinearLayout left_ll;
	@ViewInject(R.id.title_tv)
	TextView title_tv;
    @ViewInject(R.id.qp_bt)
    private Button qp_bt;

	@ViewInject(R.id.video_view)
	VideoView videoView;

	private Tongyao tongyao;


	/**
	 * Captured when the activity is built; its m_CurBookid becomes part of the cache file name
	 * used both here and for full screen.
	 */
	private final NewUserInfo myuser = MyApplication.m_User;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	MediaController controller;

	@Override
	public void initData() {

		// Set by the list screen just before it starts this activity; if it is null, nothing is
		// loaded and no player listeners are attached.
		tongyao = DataSave.tongyao;
		if (tongyao != null) {

			title_tv.setText(tongyao.getTitle());



			controller = new MediaController(this);
			controller.setAnchorView(videoView);

			videoView.setMediaController(controller);

			// For example, book id 3 and getMp4() "a.mp4" give the path m_cachepath + "3_a.mp4".
			File file = new File(MyApplication.m_cachepath + myuser.m_CurBookid + "_" + tongyao.getMp4() );
			if (file.exists()) {
				videoView.setVideoPath(file.getPath());
			}else{
				// 需要下载mp4
				downloadFile(tongyao.mp4url, MyApplication.m_cachepath + myuser.m_CurBookid + "_" + tongyao.getMp4());
			}


			// 监听视频文件是否准备播放
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					// 准备好后暂停在开头并显示控制条
					videoView.start();
					videoView.requestFocus();
					videoView.pause();
					controller.show();
					// Attached on each prepare, so any seek made from the controller resumes
					// playback, even from a paused state.
					mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
						public void onSeekComplete(MediaPlayer mp) {
							// 当快进或者快退成功之后开始播放
							videoView.start();
						}
					});
				}
			});

			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {

					// Only the controls come back at the end; playback is not restarted.
					controller.show();
				}
			});

		}

	}

	@Override
	public void setListener() {
		left_ll.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				ActivityTongyaoDetail.this.finish();

			}
		});

        qp_bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Before initData has loaded an item there is nothing to hand over.
                if (tongyao == null) {
                    return;
                }
                videoView.pause();


                Intent in = new Intent(ActivityTongyaoDetail.this, FilmPlayOnActivity.class);
                Bundle data = new Bundle();

                data.putString("title", tongyao.getTitle());
                // Uses the same path as initData, so a finished download plays locally; otherwise
                // the proxy gets the download URL with the file name appended as a query
                // parameter.
                File file = new File(MyApplication.m_cachepath + myuser.m_CurBookid + "_" + tongyao.getMp4());
                if (file.exists()) {
                    data.putString("url", file.getPath());
                } else {
                    data.putString("url", MyApplication.getProxy().getProxyUrl(tongyao.mp4url + "&filename=" + tongyao.getMp4()));

                }

                // Current position in milliseconds, so full screen can resume from where playback
                // stopped here.
                data.putInt("time",videoView.getCurrentPosition());


                in.putExtras(data);

                startActivity(in);


            }
        });

	}

	@Override
	public void initImmersionBar() {
		ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();

	}

	/**
	 * 用xUtils下载文件，失败或取消时改用代理地址播放
	 *
	 * @param urlString 文件的下载地址
	 * @param fileName  要将文件保存到路径加文件名
	 */
	private void downloadFile(final String urlString, final String fileName) {
		// The wait dialog cannot be cancelled by the user, and it is dismissed in the success,
		// error and cancel callbacks alike.
		dialog = showWaitDialog("数据加载中...", false, null);
		RequestParams params = new RequestParams(urlString);

		params.setSaveFilePath(fileName);
		Log.e("setSaveFilePath", "onSuccess==" + fileName);
		params.setCancelFast(true);
		// Turning off auto-rename keeps the exact name that initData and the full-screen button
		// check with exists(); auto-resume continues a partial file.
		params.setAutoRename(false);
		params.setAutoResume(true);
		params.setExecutor(new PriorityExecutor(2, true)); // 自定义线程池

		x.http().get(params, new Callback.ProgressCallback<File>() {
			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}

			@Override
			public void onSuccess(File result) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				//result就是下载后的文件，之后可以直接用获取的路径操作其他..
				Log.e("TAG", "onSuccess==" + result.toString());
				// Setting the path starts preparation, and the OnPreparedListener was already
				// registered in initData, so the same paused-at-start behaviour applies.
				videoView.setVideoPath(result.getPath());

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				// Streams through the proxy instead, using the same URL form as the full-screen
				// button.
				String proxyUrl  = MyApplication.getProxy().getProxyUrl(tongyao.mp4url + "&filename=" + tongyao.getMp4());
				videoView.setVideoPath(proxyUrl);

			}

			@Override
			public void onCancelled(Callback.CancelledException ex) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				String proxyUrl  = MyApplication.getProxy().getProxyUrl(tongyao.mp4url + "&filename=" + tongyao.getMp4());
				videoView.setVideoPath(proxyUrl);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onWaiting() {

			}
		});

	}
}
