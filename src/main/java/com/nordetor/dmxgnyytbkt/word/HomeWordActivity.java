/*
 * Shows the current book's word units in a grid with per-unit progress and a book-wide summary,
 * and sends taps to a word list or a payment screen. injectView inflates the layout and assigns
 * the view fields, so it must run before initView, setListener and initImmersionBar use them.
 * initView requests the unit list, and the main-thread handler turns the reply (code 130) into
 * Unit objects and the grid adapter. Opening a unit stores its id in AppGlobals.lessonPosition. On
 * return, onResume uses that shared value to request the unit's studied count (code 149), which
 * the handler writes into the matching unit before recomputing the summary.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.GridPagerBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.BookActivity;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Unit;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.MyGridView;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtil;

import density.DensityUtil;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

public class HomeWordActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleText;
    public MyGridView gridView;
    public TextView summaryText;
    public GridPagerBinding binding;

    /**
     * Built once in initView and shared by every grid cell's image load: a 120dp square with a 5dp
     * corner radius, and the placeholder shown both while loading and on failure.
     */
    public ImageOptions imageOptions;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Relies on binding, which is only set in injectView.
        StatusBarUtil.setStatusBar(this, binding.toolbarBinding.navToolbar);
    }

    @Override
    public void initView() {
        titleText.setText("单词趣背");
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dpToPx(this, 120.0F), DensityUtil.dpToPx(this, 120.0F))
                .setRadius(DensityUtil.dpToPx(this, 5.0F))
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(DrawableIds.placeholderImage)
                .setFailureDrawableId(DrawableIds.placeholderImage)
                .build();

        // With a chosen book, the remembered unit is reset to "0" so the next onResume requests no
        // studied count, then the book's units are requested; the reply arrives in handler as code
        // 130.
        if(myuser.curBook > 0) {
            AppGlobals.lessonPosition = "0";
            AsyncHttpPost.getInstance(handler).wordunits(String.valueOf(myuser.curBook));
        } else {
            // With no current book the book picker opens instead, and no unit request is made.
            startActivity(new Intent(getBaseContext(), BookActivity.class));
        }
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = GridPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gridView = binding.gridView;
        titleText = binding.toolbarBinding.subtitleText;
        summaryText = binding.emptyText;
        backLayout = binding.toolbarBinding.containerLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Does nothing until the 130 reply has filled units, so a resume before the list loads
        // sends no request.
        if (units != null && units.size() > 0) {
            // lessonPosition stays "0" until a unit is opened and then holds that unit's id; only
            // a positive id triggers a refresh of that unit's studied count.
            if (Integer.parseInt(AppGlobals.lessonPosition) > 0) {
                AsyncHttpPost.getInstance(handler).unitwordstudied(AppGlobals.lessonPosition);
            }
        }
    }

    @Override
    public void setListener() {

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeWordActivity.this.finish();
            }
        });
    }

    /**
     * Raw list of Unit objects, replaced on each 130 reply and updated in place by the 149 reply.
     */
    public ArrayList units;
    /**
     * Bound to the main looper so replies posted to it can update views directly; any message code
     * other than 130 or 149 shows an error toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                int what = msg.what;
                // 130: word unit list of the current book
                if (what == 130) {
                    JSONArray wordunits = (JSONArray)msg.obj;
                    if (wordunits != null) {
                        // Totals are summed in the same pass that builds each unit; e.g. units
                        // with totals 20 and 30 and completed counts 5 and 0 give a summary of 50
                        // words with 5 learned.
                        units = new ArrayList();
                        int wordTotal = 0;
                        int wordCompletedTotal = 0;
                        for (int i = 0; i < wordunits.length(); i++) {
                            Unit unit = new Unit();
                            // Each unit arrives as a positional array; missing positions fall back
                            // to 0 or an empty string, and the counts are stored on Unit as
                            // strings.
                            JSONArray jsonArray = wordunits.optJSONArray(i);
                            int id = jsonArray.optInt(1, 0);
                            String name = jsonArray.optString(2, "");
                            String nameZh = jsonArray.optString(4, "");
                            int completed = jsonArray.optInt(5, 0);
                            int total = jsonArray.optInt(6, 0);
                            String photo = jsonArray.optString(12, "");
                            String photourl = jsonArray.optString(13, "");
                            unit.setId(String.valueOf(id));
                            unit.setName(name);
                            unit.setName_zh(nameZh);
                            unit.setPhoto(photo);
                            unit.setWord_total(String.valueOf(total));
                            unit.setWord_completed_total(String.valueOf(completed));
                            // The book id comes from the current user, not from the reply, and is
                            // passed on when the unit is opened.
                            unit.setBook_id(String.valueOf(myuser.curBook));
                            unit.photourl = photourl;

                            units.add(unit);
                            wordTotal += total;
                            wordCompletedTotal += completed;
                        }

                        // Reads "this volume has N words in total, M learned".
                        summaryText.setText("本册共" + wordTotal + "个词，已学" + wordCompletedTotal + "个。");
                        gridView.setAdapter(new UnitAdapter(HomeWordActivity.this, units));
                    }
                // 149: studied word count of the current unit
                } else if (what == 149) {
                    JSONArray res = (JSONArray)msg.obj;

                    if (res != null) {
                        if(res.length() > 0) {
                            // The first element is the studied count for the unit whose id is in
                            // lessonPosition; a count of 0 leaves the grid and summary unchanged.
                            int wordCompletedTotal = res.optInt(0, 0);
                            if(wordCompletedTotal > 0) {
                                if(units != null && units.size() > 0) {
                                    int totalWordCount = 0, totalCompletedCount = 0;
                                    for (int i = 0; i < units.size(); i++) {
                                        Unit unit = (Unit) units.get(i);
                                        // Units are matched by comparing their string id with
                                        // lessonPosition, so only the unit last opened is updated.
                                        if(unit.getId().equals(AppGlobals.lessonPosition)) {
                                            unit.setWord_completed_total(String.valueOf(wordCompletedTotal));
                                            ((UnitAdapter) gridView.getAdapter()).notifyDataSetChanged();
                                        }
                                        // The summary is recomputed from every unit rather than
                                        // adjusted, parsing back the counts stored as strings in
                                        // the 130 branch.
                                        totalWordCount += Integer.parseInt(unit.getWord_total());
                                        totalCompletedCount += Integer.parseInt(unit.getWord_completed_total());
                                    }

                                    summaryText.setText("本册共" + totalWordCount + "个词，已学" + totalCompletedCount + "个。");
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort("获取单词单元信息出错！");
                }
            }
        }
    };

    /**
     * Grid adapter over the Unit list; each cell shows a cover, a name, completed/total progress
     * and a lock overlay, and its click handler applies the same lock rule as the overlay.
     */
    public class UnitAdapter extends BaseListAdapter
    {
        public UnitAdapter(Context context, ArrayList array) {
            super(context, array);
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            HomeWordActivity.UnitViewHolder viewHolder = null;
            // Child views are looked up once per new cell and kept in a UnitViewHolder tag, which
            // recycled cells reuse.
            if (view == null) {
                view = this.layoutInflater.inflate(LayoutRes.unitItem, parent, false);
                ImageView coverImageView = (ImageView) view.findViewById(ResourceIds.coverImage);
                TextView nameTextView = (TextView) view.findViewById(ResourceIds.nameText);
                TextView progressTextView = (TextView)view.findViewById(ResourceIds.progressText);
                LinearLayout lockLayout = (LinearLayout)view.findViewById(ResourceIds.lockLayout);
                viewHolder = new HomeWordActivity.UnitViewHolder(nameTextView, progressTextView, coverImageView, lockLayout);
                view.setTag(viewHolder);
            } else {
                viewHolder = (HomeWordActivity.UnitViewHolder) view.getTag();
            }

            Unit unit = (Unit)this.datas.get(position);
            // prefer the locally cached image, else load through the proxy
            String imageurl = MyApplication.imageCacheDir + myuser.curBook + "_" + unit.getPhoto();
            // The cache file name is the book id, an underscore and the photo name, e.g. book 3
            // and photo a.png give imageCacheDir + "3_a.png". When that file is absent, the remote
            // photourl with the file name appended is loaded through the application proxy
            // instead.
            File file = new File(imageurl);
            if(!file.exists()) {
                imageurl = MyApplication.getProxy().getProxyUrl(unit.photourl + "&filename=" + unit.getPhoto());
            }
            x.image().bind(viewHolder.coverImage, imageurl, imageOptions, null);
            viewHolder.nameText.setText(unit.getName());
            viewHolder.progressText.setText(unit.getWord_completed_total() + "/" + unit.getWord_total());
            // A free flag of 1 unlocks every unit. Otherwise, unless the book status is "1", every
            // unit after the first shows the lock; e.g. position 0 stays open and position 2 is
            // locked.
            if(SessionUtil.getIfFree(HomeWordActivity.this) == 1) {
                viewHolder.lockLayout.setVisibility(View.GONE);
            } else {
                if (!SessionUtil.getBookStatus(HomeWordActivity.this).equals("1") && position > 0) {
                    viewHolder.lockLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lockLayout.setVisibility(View.GONE);
                }
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(SessionUtil.getIfFree(HomeWordActivity.this) == 1) {
                        // Remembered so that onResume can refresh this unit's studied count when
                        // the user comes back.
                        AppGlobals.lessonPosition = unit.getId();
                        Intent intent = new Intent(HomeWordActivity.this, WordListActivity.class);
                        intent.putExtra("book_id", unit.getBook_id());
                        intent.putExtra("unit_id", unit.getId());
                        intent.putExtra("unit_name", unit.getName());
                        startActivity(intent);
                    } else {
                        // Same condition as the lock overlay: a locked cell opens the payment
                        // screen and leaves lessonPosition unchanged.
                        if (!SessionUtil.getBookStatus(HomeWordActivity.this).equals("1") && position > 0) {
                            Intent intent = new Intent(HomeWordActivity.this, PayDemoActivity.class);
                            startActivity(intent);
                        } else {
                            AppGlobals.lessonPosition = unit.getId();
                            Intent intent = new Intent(HomeWordActivity.this, WordListActivity.class);
                            intent.putExtra("book_id", unit.getBook_id());
                            intent.putExtra("unit_id", unit.getId());
                            intent.putExtra("unit_name", unit.getName());
                            startActivity(intent);
                        }
                    }
                }
            });
            return view;
        }
    }

    /**
     * Holds a cell's child views so that getView can refill a recycled cell without finding them
     * again.
     */
    public static class UnitViewHolder {
        public TextView nameText;
        public TextView progressText;
        public ImageView coverImage;
        public LinearLayout lockLayout;

        public UnitViewHolder(TextView nameText, TextView progressText, ImageView coverImage, LinearLayout lockLayout) {
            super();
            this.nameText = nameText;
            this.progressText = progressText;
            this.coverImage = coverImage;
            this.lockLayout = lockLayout;
        }
    }
}
