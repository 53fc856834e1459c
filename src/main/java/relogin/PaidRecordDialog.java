/*
 * Shows a dialog that lists paid records parsed from a JSON array of row arrays, lets the user
 * pick one, and on confirm switches the app to that record's user and asks the server to save it.
 * The constructor builds everything once. It turns rows into PaidRecord objects, keeps only rows
 * whose first two fields are positive, and attaches the adapter and click listener only when at
 * least one row is kept. RecordClickListener, RecordAdapter and the confirm button share the
 * selection through selectedRecord, each record's selected flag and the adapter's
 * selectedPosition. The server reply reaches the main-thread handler. The handler compares the
 * returned user ID with the one the confirm button stored in appSettings.pageIndex. Only on a
 * match does it save the index, clear session and user data and open LoginActivity.
 */
package relogin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.SessionUtil;
import json.JsonUtil;
import app.util.AppSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

import app.res2.DimenRes;
import app.res2.IdRes;
import app.res2.LayoutRes;
import res.ResourceIds;

/**
 * Owns one Dialog and its inflated root view; nothing appears until show2 is called.
 */
public class PaidRecordDialog {//Paid History//购买历史记录
    private final LayoutInflater inflater;
    private final View rootView;
    private final Dialog dialog;
    private final Context context;
    private Book book;

    /**
     * Set only by RecordClickListener after its device check passes; the confirm button needs it
     * non-null with a positive userId.
     */
    private PaidRecord selectedRecord;//selected record
    /**
     * True once at least one row passed the positive-ID filter; it gates both the list setup and
     * the confirm action.
     */
    private boolean hasRecords = false;//item number > 0;
    private ArrayList<PaidRecord> records;
    private RecordAdapter adapter;
    private final AppSettings appSettings;

    // 内部类：存储单条付费记录
    private static class PaidRecord {
        /**
         * Drives the row's radio button; the click listener clears it on every record before
         * setting the clicked one, so at most one is true.
         */
        private boolean selected = false;
        private int userId = 0;//用户ID
        /**
         * Read from row index 2; on confirm it becomes the session Book's id and the current book
         * in appSettings.
         */
        private int deviceCount = 0;
        private String productName = "";//产品名称
        private String code = "";
        private String expireDate = "";//过期日期
        private String ownerDevice = "";// owner device id
        /**
         * At 2 or more, the record can only be chosen on the device whose ID equals ownerDevice.
         */
        private int    validDays = 0;
        /**
         * Passed to saveuserinfo when this record is confirmed.
         */
        private String remark = "";

        public PaidRecord() {}
    }

    // 自定义适配器
    private class RecordAdapter extends BaseAdapter {
        private final ArrayList<PaidRecord> items;
        /**
         * Indexes items, not the ListView, whose position 0 is the header row; -1 means no row is
         * highlighted.
         */
        private int selectedPosition = -1;

        public RecordAdapter(ArrayList<PaidRecord> items) {
            this.items = items;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up only for a freshly inflated row; recycled rows reuse the
            // ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(LayoutRes.paid_record_item, parent, false);
                holder = new ViewHolder();
                holder.radioButton = convertView.findViewById(ResourceIds.side_nav_bar);
                holder.productText = convertView.findViewById(ResourceIds.tv_product_name);
                holder.expireText = convertView.findViewById(ResourceIds.tv_expire_date);
                holder.codeText = convertView.findViewById(ResourceIds.tv_code);
                holder.idText = convertView.findViewById(ResourceIds.tv_user_id);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 设置选中样式
            if (selectedPosition == position) {
                // The background follows selectedPosition while the radio check follows the
                // record's selected flag; the click listener updates both together.
                convertView.setBackgroundResource(DimenRes.selected_item_bg);
            } else {
                // Resource 0 removes the background, so a recycled row that was highlighted loses
                // the highlight.
                convertView.setBackgroundResource(0);
            }

            PaidRecord item = items.get(position);

            holder.radioButton.setChecked(item.selected);
            // 非本设备的记录不可选
            if (item.validDays >= 2) {
                // Same owner-device rule as RecordClickListener: with validDays 3 and a different
                // ownerDevice, the radio button is shown disabled.
                if (!MyApplication.getInstance().m_DeviceID.equals(item.ownerDevice)) {
                    holder.radioButton.setEnabled(false);
                }
            }

            // userId is converted to text first, because setText with an int would treat it as a
            // resource ID.
            holder.idText.setText(String.valueOf(item.userId));
            holder.codeText.setText(item.code);
            holder.expireText.setText(item.expireDate);
            holder.productText.setText(item.productName);

            return convertView;
        }

        private class ViewHolder {
            RadioButton radioButton;
            TextView productText;
            TextView expireText;
            TextView codeText;
            TextView idText;
        }
    }

