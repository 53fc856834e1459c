/*
 * Lists the video units of the current book in a grid and opens a unit's video list or a payment
 * screen when one is tapped. onCreate prepares cover image options and asks AsyncHttpPost for the
 * unit list, passing messageHandler. Message 151 carries a JSONArray of rows that the handler
 * turns into Unit objects and hands to UnitAdapter. The adapter binds each cell's cover from a
 * cached local file or a proxied URL. It shows or hides a pay marker using the same free-access
 * test as its click handler.
 */
package com.nordetor.dmxgnyytbkt.videotxt;

import app.ui.binding.GridPageBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Unit;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import app.res2.LayoutRes;
import app.res2.MenuRes;
import res.ResourceIds;
import statusbar.StatusBarUtil;
import density.DensityUtil2;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HomeVideotxtActivity extends BaseActivity {
	public GridView gridView;
	public LinearLayout backLayout;
	public TextView titleText;
	public ImageOptions imageOptions;
	/**
	 * An empty progress callback passed to each cover bind; load success and failure are not acted
	 * on.
	 */
	public static class ImageLoadCallback implements Callback.ProgressCallback<Drawable> {
		@Override
		public void onSuccess(Drawable result) { }
		@Override
		public void onError(Throwable ex, boolean isOnCallback) { }
		@Override
		public void onCancelled(Callback.CancelledException cex) { }
		@Override
		public void onFinished() { }
		@Override
		public void onWaiting() { }
		@Override
		public void onStarted() { }
		@Override
		public void onLoading(long total, long current, boolean isDownloading) { }
	}
	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		// Reads binding, so it depends on injectView having set it first.
		StatusBarUtil.setStatusBarColor(this, binding.toolbar.toolbar);
	}
	public GridPageBinding binding;
	@Override
	public void injectView() { super.injectView();
		// Every view field the other methods use is taken from this binding, so they stay null
		// until this runs.
		binding = GridPageBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		gridView = binding.gridView;
		titleText = binding.toolbar.titleText;
		backLayout = binding.toolbar.containerLayout;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stops setup when isActivityValid reports false, leaving the grid empty and sending no
		// request.
		if(!isActivityValid()) return;
		// Covers load at 120dp square with 5dp corners, center-cropped, and the same placeholder
		// shows while loading and on failure.
		imageOptions = new ImageOptions.Builder()
				.setSize(DensityUtil2.dpToPx(this,120.0F), DensityUtil2.dpToPx(this,120.0F))
				.setRadius(DensityUtil2.dpToPx(this,5.0F))
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setLoadingDrawableId(MenuRes.placeholderDrawable)
				.setFailureDrawableId(MenuRes.placeholderDrawable)
				.build();
		titleText.setText("视频对话");
		AsyncHttpPost.getInstance(messageHandler).videounit(String.valueOf(myuser.curBook), 0);
	}
	@Override
	public void setListener() { super.setListener();
		backLayout.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { finish(); } });
	}
	public static class ViewHolder {
		public TextView badgeText, nameText;
		public ImageView coverImage;
		public LinearLayout payLayout;
		public ViewHolder(TextView badgeText, TextView nameText, ImageView coverImage, LinearLayout payLayout) {
			this.badgeText = badgeText;
			this.nameText = nameText;
			this.coverImage = coverImage;
			this.payLayout = payLayout;
		}
	}
	/**
	 * Bound to the main looper, so message handling runs on the UI thread and may set the grid's
	 * adapter.
	 */
	public Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) { super.handleMessage(msg);
			if (msg == null) return;
			switch (msg.what) {
				// unit list returned by videounit
				case 151: {
					JSONArray dataArray = (JSONArray) msg.obj;
					ArrayList<Unit> list = new ArrayList<>();
					for (int i = 0; i < dataArray.length(); i++) {
						Unit unit = new Unit();
						// Each row is read by position: 0 id, 1 name, 3 name_zh, 5 path, 6 photo
						// URL, 7 total; a missing column falls back to 0 or an empty string.
						JSONArray ja = dataArray.optJSONArray(i);
						int unit_id     = ja.optInt(0, 0);
						String unit_name = ja.optString(1, "");
						String name_zh  = ja.optString(3, "");
						String path = ja.optString(5, "");
						String photoUrl = ja.optString(6, "");
						int total = ja.optInt(7, 0);

						unit.setId(String.valueOf(unit_id));
						unit.setBook_id(String.valueOf(myuser.curBook));
						unit.setName(unit_name);
						unit.setName_zh(name_zh);
						unit.setPhoto(path);
						unit.photourl = photoUrl;
						unit.setWord_total(String.valueOf(total));

						list.add(unit);
					}
					// An empty result keeps whatever adapter the grid already has.
					if (list.size() > 0) {
						gridView.setAdapter(new UnitAdapter(getBaseContext(), list));
					}
				}
				break;
			}
		}
	};
	public class UnitAdapter extends BaseListAdapter {
		public UnitAdapter(Context context, ArrayList list) { super(context, list); }
		@Override public long getItemId(int position) { return position; }
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = layoutInflater.inflate(LayoutRes.itemLayout, parent, false);
				// 在返回结果之前缓存所有的子视图
				ImageView coverImage = convertView.findViewById(ResourceIds.coverImage);
				// The local variable names are the reverse of the ids they look up, and the
				// constructor call reverses them again, so holder.badgeText ends up as the
				// badgeText view and holder.nameText as the nameText view.
				TextView nameText = convertView.findViewById(ResourceIds.badgeText);
				TextView badgeText = convertView.findViewById(ResourceIds.nameText);
				LinearLayout payLayout = convertView.findViewById(ResourceIds.payLayout);
				viewHolder = new ViewHolder(nameText, badgeText, coverImage, payLayout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final Unit unit = (Unit) datas.get(position);
			String cover;
			// Prefers a cached file named by book and photo, e.g. book 3 and photo a.jpg gives
			// localPath + 3_a.jpg; otherwise it loads photourl with the file name appended,
			// through the app proxy.
			String filepath = MyApplication.localPath + myuser.curBook + "_" + unit.getPhoto();
			if (new File(filepath).exists()) {
				cover = filepath;
			} else {
				cover = MyApplication.getProxy().getProxyUrl(unit.photourl + "&filename=" + unit.getPhoto());
			}
			org.xutils.x.image().bind(viewHolder.coverImage, cover, HomeVideotxtActivity.this.imageOptions, new HomeVideotxtActivity.ImageLoadCallback());
			// The badge is hidden in every cell.
			viewHolder.badgeText.setVisibility(View.GONE);
			viewHolder.nameText.setText(unit.getName());

			// A unit is open when the book status is "1", it is the first cell, or the free flag
			// is 1; e.g. position 2 with status "0" and flag 0 shows the pay marker.
			if (AppPrefs.getBookStatus(HomeVideotxtActivity.this).equals("1")
					|| position <= 0 ||
					AppPrefs.getIfFree(HomeVideotxtActivity.this) == 1) {
				viewHolder.payLayout.setVisibility(View.GONE);
			} else {
				viewHolder.payLayout.setVisibility(View.VISIBLE);
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Must match the visibility test above, so a cell without the pay marker never
					// leads to payment.
					if (AppPrefs.getBookStatus(HomeVideotxtActivity.this).equals("1")
							|| position <= 0 ||
							AppPrefs.getIfFree(HomeVideotxtActivity.this) == 1) {
						//直接完整版书籍
						Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
						intent.putExtra("book_id", unit.getBook_id());
						intent.putExtra("unit_id", unit.getId());
						intent.putExtra("unit_name", unit.getName());
						startActivity(intent);
					} else {
						//非完整版书籍
						Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
						startActivity(intent);
					}
				}
			});

			return convertView;
		}
	}
}
