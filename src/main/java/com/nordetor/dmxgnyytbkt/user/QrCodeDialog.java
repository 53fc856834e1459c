/*
 * Shows a dialog that runs a WeChat QR-code login through the Tencent open SDK's cross-device
 * OAuth. The constructor builds the views and starts the auth request at once, before show3 sizes
 * and opens the window. QrAuthListener gets the SDK callbacks: it draws the QR image with a logo
 * on top, shows a toast once the code is scanned, and on finish stores authCode, dismisses the
 * dialog and calls AuthCallback. Every dismissal removes the listeners and stops and detaches the
 * auth session. Auth is only started in the constructor, so a closed dialog cannot start another
 * login.
 */
package com.nordetor.dmxgnyytbkt.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppGlobals;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Styles;

public class QrCodeDialog {

    public Context context;
    public final Dialog dialog;
    public final View contentView;
    public final ProgressBar progressBar;
    public final TextView tipView;
    public final ImageView qrImageView;
    public final IDiffDevOAuth diffDevOAuth;
    /**
     * May be null, and onAuthFinish then skips the call.
     */
    public final AuthCallback callback;

    /**
     * Stays empty until onAuthFinish stores the code from the SDK.
     */
    public String authCode="";

    public interface AuthCallback {
        void onResult(OAuthErrCode errCode, String authCode);
    }

    public QrCodeDialog(Context context, String nonceStr, String timestamp, String signature, AuthCallback callback) {
        this.context = context;
        this.callback = callback;
        dialog = new Dialog(context, Styles.qrcode_dialog);
        contentView = LayoutInflater.from(context).inflate(Layouts.dialog_qrcode, null);
        progressBar = contentView.findViewById(Ids.qrcode_progress);
        tipView = contentView.findViewById(Ids.qrcode_tip);
        qrImageView = contentView.findViewById(Ids.qrcode_image);

        diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        // The listener is registered here, so SDK callbacks can arrive before show3 has put the
        // views on screen.
        diffDevOAuth.auth(AppGlobals.wxAppId, "snsapi_userinfo", nonceStr, timestamp, signature, new QrAuthListener());

        Button cancel = contentView.findViewById(Ids.qrcode_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling goes through the dismiss listener, which ends the auth session, and
                // AuthCallback is not called.
                if (dialog.isShowing()) dialog.dismiss();
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        tipView.setText("正在生成二维码...");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Removes the listeners, then stops and detaches the session. This runs on every
                // dismissal, whether from the cancel button or from onAuthFinish.
                diffDevOAuth.removeAllListeners();
                diffDevOAuth.stopAuth();
                diffDevOAuth.detach();
            }
        });
    }

    public void show3() {
        if (dialog != null && dialog.getWindow() != null) {

            // 720 is the fallback when no WindowManager is available. With a 1080 px wide display
            // the dialog is (int)(1080 * 0.9) = 972 px wide.
            int screenWidth=720;
            WindowManager wm=(WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
            if(wm != null){
                DisplayMetrics dm=new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                screenWidth=dm.widthPixels;
            }
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setLayout((int)(screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The back key cannot close the dialog, so only the cancel button or a finished auth
            // closes it.
            dialog.setCancelable(false);
            dialog.getWindow().setDimAmount(0.7f);
            dialog.show();
        }
    }

    public class QrAuthListener implements OAuthListener {
        @Override
        public void onAuthFinish(OAuthErrCode errCode, String authCode) {
            QrCodeDialog.this.authCode = authCode;
            // The dialog is dismissed, which ends the auth session, before the caller gets the
            // result.
            if (dialog.isShowing()) dialog.dismiss();
            if (callback != null){
                callback.onResult(errCode, QrCodeDialog.this.authCode);
            }
        }

        @Override
        public void onAuthGotQrcode(String qrCodeUrl, byte[] qrCodeBuffer) {
            // With a null buffer the spinner and the loading tip stay as they are.
            if (qrCodeBuffer != null) {
                Bitmap originalBitmap = BitmapFactory.decodeByteArray(qrCodeBuffer, 0, qrCodeBuffer.length);
                Bitmap smallBitmap = ApiUtil.createDrawableBitmap(QrCodeDialog.this.context, Drawables.qrcode_logo, 400,400,true);
                Bitmap mergedBitmap = ApiUtil.overlayBitmap(originalBitmap, smallBitmap, 0.2f);
                // Both source bitmaps are recycled once merged, and only mergedBitmap is kept for
                // display.
                originalBitmap.recycle();
                smallBitmap.recycle();
                qrImageView.setImageBitmap(mergedBitmap);
                progressBar.setVisibility(View.GONE);
                tipView.setText("扫码完成前请勿退出此页面");
            }
        }

        @Override
        public void onQrcodeScanned() {
            // Tells the user to approve the authorization inside WeChat after the code has been
            // scanned.
            Toast.makeText(QrCodeDialog.this.context, "请同意微信授权。", Toast.LENGTH_SHORT).show();
        }
    }
}
