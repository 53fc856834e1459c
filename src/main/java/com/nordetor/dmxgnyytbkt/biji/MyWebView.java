/*
 * A WebView subclass whose every constructor first passes the context through getFixedContext. On
 * SDK 22 the view gets a context from createConfigurationContext with a new, empty Configuration.
 * On every other version it uses the caller's context unchanged.
 */
package com.nordetor.dmxgnyytbkt.biji;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    // 在 API 22 上使用新的配置上下文创建 WebView
    private static Context getFixedContext(Context context) {
        // An exact match, so only level 22 is affected; levels 21 and 23 keep the original
        // context.
        if(android.os.Build.VERSION.SDK_INT==22)
        return context.createConfigurationContext(new Configuration());
        return context;
    }

    public MyWebView(Context context) {
        super(getFixedContext(context));
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    /**
     * The defStyleRes form needs API 21, which is why it carries this annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

}
