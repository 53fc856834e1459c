/*
 * Shows book categories as a row of grade labels and, for the selected label, a list of vocabulary
 * names that each open BookDetailActivity. injectView binds the layout views, and initView sets
 * the title and requests the category data with appsHandler as the callback. When message 104
 * arrives, the handler rebuilds the label row, stores each grade's name list in its label's tag,
 * and then clicks one label in code. LabelClickListener recolours the labels and swaps the
 * ListView adapter, and ListviewAdapter rows pass the chosen name to BookDetailActivity as the
 * "gradetype" extra.
 */
package com.nordetor.dmxgnyytbkt.book;

import app.ui.binding.ListBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import density.DensityUtil2;

import res.ColorRes;
import app.res2.LayoutRes;
import res.ResourceIds;

public class BookActivity extends BaseActivity {
    /**
     * Bound to the main looper so the view changes made from the HTTP result run on the UI thread;
     * any message code other than 104 only shows an error toast.
     */
    Handler appsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 104:
                        // Each element is an array holding a grade name at index 0 and a
                        // vocabulary name at index 1; rows are grouped by comparing each grade
                        // with the previous row's, so rows [A,x],[A,y],[B,x] give label A with
                        // [x,y] and label B with [x].
                        JSONArray vs = (JSONArray) msg.obj;
                        if (vs != null) {
                            llLabel.removeAllViews();
                            View firstview = null;
                            LabelClickListener listener = new LabelClickListener();
                            String lastgradename = "";
                            String lastvocabname = "";
                            ArrayList<String> listvoca = null;
                            for (int i = 0; i < vs.length(); i++) {
                                JSONArray jvs = vs.optJSONArray(i);


                                String gradename = jvs.optString(0, "");
                                String vocabname = jvs.optString(1, "");


                                // A new label starts whenever the grade differs from the previous
                                // row's, so a grade that reappears after another grade gets a
                                // second label.
                                if (!lastgradename.equals(gradename)) {
                                    //创建标题视图
                                    TextView btn = new TextView(BookActivity.this);
                                    btn.setText(gradename);
                                    btn.setBackgroundColor(getResources().getColor(ColorRes.labelBackground));

                                    // 设置字体大小并设置加居中
                                    btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                    btn.setTextColor(getResources().getColor(ColorRes.labelTextColor));
                                    btn.setGravity(Gravity.CENTER);

                                    // Zero width with weight 3 lets the labels share the row width
                                    // by weight, each 50dp tall.
                                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, DensityUtil2.dpToPx(BookActivity.this, 50), 3);
                                    param.gravity = Gravity.CENTER;
                                    param.setMargins(5, 0, 5, 0);
                                    btn.setLayoutParams(param);
                                    btn.setOnClickListener(listener);
                                    llLabel.addView(btn);

                                    //创建分割形视图
                                    TextView splitLine = new TextView(BookActivity.this);
                                    splitLine.setBackgroundColor(getResources().getColor(ColorRes.dividerColor));
                                    // A vertical divider 1px wide and 30dp high placed after every
                                    // label.
                                    LinearLayout.LayoutParams splitParam = new LinearLayout.LayoutParams(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
                                    splitParam.gravity = Gravity.CENTER;
                                    splitLine.setLayoutParams(splitParam);
                                    llLabel.addView(splitLine);

                                    // The fresh list is kept in the label's tag, and later rows of
                                    // the same grade append to it through listvoca; resetting
                                    // lastvocabname keeps a grade's first name from being skipped
                                    // when it equals the previous grade's last name.
                                    listvoca = new ArrayList<>();
                                    lastvocabname = "";
                                    btn.setTag(listvoca);
                                    // The first label is the default selection, but any label
                                    // whose grade contains KeyLabel replaces it, so the last
                                    // matching label wins.
                                    if (firstview == null) {
                                        firstview = btn;
                                    }
                                    if (gradename.contains(KeyLabel)) {
                                        firstview = btn;
                                    }
                                }

                                // The lastvocabname check skips consecutive repeats and the
                                // contains check drops later duplicates, keeping first-seen order.
                                if (!lastvocabname.equals(vocabname) && listvoca != null) {
                                    if (!listvoca.contains(vocabname)) {
                                        listvoca.add(vocabname);
                                    }
                                }
                                lastgradename = gradename;
                                lastvocabname = vocabname;
                            }
                            // Calling onClick directly selects that label and fills the list
                            // without a user tap.
                            if (firstview != null) {
                                listener.onClick(firstview);
                            }
                        }
                        break;

