/*
 * Lists Tongyao items fetched from the server and opens the one the user picks. initData sends a
 * song-list request through AsyncHttpPost with tongyaoHandler. On message 152, the handler turns
 * the returned JSONArray rows into Tongyao objects and fills the ListView. Each row shows its
 * title, plus a lock overlay when the book is not unlocked, the row is not the first one, and free
 * mode is off. Tapping a locked row opens the payment screen; otherwise the item is stored in
 * DataSave.tongyao and ActivityTongyaoDetail opens.
 */
package com.nordetor.dmxgnyytbkt.tongyao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.http.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.util.SharedUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tongyao_home)
public class HomeTongyaoActivity extends BaseActivity {

	@ViewInject(R.id.left_ll)
	LinearLayout left_ll;
	@ViewInject(R.id.title_tv)
	TextView title_tv;
	@ViewInject(R.id.listview)
	private ListView listview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		title_tv.setText("经典童谣");
		// The reply arrives asynchronously as message 152 on tongyaoHandler.
		AsyncHttpPost.getInstance(tongyaoHandler).songlist("126", "15634");

	}

	@Override
	public void setListener() {
		left_ll.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				HomeTongyaoActivity.this.finish();

			}
		});

	}

	@Override
	public void initImmersionBar() {
		ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();

	}

	/**
	 * Bound to the main looper so handleMessage can set the ListView adapter directly.
	 */
	Handler tongyaoHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				case 152: {

					// msg.obj is cast to JSONArray, so any other object type would throw here.
					JSONArray musicList = (JSONArray) msg.obj;
					if (musicList != null) {

						ArrayList<Tongyao> taskquizs = new ArrayList<Tongyao>();


						for (int i = 0; i < musicList.length(); i++) {
							Tongyao task = new Tongyao();
							// Each entry is itself an array: index 1 is the title, 2 the file name
							// and 3 the download URL, and index 0 is not read. For example, [x,
							// "Song A", "a.mp4", u] gives title "Song A", mp4 "a.mp4" and mp4url
							// u.
							JSONArray musicItem = musicList.optJSONArray(i);
							String musicName = musicItem.optString(1, "");
							String musicId = musicItem.optString(2, "");
							String desp = musicItem.optString(3, "");


							task.setTitle(musicName);
							task.setMp4(musicId);
							task.mp4url = desp;

							taskquizs.add(task);


						}
						// An empty list leaves the current adapter in place.
						if (taskquizs.size() > 0) {

							// 把童谣数据传入到adapter中
							listview.setAdapter(new ListviewAdapterSimpleBase(getBaseContext(), taskquizs));
						}
					}

					break;
				}
				}
			}
		}
	};



	private class ListviewAdapterSimpleBase extends SimpleBaseAdapter<Tongyao> {

		public ListviewAdapterSimpleBase(Context cxt, ArrayList<Tongyao> bks) {
			super(cxt, bks);
		}

		public View getView(final int position, View view, ViewGroup parent) {
			HomeTongyaoActivity.TextViewTag holder = null;

			// 创建TextViewTag对象
			if (view == null) {
				view = layoutInflater.inflate(R.layout.item_grid_unittongyao, parent, false);
				TextView textView = (TextView) view.findViewById(R.id.tv);

				TextView textView2 = (TextView) view.findViewById(R.id.tv2);
				LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lock_ll);
				holder = new HomeTongyaoActivity.TextViewTag(textView, textView2, linearLayout);
				// 设置Tag
				view.setTag(holder);
			} else {
				holder = (HomeTongyaoActivity.TextViewTag) view.getTag();
			}


			view.setBackgroundColor(Color.parseColor("#0189b3"));

			final Tongyao unit = datas.get(position);
			holder.textView2.setText(unit.getTitle());
			// The first text view is always hidden; only textView2 shows the title.
			holder.textView.setVisibility(View.GONE);



			// Row 0 is never locked. Other rows are locked unless the book status is "1" or
			// getIfFree returns 1; for example, status "0", getIfFree 0 and position 2 give a
			// locked row.
			if (!SharedUtils.getBookStatus(HomeTongyaoActivity.this).equals("1") && position > 0 && SharedUtils.getIfFree(getApplicationContext()) != 1) {
				holder.linearLayout.setVisibility(View.VISIBLE);
			} else {
				holder.linearLayout.setVisibility(View.GONE);
			}

			view.setOnClickListener(new View.OnClickListener() {// 页面跳转
						@Override
						public void onClick(View view) {

							// The lock rule is checked again at click time, so a change in
							// purchase state after binding takes effect on the tap.
							if (!SharedUtils.getBookStatus(HomeTongyaoActivity.this).equals("1")
									&& position > 0
									&& SharedUtils.getIfFree(getApplicationContext()) != 1) {
								// 需要付费
								Intent intent = new Intent(HomeTongyaoActivity.this, PayDemoActivity.class);// 页面跳转到付费页面
								startActivity(intent);
							} else {
								// This must happen before startActivity, because
								// ActivityTongyaoDetail reads DataSave.tongyao in initData.
								DataSave.tongyao = unit;// 数据的保存



								Intent intent = new Intent(HomeTongyaoActivity.this, ActivityTongyaoDetail.class);// 页面跳转到童谣播放页面
								startActivity(intent);
							}
						}
					});

			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}


	/**
	 * View holder kept in each row's tag.
	 */
	public static class TextViewTag {
		protected TextView textView;
		protected TextView textView2;
		protected LinearLayout linearLayout;

		public TextViewTag(TextView v, TextView v2, LinearLayout linearLayout) {
			this.textView = v;
			this.textView2 = v2;
			this.linearLayout = linearLayout;
		}

	}

}
