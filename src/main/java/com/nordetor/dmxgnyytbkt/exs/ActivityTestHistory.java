/*
 * Screen that lists past quiz attempts for the id read from AppGlobals.listener. injectView
 * inflates the shared scroll-list layout and keeps its back button, title and list; initData then
 * sets the title and sends a history request whose reply arrives at the main-thread handler. The
 * handler turns each JSON row into a QuizCard and shows the cards through HistoryAdapter, or
 * closes the screen with a toast when there is nothing to show. Tapping a row stores its card in
 * AppGlobals.currentConfig and opens ActivityExercise2.
 */
package com.nordetor.dmxgnyytbkt.exs;

import app.ui.binding.ScrollListBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import app.res2.LayoutRes;
import res.ResourceIds;

import app.exercise.fillblank.QuizCard;

public class ActivityTestHistory extends BaseActivity {

    /**
     * Read from AppGlobals.listener in initData and copied into each card's note.
     */
    public String testId;
    // 测验历史记录
    public ArrayList<QuizCard> records;
    public ScrollListBinding binding;
    public LinearLayout backLayout;
    public TextView titleView;
    // 测验历史列表
    public ListView historyList;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may touch historyList;
     * any reply whose what is not 137 closes the screen with a toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // 137: testhistory 请求返回的数据
            if (msg.what == 137) {
                // Each row is an array. Index 0 goes to id, 1 to title (the date), 2 to
                // userAnswer, 3 to question and 4 to answer. Missing fields become 0 or "".
                JSONArray results = (JSONArray) msg.obj;
                if (results != null){
                    // A fresh list per reply, so a repeated reply replaces earlier records instead
                    // of appending to them.
                    records = new ArrayList<>();
                    for (int i = 0; i < results.length(); i++) {
                        JSONArray result = results.optJSONArray(i);
                        int correctAnswer = result.optInt(0, 0);
                        String exerciseDate = result.optString(1, "");
                        int wrongCount = result.optInt(2, 0);
                        int totalQuestions = result.optInt(3, 0);
                        String description = result.optString(4, "");
                        QuizCard card = new QuizCard();
                        card.setId(String.valueOf(correctAnswer));
                        card.setNote(testId);
                        card.setQuestion(String.valueOf(totalQuestions));
                        card.setUserAnswer(String.valueOf(wrongCount));
                        card.setAnswer(description);
                        card.setTitle(exerciseDate);
                        records.add(card);
                    }
                }
                // An empty array leaves records with zero items and falls to the toast-and-finish
                // branch, as does a null array when no earlier reply has set records.
                if (records != null && records.size() > 0) {
                    HistoryAdapter adapter = new ActivityTestHistory.HistoryAdapter(ActivityTestHistory.this, records);
                    historyList.setAdapter(adapter);
                } else {
                    ToastUtils.showShort("暂无记录！");
                    finish();
                }

            } else {
                ToastUtils.showShort("暂无记录！");
                finish();
            }
        }
    };


    @Override
    public void initData() {
        // titleView is assigned in injectView, so that must have run before this.
        titleView.setText("测验结果");

        testId = AppGlobals.listener.getId();
        // A null or empty id shows an error and skips the request, so the screen stays open with
        // an empty list.
        if (testId == null || testId.equals("")) {
            ToastUtils.showLong("数据错误！");
            return;
        }
        AsyncHttpPost.getInstance(handler).testhistory(testId);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so injectView must have run before this.
        StatusBarUtil.setStatusBarView(this, binding.header.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = ScrollListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The header's container acts as the back button; setListener makes a tap on it close the
        // screen.
        backLayout = binding.header.containerLayout;
        titleView = binding.header.subtitleText;
        historyList = binding.list;
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 测验历史列表适配器
    public class HistoryAdapter extends BaseListAdapter {

        /**
         * datas must hold QuizCard items, because getView casts each one.
         */
        public HistoryAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActivityTestHistory.ViewHolder holder;
            // A new row inflates the item layout and caches its two text views in a ViewHolder
            // kept as the tag; a recycled row reuses that tag and skips findViewById.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.testHistoryItem, parent, false);

                TextView dateView = (TextView) convertView.findViewById(ResourceIds.tv);
                TextView contentView = (TextView) convertView.findViewById(ResourceIds.tvResult);

                holder = new ActivityTestHistory.ViewHolder(dateView, contentView);

                convertView.setTag(holder);
            } else {
                holder = (ActivityTestHistory.ViewHolder) convertView.getTag();
            }

            QuizCard card = (QuizCard) datas.get(position);

            // Shows only the first 16 characters of the date. A shorter title is shown whole.
            String title = card.getTitle();
            holder.dateView.setText(title.substring(0, Math.min(16, title.length())));
            // Shows the question text up to its first dot, e.g. "12.5" gives "12"; split takes a
            // regex, hence the escaped dot.
            if(card.getQuestion().contains(".")){
                holder.contentView.setText(card.getQuestion().split("\\.")[0]);
            }else{
                holder.contentView.setText(card.getQuestion());
            }
            // A new listener is set on every call, so a recycled row opens the card now at this
            // position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before startActivity, so the global already holds this card when the
                    // next screen starts.
                    AppGlobals.currentConfig = card;
                    Intent intent = new Intent(ActivityTestHistory.this, ActivityExercise2.class);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

    }

    /**
     * Holds the two text views of one row; made once per inflated row and stored as that row's
     * tag.
     */
    public static class ViewHolder {
        public TextView contentView;
        public TextView dateView;

        public ViewHolder(TextView dateView, TextView contentView) {
            this.dateView = dateView;
            this.contentView = contentView;
        }
    }

}
