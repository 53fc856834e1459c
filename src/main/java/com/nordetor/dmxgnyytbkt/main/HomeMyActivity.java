/*
 * Builds the personal-center screen: injectView inflates the binding and caches its views,
 * initData fills the header, the version line and two lists, and setListener wires the exit,
 * account-deletion and back actions. The first list is a menu of ContactItem entries that
 * MenuAdapter turns into rows; a tap opens an activity by class name, opens a URL, or, for two
 * titles, requests an update download or sends a share message through the WeChat SDK. The second
 * list, for non-guest users only, shows a QR image that initData writes once to the app files
 * directory and AppQrAdapter reads back from the same path. clickCount is shared by the
 * version-text listener, every menu row click and onResume.
 */
package com.nordetor.dmxgnyytbkt.main;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;
import res.StringIds;
import app.ui.binding.ListDetailBinding;
import app.model.TextHolder;
import relogin.ContactItem;
import statusbar.StatusBarUtil;
import qrcode.QrCodeWriter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.user.AppMarketActivity;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeMyActivity extends BaseActivity {

    /**
     * Asks for confirmation, then exits the application.
     */
    public Button mBtn_exitApp;
    /**
     * Asks for confirmation, then clears stored preferences and exits the application after a
     * delay.
     */
    public Button mBtn_zhuxiaoApp;

    public ListViewForScrollView mListView;
    public ListViewForScrollView mShareView;

    public TextView mAPPQcodeName;
    public TextView subtitle;

    public TextView tvVersion;

    public LinearLayout containerLayout;

    public ImageView logoImageView;

    /**
     * Counts taps on the version text. It is reset to 0 after the market opens, on any menu row
     * click and in onResume, so only an unbroken run of taps reaches the threshold.
     */
    public int clickCount;

    public ListDetailBinding binding;

    @Override
    public void injectView() {
        super.injectView();
        // The binding is inflated and set as content before any view field is read.
        // initImmersionBar, initData and setListener all dereference these fields, so they depend
        // on injectView having run first.
        binding = ListDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        mBtn_exitApp=binding.actionButton;
        mBtn_zhuxiaoApp=binding.cancelButton;
        mListView=binding.firstList;
        mShareView=binding.secondList;
        containerLayout=binding.toolbarBinding.containerLayout;
        subtitle=binding.toolbarBinding.subtitleText;
        logoImageView=binding.imageView;
        mAPPQcodeName=binding.descriptionText;
        tvVersion=binding.hintText;

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent behind the binding's toolbar.
        StatusBarUtil.setupTransparent(this, binding.toolbarBinding.toolbar);
    }


    @Override
    public void initData() {
        super.initData();
        subtitle.setText("个人中心");

        // This renders as "版本：com.nordetor.dmxgnyytbkt  V1.0.6".
        String format = String.format(Locale.getDefault(), "版本：%s  V%s", "com.nordetor.dmxgnyytbkt", "1.0.6");
        tvVersion.setText(format);
        // Seven taps on the version text open the app market
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: taps one to six only raise the count, and the seventh makes it 7, opens
                // the market and sets it back to 0.
                clickCount++;
                if(clickCount >= 7){
                    Intent intent = new Intent(HomeMyActivity.this, AppMarketActivity.class);
                    startActivity(intent);
                    clickCount = 0;
                }
            }
        });
        logoImageView.setImageResource(DrawableIds.logo);

        // The label joins two user fields. A pageIndex of 42 and a curBook of 3 give "A42-B3".
        String string = "A" + myuser.pageIndex + "-B" + myuser.curBook;
        mAPPQcodeName.setText(string);

        List<ContactItem> contactItems = new ArrayList<ContactItem>();
        List<TextHolder> textHolders = new ArrayList<TextHolder>();

        // Guests get five menu rows: settings, clear cache, agreement, privacy and contact.
        // Signed-in users get ten rows, with activation, orders and relogin placed first and
        // update and recommend placed last.
        if (!myuser.isGuest) {
            ContactItem hsfaxianyuda = new ContactItem();
            hsfaxianyuda.setTitle("APP激活");
            hsfaxianyuda.setSubtitle("");
            // MenuAdapter turns this fully qualified name into a class with Class.forName, so it
            // must match a real activity class.
            hsfaxianyuda.setActivityName("com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity");
            hsfaxianyuda.setIconRes(DrawableIds.ic_activate);
            contactItems.add(hsfaxianyuda);
        }

        if (!myuser.isGuest) {
            ContactItem buy = new ContactItem();
            buy.setTitle("我的订单");
            buy.setSubtitle("");
            buy.setActivityName("com.nordetor.dmxgnyytbkt.user.UserOrderActivity");
            buy.setIconRes(DrawableIds.ic_user_order);
            contactItems.add(buy);

            ContactItem relogin = new ContactItem();
            relogin.setTitle("重新登录");
            relogin.setSubtitle("");
            relogin.setActivityName("com.nordetor.dmxgnyytbkt.user.ReloginActivity");
            relogin.setIconRes(DrawableIds.ic_relogin);
            contactItems.add(relogin);
        }

        ContactItem settings = new ContactItem();
        settings.setTitle("用户设置");
        settings.setSubtitle("");
        settings.setActivityName("com.nordetor.dmxgnyytbkt.set.SettingsActivity");
        settings.setIconRes(DrawableIds.ic_settings);
        contactItems.add(settings);

        ContactItem clearData = new ContactItem();
        clearData.setTitle("清除缓存");
        clearData.setSubtitle("");
        clearData.setActivityName("com.nordetor.dmxgnyytbkt.set.ClearActivity");
        clearData.setIconRes(DrawableIds.ic_clear);
        contactItems.add(clearData);


        ContactItem contact1 = new ContactItem();
        contact1.setTitle("用户服务协议");
        contact1.setSubtitle("");
        contact1.setActivityName("com.nordetor.dmxgnyytbkt.user.UserXieyiActivity");
        contact1.setIconRes(DrawableIds.ic_xieyi);
        contactItems.add(contact1);

        ContactItem contact2 = new ContactItem();
        contact2.setTitle("用户隐私政策");
        contact2.setSubtitle("");
        contact2.setActivityName("com.nordetor.dmxgnyytbkt.user.UserYinsiActivity");
        contact2.setIconRes(DrawableIds.ic_yinsi);
        contactItems.add(contact2);

        ContactItem contact3 = new ContactItem();
        contact3.setTitle("联系我们");
        contact3.setSubtitle("");
        contact3.setActivityName("com.nordetor.dmxgnyytbkt.user.ContactUsActivity");
        contact3.setIconRes(DrawableIds.ic_about_us);
        contactItems.add(contact3);

        if (!myuser.isGuest) {
            // No activity name or URL is set here, so a click reaches the title branch in
            // MenuAdapter. The title must stay identical to the string compared there.
            ContactItem updateApp = new ContactItem();
            updateApp.setTitle("下载更新");
            updateApp.setSubtitle("");
            updateApp.setIconRes(DrawableIds.ic_more);
            contactItems.add(updateApp);
        }

        if (!myuser.isGuest) {
            // Like the update row, this row is routed by its exact title to the share branch.
            ContactItem tj = new ContactItem();
            tj.setTitle("推荐给朋友");
            tj.setSubtitle("");
            tj.setIconRes(DrawableIds.ic_tuijian);
            contactItems.add(tj);
        }


        // The cast only works because contactItems was created as an ArrayList.
        MenuAdapter adapter2=new MenuAdapter(this, (ArrayList<ContactItem>) contactItems);
        mListView.setAdapter(adapter2);

        if (!myuser.isGuest) {
            TextHolder appextra=new TextHolder();
            String extraTitle = getString(StringIds.app_name) + "App";
            appextra.setTitle(extraTitle);
            appextra.setLabel("");
            // The QR image is generated only when the file does not exist yet. A file left from an
            // earlier run is reused as it is, even if its content or the API root has changed
            // since.
            try {
                String path = getApplicationContext().getFilesDir() + "/img_appqcode.jpg";

                File saveDestination = new File(path);
                if(!saveDestination.exists()) {
                    // The file is created first and the bitmap is written only if this call
                    // actually created it.
                    boolean newFile = saveDestination.createNewFile();
                    if (newFile) {
                        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), DrawableIds.logo);
                        // String.replace removes every "v3/" from the API root before the
                        // download-link path is appended.
                        String url1 = com.nordetor.app.util.AsyncHttpPost.ApirootUrl.replace("v3/", "") + "Ufiles/wxlink?appid=com.nordetor.dmxgnyytbkt&source=com.nordetor.dmxgnyytbkt";
                        // Encodes the link at size 300 with opaque black as the colour, passing
                        // the decoded logo along.
                        Bitmap bitmap = QrCodeWriter.encode(url1, 300, 0xff000000, bitmapOrg);
                        FileOutputStream fos = new FileOutputStream(saveDestination);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // This row holds only a title. Its image comes from the file path at bind time, not
            // from the TextHolder.
            textHolders.add(appextra);
            AppQrAdapter adapte = new AppQrAdapter(this, (ArrayList<TextHolder>) textHolders);
            mShareView.setAdapter(adapte);
        }

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBtn_exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null argument is passed where MessageDialog takes a third value. The confirm
                // button dismisses the dialog before exiting.
                MessageDialog.showSimple(HomeMyActivity.this, "退出App", "确定要退出吗", null,
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                MyApplication.getInstance().exitApp();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        mBtn_zhuxiaoApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.showSimple(HomeMyActivity.this, "注销账号", "将删除用户所有信息及学习激活记录等，并退出应用，确定要注销账号吗", null,
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Preferences are cleared right away. The exit is posted 1000 ms
                                // later on this thread's looper and is skipped if the activity is
                                // no longer alive by then.
                                AppPrefs.clearAll(HomeMyActivity.this);
                                new Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                if (!AppUtils.isActivityAlive(HomeMyActivity.this)) {
                                                    return; // Activity not alive, do not update UI!
                                                } else {
                                                    MyApplication.getInstance().exitApp();
                                                }
                                            }
                                        }, 1000);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        // The toolbar container works as a back control by finishing this activity.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //易分享二维码
    public class AppQrAdapter extends BaseListAdapter {

        public AppQrAdapter(Context ctx, ArrayList obj) {
            super(ctx, obj);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row view is inflated and its child views are stored in a ViewHolder tag. A
            // recycled view reuses the stored holder instead of looking the children up again.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_qr_app, parent, false);
                TextView textView1 = (TextView) convertView.findViewById(ResourceIds.title);
                TextView textView2 = (TextView) convertView.findViewById(ResourceIds.summary);
                TextView textView3 = (TextView) convertView.findViewById(ResourceIds.extra);
                ImageView imageview = (ImageView) convertView.findViewById(ResourceIds.icon);
                holder = new ViewHolder(textView1, textView2, textView3, imageview);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TextHolder item = (TextHolder) datas.get(position);

            holder.titleView.setText(item.getTitle());
            // The same path that initData writes to. The file is decoded again on every bind. If
            // it is missing or cannot be decoded, decodeFile returns null and the icon is cleared.
            String path = getApplicationContext().getFilesDir() + "/img_appqcode.jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            holder.iconView.setImageBitmap(bitmap);

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Row position is used as the ID, since the items carry no identifier of their own.
            return position;
        }

    }

    /**
     * Holds the four child views of a row. Both adapters use it, and the QR adapter fills only the
     * title and icon.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView extraView;
        public ImageView iconView;

        public ViewHolder(TextView titleView, TextView subtitleView, TextView extraView, ImageView iconView) {
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.extraView = extraView;
            this.iconView = iconView;
        }
    }


    /**
     * Binds ContactItem rows and decides what a tap does. In order, it tries an activity name,
     * then a URL, then the two fixed titles "下载更新" and "推荐给朋友". An item that matches none of these
     * does nothing when tapped.
     */
    public class MenuAdapter extends BaseListAdapter {

        public MenuAdapter(Context ctx, ArrayList obj) {
            super(ctx, obj);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.item_menu, parent, false);
                TextView textView1 = (TextView) convertView.findViewById(ResourceIds.title);
                TextView textView2 = (TextView) convertView.findViewById(ResourceIds.summary);
                TextView textView3 = (TextView) convertView.findViewById(ResourceIds.extra);
                ImageView imageview = (ImageView) convertView.findViewById(ResourceIds.icon);
                holder = new ViewHolder(textView1, textView2, textView3, imageview);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ContactItem item = (ContactItem) datas.get(position);

            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSubtitle());
            // Rows with a null or empty extra hide that view with GONE. Otherwise a recycled row
            // would keep showing the extra from an earlier item.
            if(item.getExtra() == null || item.getExtra().equals("")){
                holder.extraView.setText("");
                holder.extraView.setVisibility(View.GONE);
            }else{
                holder.extraView.setText(item.getExtra());
                holder.extraView.setVisibility(View.VISIBLE);
            }
            holder.iconView.setImageResource(item.getIconRes());
            // The listener is set again on every bind, capturing the final item, so a recycled
            // view always acts on the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any menu row breaks a tap run on the version text.
                    clickCount = 0;
                    try {

                        if (item.getActivityName() != null && !item.getActivityName().equals("")) {
                            Class<?> clazz = Class.forName(item.getActivityName());
                            Intent intent = new Intent(HomeMyActivity.this, clazz);
                            startActivity(intent);
                        } else if (item.getUrl() != null && !item.getUrl().equals("")) {

                            Uri uri = Uri.parse(item.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // The intent is started only if some activity resolves it. Without
                            // this check, startActivity would throw when no browser is installed.
                            if (!MyApplication.getInstance().getPackageManager().queryIntentActivities(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort("您的系统没有可用浏览器。");
                            }
                        } else if (item.getTitle().equals("下载更新")) {

                            // The update request carries fixed version numbers, the user's
                            // pageIndex as userid, the current Unix time in seconds cast to int,
                            // and a six-character nonce. buildSignedQuery turns the map into the
                            // query string.
                            String randomstring = AppUtils.randomString(6);
                            Map<String, String> params = new HashMap<>();
                            params.put("innerversion", "10000600");
                            params.put("appid", "com.nordetor.dmxgnyytbkt");
                            params.put("userid", String.valueOf(myuser.pageIndex));
                            params.put("appversion", String.valueOf(100006));
                            params.put("api", "3");
                            params.put("time", String.valueOf((int) (System.currentTimeMillis() / 1000)));
                            params.put("funcid", String.valueOf(99));
                            params.put("nonce", randomstring);

                            // If signing throws, str stays empty and the URL is opened without a
                            // query string. The result is appended directly after
                            // "Ufiles/downloadmax", with no separator added here.
                            String str = "";
                            try {
                                str = AppUtils.buildSignedQuery(params, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Uri uri = Uri.parse(com.nordetor.app.util.AsyncHttpPost.ApirootUrl + "Ufiles/downloadmax" + str);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (!MyApplication.getInstance().getPackageManager().queryIntentActivities(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort("您的系统没有可用浏览器。");
                            }
                        } else if (item.getTitle().equals("推荐给朋友")) {

                            // AppGlobals.currentChapter is used both to create the API object and
                            // to register the app.
                            IWXAPI api = WXAPIFactory.createWXAPI(HomeMyActivity.this, AppGlobals.currentChapter, true);
                            api.registerApp(AppGlobals.currentChapter);

                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "https://mp.weixin.qq.com/s/LdLTPq4aRuu9o2RHkECnpw";
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = "推荐下载 ";
                            msg.description = "推荐下载" + getString(StringIds.app_name) + "App";

                            // The logo is scaled to 96 by 96 before compressing, which keeps the
                            // thumbnail byte array small.
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), DrawableIds.logo);
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 96, 96, true);
                            msg.thumbData = toPngBytes(thumbBmp, true);

                            // A new random eight-character token with a "Share" prefix is stored
                            // on the user before each send.
                            myuser.shareToken = "Share" + AppUtils.randomString(8);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction string is "webpage" followed by the current time in
                            // milliseconds, so each request gets a new value.
                            req.transaction = appendTimestamp("webpage");
                            req.scene = 0;
                            req.message = msg;
                            api.sendReq(req);
                        }

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // Compresses to PNG at quality 100 before any recycle. A recycled bitmap can no
                // longer be compressed, so this order is required. The caller passes true, which
                // frees the scaled copy.
                private byte[] toPngBytes(Bitmap source, boolean recycle) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    source.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    if (recycle) {
                        source.recycle();
                    }
                    byte[] bytes = baos.toByteArray();
                    try {
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bytes;
                }

                // With a null type, only the millisecond timestamp is returned.
                private String appendTimestamp(String type) {
                    if (type == null) {
                        return String.valueOf(System.currentTimeMillis());
                    }
                    return type + System.currentTimeMillis();
                }
            });

            return convertView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        clickCount = 0;
    }
}
