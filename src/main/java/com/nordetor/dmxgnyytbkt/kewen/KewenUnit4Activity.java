/*
 * Shows the unit list of the current book: onCreate sets the title and asks AsyncHttpPost for the
 * units of myuser.curBook, passing the main-thread handler that later gets the reply. The handler
 * turns each row of the returned JSONArray into a Unit4 and gives the list to UnitAdapter, which
 * draws each row through a cached ViewHolder. Rows after the first show as locked unless AppPrefs
 * reports the app free or the book status "1". Tapping a locked row opens PayDemoActivity; any
 * other row opens KewenList4Activity with that unit's book id, unit id and name.
 */
package com.nordetor.dmxgnyytbkt.kewen;

import app.ui.binding.GridListBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import app.res2.LayoutRes;
import res.ResourceIds;

public class KewenUnit4Activity extends BaseActivity {
  /**
   * Set in injectView; initImmersionBar reads binding.header, so it relies on injectView having
   * run first.
   */
  public GridListBinding binding;

  public LinearLayout backLayout;
  public TextView titleView;
  public ListView listView;

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    StatusBarUtil.setTitleBar(this, binding.header.navToolbar);
  }

  @Override
  public void injectView() {
    super.injectView();
    binding = GridListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    titleView = binding.header.subtitleText;
    backLayout = binding.header.containerLayout;
    listView = binding.listView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stops here when isActivityValid reports false, so no title is set and no request is sent.
    if (!isActivityValid()) return;

    titleView.setText("课文详解");

    // The book id is sent as a string, and the reply reaches the handler below.
    AsyncHttpPost.getInstance(handler).textunits(String.valueOf(myuser.curBook));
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
   * Bound to the main looper, so the list and toast updates run on the UI thread whatever thread
   * posts the reply.
   */
  public Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg == null) return;
      switch (msg.what) {
        // Only code 133 carries unit data; any other code falls to the default error toast.
        case 133:
          JSONArray data = (JSONArray)msg.obj;
          if (data != null) {
            ArrayList<Unit4> datas = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
              Unit4 s = new Unit4();
              // Each row is itself an array: index 0 holds the unit number, and 1 and 2 hold two
              // title parts, with missing values falling back to 0 and "". For a row [3, "A", "B"]
              // the item gets unit id "3" and name "A B".
              JSONArray b = data.optJSONArray(i);
              int UNIT = b.optInt(0, 0);
              String TITLE_CN = b.optString(1, "");
              String TITLE_EN = b.optString(2, "");

              s.setBook_id(String.valueOf(myuser.curBook));
              s.setUnit_id(String.valueOf(UNIT));
              s.setName(TITLE_CN + " " + TITLE_EN);
              datas.add(s);
            }
            // An empty array and a null payload both end in a toast instead of a new adapter, so
            // the list keeps what it showed before.
            if (datas.size()>0) listView.setAdapter(new UnitAdapter(getBaseContext(), datas));
            else ToastUtils.showShort("数据整理中...");
          }else ToastUtils.showShort("数据整理中....");
          break;
        default: ToastUtils.showShort("读取单元数据出错。");
      }
    }
  };

  /**
   * Caches a row's child views; it is stored as the row's tag, so recycled rows skip the
   * findViewById calls.
   */
  public static class ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public LinearLayout lockLayout;
    public LinearLayout itemLayout;

    public ViewHolder(TextView titleView, ImageView iconView, LinearLayout lockLayout, LinearLayout itemLayout) {
      this.titleView = titleView;
      this.iconView = iconView;
      this.lockLayout = lockLayout;
      this.itemLayout = itemLayout;
    }
  }

  public class UnitAdapter extends BaseListAdapter {
    public UnitAdapter(Context c, ArrayList datas){ super(c, datas); }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      if(convertView == null){
        convertView = layoutInflater.inflate(LayoutRes.unitItem,parent,false);
        ImageView iconView = (ImageView) convertView.findViewById(ResourceIds.ivIcon);
        TextView titleView = (TextView) convertView.findViewById(ResourceIds.tvTitle);
        LinearLayout lockLayout = (LinearLayout) convertView.findViewById(ResourceIds.llLock);
        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(ResourceIds.llItem);
        holder = new ViewHolder(titleView, iconView, lockLayout, itemLayout);
        convertView.setTag(holder);
      }else holder = (ViewHolder)convertView.getTag();

      // The icon is hidden on every row.
      holder.iconView.setVisibility(View.GONE);
      holder.titleView.setText(((Unit4)datas.get(position)).getName());

      // The first row is never locked; other rows lock only while getIfFree is not 1 and the book
      // status is not "1". Visibility is set in both branches because a recycled row may still
      // carry the state of the row it showed before.
      if (AppPrefs.getIfFree(KewenUnit4Activity.this)!=1 &&
        !AppPrefs.getBookStatus(KewenUnit4Activity.this).equals("1") && position>0)
        holder.lockLayout.setVisibility(View.VISIBLE);
      else holder.lockLayout.setVisibility(View.GONE);


      holder.itemLayout.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
          // The same test runs again at tap time, so a preference change made after the row was
          // drawn decides where the tap goes.
          if (AppPrefs.getIfFree(KewenUnit4Activity.this)!=1 &&
            !AppPrefs.getBookStatus(KewenUnit4Activity.this).equals("1") && position>0) {
            Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
            startActivity(intent);
          } else {
            Intent intent = new Intent(getApplicationContext(), KewenList4Activity.class);
            // These three extras are what KewenList4Activity gets for the chosen unit.
            intent.putExtra("book_id", ((Unit4)datas.get(position)).getBook_id());
            intent.putExtra("unit_id", ((Unit4)datas.get(position)).getUnit_id());
            intent.putExtra("unit_name", ((Unit4)datas.get(position)).getName());
            startActivity(intent);
          }
        }
      });
      return convertView;
    }
  }
}
