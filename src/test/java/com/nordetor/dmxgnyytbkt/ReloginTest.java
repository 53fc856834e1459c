/*
 * Exercises the relogin screen, which recovers paid records by signing in through WeChat or
 * Alipay. Each test seeds a session, opens the screen through openRelogin, picks a login type on
 * the radio group and taps the agree-and-login button. The WeChat path goes through
 * paidRecordsAfterWeChatSignIn: installWeChat registers a WeChat package, the outgoing auth
 * request is captured, and answerFromWeChat builds the reply that WXEntryActivity receives.
 * Assertions read the "kaouyu" preferences, the server's logged request paths, and the last toast
 * or dialog.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.main.HomeMyActivity;
import com.nordetor.dmxgnyytbkt.user.ReloginActivity;
import com.nordetor.dmxgnyytbkt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import res.ResourceIds;

public class ReloginTest extends AppTestBase {

    /**
     * Goes through the user centre's relogin row and launches whatever that tap started. It
     * returns only after the description text has loaded, so callers always get a populated
     * screen.
     */
    private ReloginActivity openRelogin() {
        HomeMyActivity my = launch(HomeMyActivity.class);
        clickText(my, "重新登录");
        ReloginActivity relogin = launch(ReloginActivity.class, nextStarted());
        waitFor(() -> relogin.descText.getText().toString().startsWith("重新登录可取回您在其他设备上的付费记录"));
        return relogin;
    }

    @Test
    public void showsTheDescriptionAndWithoutWeChatSaysSo() {
        session(11);
        ReloginActivity relogin = openRelogin();
        assertEquals("重新登录", relogin.titleText.getText().toString());

        // No WeChat package is installed in this test, so this branch must stop with a
        // not-installed toast and start no activity.
        relogin.mLogintypeRadiogroup.check(ResourceIds.radio_wx);
        clickText(relogin, "同意并登录");
        assertEquals("微信客户端未安装，请确认", lastToast());
        // The latest dialog is the waiting dialog the click opened; it must already be dismissed
        // by the time the toast shows.
        Dialog wait = ShadowDialog.getLatestDialog();                        // "正在打开微信..."
        assertFalse(wait.isShowing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void alipayNotAuthorisedSaysSo() {
        session(11);
        ReloginActivity relogin = openRelogin();
        // The server holds no Alipay authorisation for this user, so the flow must stop after the
        // auth lookup and never query paid records.
        relogin.mLogintypeRadiogroup.check(ResourceIds.radio_ali);
        clickText(relogin, "同意并登录");
        waitFor(() -> "支付宝未能正常授权！".equals(lastToast()));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("ALIpay/findaliauth")));
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("ALIpay/findpay")));
    }

    @Test
    public void weChatSignInOfAPayingUserSwitchesToThatUserAndBook() throws Exception {
        // The old device: a user who bought book 21.
        String reply = post("Serve/userlogin3", "{\"userid\":\"0\",\"userindex\":\"0\",\"funcid\":\"97\",\"nonce\":\"a\"}");
        // The new user's id is the first value of the fifth element of the reply array.
        int paying = com.alibaba.fastjson.JSON.parseArray(reply).getJSONArray(4).getIntValue(0);
        server.markPaid(paying, 21);

        // This device: another user with book 11.
        session(11);
        // The WeChat code is built from the paying user's id, and the records dialog must list
        // that id.
        Dialog records = paidRecordsAfterWeChatSignIn("wx-" + paying);
        assertTrue(texts(records.getWindow().getDecorView()).contains(String.valueOf(paying)));
        // Choosing the book-21 record and confirming must restart through LoginActivity. By then
        // it has stored the recovered user's id, book 21 and a non-zero user index, and set
        // appSettings.pageIndex to that id.
        clickText(records, "人教PEP 四年级上册");
        clickText(records, "确定");

        Intent next = waitForStart();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("kaouyu", 0);
        assertEquals(paying, prefs.getInt("UserID", 0));
        assertEquals(21, prefs.getInt("CurBook", 0));
        assertNotEquals("0", prefs.getString("UserIndex", "0"));
        assertEquals(paying, MyApplication.appSettings.pageIndex);
        // The recovered user's openid must have been saved to the server.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Serve/saveuserinfo") && r.contains("openid-" + paying)));

        // The next start logs in as the recovered user, whose book is paid.
        coldStart();
        launch(WelcomeActivity.class);
        launch(LoginActivity.class, waitForStart());
        waitForStart();
        assertEquals(paying, prefs.getInt("UserID", 0));
        assertEquals("1", prefs.getString("book_status", ""));
    }

    @Test
    public void aRecordBoundToAnotherDeviceCannotBeChosen() throws Exception {
        // The session's user id is kept to prove at the end that the stored user never changed.
        int user = session(11);
        Dialog records = paidRecordsAfterWeChatSignIn("wxcode-demo-502");   // 365 days, bought on another device
        // Tapping a record bound to another device is refused with a device-authorisation toast
        // and leaves nothing selected. Confirming then fails the login without starting anything.
        clickText(records, "新概念英语 第一册上");
        assertTrue(lastToast().startsWith("本应用按设备授权"));
        clickText(records, "确定");
        assertEquals("您没有选择付费记录，登录失败。", lastToast());
        assertEquals(user, app.getSharedPreferences("kaouyu", 0).getInt("UserID", 0));
        assertEquals(null, nextStarted());
    }

    /**
     * With WeChat installed: the login button sends WeChat the sign-in request, WeChat answers the
     * app's WXEntryActivity with the code, and the paid records found for it are shown.
     */
    private Dialog paidRecordsAfterWeChatSignIn(String code) throws Exception {
        installWeChat();
        ReloginActivity relogin = openRelogin();
        relogin.mLogintypeRadiogroup.check(ResourceIds.radio_wx);
        clickText(relogin, "同意并登录");
        // The click must start an intent into the WeChat package. Its extras are rebuilt into a
        // SendAuth.Req so the scope and the "ReLogin" state prefix can be checked.
        Intent toWeChat = nextStarted();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertTrue(req.state.startsWith("ReLogin"));

        // errCode 0 marks a successful sign-in. The state is copied from the request so the reply
        // carries the same value.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = req.state;
        WXEntryActivity entry = launch(WXEntryActivity.class, answerFromWeChat(resp));
        // WXEntryActivity only relays the response and finishes at once. The records dialog shows
        // later, after the app queries WXpay/findpay with the code.
        assertTrue(entry.isFinishing());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("WXpay/findpay") && r.contains(code)));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A device with WeChat: the package the WeChat SDK looks for, signed with the certificate the
     * SDK checks (read from the SDK's own class), declaring an open-SDK version that allows sign-in.
     */
    private void installWeChat() throws Exception {
        // The SDK class bytes are read as ISO-8859-1 so every byte maps to exactly one char. The
        // regex can then scan them as text, and the first hex run with that prefix becomes the
        // signature.
        byte[] sdk = IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes();
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(sdk, StandardCharsets.ISO_8859_1));
        assertTrue(cert.find());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(cert.group())};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 638058496);
        // Registering the package with Robolectric's package-manager shadow is what lets the SDK
        // find WeChat installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** The intent WeChat sends back to the app's WXEntryActivity, through the SDK's own channel. */
    private Intent answerFromWeChat(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key and the appid in the content URI are carried with the response bundle.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + com.nordetor.app.util.AppGlobals.wxAppId;
        args.bundle = bundle;
        // MMessageActV2.send starts the app's entry activity. nextStarted returns that intent for
        // the caller to launch.
        MMessageActV2.send(app, args);
        return nextStarted();
    }
}
