/*
 * Lists the units of a fixed book id and opens ActivityPinduMain for the unit the user taps.
 * onCreate sets the title, parses the saved Book from SharedUtils and requests the units through
 * AsyncHttpPost with unitsHandler as the callback. unitsHandler builds Unit objects from the JSON
 * rows and attaches ListViewAdapterSimpleBase, which draws each row and decides on a tap whether
 * to open the unit or PayDemoActivity. The first unit is open to everyone; later ones need an
 * active book, a stored book status of "1" or a free flag of 1.
 */
package com.nordetor.dmxgnyytbkt.pindu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.http.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.util.SharedUtils;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.nordetor.dmxgnyytbkt.word.Unit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pindu_home)
public class HomePinduActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    
    @ViewInject(R.id.listview)
    private ListViewForScrollView listView;

    /**
     * Read once in onCreate; the adapter checks book.isActive() for every row it draws and every
     * tap.
     */
    private Book book;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title_tv.setText("自然拼读");
        book= JSON.parseObject(SharedUtils.getBook(this),Book.class);
        // The response is delivered to unitsHandler, which runs on the main looper.
        AsyncHttpPost.getInstance(unitsHandler).wordunits("511");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setListener() {
        super.setListener();

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
    }

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    // 单元
    Handler unitsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Only what 130 carries the unit list; other codes show an error toast, and a null
                // obj is ignored.
                if (msg.what == 130) {
                    JSONArray unitsJSON = (JSONArray) (msg.obj);
                    if(unitsJSON!=null){
                        ArrayList<Unit> units = new ArrayList<>();
                        // Each row is a JSON array read by position: slot 1 is the id, slot 2 the
                        // name and slot 4 the Chinese name. Missing values default to 0 or an
                        // empty string.
                        for(int i=0;i<unitsJSON.length();i++){
                            Unit unit=new Unit();
                            int unitsItemJSONArray[] = new int[5];
                            JSONArray itemJSON= unitsJSON.optJSONArray(i);
                            // Only slot 1 of the int array is used; it holds the id, which is then
                            // stored as a string.
                            unitsItemJSONArray[1]=itemJSON.optInt(1,0);
                            String name=itemJSON.optString(2,"");
                            String name_zh=itemJSON.optString(4,"");
                            unit.setId(String.valueOf(unitsItemJSONArray[1]));
                            unit.setBook_id("511");
                            unit.setName(name);
                            unit.setName_zh(name_zh);
                            units.add(unit);
                        }
                        // A non-empty list has its final entry removed before display, so a
                        // response with a single unit shows an empty list; an empty response shows
                        // a toast instead.
                        if(units.size()>0){
                            units.remove(units.size()-1);
                            ListViewAdapterSimpleBase adapter = new ListViewAdapterSimpleBase(HomePinduActivity.this,units);
                            listView.setAdapter(adapter);
                        }else{
                            ToastMaker.showShort("数据整理中...");
                        }
                    }
                } else {
                    ToastMaker.showShort("无法获取单元信息！");
                }
            }
        }
    };


    /**
     * Binds each Unit to a row, shows or hides the lock overlay, and routes taps to the unit
     * screen or the payment screen.
     */
    private class ListViewAdapterSimpleBase extends SimpleBaseAdapter<Unit> {

        public ListViewAdapterSimpleBase(Context context, ArrayList<Unit> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextViewTag2 textViewHolder;

            // A row is inflated only when no recycled view is supplied; its holder is then kept in
            // the view's tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_video_play, parent, false);

                TextView textView = (TextView) convertView.findViewById(R.id.tv);
                LinearLayout ll=(LinearLayout)convertView.findViewById(R.id.ll);
                LinearLayout lock_ll=(LinearLayout)convertView.findViewById(R.id.lock_ll);
                textViewHolder = new TextViewTag2(textView,ll,lock_ll);
                convertView.setTag(textViewHolder);
            } else {
                textViewHolder = (TextViewTag2) convertView.getTag();
            }
            // Declared final so the click listener below can capture it.
            final Unit unit = datas.get(position);
            textViewHolder.textView.setText(unit.getName());

            // The lock overlay appears when a tap would be refused: on every row after position 0,
            // unless the book is active, its stored status is "1" or the free flag is 1.
            if((!book.isActive() && !SharedUtils.getBookStatus(HomePinduActivity.this).equals("1")) && position>0 && SharedUtils.getIfFree(getApplicationContext())!=1){
                textViewHolder.lock_ll.setVisibility(View.VISIBLE);
            }else{
                textViewHolder.lock_ll.setVisibility(View.GONE);
            }

            // The listener goes on the inner ll rather than on convertView, and is replaced on
            // every bind because recycled rows change position.
            textViewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same access rule as the overlay. Allowed taps pass the unit's name
                    // and id as the "name" and "unit_id" extras that ActivityPinduMain reads in
                    // onCreate.
                    if((book.isActive() || SharedUtils.getBookStatus(HomePinduActivity.this).equals("1")) || position<=0 || SharedUtils.getIfFree(getApplicationContext())==1) {
                        Intent intent = new Intent(HomePinduActivity.this, ActivityPinduMain.class);
                        intent.putExtra("name", unit.getName());
                        intent.putExtra("unit_id", unit.getId());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(HomePinduActivity.this, PayDemoActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Row holder kept in the view tag; lock_ll is the overlay toggled per position, and ll
     * receives the click listener.
     */
    private static class TextViewTag2 {
        public LinearLayout lock_ll;
        public TextView textView;
        public LinearLayout ll;

        public TextViewTag2(TextView textView, LinearLayout ll, LinearLayout lock_ll) {
            this.lock_ll = lock_ll;
            this.textView = textView;
            this.ll = ll;
        }
    }

}
