/*
 * Shows a login or re-login screen where the user picks WeChat or Alipay authorization. Depending
 * on the mode, it either stores the returned identity and restarts at LoginActivity, or checks
 * paid-service rows and shows them in a PaidRecordDialog. onCreate reads the "logintype" extra
 * into isLoginType, asks the server for a short description and registers the WeChat API; it and
 * initView use view fields that injectView assigns from the FormBinding. mHandler is passed to
 * every AsyncHttpPost request, and its handleMessage branches on the message's what code. The
 * Alipay SDK call runs on its own thread and reports back through alipayHandler. Both handlers use
 * isLoginType to choose between storing the identity and restarting, or checking payments.
 */
package com.nordetor.dmxgnyytbkt.user;

import relogin.PaidRecordDialog;

import app.ui.binding.FormBinding;

import alipay.PayResultParser;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import res.StringRes;
import res.ResourceIds;
import res.ColorRes;

public class ReloginActivity extends BaseActivity {
    public TextView    titleText;
    public LinearLayout  backLayout;

    public RadioGroup  mLogintypeRadiogroup;
    /**
     * True only when the "logintype" extra equals "1". It decides the WeChat auth state prefix
     * and, in both handlers, whether to store the identity locally or check paid records.
     */
    public boolean isLoginType;

    public TextView descText, welcomeText, qrRefreshText;
    public TextView policyText;
    public Button loginButton, refuseButton;

    public FormBinding binding;

