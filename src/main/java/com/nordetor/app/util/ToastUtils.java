/*
 * Shows toasts with a custom layout, centered on screen and offset by a quarter of the app's
 * screen height. Calls from any thread other than the main one are posted to the main looper, and
 * showShort and showLong use the application context, so they need no caller context.
 */
package com.nordetor.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res2.LayoutRes;
import res.ResourceIds;

import com.nordetor.dmxgnyytbkt.application.MyApplication;

public abstract class ToastUtils {


    public static void showSafely(Context context,String text,int duration) {
        if (context == null) {
            return;
        }
        // Toast views must be built on the main thread; other threads hand the work to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context,text,duration);
        } else {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                // Runs later on the main thread with the captured context and text, going through
                // showToastInternal, which just calls showToast.
                public void run() {
                    ToastUtils.showToastInternal(context,text,duration);
                }
            });
        }

    }

    public static void showShort(String text) {
        showSafely(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        showSafely(MyApplication.getInstance(), text, Toast.LENGTH_LONG);
    }

    public static void showToastInternal(Context context,String text,int duration) {
        showToast(context,text,duration);
    }


    public static void showToast(Context context,String text,int duration) {
        if (context != null) {
            // The view is inflated without a parent because the toast itself becomes its
            // container.
            @SuppressLint("InflateParams") View toastRoot = LayoutInflater.from(context).inflate(LayoutRes.toastLayout,null);
            TextView toastTextView=toastRoot.findViewById(ResourceIds.toastText);
            toastTextView.setText(text);
            Toast toast = new Toast(context);
            // The vertical offset is a quarter of the stored screen height, e.g. 1920 gives 480
            // pixels.
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,
                    MyApplication.getInstance().screenHeight / 4);
            toast.setDuration(duration);
            toast.setView(toastRoot);
            toast.show();
        }
    }


}
