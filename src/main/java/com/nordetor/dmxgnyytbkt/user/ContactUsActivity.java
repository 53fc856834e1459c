/*
 * Shows a contact screen whose list holds an about entry, a customer-service entry and a
 * copy-service-code entry, plus a QR image and an expandable hint panel. onCreate builds the
 * ContactItem list for ContactAdapter and, unless myuser.emailService is set, requests the service
 * account details through AsyncHttpPost. Requests pass messageHandler, whose handleMessage
 * dispatches on msg.what to fill in the QR image, the service code or the hint HTML. The handler,
 * the adapter and the click listeners share the serviceContactItem and serviceCodeItem fields, and
 * onCreate and setListener use views that injectView assigns from the binding.
 */
package com.nordetor.dmxgnyytbkt.user;

import app.ui.binding.ScrollLayoutBinding;
import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.MipmapIds;
import res.StringRes;
import res.ViewIds;
import relogin.ContactItem;
import statusbar.StatusBarUtil;
import qrcode.QrCodeWriter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class ContactUsActivity extends BaseActivity {
    public LinearLayout backButton;
    public ImageView qrImage;
    public TextView serviceCodeText;
    public ImageView arrowIcon;
    public TextView hintText;
    public ListViewForScrollView listView;
    /**
     * Kept as fields so that handleMessage can change these items' text after a response and then
     * refresh the adapter.
     */
    public ContactItem serviceContactItem;
    public ContactItem serviceCodeItem;

    public ContactAdapter adapter;
    public ScrollLayoutBinding binding;
    public LinearLayout expandRow;
    public LinearLayout wechatRow;

    /**
     * Bound to the main looper, so each branch may touch views directly. Any msg.what other than
     * 155, 126 or 96 is treated as a failed service code request.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 155) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // Element 0 is the account name, 1 is the cache file name and 2 is the
                        // content encoded into the QR code. Missing elements become "", and the
                        // branch then does nothing.
                        String gzh = jsonArray.optString(0, "");
                        String fname = jsonArray.optString(1, "");
                        String data = jsonArray.optString(2, "");
                        jsonArray.optString(3, "");
                        if (!TextUtils.isEmpty(fname) && !TextUtils.isEmpty(data)) {
                            serviceCodeText.setText(gzh);
                            String detailStr = "客服微信公众号：" + gzh;
                            serviceContactItem.setTitle(detailStr);
                            adapter.notifyDataSetChanged();

                            File filesDir = MyApplication.getInstance().getFilesDir();
                            String fpath = filesDir + "/" + fname;
                            File file = new File(fpath);
                            // The file name comes from the response, so a name that resolves
                            // outside the files directory stops processing before anything is
                            // created or read.
                            if (!isInsideDir(filesDir, file)) {
                                return;
                            }
                            // The cache is keyed only by file name: an existing file is shown as
                            // is and the QR code is not redrawn, even if data has changed.
                            if (!file.exists()) { // 不存在就创建一个重新绘制二维码
                                try {
                                    // The bitmap is drawn only when createNewFile reports a new
                                    // file. If it returns false, no image is set.
                                    boolean resulte = file.createNewFile();
                                    if (resulte) {
                                        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.client_qr_bg);
                                        // Draws the QR code for data over the client_qr_bg
                                        // resource, with size argument 240 and the colour
                                        // 0xff000000, which is opaque black in ARGB.
                                        Bitmap bitmap = QrCodeWriter.createQrBitmap(data, 240, 0xff000000, logoBitmap);
                                        FileOutputStream fos = new FileOutputStream(file);
                                        // JPEG at quality 100 is written before the image is
                                        // shown, so the next visit takes the decodeFile branch
                                        // instead of redrawing.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                        qrImage.setImageBitmap(bitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else { // 存在直接显示
                                android.graphics.Bitmap mbitmap = BitmapFactory.decodeFile(fpath);
                                qrImage.setImageBitmap(mbitmap);
                            }
                        }
                    }
                } else if (msg.what == 126) {// 写入服务码
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // The code is shown as the copy item's subtitle, so getView makes that
                        // subtitle visible after the refresh below.
                        String servicecode = jsonArray.optString(0);
                        serviceCodeItem.setSubtitle(servicecode);
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("ServiceCode", servicecode);
                        cmb.setPrimaryClip(mClipData);
                        ToastUtils.showShort("客服码已复制到剪贴板。");
                        adapter.notifyDataSetChanged(); // 刷新列表
                    } else {
                        ToastUtils.showShort("解析服务码失败。");
                    }
                } else if (msg.what == 96) { // 显示返回的HTML内容
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        String html = jsonArray.optString(0, "");
                        // The hint opens only here, when the response arrives, not at the click.
                        // The arrow flips to up so that the next click on expandRow collapses it.
                        hintText.setText(Html.fromHtml(html));
                        hintText.setVisibility(View.VISIBLE);
                        arrowIcon.setImageResource(MipmapIds.arrow_up);
                    }
                } else { // 获取服务码失败
                    ToastUtils.showShort("获取服务码失败失败。");
                }
            }
        }
    };


    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator is appended so that a sibling with the same prefix is rejected. For example, with
     * dir /data/files the base is "/data/files/", so /data/files2/x fails and /data/files/x
     * passes. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the status bar against the header toolbar, so binding must already be inflated when
        // this runs.
        StatusBarUtil.setStatusBarView(this, binding.headerBinding.toolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and maps generically named binding views onto this screen's roles,
        // such as bannerImage to the QR image and emptyIcon to the expand arrow.
        binding = ScrollLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backButton = binding.headerBinding.containerLayout;
        qrImage = binding.bannerImage;
        serviceCodeText = binding.detailText;
        expandRow = binding.topLayout;
        hintText = binding.statusText;
        arrowIcon = binding.emptyIcon;
        wechatRow = binding.bottomLayout;
        listView = binding.itemList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before building the list when the activity is not valid, leaving adapter null.
        if (!isActivityValid())
            return;
        ArrayList<Object> datas = new ArrayList<>();

        // --- 添加关于我们项 ---
        ContactItem aboutItem = new ContactItem();
        aboutItem.setTitle("关于我们");
        aboutItem.setSubtitle("");
        // Stored as a class name string. The adapter resolves it with Class.forName on click, so
        // renaming that activity breaks this entry without a compile error.
        aboutItem.setActivityClass("com.nordetor.dmxgnyytbkt.user.AboutUsActivity");
        aboutItem.setIconRes(DrawableIds.about_icon);
        datas.add(aboutItem);

        // In email mode the WeChat row is hidden and no QR request is sent, so message 155 is not
        // requested.
        if (myuser.emailService) {
            wechatRow.setVisibility(View.GONE);
            serviceContactItem = new ContactItem();
            serviceContactItem.setTitle("客服邮箱：service@mail.example");
            serviceContactItem.setSubtitle("");
            serviceContactItem.setIconRes(DrawableIds.mail_servicebox_icon);
            datas.add(serviceContactItem);
        } else { // 获取服务公众号信息
            wechatRow.setVisibility(View.VISIBLE);
            // --- 添加客服微信公众号项 ---
            serviceContactItem = new ContactItem();
            serviceContactItem.setTitle("客服微信公众号：");
            serviceContactItem.setSubtitle("");
            serviceContactItem.setIconRes(DrawableIds.mail_servicebox_icon);
            datas.add(serviceContactItem);
            // The title ends with the bare prefix until response 155 appends the account name.
            AsyncHttpPost.getInstance(messageHandler).service_qcode();
        }

        // --- 添加点击并复制服务码项 ---
        serviceCodeItem = new ContactItem();
        serviceCodeItem.setTitle("点击并复制服务码");
        serviceCodeItem.setSubtitle("");
        serviceCodeItem.setIconRes(DrawableIds.mail_copy_icon);
        datas.add(serviceCodeItem);

        // The list order is fixed here: about, service contact, copy code. getItemId returns these
        // positions.
        adapter = new ContactAdapter(this, datas);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The hint starts hidden, so the first click on expandRow requests the HTML rather than
        // collapsing it.
        hintText.setVisibility(View.GONE);
        expandRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hintText.getVisibility() == View.VISIBLE) {
                    hintText.setVisibility(View.GONE);
                    arrowIcon.setImageResource(MipmapIds.arrow_down);
                } else {
                    // Fetches the page named by the service_html string resource. The answer
                    // arrives as message 96.
                    AsyncHttpPost.getInstance(messageHandler).gethtml(getString(StringRes.service_html));
                }
            }
        });
    }

    // 自定义适配器支持列表+网页跳转
    public class ContactAdapter extends BaseListAdapter {

        /**
         * data must hold ContactItem objects only, because getView casts each element to
         * ContactItem.
         */
        public ContactAdapter(Context context, ArrayList data) {
            super(context, data);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and caches its four child views in a ViewHolder only when no recycled
            // view is supplied. Recycled rows reuse the holder stored in the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.contact_item_layout, parent, false);
                TextView detailText = (TextView) convertView.findViewById(ViewIds.detail_text);
                TextView titleText = (TextView) convertView.findViewById(ViewIds.title_text);
                TextView subtitleText = (TextView) convertView.findViewById(ViewIds.subtitle_text);
                ImageView iconImage = (ImageView) convertView.findViewById(ViewIds.icon_image);
                holder = new ViewHolder(detailText, titleText, subtitleText, iconImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ContactItem item = (ContactItem) datas.get(position);
            holder.titleText.setText(item.getTitle());
            // An empty or null subtitle hides the view, so rows without a subtitle take no extra
            // height.
            if (item.getSubtitle() != null && !item.getSubtitle().equals("")) {
                holder.subtitleText.setText(item.getSubtitle());
                holder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleText.setText("");
                holder.subtitleText.setVisibility(View.GONE);
            }
            // The highlighting and the copy-code click test both use getDetail(), not getTitle(),
            // despite the variable's name.
            final String title = item.getDetail();
            holder.iconImage.setImageResource(item.getIconRes());
            // Index 8 is the length of the eight-character prefix "客服微信公众号：". Only the account
            // name after it is enlarged by 1.1, bolded and coloured with the accent colour. With
            // no name the span is empty, from 8 to 8.
            if (title.contains("客服微信公众号")) { // 特殊处理
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new RelativeSizeSpan(1.1f), 8, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContactUsActivity.this.getResources().getColor(ColorIds.accentColor)), 8, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.detailText.setText(spannableString);
            } else {
                holder.detailText.setText(title);
            }

            // Clicks are handled in priority order: an activity class wins, then a URL, then the
            // copy-code text. An item that matches none of these does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // 优先处理Activity跳转
                        if (item.getActivityClass() != null && !item.getActivityClass().equals("")) {
                            Class<?> targetActivity = Class.forName(item.getActivityClass());
                            startActivity(new Intent(ContactUsActivity.this, targetActivity));
                            return;
                        }

                        // 其次处理网页跳转
                        if (item.getUrl() != null && !item.getUrl().equals("")) {
                            Uri uri = Uri.parse(item.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            // 检查是否有浏览器可用
                            if (MyApplication.getInstance().getPackageManager()
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                    .isEmpty()) {
                                ToastUtils.showShort("您的系统没有可用浏览器。");
                            } else {
                                startActivity(intent);
                            }
                            return;
                        }

                        if (title.equals("点击并复制服务码")) {
                            // The response comes back as message 126, which shows the code, copies
                            // it to the clipboard and refreshes the list.
                            AsyncHttpPost.getInstance(messageHandler).servicecode();
                            return;
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the row's child views so that getView doesn't repeat findViewById on recycled rows. It
     * is filled once, when a row is inflated.
     */
    public static class ViewHolder {
        public TextView detailText;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView iconImage;

        public ViewHolder(TextView detailText, TextView titleText, TextView subtitleText, ImageView iconImage) {
            this.detailText = detailText;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.iconImage = iconImage;
        }
    }
}