    /**
     * Static, so each onCreate replaces it, and a newer instance of this screen overwrites the API
     * object an older one created.
     */
    public static IWXAPI wxApi;
    /**
     * Bound to the main looper, so every branch can update views and show toasts no matter which
     * thread sends the message. Positive what codes carry a JSONArray in obj. Negative codes only
     * show a toast.
     */
    public Handler   mHandler  = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            // Guards against a null message before what is read.
            if (paramMessage == null)
                return;
            if (paramMessage.what == 121) {
                JSONArray jsonArray = (JSONArray) paramMessage.obj;
                if (jsonArray != null) {
                    // Takes the first string of the first row, e.g. [["Welcome text"]] gives
                    // "Welcome text".
                    String sysinfo = jsonArray.optJSONArray(0).optString(0);
                    descText.setText(sysinfo);
                } else {
                    ToastUtil.showShort("解析简要说明失败！");
                }
            } else if (paramMessage.what == 123) {
                //获取微信扫码二维码信息
                JSONArray jsonArray = (JSONArray) paramMessage.obj;
                if (jsonArray != null) {
                    // This reply is a flat array: index 0 is the QR code URL, 1 the app id, 2 the
                    // nonce.
                    String qrcodeurl = jsonArray.optString(0);
                    String appid = jsonArray.optString(1);
                    String nonce = jsonArray.optString(2);
                    new QrCodeDialog(ReloginActivity.this, qrcodeurl, appid, nonce, new QrCodeDialog.AuthCallback() {

                        @Override
                        public void onResult(OAuthErrCode errCode, String code) {
                            // Only a successful scan passes the code on. wxfindpay gets this same
                            // mHandler, so its reply comes back through handleMessage.
                            if (errCode == OAuthErrCode.WechatAuth_Err_OK) {
                                AsyncHttpPost.getInstance(mHandler).wxfindpay(code);
                            } else {
                                ToastUtil.showShort("未正常扫码授权。");
                            }
                        }
                    }).show3();
                } else {
                    ToastUtil.showShort("解析微信二维码信息失败！");
                }
            } else if (paramMessage.what == 124) {
                //获取支付宝的授权登录字符串，去登录
                JSONArray jsonArray = (JSONArray) paramMessage.obj;
                if (jsonArray == null) {
                    ToastUtil.showShort("获取支付宝授权信息失败！");
                    return;
                }
                // The empty default gives authV2 an empty string instead of null when index 0 is
                // missing.
                String authInfo = jsonArray.optString(0, "");

                // authV2 blocks until the user finishes in the Alipay flow, so it runs on a new
                // thread. The result map returns to the main thread as what 2 on alipayHandler.
                Runnable authRunnable = new Runnable() {

                    @Override
                    public void run() {
                        AuthTask authTask = new AuthTask(ReloginActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(authInfo, true);

                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = result;

                        alipayHandler.sendMessage(msg);
                    }
                };

                Thread authThread = new Thread(authRunnable);
                authThread.start();

            } else if (paramMessage.what == 122) {
                //登录返回应该有两种，一种是获取openid的，一种是获取付费信息的。

                JSONArray jsonArray = (JSONArray) paramMessage.obj;
                // First-login mode takes the WeChat openid from the reply. Re-login mode looks for
                // a paid row instead.
                if (isLoginType) {
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONArray jdata = jsonArray.optJSONArray(0);
                        // The openid sits at index 8 of the first row. A missing value is stored
                        // as "".
                        String openid = jdata.optString(8, "");

                        ToastUtil.showLong("微信授权已成功，正在为您跳转...");
                        //更新SP参数值
                        SessionUtil.setOpenId(getApplicationContext(), openid);
                        SessionUtil.setAppAds(getApplicationContext(), "");

                        // A Handler built without a looper uses the current thread's looper, which
                        // is the main one here. The restart runs 1500 ms after the toast.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Skips the restart if this activity died during the delay, so no
                                // activity is started from a destroyed one.
                                if (!ApiUtil.isActivityAlive(ReloginActivity.this)) {
                                    return;
                                }
                                MyApplication.getInstance().finishAllActivities();// 销毁所有的Activity
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }, 1500);

                    } else {
                        ToastUtil.showLong("微信授权失败，请重试。");
                    }
                } else {
                    if (jsonArray != null) {
                        // Each row holds a money value at index 0 and a day count at index 1. The
                        // first row with both above zero opens the dialog with the whole array and
                        // stops. For example, [[0,0],[30,90]] opens it on the second row, while
                        // [[0,0]] falls through to guest mode.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray jdata = jsonArray.optJSONArray(i);
                            //取出服务类型与开通天数，判断数字。
                            int money = jdata.optInt(0, 0);
                            int keepdays = jdata.optInt(1, 0);
                            if (money > 0 && keepdays > 0) {
                                //弹出用户的各项技能的服务开通情况
                                PaidRecordDialog prDialog = new PaidRecordDialog(ReloginActivity.this, jsonArray);
                                prDialog.show2();
                                return;
                            }
                        }
                    }

                    //服务期限均为零的话，只能放行访客模式了。
                    ToastUtil.showLong("登录成功。您还没有付费，将以访客（Guest）身份使用App。");
                    //更新SP参数值
                    SessionUtil.setAppAds(getApplicationContext(), "");
                    // Reached when the array is null or empty, or when no row has both values
                    // positive. The user then continues as a guest.
                    MyApplication.getInstance().finishAllActivities();// 销毁所有的Activity
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            } else if (paramMessage.what == 125) {
                //判断服务期限
                JSONArray jsonArray = (JSONArray) paramMessage.obj;
                // Same payment check as the re-login branch of 122, but with no isLoginType test.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jdata = jsonArray.optJSONArray(i);
                        //取出服务类型与开通天数，判断数字。
                        int money = jdata.optInt(0, 0);
                        int keepdays = jdata.optInt(1, 0);
                        if (money > 0 && keepdays > 0) {
                            //弹出用户的各项技能的服务开通情况
                            PaidRecordDialog prDialog = new PaidRecordDialog(ReloginActivity.this, jsonArray);
                            prDialog.show2();
                            return;
                        }
                    }
                }
                //服务期限均为零的话，只能放行访客模式了。
                ToastUtil.showLong("登录成功。您还没有付费，将以访客（Guest）身份使用App。");
                //更新SP参数值
                SessionUtil.setAppAds(getApplicationContext(), "");
                MyApplication.getInstance().finishAllActivities();// 销毁所有的Activity
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);

            } else if (paramMessage.what == -123) {
                // Each negative code is the failure twin of the positive code with the same number
                // and only shows a toast. Any other code falls to the generic server-error toast.
                ToastUtil.showShort("获取微信二维码信息失败！");
            } else if (paramMessage.what == -122) {
                ToastUtil.showShort("微信获取付费信息失败。");
            } else if (paramMessage.what == -125) {
                ToastUtil.showShort("支付宝获取付费信息失败。");
            } else if (paramMessage.what == -124) {
                ToastUtil.showShort("获取支付宝授权信息失败！");
            } else if (paramMessage.what == -121) {
                ToastUtil.showShort("获取简要说明失败！");
            } else {
                ToastUtil.showShort("服务器通信失败！");
            }

        }
    };

    /**
     * Receives the map produced by authV2 on the worker thread, under what 2, and handles it on
     * the main thread.
     */
    public final Handler alipayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message paramMessage) {
            switch (paramMessage.what) {
                case 2:
                    // The unchecked cast holds because only authRunnable sends what 2, and it
                    // always puts the authV2 result map in obj.
                    PayResultParser payResult = new PayResultParser((Map<String, String>) paramMessage.obj, true);

                    String resultStatus = payResult.getResultStatus();//resultStatus=9000，表示授权成功。
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // resultStatus 为9000且result_code 为200则代表授权成功
                        String resultCode = payResult.getResultCode();
                        if (TextUtils.equals(resultCode, "200")) {

                            // getResult() is read as a query string. Prepending an absolute
                            // address and '?' lets Uri.getQueryParameter pick out fields, e.g.
                            // "user_id=1&auth_code=x" gives "1" and "x".
                            Uri uri = Uri.parse("https://app.example?" + payResult.getResult());
                            String userid = uri.getQueryParameter("user_id");
                            String authcode = uri.getQueryParameter("auth_code");

                            // First login keeps the Alipay user id locally and restarts. Re-login
                            // sends user id and auth code to the server, and the reply is
                            // delivered to mHandler.
                            if (isLoginType) {
                                //登录时，使用本地授权信息，立即跳转
                                ToastUtil.showShort("支付宝授权已成功，正在为您跳转...");
                                //更新SP参数值
                                SessionUtil.setAliUserId(getApplicationContext(), userid);
                                SessionUtil.setAppAds(getApplicationContext(), "");

                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (!ApiUtil.isActivityAlive(ReloginActivity.this)) {
                                            return;
                                        }
                                        MyApplication.getInstance().finishAllActivities();// 销毁所有的Activity
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }, 1500);
                            } else {
                                //重新登录时，使用远程授权信息，检查服务期限
                                AsyncHttpPost.getInstance(mHandler).alifindpay(userid, authcode);
                            }
                        } else {
                            ToastUtil.showShort("支付宝未能正常授权！");
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能操作失败
                        ToastUtil.showShort("支付宝未能正常授权！");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initImmersionBar() {
        // The parent sets up the immersion bar first, then the toolbar from the binding is fitted
        // to the status bar height.
        super.initImmersionBar();
        //重设状态栏高度
        StatusBarUtil.setTitleBar(this, binding.statusBar.toolbar);
    }

    @Override
    public void initView() {
        super.initView();

        // Builds the greeting from the app_name string resource.
        String welcome = "欢迎使用" + getString(StringRes.app_name) + "。";
        welcomeText.setText(welcome);

        policyText.getPaint().setAntiAlias(true);
        SpannableString spannableString = new SpannableString("您可以阅读完整版用户协议和隐私政策");
        // "您可以阅读完整版" is 8 characters, so 8–12 covers 用户协议 and 13–17 covers 隐私政策, skipping 和 at
        // index 12. These offsets must change with the text.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//使用加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//使用加粗

        // Each link span gets the same range as its bold span. Type 1 opens the user agreement
        // screen, type 2 the privacy screen.
        spannableString.setSpan(new PolicyLinkSpan(1), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//文字超链接
        spannableString.setSpan(new PolicyLinkSpan(2), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//文字超链接

        policyText.setText(spannableString);

        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        //超链接点击时的背景颜色设为全透明
        policyText.setHighlightColor(getResources().getColor(android.R.color.transparent));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (isLoginType) {
                    // The state is a mode prefix plus 8 random characters. It is stored on myuser
                    // and sent as req.state in the WeChat request.
                    myuser.wxAuthState = "UserLogin" + ApiUtil.randomString(8);
                } else {
                    myuser.wxAuthState = "ReLogin" + ApiUtil.randomString(8);
                }

                // The checked radio button picks the provider. With none checked, the last branch
                // asks the user to choose.
                if (mLogintypeRadiogroup.getCheckedRadioButtonId() == ResourceIds.radio_wx) {
                    // Keeps the current user id before leaving for the external login.
                    myuser.savedUserId = myuser.pageIndex;

                    // The wait dialog is dismissed after the request is sent, or right after
                    // canUseWeChat fails.
                    dialog = showWaitDialog("正在打开微信...", true, null);
                    //先看看微信客户端是否安装，版本是否支持扫码登录。
                    if (canUseWeChat(wxApi)) {
                        //先设置实例监听，然后唤醒微信客户端扫码登录。
                        WXEntryActivity.setLoginListener(new WXEntryActivity.LoginListener(){
                            @Override
                            public void onLogin(JSONArray paramJsonArray) {
                                //清除微信事件监听实例，避免重复监听
                                WXEntryActivity.setLoginListener(null);

                                // The listener removes itself before showing the dialog, so later
                                // login events no longer reach this activity. The dialog gets the
                                // array exactly as WeChat returned it.
                                new PaidRecordDialog(ReloginActivity.this, paramJsonArray).show2();

                            }
                        });

                        SendAuth.Req req = new SendAuth.Req();
                        // Asks for the snsapi_userinfo scope, tagged with the state built above.
                        req.scope = "snsapi_userinfo";
                        req.state = myuser.wxAuthState;
                        wxApi.sendReq(req);

                    }
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();

                } else if (mLogintypeRadiogroup.getCheckedRadioButtonId() == ResourceIds.radio_ali) {
                    myuser.savedUserId = myuser.pageIndex;
                    // Asks the server for the Alipay auth string. The reply goes to mHandler,
                    // which starts the authV2 thread.
                    AsyncHttpPost.getInstance(mHandler).findaliauth();
                } else {
                    ToastUtil.showShort("请选择登录方式。");
                }

            }
        });

        // Sets the refuse button's label in code. Tapping it exits the whole app through
        // MyApplication.
        refuseButton.setText("拒绝并退出");
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                MyApplication.getInstance().exitApp();
            }
        });

        // Hidden at first; the radio group listener below shows it only while WeChat is checked.
        qrRefreshText.setVisibility(View.INVISIBLE);
        qrRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Tapping refresh requests new QR data through mHandler, and only while WeChat is
                // still the chosen option.
                if (mLogintypeRadiogroup.getCheckedRadioButtonId() == ResourceIds.radio_wx)
                    AsyncHttpPost.getInstance(mHandler).qrcode();
            }
        });

        this.mLogintypeRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == ResourceIds.radio_wx) {
                    qrRefreshText.setVisibility(View.VISIBLE);
                } else {
                    qrRefreshText.setVisibility(View.INVISIBLE);
                }
            }

        });

    }

    /**
     * Returns false with a toast if WeChat is not installed, or if the API level it supports is
     * below the fixed threshold. It returns true only when both checks pass. Because it is static,
     * the API object must be passed in.
     */
    public static boolean canUseWeChat(IWXAPI wxApi) {
        //先看看微信客户端是否安装
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShort("微信客户端未安装，请确认");
            return false;
        }

        //看看微信版本是否支持扫码登录
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        if (wxSdkVersion < 570425345) {
            ToastUtil.showShort("您的微信版本过低，不支持微信扫码登录，请安装或升级微信版本。");
            return false;
        }
        return true;
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and sets it as the content. The fields below map to binding views
        // whose names differ from their roles, e.g. loginButton is negativeButton and refuseButton
        // is positiveButton.
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleText = binding.statusBar.subtitleText;
        backLayout = binding.statusBar.containerLayout;

        mLogintypeRadiogroup = binding.optionGroup;

        qrRefreshText = binding.titleText;

        welcomeText = binding.footerText;
        policyText = binding.hintText;

        loginButton = binding.negativeButton;
        refuseButton = binding.positiveButton;

        descText = binding.subtitleText;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When isActivityValid returns false, the rest of setup is skipped.
        if (!isActivityValid()) {
            return;
        }

        // Only "1" selects first-login mode. Any other value, including a missing extra, selects
        // re-login.
        String logintype = getIntent().getStringExtra("logintype");

        if ("1".equals(logintype)) {
            isLoginType = true;
            titleText.setText("登录");
        } else {
            isLoginType = false;
            titleText.setText("重新登录");
        }

        //进入时，获取简要说明。
        AsyncHttpPost.getInstance(mHandler).appinfo();

        //微信授权等。
        wxApi = WXAPIFactory.createWXAPI(this, AppGlobals.currentChapter, true);
        // The same AppGlobals.currentChapter value is the app id for both createWXAPI and
        // registerApp.
        wxApi.registerApp(AppGlobals.currentChapter);

    }

    @Override
    public void setListener() {
        super.setListener();

        // The back area in the status bar only finishes this screen.
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                finish();
            }
        });

    }



    /**
     * One clickable span per policy link, carrying a type code chosen in initView.
     */
    public class PolicyLinkSpan extends ClickableSpan {
        public final int spanType;
        public PolicyLinkSpan(int type){
            this.spanType = type;
        }

        // 超链接被点击后触发该方法
        @Override
        public void onClick(View widget) {
            // Types other than 1 and 2 do nothing when clicked.
            if(spanType == 1){
                startActivity(new Intent(ReloginActivity.this, UserXieyiActivity.class));
            }else if(spanType == 2){
                startActivity(new Intent(ReloginActivity.this, UserYinsiActivity.class));
            }
        }

        // 更改文本的外观
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Colours the link with the ti_button_text_color resource and underlines it. The bold
            // style comes from the separate StyleSpan.
            ds.setColor(getResources().getColor(ColorRes.ti_button_text_color));
            ds.setUnderlineText(true);
        }
    }
}
