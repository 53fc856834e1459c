/*
 * Lists the songs of one book unit and opens a detail screen for the song tapped. onCreate reads
 * the book_id, unit_id and unit_name extras, uses the unit name as the title when present, and
 * asks AsyncHttpPost for the song list with handler as the reply target. handler turns a reply
 * with code 152 carrying a JSONArray of rows into Songs.SongsBean objects and gives them to
 * SongItemAdapter; any other reply only shows a toast. The adapter shows each song's title and, on
 * tap, passes the bean as JSON under the "song" extra to SongsDetailActivity.
 */
package com.nordetor.dmxgnyytbkt.song;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.res2.LayoutRes;
import res.ResourceIds;
import app.ui.binding.LinearListPageBinding;

import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import json.JsonUtil;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

public class SongsListActivity extends BaseActivity {
    public LinearListPageBinding binding;
    public LinearLayout backButton;
    public TextView titleText;
    public ListView listView;

    /**
     * Copied from the launching intent in onCreate and stamped onto every bean built from the
     * reply.
     */
    public String unitId;
    public String bookId;
    public String unitName;

    @Override
    public void injectView() {
        super.injectView();
        binding = LinearListPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backButton = binding.toolbar.containerLayout;
        titleText = binding.toolbar.subtitleText;

        listView = binding.listView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.applyImmersion(this, binding.toolbar.toolbar);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        // A generic title (列表) is set first and replaced only when unit_name is a non-empty
        // string.
        titleText.setText("列表");
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        unitId = intent.getStringExtra("unit_id");
        unitName = intent.getStringExtra("unit_name");
        if (unitName != null && !unitName.equals("")) {
            titleText.setText(unitName);
        }
        // The request is sent once per onCreate. Its result arrives later through handler, which
        // already exists because it is initialised as a field.
        AsyncHttpPost.getInstance(handler).songlist(bookId, unitId);
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongsListActivity.this.finish();
            }
        });
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can set the adapter and
     * show toasts directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg == null) return;
            switch (msg.what) {
                case 152:
                    // A null array and an empty array end in different toasts, and in both cases
                    // the list gets no adapter.
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        Songs songs = new Songs();
                        songs.setUnitId(unitId);
                        // bookId must be a decimal integer string; otherwise Integer.parseInt
                        // throws NumberFormatException inside the handler.
                        songs.setBookId(Integer.parseInt(bookId));
                        songs.setUnitName(unitName);
                        ArrayList<Songs.SongsBean> list = new ArrayList<Songs.SongsBean>();
                        // Each row is itself an array read by position, and index 0 is skipped.
                        // Slots 1 to 6 give the title, media path, media URL, media type, lyric
                        // and part number, with missing slots falling back to "" or 0.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Songs.SongsBean bean = new Songs.SongsBean();
                            list.add(bean);
                            JSONArray array = jsonArray.optJSONArray(i);
                            String title = array.optString(1, "");
                            String mediaPath = array.optString(2, "");
                            String mediaUrl = array.optString(3, "");
                            int mediaType = array.optInt(4, 0);
                            String lyric = array.optString(5, "");
                            int act = array.optInt(6, 0);
                            bean.setBook_id(Integer.parseInt(bookId));
                            bean.setUnit_id(unitId);
                            bean.setName(title);
                            // For example, act 2 gives part "Part 2" and a list title such as
                            // "Part 2.Name". An act of 0 or a missing slot leaves the part empty.
                            if (act > 0) {
                                bean.setPart("Part " + act);
                            } else {
                                bean.setPart("");
                            }
                            // Media type 0 stores the path as mp4 and any other value stores it as
                            // mp3. The other field is set to "" rather than left null.
                            if (mediaType == 0) {
                                bean.setMp4(mediaPath);
                                bean.setMp3("");
                            } else {
                                bean.setMp4("");
                                bean.setMp3(mediaPath);
                            }
                            bean.mediaurl = mediaUrl;
                            bean.setScript(lyric);
                        }
                        if (list.size() > 0) {
                            listView.setAdapter(new SongItemAdapter(getBaseContext(), list));
                        } else {
                            ToastUtil.showShort("数据整理中...");
                        }
                    } else {
                        ToastUtil.showShort("内容整理中...");
                    }
                    break;
                default:
                    ToastUtil.showShort("内容整理中....");
                    break;
            }
        }
    };

    public class SongItemAdapter extends BaseListAdapter {

        public SongItemAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The three text views are looked up once, when a row view is inflated, and kept in
            // its tag so that recycled rows skip findViewById.
            ViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.SONG_ITEM, parent, false);
                TextView t1 = (TextView) convertView.findViewById(ResourceIds.SONG_TITLE);
                TextView t2 = (TextView) convertView.findViewById(ResourceIds.SONG_SUBTITLE);
                TextView t3 = (TextView) convertView.findViewById(ResourceIds.SONG_EXTRA);

                holder = new ViewHolder(t1, t2, t3);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Songs.SongsBean book = (Songs.SongsBean) this.datas.get(position);
            // The part prefix appears only when part is non-empty, which matches the handler
            // storing a part only when act is greater than 0.
            if (book.getPart() != null && !book.getPart().equals("")) {
                holder.titleView.setText(book.getPart() + "." + book.getName());
            } else {
                holder.titleView.setText(book.getName());
            }
            // The listener is replaced on every bind, so a recycled row always opens the bean now
            // at its position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SongsListActivity.this, SongsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole bean, including its media paths and lyric, travels as one JSON
                    // string under the "song" key.
                    bundle.putString("song", JsonUtil.toJson(book));
                    intent.putExtras(bundle);
                    SongsListActivity.this.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Row ids are plain positions, so they change whenever the list is rebuilt.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView extraView;

        public ViewHolder(TextView t1, TextView t2, TextView t3) {
            titleView = t1;
            subtitleView = t2;
            extraView = t3;
        }
    }
}
