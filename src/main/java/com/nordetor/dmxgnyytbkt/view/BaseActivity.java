/*
 * Base for the app's screens: it checks stored session values before a screen may open, runs a
 * fixed chain of setup hooks, and asks the server on resume whether the account is now on another
 * device. It also wraps runtime permission requests and plays short feedback sounds. onCreate
 * either sends the user back to WelcomeActivity, leaving isActivityValid false so onDestroy skips
 * its cleanup, or registers the screen with MyApplication and creates the shared MediaPlayer.
 * Permission outcomes reach the one static PermissionListener as an array holding a single 0 when
 * granted, or an empty array when denied. Subclasses fill in initData, initView, setListener and
 * the dialog callbacks.
 */
package com.nordetor.dmxgnyytbkt.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.WelcomeActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.BookActivity;
import com.nordetor.dmxgnyytbkt.book.BookDetailActivity;
import com.nordetor.dmxgnyytbkt.user.ReloginActivity;
import com.nordetor.dmxgnyytbkt.user.UserXieyiActivity;
import com.nordetor.dmxgnyytbkt.user.UserYinsiActivity;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.DialogFactory;

import java.io.IOException;
import java.util.List;

import statusbar.StatusBarUtil;
import statusbar.SystemState;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import permission.PermissionHelper;
import permission.PermissionRequest;
import permission.SettingsGuideDialog;
import res.RawRes;
import res.StringRes;
import app.util.AppSettings;

public class BaseActivity extends AppCompatActivity implements DialogFactory.DialogButtonListener, PermissionHelper.PermissionResultListener {

    public static final int GET_RECODE_AUDIO = 1;
    public static final int GET_INSTALL_PACKAGE = 2;

    /**
     * Looked up on the first hideSoftKeyBoard call and dropped in onDestroy.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Wait dialog that showWaitDialog reuses while it is still on screen.
     */
    protected Dialog dialog;

    private AlertDialog mAlertDialog;
    /**
     * Set by checkPermissions for the first missing microphone or install permission. Any other
     * missing permission leaves the previous text, which may still be null, for the dialogs in
     * requestPermission.
     */
    private String m_PermissionTips;
    /**
     * Reads MyApplication.appSettings once, when the instance is built, so replacing that static
     * later does not change this field. A null here sends the screen back to WelcomeActivity in
     * onCreate.
     */
    public final AppSettings myuser = MyApplication.appSettings;