    /**
     * Bound to the main looper, so the toasts, preference writes and activity start run on the UI
     * thread; it is passed to AsyncHttpPost on confirm and reacts only to message code 172.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null && message.what == 172) {//获取验证重登录信息数据
                // Index 0 of the reply is read as a user ID and index 1 as a user index; missing
                // values read as 0.
                JSONArray array = (JSONArray) message.obj;
                if (array != null) {
                    int userid = array.optInt(0,0);
                    int userIndex = array.optInt(1,0);
                    // Accepts the reply only if its user ID matches the one the confirm button
                    // stored. With pageIndex 57, the reply [57, 3] saves UserIndex "3"; [12, 3]
                    // shows the user error toast.
                    if (userid == appSettings.pageIndex) {//用户ID控制
                        // Successfully relogged user-> switch new user id
                        // 登录成功, 切换新用户id
                        SharedPreferences.Editor localEditor = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
                        // Stored as a string, while the confirm button stores UserID as an int in
                        // the same preferences file.
                        localEditor.putString("UserIndex", userIndex + "");
                        localEditor.commit();
                        //clear login info
                        //清除登陆信息
                        SessionUtil.setAppAds(context, "");
                        //clear user data
                        //清除用户数据
                        MyApplication.getInstance().clearUserData();
                        // Launched from the dialog's context; the dialog itself is not dismissed
                        // here.
                        Intent i = new Intent(context, LoginActivity.class);
                        context.startActivity(i);
                    }
                    else {
                        Toast.makeText(context, "重新登录用户错误",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(context, "重新登录信息错误",Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * recordsArray may be null, which leads to the empty-state text and no list.
     */
    public PaidRecordDialog(Context context, JSONArray recordsArray) {

        appSettings = MyApplication.appSettings;
        this.context = context;
        this.dialog = new Dialog(context, IdRes.dialog_theme);
        this.inflater = LayoutInflater.from(context);
        // Inflated without a parent because show2 sets it as the window content.
        this.rootView = inflater.inflate(LayoutRes.paid_record_dialog, null);
        selectedRecord = null;

        // 初始化按钮
        Button confirmButton = rootView.findViewById(ResourceIds.save_modify);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one kept row, a record chosen by clicking and a positive user ID;
                // otherwise only the failure toast appears.
                if (hasRecords && selectedRecord != null && selectedRecord.userId > 0) {
                    book = new Book();
                    // The session Book carries only deviceCount as its id and is stored as JSON.
                    book.setId(String.valueOf(selectedRecord.deviceCount));
                    SessionUtil.setBook(context, JsonUtil.toJson(book));
                    // The handler later compares the server reply against pageIndex, so it must be
                    // set before the request is sent.
                    appSettings.pageIndex = selectedRecord.userId;

                    // Save user ID
                    // 保存用户ID
                    SharedPreferences.Editor prefs = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
                    prefs.putInt("UserID", appSettings.pageIndex);
                    prefs.commit();
                    // setCurBook is called only when the value actually changes.
                    if (appSettings.curBook != selectedRecord.deviceCount) {
                        appSettings.setCurBook(selectedRecord.deviceCount);
                    }
                    // Asynchronously save user information
                    // 异步保存用户信息
                    AsyncHttpPost.getInstance(handler).saveuserinfo(selectedRecord.remark);
                }
                else {
                    Toast.makeText(context, "您没有选择付费记录，登录失败。",Toast.LENGTH_LONG).show();
                }
            }
        });

        Button cancelButton = rootView.findViewById(ResourceIds.close_order_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check makes a tap harmless if the dialog is not showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // 初始化数据
        records = new ArrayList<>();
        if (recordsArray != null) {
            for (int i = 0; i < recordsArray.length(); i++) {
                // Each element is a nine-field positional array; index 0 is used only in the
                // validity check and is not stored.
                JSONArray itemArray = recordsArray.optJSONArray(i);
                int id = itemArray.optInt(0, 0);
                int newid = itemArray.optInt(1, 0);             // userId//用户ID
                int deviceCount = itemArray.optInt(2, 0);       // deviceCount
                String productName = itemArray.optString(3, ""); // productName//产品名称
                String code = itemArray.optString(4, "");       // code
                String expireDate = itemArray.optString(5, ""); // expireDate//过期日期
                String ownerDevice = itemArray.optString(6, ""); // ownerDevice//所有者设备id
                int validDays = itemArray.optInt(7, 0);         // validDays
                String remark = itemArray.optString(8, "");     // remark

                // Stays empty unless the timestamp parses, in which case the record keeps the raw
                // expireDate text.
                String formattedDate = "";

                // 检查记录是否有效
                if (id > 0 && newid > 0) {
                    // 尝试解析并格式化日期
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    try {
                        // A full timestamp is reduced to its year-month-day form; text that does
                        // not match the pattern throws ParseException and is kept as is.
                        Date date = inputFormat.parse(expireDate);
                        if (date != null) {
                            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            formattedDate = outputFormat.format(date);//时间格式化
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    PaidRecord record = new PaidRecord();
                    record.userId = newid;          // 用户ID// userId
                    record.deviceCount = deviceCount;// deviceCount
                    record.productName = productName;// 产品名称// productName
                    record.code = code;              // code
                    // 优先使用格式化后的日期
                    if (TextUtils.isEmpty(formattedDate)) {
                        record.expireDate = expireDate;// 过期日期// expireDate
                    }
                    else {
                        record.expireDate = formattedDate;// 过期日期// expireDate
                    }
                    record.validDays = validDays;    // validDays
                    record.ownerDevice = ownerDevice;// 所有者设备id// ownerDevice
                    record.remark = remark;          // remark
                    // Rows whose first or second field is zero, negative or missing are skipped
                    // without notice.
                    records.add(record);
                }
            }
        }
        // Only the empty-state text is set; the list gets no adapter and confirm keeps showing the
        // failure toast.
        if (records.size() <= 0) {
            TextView sett = rootView.findViewById(ResourceIds.tv_no_record);
            sett.setText("您没有付费记录，无需重新登录。");
            hasRecords = false;
        }
        else {
            hasRecords = true;
        }

        // 初始化ListView
        if (hasRecords) {
            ListView listView = rootView.findViewById(ResourceIds.rv_filter_orders);
            // The header cannot be selected but still takes list position 0, which is why
            // RecordClickListener subtracts one.
            listView.addHeaderView(LayoutInflater.from(context).inflate(LayoutRes.paid_record_header, null), null, false);//head layout
            adapter = new RecordAdapter(records);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new RecordClickListener());
        }
    }

    /**
     * Sizes the window from the display metrics at call time, falling back to 720x1280 when no
     * WindowManager is available. On a 1080x2340 display the dialog is 972x1404 pixels, with
     * fractions truncated.
     */
    public void show2() {
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            int desiredWidth = 720; // fallback if window manager is unavailable
            int desiredHeight = 1280;
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
                desiredWidth = metrics.widthPixels;
                desiredHeight = metrics.heightPixels;
            }


            // Setting the content first means the following setLayout sizes the window that holds
            // rootView.
            dialog.getWindow().setContentView(rootView);
            // 90% width, 60% height
            // 宽度占屏幕的90%，高度占屏幕的60%
            int width = (int) (desiredWidth * 0.9);
            // Set dialog layout parameters
            // 设置对话框的布局参数
            dialog.getWindow().setLayout(width, (int) (desiredHeight * 0.6));
            // The back key cannot close it, so cancelButton is the way out.
            dialog.setCancelable(false);

            dialog.getWindow().setDimAmount(0.7f); // Dim the background
            // 设置背景变暗程度
            dialog.show();
        }
    }

    // ListView点击监听器
    private class RecordClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Converts the ListView position, which counts the header, into an index into records;
            // the range check drops anything outside the list.
            position--;
            if (position < records.size() && position >= 0) {
                PaidRecord clickedRecord = records.get(position);
                if (clickedRecord.userId > 0) {//app user id
                    //对非本设备登录进行限制
                    if (clickedRecord.validDays >= 2) {
                        // Returns before any selection change, so the previous choice stays in
                        // effect.
                        if (!MyApplication.getInstance().m_DeviceID.equals(clickedRecord.ownerDevice)) {
                            Toast.makeText(context, "本应用按设备授权，您已经在太多设备上重新登录此账号，请使用您购买本应用的设备登录。",Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    //过期时间限制
                    boolean expired = ApiUtil.isDateBeforeToday(clickedRecord.expireDate);
                    if (expired) {
                        //expired remind, but allow login
                        //过期提醒，但允许登录
                        Toast.makeText(context, "记录已超过有效期，您登录后可能需要重新购买。",Toast.LENGTH_LONG).show();
                    }
                    // 取消之前选中的所有项
                    for (int i = 0; i < records.size(); i++) {
                        // Clearing every flag first leaves only the clicked record checked.
                        records.get(i).selected = false;
                    }
                    clickedRecord.selected = true;   // 设置当前记录为选中状态
                    selectedRecord = clickedRecord;// 更新选中的记录

                    // The adapter wraps the same records list, so this index matches its items.
                    adapter.setSelectedPosition(position);// 设置选中的位置

                    // Redraws the visible rows so the old selection loses its check and highlight.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