                    default:
                        ToastUtil.showShort("获取书本分类信息出错！");
                        break;
                }
            }
        }
    };

    public class LabelClickListener implements View.OnClickListener {
        private LabelClickListener() {
        }

        @Override
        public void onClick(View view) {

            // The row alternates labels and dividers, both TextViews, so every cast succeeds; only
            // labels carry an ArrayList tag, which keeps dividers from being recoloured.
            for (int i = 0; i < llLabel.getChildCount(); i++) {
                TextView tvothers = (TextView) llLabel.getChildAt(i);
                if (tvothers.getTag() instanceof ArrayList<?>) {
                    tvothers.setTextColor(getResources().getColor(ColorRes.labelTextColor));
                }
            }

            //标签颜色变换
            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(ColorRes.selectedTextColor));


            ArrayList<String> list = (ArrayList<String>) tv.getTag();

            // An empty or missing list leaves the previous adapter showing, though the label
            // colour has already changed.
            if (list != null && list.size() > 0) {
                ListviewAdapter adapter = new ListviewAdapter(BookActivity.this, list);
                listview.setAdapter(adapter);
            }
        }
    }


    private LinearLayout llLabel;
    private ListView listview;
    private TextView title_tv;
    /**
     * Text searched for inside grade names to choose the label selected first.
     */
    private final String KeyLabel = "新概念";
    private LinearLayout left_ll;
    private ListBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // binding is assigned only in injectView, so that must have run before this.
        StatusBarUtil.applyImmersive(this, binding.toolbarBinding.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();
        title_tv.setText("请选择类别");
        // The result comes back as a message to appsHandler.
        AsyncHttpPost.getInstance(appsHandler).book_type();
    }

    @Override
    public void injectView() {
        super.injectView();
        binding=ListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        listview = binding.listView;
        title_tv=binding.toolbarBinding.subtitleText;
        // The layout's emptyLayout container serves as the label row.
        llLabel=binding.emptyLayout;
        left_ll=binding.toolbarBinding.containerLayout;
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

    public class ListviewAdapter extends BaseListAdapter {

        /**
         * Holds the same list handed to the base adapter, used to look up the tapped name.
         */
        public final ArrayList<String>m_namelist;

        public ListviewAdapter(Context context, ArrayList<String> list) {
            super(context, list);
            m_namelist=list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            final TextViewTag holder;

            // A new row inflates the layout and keeps its TextView in a tag; recycled rows reuse
            // that tag instead of searching again.
            if (convertView == null) {

                convertView = layoutInflater.inflate(LayoutRes.item_main_layout, parent, false);
                holder = new TextViewTag((TextView) convertView.findViewById(ResourceIds.mName));

                //为view设置标签
                convertView.setTag(holder);
            } else {
                //取出holder并不代表每一个view，根据position来提供正确的视图
                holder = (TextViewTag) convertView.getTag();
            }

            holder.mName.setText((CharSequence) this.datas.get(position));

            // The listener is set on every bind, so a recycled row opens the name at its current
            // position.
            holder.mName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String leveltype =m_namelist.get(position);

                    Intent openBookDetail = new Intent(getApplicationContext(), BookDetailActivity.class);
                    openBookDetail.putExtra("gradetype", leveltype);
                    startActivity(openBookDetail);
                }
            });



            return convertView;
        }

        @Override
        public long getItemId(int i) {
            // Item id is simply the position.
            return i;
        }

        public class TextViewTag {
            //节点
            private final TextView mName;

            public TextViewTag(TextView mName) {
                this.mName = mName;
            }
        }
    }


}
