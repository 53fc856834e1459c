/*
 * Abstract base fragment that wires xUtils view injection, an immersive status bar and a fixed
 * setup order for subclasses, and offers shared helpers for one reusable dialog and short sound
 * effects. Android calls onAttach, which stores the host activity and creates a MediaPlayer.
 * onCreateView then injects the layout, and onViewCreated positions the toolbar before calling
 * initData, initView and setListener in that order. All sound helpers share the one player, so
 * starting a sound resets whichever was playing. The player is released in onDetach, so the sound
 * helpers may only run while the fragment is attached.
 */
package com.nordetor.dmxgnyytbkt.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.application.NewUserInfo;
import com.nordetor.dmxgnyytbkt.util.SharedUtils;
import com.nordetor.dmxgnyytbkt.view.DialogMaker;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class BaseFragment extends SimpleImmersionFragment {
    protected View mRootView;

    protected Activity mActivity;

    public int ex_index;
    protected Dialog dialog;

    private boolean injected = false;
    private MediaPlayer mp;
    /**
     * Reads the application-wide user reference once, when the fragment object is constructed; a
     * later reassignment of MyApplication.m_User is not seen through this field.
     */
    public final NewUserInfo myuser = MyApplication.m_User;

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mp = new MediaPlayer(); // 创建MediaPlayer对象
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks that injection happened here so onViewCreated does not inject a second time; the
        // view returned by xUtils becomes the fragment's root.
        injected = true;
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fallback for a subclass that overrides onCreateView without calling this one: the fields
        // are then injected from the view that already exists.
        if (!injected) {
            x.view().inject(this, getView());
        }
        //设置沉浸式
        ImmersionBar.setTitleBar(mActivity, toolbar);

        // Subclass hooks run after injection and toolbar setup, so all three can use injected
        // views: data is loaded first, views are set up next and listeners are attached last.
        initData();
        initView();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).init();
    }


    protected void initData() {

    }

    protected void initView() {
    }

    protected void setListener() {
    }


    public Dialog showAlertDialog(String title, String message, String[] buttons, DialogMaker.DialogCallBack callback, boolean dismissable, boolean touchable, Object cookie) {
        // Reuses the one dialog field. A new dialog is built only when none exists or the last one
        // is no longer showing; while one is visible it is returned as is, and the new title,
        // message and buttons are dropped.
        if (dialog == null || (dialog != null && !dialog.isShowing())) {
            dialog = DialogMaker.show(MyApplication.getInstance(), title, message, buttons, callback, dismissable, touchable, cookie);
        }
        return dialog;
    }

    public Dialog showWaitDialog(String message, boolean cancelable, Object cookie) {
        if (dialog == null || (dialog != null && !dialog.isShowing())) {
            // Same reuse rule as showAlertDialog, with the wait dialog built on the host activity.
            dialog = DialogMaker.createWaitDialog(mActivity, message, null, cancelable, cookie);
        }
        return dialog;
    }

    public Dialog showWaitDialog2(Context context, String message, boolean cancelable, Object cookie) {
        if (dialog == null || (dialog != null && !dialog.isShowing())) {
            // Variant that builds the wait dialog on a context given by the caller instead of
            // mActivity.
            dialog = DialogMaker.createWaitDialog(context, message, null, cancelable, cookie);
        }
        return dialog;
    }

    public void playRightAudio() {
        // Sound is skipped when the stored setting equals "1". Otherwise the shared player is
        // reset, loaded from the raw resource through its file descriptor, offset and length, and
        // prepared synchronously before start.
        if (!SharedUtils.getAppShengyin(mActivity).equals("1")) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.correct);
            try {
                mp.reset();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.prepare();
                afd.close();// 这里需要对象流进行关闭，不然无法释放该音频文件
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }

    /**
     * 判断是不是中文字符
     *
     * @param strName 需要判断的字符
     * @return flag 是中文返回true，不是则返回false
     */
    public static boolean isChinese(String strName) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");//\u4e00-\u9fa5为UNICODE编码里的汉字范围
        Matcher m = p.matcher(strName);
        // find succeeds on the first match anywhere in the string, so "abc" followed by one Han
        // character gives true; only a string with no character in the range gives false.
        return m.find();
    }

    public void playErrorAudio() {
        // Same steps as playRightAudio, with the error sound.
        if (!SharedUtils.getAppShengyin(mActivity).equals("1")) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.error);
            try {
                mp.reset();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.prepare();
                afd.close();// 这里需要对象流进行关闭，不然无法释放该音频文件
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }

    public void playOneAudio() {
        // Same steps as playRightAudio, with the sound from R.raw.one.
        if (!SharedUtils.getAppShengyin(mActivity).equals("1")) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.one);
            try {
                mp.reset();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.prepare();
                afd.close();// 这里需要对象流进行关闭，不然无法释放该音频文件
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }

    public void playTwoAudio() {
        // Same steps as playRightAudio, with the sound from R.raw.two.
        if (!SharedUtils.getAppShengyin(mActivity).equals("1")) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.two);
            try {
                mp.reset();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.prepare();
                afd.close();// 这里需要对象流进行关闭，不然无法释放该音频文件
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.start();
        }
    }


    public void dismissDialog() {

        // Does nothing when no dialog exists or it is already hidden; the field keeps the old
        // dialog, which the next show call replaces.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        // Releases the native player and clears the field, so the sound helpers must not be called
        // after detach.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDetach();
    }
}