    /**
     * Becomes false only when onCreate sends the user back to WelcomeActivity; onDestroy and the
     * status-bar calls then skip their work.
     */
    private boolean isActivityValid = true;

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        final View view = getCurrentFocus();
        if (mInputMethodManager == null) mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            if (mInputMethodManager != null) {
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Dark status-bar text; onCreate calls this right after injectView.
     */
    public void initImmersionBar() {
        StatusBarUtil.getImmersionBar(this).statusBarDarkFont(true).init();
    }

    public final boolean isActivityValid() {
        return isActivityValid;
    }

    /**
     * Uses the same flag, so a screen that bailed out in onCreate never sets up or destroys the
     * status bar.
     */
    public boolean isImmersionBarEnabled() {
        return isActivityValid;
    }

    /**
     * Stops at the first permission not granted, so only that one picks the tip text; an empty
     * argument list returns true.
     */
    public final boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (permission.contains("RECORD_AUDIO")) {
                    m_PermissionTips = "系统需要麦克风权限，才能完成录音功能。\r\n麦克风权限用于录制、回放您的语音，并为您的语音进行测评。";
                } else if (permission.contains("REQUEST_INSTALL_PACKAGES")) {
                    m_PermissionTips = "系统需要安装权限，才能自动下载安装软件更新包。\r\n您也可以在应用市场自行下载更新本APP。";
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the status-bar style again after a configuration change.
        if (isImmersionBarEnabled()) {
            StatusBarUtil.getImmersionBar(this).init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login, welcome and the screens named here open without the session check; every other
        // screen needs stored session values.
        if (!(this instanceof LoginActivity) && !(this instanceof WelcomeActivity) && !(this instanceof UserYinsiActivity) && !(this instanceof UserXieyiActivity) && !(this instanceof ReloginActivity)) {

            // Book screens need only myuser with pageIndex above zero, while every other screen
            // also needs curBook above zero. For example, pageIndex 5 with curBook 0 passes here
            // but fails the else branch.
            if ((this instanceof BookActivity) || (this instanceof BookDetailActivity)) {
                if (myuser == null || myuser.pageIndex <= 0)
                {
                    // Empties the ad preference, closes this and every tracked screen, clears the
                    // session and restarts at WelcomeActivity. Returning early skips registration
                    // and the MediaPlayer, which is why isActivityValid must be cleared.
                    AppPrefs.setAppAds(this, "");

                    finish();

                    MyApplication appcation = (MyApplication)getApplication();
                    appcation.clearSession();
                    appcation.finishAllActivities();


                    Intent intent = new Intent(appcation.getApplicationContext(), WelcomeActivity.class);
                    startActivity(intent);

                    isActivityValid = false;
                    return;
                }
            } else if (myuser == null || myuser.pageIndex <= 0 || myuser.curBook <= 0) {
                // Same bail-out as in the book branch above.
                AppPrefs.setAppAds(this, "");

                finish();

                MyApplication appcation = (MyApplication)getApplication();
                appcation.clearSession();
                appcation.finishAllActivities();


                Intent intent = new Intent(appcation.getApplicationContext(), WelcomeActivity.class);
                startActivity(intent);

                isActivityValid = false;
                return;
            }
        }

        // Only screens that passed the check are tracked by MyApplication and get a MediaPlayer;
        // onDestroy undoes both.
        MyApplication.getApp().addActivity(this);
        MyApplication.m_User.keepInStep(myuser);
        root_mediaPlayer = new MediaPlayer();

        // injectView runs first so annotated views exist before the subclass hooks; initData then
        // runs before initView and setListener.
        injectView();
        initImmersionBar();
        initData();
        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped for screens that bailed out in onCreate, since they were never added and have no
        // player.
        if (isActivityValid) {
            MyApplication.getApp().removeActivity(this);

            if (root_mediaPlayer != null) {
                root_mediaPlayer.release();
                root_mediaPlayer = null;
            }

            mInputMethodManager = null;

            if (isImmersionBarEnabled()) {
                StatusBarUtil.getImmersionBar(this).destroy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen leaves the foreground.
        hideSoftKeyBoard();
    }

    /**
     * Receives the request code and a result array that holds a single 0 (PERMISSION_GRANTED) when
     * granted and is empty when the permission is denied or refused.
     */
    public interface PermissionCallback {
        void permissionResult(int request, int[] grantResults);
    }

    /** The callback under the old screens' name. */
    public interface AndroidBasePermissionListener extends PermissionCallback {
    }

    /**
     * Static, so every screen shares it: each requestPermission call replaces it, and results go
     * to whichever callback was set last.
     */
    public static PermissionCallback PermissionListener;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied install-package permission is reported as refused at once, skipping the
        // settings prompt below, but only when a callback is set.
        for (int i = 0; i < perms.size(); i++) {
            if (perms.get(i).contains("REQUEST_INSTALL_PACKAGES")) {
                //拒绝安装权限
                if (PermissionListener != null) {
                    PermissionListener.permissionResult(requestCode, new int[0]);
                    return;
                }
            }
        }

        // When any permission can no longer be asked for, a dialog points to the system settings
        // instead, and on this path the callback is not called.
        if (PermissionHelper.isPermanentlyDenied(this, perms)) {
            new SettingsGuideDialog.Builder(this)
                .title("需要手动设置权限")
                .message("存在已永久拒绝的权限 , 需要手动前往设置界面为应用进行授权")
                .positiveText("前往设置界面")
                .negativeText("不使用该功能")
                .build()
                .show();
        } else {
            if (PermissionListener != null)
                PermissionListener.permissionResult(requestCode, new int[0]);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // new int[]{0} matches the shape requestPermission sends for a request that is already
        // granted.
        if (PermissionListener != null)
            PermissionListener.permissionResult(requestCode, new int[]{0});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the system result to PermissionHelper, with this activity as the listener whose
        // onPermissionsGranted and onPermissionsDenied are above.
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets up the status bar again on return once SystemState reports ready.
        if (SystemState.isReady()) {
            if (isImmersionBarEnabled()) {
                StatusBarUtil.getImmersionBar(this).init();
            }
        }
        // The device check is skipped on WelcomeActivity and while the takeover dialog is open, so
        // coming back to the screen does not stack a second dialog.
        boolean getlast = true;
        if (this instanceof WelcomeActivity) {
            getlast = false;
        }
        if (getlast && reloginDlg != null && reloginDlg.isShowing()) {
            getlast = false;
        }
        if (getlast) {
            // The stored UserIndex, which defaults to "0", is sent with the query, and the reply
            // arrives in deviceHandler.
            SharedPreferences sp = this.getApplicationContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
            String mobile = sp.getString("UserIndex", "0");

            AsyncHttpPost.getInstance().getlastdevice(deviceHandler, mobile);
        }
    }

    /**
     * Runs on the main looper so it can build and show dialogs. Message 173 carries a JSONArray,
     * and only that message is handled.
     */
    Handler deviceHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg!=null)
            {
                switch (msg.what)
                {
                    case 173:
                        JSONArray result = (JSONArray)msg.obj;
                        if (result != null) {
                            // Missing entries read as 0, so an array shorter than two never
                            // matches. For example, with pageIndex 12 the reply [12, 2] shows the
                            // dialog, while [12, 1] or [7, 2] does not.
                            int dev = result.optInt(0, 0);
                            int flag = result.optInt(1, 0);
                            //登录到其它设备切回来 显示弹窗
                            if (dev == myuser.pageIndex && flag == 2) {
                                // Confirming dismisses the dialog, clears reloginDlg so onResume
                                // checks again, and logs out through MyApplication.
                                reloginDlg = MessageDialog.create(BaseActivity.this,
                                        "重要提示",
                                        "系统检测到您的设备信息变化，可能您已从其他设备登录。您重新打开App后，可在个人中心选择“重新登录”，以取回您的账号。",
                                        null,
                                        "确定(8秒)",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                reloginDlg.dismiss();
                                                reloginDlg = null;
                                                MyApplication.getApp().logout();
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        false,
                                        false);
                                // The confirm button stays disabled until the countdown below
                                // ends.
                                final Button confirmButton = reloginDlg.getPositiveButton();
                                confirmButton.setEnabled(false);
                                reloginDlg.show();

                                // Runs 8000 ms with 1000 ms ticks, and the label shows whole
                                // seconds by integer division. For example, 6400 ms left gives
                                // 确定(6秒), and onFinish then enables the button and clears the
                                // count.
                                new CountDownTimer(8000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        confirmButton.setText("确定(" + millisUntilFinished / 1000 + "秒)");
                                    }

                                    @Override
                                    public void onFinish() {
                                        confirmButton.setEnabled(true);
                                        confirmButton.setText("确定");
                                    }
                                }.start();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Non-null while the takeover dialog exists; onResume reads it to avoid a second query.
     */
    private MessageDialog reloginDlg;


    /**
     * Stores callback as the shared PermissionListener and reports an immediate grant when every
     * permission is held. Otherwise it goes to PermissionHelper, first through its own
     * agree-or-refuse dialog when no rationale is due. Refusing that dialog reports an empty
     * array.
     */
    public void requestPermission(final int request, final PermissionCallback callback, final String... perms) {
        PermissionListener = callback;

        // checkPermissions also fills in m_PermissionTips, which both dialogs below show.
        if (checkPermissions(perms)) {
            if (PermissionListener != null) {
                PermissionListener.permissionResult(request, new int[] { PackageManager.PERMISSION_GRANTED });
            }
            return;
        }
        boolean batchMode = MyApplication.appSettings.batchMode;
        boolean show = shouldShowRationale(perms);
        // No rationale is due on a first request or after a permanent denial, so the app explains
        // the need itself before the system prompt.
        if(!show)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringRes.appName);
            builder.setMessage(m_PermissionTips);
            builder.setPositiveButton("同意", new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionHelper.showRequest(new PermissionRequest.Builder(BaseActivity.this, request, perms).message(m_PermissionTips).positiveText("去授权").negativeText("取消").build());

                    mAlertDialog.dismiss();
                }
            });
            builder.setNegativeButton("拒绝", new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PermissionListener != null)
                        PermissionListener.permissionResult(request, new int[0]);

                    mAlertDialog.dismiss();
                }
            });
            mAlertDialog = builder.create();
            mAlertDialog.show();
        }
        else {

            PermissionHelper.showRequest(new PermissionRequest.Builder(BaseActivity.this, request, perms).message(m_PermissionTips).positiveText("去授权").negativeText("取消").build());
        }
    }

    public void initData() {}

    public void initView() {}

    /** Screens that name their layout with @ContentView get it and their @ViewInject views here. */
    public void injectView() {
        if (getClass().isAnnotationPresent(ContentView.class)) x.view().inject(this);
    }

    public void setListener() {}

    /**
     * One player shared by every play method; each call resets it, so a new sound cuts off the one
     * already playing.
     */
    private MediaPlayer root_mediaPlayer;

    public void playErrorAudio() {
        // Nothing plays when the stored AppShengyin value is "1"; playRightAudio follows the same
        // rule, while playRightAudioDing and playWellAudio ignore it.
        if (!AppPrefs.getAppShengyin(this).equals("1")) {
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(RawRes.wrong);
            try {
                // reset returns the player to the idle state that setDataSource requires, and the
                // raw resource is read at its offset and length inside the package.
                root_mediaPlayer.reset();
                root_mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                root_mediaPlayer.prepare();
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            root_mediaPlayer.start();
        }
    }

    public void playRightAudio() {
        if (!AppPrefs.getAppShengyin(this).equals("1")) {
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(RawRes.right);
            try {
                root_mediaPlayer.reset();
                root_mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                root_mediaPlayer.prepare();
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            root_mediaPlayer.start();
        }
    }

    public void playRightAudioDing() {
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(RawRes.right3);
        try {
            root_mediaPlayer.reset();
            root_mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            root_mediaPlayer.prepare();
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        root_mediaPlayer.start();
    }

    public void playWellAudio() {
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(RawRes.well);
        try {
            root_mediaPlayer.reset();
            root_mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            root_mediaPlayer.prepare();
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        root_mediaPlayer.start();
    }

    public Dialog showWaitDialog(final String message, final boolean supportBackEvent, final Object data) {
        // A new dialog is built only when none is showing. Otherwise the current one is returned
        // and the new message, supportBackEvent and data are ignored; the activity acts as the
        // button listener.
        if (dialog == null || !dialog.isShowing())
            dialog = DialogFactory.createWaitDialog(BaseActivity.this, message, BaseActivity.this, supportBackEvent, data);

        return dialog;
    }

    /**
     * True when any of perms needs a rationale; an empty list gives false.
     */
    public final boolean shouldShowRationale(String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty defaults for the wait dialog's callbacks, for subclasses to override.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int which, Object data) {

    }

    @Override
    public void onCancelDialog(Dialog dialog, Object data) {

    }
}
