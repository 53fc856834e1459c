/*
 * Receives WeChat SDK callbacks through IWXAPI: onCreate and onNewIntent pass each intent to
 * handleIntent, which calls onReq or onResp. A successful auth response starts the findpay request
 * with findPayHandler, whose main-thread message hands the rows to the static listener. The screen
 * finishes right after either callback.
 */
package com.nordetor.dmxgnyytbkt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;

/**
 * WeChat calls this screen back after a sign-in. The auth code goes to WXpay/findpay, and the
 * reply rows (the user's paid records) go to the waiting LoginListener.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface LoginListener {
        void onLogin(JSONArray rows);
    }

    /**
     * Static, so it outlives this screen; the last setLoginListener call wins, and rows arriving
     * while it is null are dropped.
     */
    private static LoginListener loginListener;

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    private IWXAPI api;

    private final Handler findPayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a message with what 122 carrying a JSONArray is delivered; anything else is
            // ignored.
            if (msg.what == 122 && msg.obj instanceof JSONArray && loginListener != null) {
                loginListener.onLogin((JSONArray) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppGlobals.wxAppId, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or non-auth responses start no request; the screen still finishes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AsyncHttpPost.getInstance(findPayHandler).wxfindpay(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
