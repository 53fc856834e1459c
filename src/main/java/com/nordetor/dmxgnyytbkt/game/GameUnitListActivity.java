/*
 * Shows the game units of the user's current book as a grid and sends a tap to either the unit's
 * game or the payment screen. onCreate sets the title and asks AsyncHttpPost for the units of
 * myuser.curBook, passing handler. The reply reaches handler on the main looper, which turns the
 * JSON rows into Unit objects and installs a UnitAdapter on gridView. UnitAdapter draws each cell
 * through a cached ViewHolder and uses one lock rule both for drawing and for clicking, so the
 * padlock shown and the tap result follow the same test.
 */
package com.nordetor.dmxgnyytbkt.game;

import app.ui.binding.GridBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Unit;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import res.LayoutIds;
import res.ResourceIds;

public class GameUnitListActivity extends BaseActivity {

    public TextView titleView;
    public GridView gridView;//游戏栏目
    public LinearLayout backLayout;

    public GridBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so this depends on injectView having already inflated the layout.
        StatusBarUtil.setTitleBar(this, binding.header.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // The binding is inflated and set as the content first because all three view fields below
        // are taken from it.
        binding = GridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gridView = binding.gridView;
        titleView = binding.header.subtitleText;
        backLayout = binding.header.containerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When isActivityValid reports false, setup ends here: no title is set and no unit request
        // is sent.
        if(!isActivityValid()){return;}
        titleView.setText("游戏");
        // The reply to this request is delivered to handler below, not returned here.
        AsyncHttpPost.getInstance(handler).gameunits(String.valueOf(myuser.curBook), 0);
    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound to the main looper so handleMessage can update gridView directly. It is a field
     * initializer, so it already exists when onCreate passes it to AsyncHttpPost.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message != null) {
                // 获取游戏单元成功
                if (message.what == 153) {
                    JSONArray gameunitss = (JSONArray) message.obj;
                    if (gameunitss != null) {
                        ArrayList<Unit> listUnit = new ArrayList<Unit>();

                        for (int i = 0; i < gameunitss.length(); i++) {
                            Unit unit = new Unit();
                            // Each row is itself a JSON array: index 1 holds the numeric id (0
                            // when missing) and index 2 the name ("" when missing), and index 0 is
                            // not read. For example, [x, 12, "Lesson 3"] yields id "12" and name
                            // "Lesson 3".
                            JSONArray gameunit = gameunitss.optJSONArray(i);
                            int id = gameunit.optInt(1, 0);
                            String name = gameunit.optString(2, "");
                            unit.setId(String.valueOf(id));
                            // The book id comes from myuser.curBook at the time the reply is
                            // handled, not from the reply.
                            unit.setBook_id(String.valueOf(myuser.curBook));
                            unit.setName(name);
                            listUnit.add(unit);
                        }
                        // Each successful reply installs a fresh adapter, replacing any earlier
                        // list.
                        gridView.setAdapter(new UnitAdapter(getBaseContext(), listUnit));
                    }
                } else {
                    ToastUtil.showShort("获取游戏单元信息出错！");
                }
            }
        }
    };

    //适配游戏栏目
    public class UnitAdapter extends BaseListAdapter {

        public UnitAdapter(Context mContext, ArrayList datas) {
            super(mContext, datas);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The holder is built only for a freshly inflated cell and stored as its tag, so
            // recycled cells skip the findViewById lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_game_unit, parent, false);
                TextView gameLesson = (TextView) convertView.findViewById(ResourceIds.game_unit);
                TextView gameTitle = (TextView) convertView.findViewById(ResourceIds.game_title);
                LinearLayout gameLock = (LinearLayout) convertView.findViewById(ResourceIds.lock);
                holder = new ViewHolder(gameLesson, gameTitle, gameLock);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Unit unit = (Unit) datas.get(position);
            // Uses contains rather than a prefix test, and then shows the second space-separated
            // word. "Lesson 3" shows "Lesson" and "3". "Unit Lesson A" shows "Lesson" and
            // "Lesson". A bare "Lesson" leaves the name empty.
            if (unit.getName().contains("Lesson")) {
                holder.lessonView.setVisibility(View.VISIBLE);
                holder.lessonView.setText("Lesson");
                String[] nameParts = unit.getName().split(" ");
                holder.nameView.setText(nameParts.length > 1 ? nameParts[1] : "");
            } else {
                holder.lessonView.setVisibility(View.GONE);
                holder.nameView.setText(unit.getName());
            }

            // A cell is locked only when getIfFree is not 1, the book status is not "1", and the
            // position is past 0. Position 0 is therefore never locked.
            if (SessionUtil.getIfFree(GameUnitListActivity.this) != 1
                    && !SessionUtil.getBookStatus(GameUnitListActivity.this).equals("1") && position > 0) {
                holder.lockView.setVisibility(View.VISIBLE);
            } else {
                holder.lockView.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so that it captures this cell's position and
            // unit rather than those of the row a recycled view last showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lock test is evaluated again at tap time, reading the session values
                    // afresh, so a status change after drawing decides where the tap goes.
                    if (SessionUtil.getIfFree(GameUnitListActivity.this) != 1
                            && !SessionUtil.getBookStatus(GameUnitListActivity.this).equals("1") && position > 0) {//如果非免费用户，则进行支付
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    } else {
                        // The unlocked path passes book_id, unit_id and unit_name to
                        // GameLianActivity, all as strings.
                        Intent intent = new Intent(getApplicationContext(), GameLianActivity.class);
                        intent.putExtra("book_id", unit.getBook_id());
                        intent.putExtra("unit_id", unit.getId());
                        intent.putExtra("unit_name", unit.getName());
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the three views of one grid cell, and no data, so getView only needs to rebind text
     * and visibility.
     */
    public static class ViewHolder {
        public TextView lessonView;
        public TextView nameView;
        public LinearLayout lockView;

        public ViewHolder(TextView lesson, TextView name, LinearLayout lock) {
            this.lessonView = lesson;
            this.nameView = name;
            this.lockView = lock;
        }

    }

}
