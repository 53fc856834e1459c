/*
 * Shows a WeChat and an Alipay payment QR code for the current book and confirms payment through
 * either one. onCreate reuses QR bitmaps cached on myuser while they are fresh. Otherwise it
 * requests the WeChat code, and the WeChat callback then sends the Alipay request, so the two
 * codes load one after the other. Each code's order id is kept in myuser.userName (WeChat) or
 * myuser.bookPath (Alipay) and is sent back by the matching confirm button. Every confirm callback
 * ends in logout and LoginActivity, either directly or through the review dialog, and leaving
 * before confirmation takes two exit attempts.
 */
package com.nordetor.dmxgnyytbkt.alipay;

import app.ui.binding.ButtonPanelBinding;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.DialogFactory;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;

import json.JsonUtil;
import qrcode.QrCodeWriter;
import res.R;
import statusbar.StatusBarUtil;

import org.json.JSONArray;

public class PayByQrcodeActivity extends BaseActivity {
    public TextView tipText;
    public ImageView wxQrImage;
    public ImageView aliQrImage;
    public Button wxConfirmButton;
    public Button aliConfirmButton;
    /**
     * Read from the stored Book only when new codes are requested, then passed to both the WeChat
     * and the Alipay code requests; it stays null when cached codes are shown.
     */
    public String salePrice;
    public LinearLayout backLayout;
    /**
     * Set true only by a successful confirmation or by choosing to exit in the back dialog; once
     * true, back and the toolbar leave at once without asking.
     */
    public boolean paid = false;
    public Dialog waitDialog;
    /**
     * Counts exit attempts since the last onResume; the dialog's exit button is enabled only from
     * the second attempt on.
     */
    public int backPressCount = 0;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setStatusBarColor(this, binding.statusBar.toolbar);
    }

    public ButtonPanelBinding binding;

    @Override
    public void injectView() {
        super.injectView();
        // The views taken from the binding here are used by onCreate and setListener; if one is
        // left unassigned, those methods throw a NullPointerException.
        binding = ButtonPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tipText = binding.statusBar.subtitleText;
        // thumbnailView holds the WeChat code and iconView the Alipay code; leftButton confirms
        // WeChat and rightButton confirms Alipay.
        wxQrImage = binding.thumbnailView;
        aliQrImage = binding.iconView;
        wxConfirmButton = binding.leftButton;
        aliConfirmButton = binding.rightButton;
        backLayout = binding.statusBar.containerLayout;
    }

    @Override
    public void onBackPressed() {
        if (paid) {
            super.onBackPressed();
            return;
        }
        // Example: the first press makes this 1, so the dialog opens with its exit button
        // disabled; the second press makes it 2, which enables the button and colors it
        // colorAccent.
        backPressCount++;
        MessageDialog dialog = MessageDialog.create(this,
                "退出确认",
                "支付尚未确认，仍然退出吗？",
                null,
                "是，退出支付",
                (di, which) -> {
                    di.dismiss();
                    // Setting paid before calling onBackPressed again sends that call down the
                    // first branch, so the default back action runs instead of a second dialog.
                    paid = true;
                    onBackPressed();
                },
                "否，返回确认",
                (di, which) -> {
                    di.dismiss();
                    // Going back to confirmation clicks both confirm buttons, so each channel with
                    // a stored order id starts its own two-second wait and confirm request; a
                    // channel without one only shows a toast.
                    runOnUiThread(() -> {
                        binding.leftButton.callOnClick();
                        binding.rightButton.callOnClick();
                    });
                },
                null,
                null,
                false,
                false
        );
        Button positiveBtn = dialog.getPositiveButton();
        if (backPressCount < 2) {
            positiveBtn.setEnabled(false);
        } else {
            positiveBtn.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops here when isActivityValid reports false, before any view text or request is set
        // up.
        if (!isActivityValid()) return;
        tipText.setText("扫描二维码支付");
        long now = System.currentTimeMillis();
        // The tag ties cached order ids to the current page and book; for example, pageIndex 3 and
        // curBook 17 give "U3B17A". An id without it belongs to another book or page and forces
        // new codes.
        String qrTag = "U" + myuser.pageIndex + "B" + myuser.curBook + "A";
        boolean hasValidWx = !TextUtils.isEmpty(myuser.userName) && myuser.userName.contains(qrTag);
        boolean hasValidAli = !TextUtils.isEmpty(myuser.bookPath) && myuser.bookPath.contains(qrTag);
        // 缓存的二维码 90 分钟内可复用
        if (hasValidWx && hasValidAli && myuser.backgroundBitmap != null && myuser.coverBitmap != null && (now - myuser.lastSyncTime < 90 * 60 * 1000)) {
            wxQrImage.setImageBitmap(myuser.backgroundBitmap);
            aliQrImage.setImageBitmap(myuser.coverBitmap);
            return;
        }
        Book book = JsonUtil.fromJson(SessionUtil.getBook(this), Book.class);
        salePrice = book.getSale_price();
        // Only the WeChat code is requested here; its callback sends the Alipay request, which is
        // why salePrice is kept in a field.
        AsyncHttpPost.getInstance(wxQrHandler).getwxcode(myuser.curBook, salePrice);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the count means each return to this screen again needs two attempts to leave.
        backPressCount = 0;
        // The flag is set to 1 when the user opens the store review from a confirm dialog; on
        // returning, the screen logs out after one second instead of staying on the QR codes.
        if (SessionUtil.getShouldGoLogin(this) == 1) {
            restartToLogin(1000);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Mirrors onBackPressed, except that choosing to exit finishes the activity directly and
        // leaves paid unchanged.
        backLayout.setOnClickListener(v -> {
            if (paid) {
                finish();
                return;
            }
            backPressCount++;
            MessageDialog dialog = MessageDialog.create(this,
                    "退出确认",
                    "支付尚未确认，仍然退出吗？",
                    null,
                    "是，退出支付",
                    (di, which) -> {
                        di.dismiss();
                        finish();
                    },
                    "否，返回确认",
                    (di, which) -> {
                        di.dismiss();
                        runOnUiThread(() -> {
                            binding.leftButton.callOnClick();
                            binding.rightButton.callOnClick();
                        });
                    },
                    null,
                    null,
                    false,
                    false
            );
            Button positiveBtn = dialog.getPositiveButton();
            if (backPressCount < 2) {
                positiveBtn.setEnabled(false);
            } else {
                positiveBtn.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            dialog.show();
        });
        wxConfirmButton.setOnClickListener(v -> {
            // Without a WeChat order id, no code was generated, so there is nothing to confirm.
            if (myuser.userName == null || myuser.userName.length() <= 0) {
                ToastUtil.showShort("没有付款信息！");
                return;
            }
            // The wait dialog shows for a fixed two seconds and is dismissed just before the
            // confirm request is sent; the result arrives later on wxConfirmHandler.
            waitDialog = showWaitDialog("支付结果确认中...", false, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable can fire after the screen is gone, so it checks the
                    // activity first and then sends nothing.
                    if (!ApiUtil.isActivityAlive(PayByQrcodeActivity.this)) return;
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    AsyncHttpPost.getInstance(wxConfirmHandler).comfirm_wxcodepay(myuser.curBook, myuser.userName);
                }
            }, 2000);
        });
        aliConfirmButton.setOnClickListener(v -> {
            // Same flow as the WeChat button, using the Alipay order id in myuser.bookPath and
            // reporting to aliConfirmHandler.
            if (myuser.bookPath == null || myuser.bookPath.length() <= 0) {
                ToastUtil.showShort("没有付款信息！");
                return;
            }
            waitDialog = showWaitDialog("支付结果确认中...", false, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ApiUtil.isActivityAlive(PayByQrcodeActivity.this)) return;
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    AsyncHttpPost.getInstance(aliConfirmHandler).comfirm_alicodepay(myuser.curBook, myuser.bookPath);
                }
            }, 2000);
        });
    }

    // 统一支付延迟跳转登录
    public final void restartToLogin(int delay) {
        // new Handler() binds to the calling thread's looper; every caller in this class runs on
        // the main thread, so the logout runs there after delay milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the logout and navigation if the activity was destroyed during the delay.
                if (!ApiUtil.isActivityAlive(PayByQrcodeActivity.this)) return;
                // Resets the app-ads session value and runs the application logout before
                // LoginActivity is started.
                SessionUtil.setAppAds(PayByQrcodeActivity.this, "");
                MyApplication.getInstance().logout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
        }, delay);
    }

    // 微信二维码回调
    public Handler wxQrHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            // Code 112 is the WeChat code reply, read as [result code, message, order id, QR
            // content]. Any other what value only shows a toast, and the Alipay code is then never
            // requested.
            if (msg.what == 112) {
                JSONArray resultArray = (JSONArray) msg.obj;
                if (resultArray != null) {
                    int respCode = resultArray.optInt(0, -1);
                    String respMsg = resultArray.optString(1, "");
                    // The order id is stored even when the reply is not a success, so the confirm
                    // button may still send it; it becomes empty when absent.
                    myuser.userName = resultArray.optString(2, "");
                    String qrContent = resultArray.optString(3, "");
                    if (respCode == 0 && respMsg.equalsIgnoreCase("success")) {
                        // Builds a 300-pixel black QR bitmap of qrContent with the WeChat logo,
                        // shows it, and caches it with a fresh timestamp for the 90-minute reuse
                        // check in onCreate.
                        Bitmap wxQrCode = QrCodeWriter.createQrCode(qrContent, 300, Color.BLACK, BitmapFactory.decodeResource(getResources(), R.drawable.qr_logo_wechat));
                        wxQrImage.setImageBitmap(wxQrCode);
                        myuser.backgroundBitmap = wxQrCode;
                        myuser.lastSyncTime = System.currentTimeMillis();
                    }
                }
                // Runs after every 112 reply, even a failed or empty one, so the Alipay code is
                // still requested.
                AsyncHttpPost.getInstance(aliQrHandler).getalicode(myuser.curBook, salePrice);
            } else {
                ToastUtil.showShort("微信二维码生成异常！");
            }
        }
    };

    // 支付宝二维码回调
    public Handler aliQrHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            // Code 113 is the Alipay reply, laid out like the WeChat one; this handler ends the
            // code-loading chain and requests nothing further.
            if (msg.what == 113) {
                JSONArray resultArray = (JSONArray) msg.obj;
                if (resultArray != null) {
                    int respCode = resultArray.optInt(0, -1);
                    String respMsg = resultArray.optString(1, "");
                    // Stored whatever the result, as with the WeChat order id.
                    myuser.bookPath = resultArray.optString(2, "");
                    String qrContent = resultArray.optString(3, "");
                    if (respCode == 0 && respMsg.equalsIgnoreCase("success")) {
                        Bitmap aliQrCode = QrCodeWriter.createQrCode(qrContent, 300, Color.BLACK, BitmapFactory.decodeResource(getResources(), R.drawable.qr_logo_alipay));
                        aliQrImage.setImageBitmap(aliQrCode);
                        myuser.coverBitmap = aliQrCode;
                        myuser.lastSyncTime = System.currentTimeMillis();
                    }
                }
            } else {
                ToastUtil.showShort("支付宝二维码生成异常！");
            }
        }
    };

    // 微信支付确认回调
    public Handler wxConfirmHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            // Code 114 carries [result, type, title, message]; for WeChat, only "SUCCESS" counts
            // as paid.
            if (msg.what == 114) {
                JSONArray result = (JSONArray) msg.obj;
                if (result != null) {
                    String res = result.optString(0, "");
                    int type = result.optInt(1, 0);
                    String title = result.optString(2, "");
                    String message = result.optString(3, "");
                    if (res.equals("SUCCESS")) {
                        paid = true;
                        // Marks the book as paid in the session before the logout that follows on
                        // every path.
                        SessionUtil.setBookStatus(PayByQrcodeActivity.this, "1");
                        ToastUtil.showLong("已成功激活，感谢您的使用！");
                        // type 1 with both texts present shows a two-button dialog, where index 0
                        // cancels and index 1 opens the store review.
                        if (type == 1 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                            DialogFactory.show(PayByQrcodeActivity.this,
                                    title,
                                    message,
                                    new String[]{"取消", "去商店好评"},
                                    new DialogFactory.DialogButtonListener() {
                                        @Override
                                        public void onButtonClicked(Dialog dialog, int which, Object data) {
                                            if (which == 1) {
                                                // This path does not log out here; the flag makes
                                                // onResume call restartToLogin when the user comes
                                                // back from the store.
                                                SessionUtil.setShouldGoLogin(PayByQrcodeActivity.this, 1);
                                                ApiUtil.openAppComment(PayByQrcodeActivity.this);
                                            } else {
                                                restartToLogin(1000);
                                            }
                                        }

                                        @Override
                                        public void onCancelDialog(Dialog dialog, Object data) {
                                            // Dismissing the dialog without a button also leads to
                                            // login after one second.
                                            restartToLogin(1000);
                                        }
                                    },
                                    false,
                                    true,
                                    null
                            );
                        } else {
                            restartToLogin(2000);
                        }
                    } else {
                        Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();
                        // A failed confirmation also logs out and opens login after two seconds,
                        // rather than staying on this screen.
                        restartToLogin(2000);
                    }
                } else {
                    Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();
                    restartToLogin(2000);
                }
            } else {
                // An unexpected what value is reported as not yet paid and also ends in login.
                Toast.makeText(PayByQrcodeActivity.this, "未支付或系统延迟请稍后重试！", Toast.LENGTH_LONG).show();
                restartToLogin(2000);
            }
        }
    };

    // 支付宝支付确认回调
    public Handler aliConfirmHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            // Code 115 is the Alipay confirm reply, with the same array layout as the WeChat one.
            if (msg.what == 115) {
                JSONArray result = (JSONArray) msg.obj;
                if (result != null) {
                    String res = result.optString(0, "");
                    int type = result.optInt(1, 0);
                    String title = result.optString(2, "");
                    String message = result.optString(3, "");
                    // Alipay accepts TRADE_SUCCESS, TRADE_FINISHED or SUCCESS; any other result,
                    // including the empty default, is treated as unpaid.
                    if (res.equals("TRADE_SUCCESS") || res.equals("TRADE_FINISHED") || res.equals("SUCCESS")) {
                        paid = true;
                        // From here the flow matches the WeChat handler: mark the book paid, show
                        // the review dialog if one is provided, and otherwise go to login after
                        // two seconds.
                        SessionUtil.setBookStatus(PayByQrcodeActivity.this, "1");
                        ToastUtil.showLong("已成功激活，感谢您的使用！");
                        if (type == 1 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                            DialogFactory.show(PayByQrcodeActivity.this,
                                    title,
                                    message,
                                    new String[]{"取消", "去商店好评"},
                                    new DialogFactory.DialogButtonListener() {
                                        @Override
                                        public void onButtonClicked(Dialog dialog, int which, Object data) {
                                            if (which == 1) {
                                                // As in the WeChat handler, login is deferred to
                                                // onResume through the shouldGoLogin flag.
                                                SessionUtil.setShouldGoLogin(PayByQrcodeActivity.this, 1);
                                                ApiUtil.openAppComment(PayByQrcodeActivity.this);
                                            } else {
                                                restartToLogin(1000);
                                            }
                                        }

                                        @Override
                                        public void onCancelDialog(Dialog dialog, Object data) {
                                            restartToLogin(1000);
                                        }
                                    },
                                    false,
                                    true,
                                    null
                            );
                        } else {
                            restartToLogin(2000);
                        }
                    } else {
                        Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();
                        restartToLogin(2000);
                    }
                } else {
                    Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();
                    restartToLogin(2000);
                }
            } else {
                // An unexpected what value ends the same way as a failed payment, with a toast and
                // login after two seconds.
                Toast.makeText(PayByQrcodeActivity.this, "未支付或系统延迟请稍后重试！", Toast.LENGTH_LONG).show();
                restartToLogin(2000);
            }
        }
    };
}
