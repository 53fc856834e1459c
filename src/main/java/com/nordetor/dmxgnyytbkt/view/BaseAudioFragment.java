/*
 * Base fragment that gives subclasses status-bar setup, a fixed order of setup hooks, short sound
 * effects and a reusable wait dialog. One MediaPlayer is created in onAttach and released in
 * onDetach, and the four play methods reuse it by resetting it and loading a raw resource each
 * time. onViewCreated applies dark status-bar text and then calls initData, initView and
 * setListener, which subclasses override. Both wait-dialog methods share the dialog field, so a
 * dialog that is still showing is returned instead of a second one being created.
 */
package com.nordetor.dmxgnyytbkt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.SimpleImmersionFragment;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.DialogFactory;
import com.nordetor.app.util.SessionUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import statusbar.StatusBarUtil;

import app.util.AppSettings;

import app.res2.RawRes;

public abstract class BaseAudioFragment extends SimpleImmersionFragment {
    /**
     * Read once when the fragment is constructed, so a later reassignment of
     * MyApplication.currentUser is not seen through this field.
     */
    public final AppSettings myuser = MyApplication.currentUser;
    protected Dialog dialog;
    public int ex_index;
    /**
     * Non-null only between onAttach and onDetach, so the play methods must be called within that
     * window.
     */
    private MediaPlayer player;

    /**
     * Returns true when at least one character lies in U+4E00 to U+9FA5; for example "abc中" gives
     * true and "abc" gives false. The pattern is compiled again on every call.
     */
    public static boolean isChinese(String strName) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(strName);
        return m.find();
    }

    @Override
    public boolean immersionBarEnabled() {
        // With no host activity yet the bar counts as enabled, a BaseActivity host decides for
        // itself, and any other host disables it.
        if (getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                return ((BaseActivity) getActivity()).isImmersionBarEnabled();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        player = new MediaPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the fragment's status-bar state when the view goes away, while the player lives on
        // until onDetach.
        StatusBarUtil.forFragment(BaseAudioFragment.this).release();
    }

    @Override
    public void onDetach() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order, so initView can use what initData loaded and setListener
        // can use the views that initView set up.
        setImmersionBar();
        initData();
        initView();
        setListener();
    }

    public void playErrorAudio(){
        // Sound plays only when SessionUtil.getAppShengyin returns anything other than "1"; the
        // same check guards all four play methods.
        if (!SessionUtil.getAppShengyin(MyApplication.getAppContext()).equals("1")){
            // Android 普通音频
            AssetFileDescriptor fd =
                    getResources().openRawResourceFd(RawRes.sound_error);
            try {
                // reset returns the shared player to idle so a new source can be set whether the
                // previous sound is still playing or has finished.
                player.reset();
                // The raw resource is read through its descriptor using its start offset and
                // length inside the packaged file.
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                player.prepare();
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.start();
        }
    }

    public  void  playOneAudio(){
        if (!SessionUtil.getAppShengyin(MyApplication.getAppContext()).equals("1")){
            // Android 普通音频
            AssetFileDescriptor fd =
                    getResources().openRawResourceFd(RawRes.sound_one);
            try {
                player.reset();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                player.prepare();
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.start();
        }

    }



    public  void  playRightAudio() {
        if (!SessionUtil.getAppShengyin(MyApplication.getAppContext()).equals("1")){
            // Android 普通音频
            AssetFileDescriptor fd =
                    getResources().openRawResourceFd(RawRes.sound_right);
            try {
                player.reset();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                player.prepare();
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.start();
        }
    }

    public  void  playTwoAudio() {

        if (!SessionUtil.getAppShengyin(MyApplication.getAppContext()).equals("1")){
            // Android 普通音频
            AssetFileDescriptor fd =
                    getResources().openRawResourceFd(RawRes.sound_two);
            try {
                player.reset();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                player.prepare();
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.start();
        }

    }


    public void setImmersionBar() {
        if (getActivity() != null) {
            StatusBarUtil.forActivity(getActivity())
                    .setDarkFont(true)
                    .apply();
        }
    }

    public void initData() {
    }

    public void initView() {
    }

    public void setListener() {
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public Dialog showWaitDialog(String text, boolean isCancelable, Object Tag) {
        // A new dialog is built only when none exists or the last one is no longer showing; with
        // no host activity the old value, which may be null, is returned.
        if ((dialog == null || !dialog.isShowing())) {
            if (getActivity() != null) {
                dialog = DialogFactory.createWaitDialog(getActivity(), text, null, isCancelable, Tag);
            }
        }
        return dialog;
    }

    /**
     * Same reuse rule as showWaitDialog, but the caller supplies the context, so it does not
     * depend on a host activity.
     */
    public Dialog showWaitDialog2(Context context, String text, boolean isCancelable, Object Tag) {
        if ((dialog == null || !dialog.isShowing())) {
            dialog = DialogFactory.createWaitDialog(context, text, null, isCancelable, Tag);
        }
        return dialog;
    }
}
