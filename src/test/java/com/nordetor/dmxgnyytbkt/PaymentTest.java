/*
 * Tests the purchase screens reached from the user centre's activation row. It covers
 * PayDemoActivity's price and details, the Alipay and WeChat buttons, the server check after
 * Alipay reports a finished payment, and PayByQrcodeActivity with its two QR codes, their reuse,
 * the confirm step and the back flow. The paid state always comes from the server: AppPrefs shows
 * "1" only after a querypay request finds the book marked paid. The confirm flows then start
 * LoginActivity so the book is reloaded.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.alipay.PayByQrcodeActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.HomeMyActivity;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentTest extends AppTestBase {

    /** The book is loaded through LoginActivity; the user centre's activation row opens the pay screen. */
    private PayDemoActivity openPayScreen() {
        // Loading through LoginActivity first stores the book that the user centre and the pay
        // screen read.
        launch(LoginActivity.class);
        waitForStart();
        HomeMyActivity my = launch(HomeMyActivity.class);
        clickText(my, "APP激活");
        Intent pay = nextStarted();
        assertEquals(PayDemoActivity.class.getName(), pay.getComponent().getClassName());
        PayDemoActivity screen = launch(PayDemoActivity.class, pay);
        // The price and the paid state come with the book reply; "扫码支付" is in the layout from the start.
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.startsWith("￥")) || texts(screen).contains("已激活"));
        return screen;
    }

    /** Requests of one user to one path (the server serves the whole run). */
    private long count(String path, int user) {
        // The match includes the quoted userid field, so other users' requests stay out of the
        // count. For example, a request for user 15 holds "userid":"15", which does not contain
        // "userid":"5".
        return server.requests().stream().filter(r -> r.startsWith(path) && r.contains("\"userid\":\"" + user + "\"")).count();
    }

    @Test
    public void activationShowsPriceAndDetailAndTheAlipayStandInLeavesTheBookLocked() {
        int user = session(11);
        PayDemoActivity screen = openPayScreen();
        List<String> shown = texts(screen);
        assertTrue(shown.containsAll(java.util.Arrays.asList("人教PEP 三年级上册 三年级", "￥19.90", "定价：￥38.00",
                "包含本册全部单元", "单词、课文、口语、练习同步", "一次购买，一年有效", "支付宝支付", "微信支付", "扫码支付")));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("人教PEP版三年级上册同步课程")));

        // The Alipay button sends exactly one alireqpay request. The cancel answer ends the flow,
        // so no querypay request follows and the book stays "0".
        clickText(screen, "支付宝支付");
        waitFor(() -> "您取消了支付".equals(lastToast()));
        assertEquals(1, count("ALIpay/alireqpay", user));
        assertEquals("0", AppPrefs.getBookStatus(app));
        assertEquals(0, count("ALIpay/querypay", user));

        clickText(screen, "微信支付");
        // Without WeChat installed, the button only shows a toast; the status check shows that
        // nothing changed.
        waitFor(() -> "您尚未安装微信，请安装微信后再试。".equals(lastToast()));
        assertEquals("0", AppPrefs.getBookStatus(app));
    }

    @Test
    public void aBookPaidOnTheServerShowsActive() {
        server.markPaid(session(12), 12);
        PayDemoActivity screen = openPayScreen();
        List<String> shown = texts(screen);
        assertTrue(shown.contains("已激活"));
        assertTrue(shown.contains("打分支持"));
        assertTrue(shown.contains("本书您已购买。"));
        assertFalse(shown.contains("微信支付"));
        assertEquals("1", AppPrefs.getBookStatus(app));
        clickText(screen, "已激活");
        // On a paid book, clicking the active badge shows the already-bought toast.
        assertEquals("本用户已经购买此书，请勿重复购买。", lastToast());
    }

    /**
     * The answer the real Alipay SDK's PayTask.payV2 gives after a finished payment (9000), handed to the
     * screen's handler as its pay thread does; the stand-in PayTask never gives it. Whether the book is
     * paid is still the server's word (querypay).
     */
    private void alipayReportsFinished(PayDemoActivity screen) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        Message msg = new Message();
        // The screen's handler is expected to read what 1 as a pay result; with another value the
        // question would never appear and askedIfPaid would time out.
        msg.what = 1;
        msg.obj = result;
        PayDemoActivity.getPayResultHandler(screen).sendMessage(msg);
    }

    /** The question the screen asks 3 s after Alipay reports a finished payment. */
    private Dialog askedIfPaid() {
        // Both the dialog and its question text are checked, because an earlier dialog could still
        // be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否完成了支付？"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void afterAFinishedAlipayPaymentTheServerIsAskedAndAPaidBookIsActivated() {
        int user = session(11);
        PayDemoActivity screen = openPayScreen();
        // The book is marked paid only after the screen has opened, so the screen itself saw it
        // unpaid; only the querypay reply can switch the status.
        server.markPaid(user, 11);
        alipayReportsFinished(screen);
        clickText(askedIfPaid(), "是");
        waitFor(() -> count("ALIpay/querypay", user) == 1);
        waitFor(() -> "1".equals(AppPrefs.getBookStatus(app)));
        // The app-payment query sends funcid 108 with the book id, whereas the QR confirm below
        // sends funcid 115 with a trade number.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("ALIpay/querypay") && r.contains("\"userid\":\"" + user + "\"")
                && r.contains("\"funcid\":\"108\"") && r.contains("\"bookid\":\"11\"")));
        assertEquals(LoginActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void anUnpaidAnswerFromTheServerKeepsTheBookLocked() {
        session(11);
        PayDemoActivity screen = openPayScreen();
        alipayReportsFinished(screen);
        clickText(askedIfPaid(), "是");
        // With the server still saying unpaid, the toast shows and the status stays "0", yet the
        // screen still returns to LoginActivity.
        waitFor(() -> "支付出现问题，请稍后再试。".equals(lastToast()));
        assertEquals("0", AppPrefs.getBookStatus(app));
        assertEquals(LoginActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    /** PayDemo's "扫码支付" opens the QR screen; returns it once both codes are drawn. */
    private PayByQrcodeActivity openQrScreen() {
        PayDemoActivity pay = openPayScreen();
        clickText(pay, "扫码支付");
        Intent next = nextStarted();
        assertEquals(PayByQrcodeActivity.class.getName(), next.getComponent().getClassName());
        PayByQrcodeActivity screen = launch(PayByQrcodeActivity.class, next);
        // Both images must be drawn before the tests read their pixels.
        waitFor(() -> screen.wxQrImage.getDrawable() != null && screen.aliQrImage.getDrawable() != null);
        return screen;
    }

    /**
     * Reads the centre pixel of a drawn QR code. That pixel is expected to match the centre of the
     * logo resource, which shows which logo was placed in the code. The cast assumes the image
     * holds a BitmapDrawable.
     */
    private static int centre(ImageView image) {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private int logo(int drawable) {
        Bitmap b = BitmapFactory.decodeResource(app.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void bothQrCodesAreDrawnAndAnUnpaidConfirmKeepsTheBookLockedThenGoesToLogin() {
        int user = session(11);
        PayByQrcodeActivity screen = openQrScreen();
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("WXpay/getpaycode") && r.contains("\"userid\":\"" + user + "\"")
                && r.contains("\"funcid\":\"112\"") && r.contains("\"saleprice\":\"1990\"")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("ALIpay/getpaycode") && r.contains("\"userid\":\"" + user + "\"")
                && r.contains("\"funcid\":\"113\"") && r.contains("\"saleprice\":\"1990\"")));
        assertEquals(300, ((BitmapDrawable) screen.wxQrImage.getDrawable()).getBitmap().getWidth());
        // Each code carries its own logo: the WeChat logo in the WeChat code and the Alipay logo
        // in the Alipay code.
        assertEquals(logo(R.drawable.qr_logo_wechat), centre(screen.wxQrImage));
        assertEquals(logo(R.drawable.qr_logo_alipay), centre(screen.aliQrImage));

        clickText(screen, "微信已支付");
        waitFor(() -> count("WXpay/querypay", user) == 1);
        waitFor(() -> "支付未成功，请稍后再试。".equals(lastToast()));
        assertEquals("0", AppPrefs.getBookStatus(app));
        // The failure toast comes first, and LoginActivity starts only after another 2000 ms of
        // clock, so the null check proves that delay exists.
        assertEquals(null, nextStarted());
        advance(2000);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("0", AppPrefs.getBookStatus(app));
    }

    @Test
    public void aConfirmAfterTheBookIsPaidActivatesIt() {
        int user = session(11);
        PayByQrcodeActivity screen = openQrScreen();
        server.markPaid(user, 11);
        clickText(screen, "支付宝已支付");
        waitFor(() -> "1".equals(AppPrefs.getBookStatus(app)));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("ALIpay/querypay") && r.contains("\"userid\":\"" + user + "\"")
                && r.contains("\"funcid\":\"115\"") && r.contains("\"tradeno\":\"U" + user + "B11A")));
        assertEquals(LoginActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void theCodesAreReusedOnlyForTheSameUserAndBook() {
        int user = session(11);
        openQrScreen();
        // A second screen for the same user and book shows both codes straight away without new
        // getpaycode requests, so each count stays at 1.
        PayByQrcodeActivity again = launch(PayByQrcodeActivity.class);
        assertTrue(again.wxQrImage.getDrawable() != null && again.aliQrImage.getDrawable() != null);
        assertEquals(1, count("WXpay/getpaycode", user));
        assertEquals(1, count("ALIpay/getpaycode", user));

        session(user, 12);                       // another book chosen, loaded through LoginActivity
        launch(LoginActivity.class);
        waitForStart();
        PayByQrcodeActivity other = launch(PayByQrcodeActivity.class);
        // A different book makes the screen request fresh codes: the Alipay count reaches 2, and a
        // WeChat request now carries bookid 12.
        waitFor(() -> count("ALIpay/getpaycode", user) == 2 && other.aliQrImage.getDrawable() != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("WXpay/getpaycode") && r.contains("\"userid\":\"" + user + "\"")
                && r.contains("\"bookid\":\"12\"")));
    }

    @Test
    public void leavingBeforePayingTakesTwoBackPressesAndAConfirm() {
        session(11);
        PayByQrcodeActivity screen = openQrScreen();
        screen.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(texts(first.getWindow().getDecorView()).contains("支付尚未确认，仍然退出吗？"));
        // The first back press shows the question with its positive button disabled, so it can
        // only be dismissed. The dialog from the second press can be confirmed, and that finishes
        // the screen.
        assertFalse(((MessageDialog) first).getPositiveButton().isEnabled());
        first.dismiss();
        screen.onBackPressed();
        clickText(ShadowDialog.getLatestDialog(), "是，退出支付");
        assertTrue(screen.isFinishing());
    }
}
