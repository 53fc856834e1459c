/*
 * Checks the user centre's menu rows, the hidden version-tap gesture, and the exit and
 * delete-account buttons. openUserCentre reaches the centre as the app does: a session,
 * LoginActivity, the MainActivity it starts, then the home user icon. Row taps are judged by the
 * class name of the next started intent, and account actions by finishing state and the "kaouyu"
 * preferences.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.HomeMyActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;
import com.nordetor.dmxgnyytbkt.set.ClearActivity;
import com.nordetor.dmxgnyytbkt.set.SettingsActivity;
import com.nordetor.dmxgnyytbkt.user.AppMarketActivity;
import com.nordetor.dmxgnyytbkt.user.ContactUsActivity;
import com.nordetor.dmxgnyytbkt.user.ReloginActivity;
import com.nordetor.dmxgnyytbkt.user.UserOrderActivity;
import com.nordetor.dmxgnyytbkt.user.UserXieyiActivity;
import com.nordetor.dmxgnyytbkt.user.UserYinsiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class UserCentreTest extends AppTestBase {

    /** The user centre as the home menu's user icon opens it. */
    private HomeMyActivity openUserCentre(int bookId) {
        session(bookId);
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        home.userLayout.performClick();
        return launch(HomeMyActivity.class, nextStarted());
    }

    /**
     * The tapped row must start something; otherwise nextStarted returns null and this throws.
     */
    private String startedAfterTapping(HomeMyActivity centre, String row) {
        clickText(centre, row);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void theMenuRowsOpenTheirScreensAndTheShareRowShowsTheAppsQrCode() {
        HomeMyActivity centre = openUserCentre(12);
        // The centre shows an id label of the form "A<pageIndex>-B<book>". For example, pageIndex
        // 7 with book 12 gives "A7-B12".
        assertTrue(texts(centre).contains("A" + centre.myuser.pageIndex + "-B12"));
        assertEquals(PayDemoActivity.class.getName(), startedAfterTapping(centre, "APP激活"));
        assertEquals(UserOrderActivity.class.getName(), startedAfterTapping(centre, "我的订单"));
        assertEquals(ReloginActivity.class.getName(), startedAfterTapping(centre, "重新登录"));
        assertEquals(SettingsActivity.class.getName(), startedAfterTapping(centre, "用户设置"));
        assertEquals(ClearActivity.class.getName(), startedAfterTapping(centre, "清除缓存"));
        assertEquals(UserXieyiActivity.class.getName(), startedAfterTapping(centre, "用户服务协议"));
        assertEquals(UserYinsiActivity.class.getName(), startedAfterTapping(centre, "用户隐私政策"));
        assertEquals(ContactUsActivity.class.getName(), startedAfterTapping(centre, "联系我们"));

        // The update row opens the download page in a browser; there is none here.
        clickText(centre, "下载更新");
        // No browser handles the download intent, so nothing starts and a toast explains why. The
        // recommend row also starts nothing.
        assertNull(nextStarted());
        assertEquals("您的系统没有可用浏览器。", lastToast());
        clickText(centre, "推荐给朋友");
        assertNull(nextStarted());

        // The share row: the app's QR code, drawn once into filesDir and shown from there.
        File qr = new File(app.getFilesDir(), "img_appqcode.jpg");
        // The QR file must already be non-empty once the centre has opened. The share row's icon
        // bitmap is 300 px wide.
        assertTrue(qr.length() > 0);
        ImageView icon = (ImageView) centre.mShareView.getChildAt(0).findViewById(res.ResourceIds.icon);
        assertEquals(300, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void sevenTapsOnTheVersionOpenTheAppMarketAndAMenuTapStartsTheCountAgain() {
        HomeMyActivity centre = openUserCentre(12);
        assertEquals("版本：com.nordetor.dmxgnyytbkt  V1.0.6", centre.tvVersion.getText().toString());
        // Six taps do not open the market, and a menu tap resets the count. The next six taps
        // start nothing, and only the seventh consecutive tap opens AppMarketActivity.
        for (int i = 0; i < 6; i++) centre.tvVersion.performClick();
        clickText(centre, "用户设置");
        nextStarted();
        for (int i = 0; i < 6; i++) centre.tvVersion.performClick();
        assertNull(nextStarted());
        centre.tvVersion.performClick();
        assertEquals(AppMarketActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitClosesEveryScreenAndDeleteAccountAlsoWipesTheStoredUser() {
        HomeMyActivity centre = openUserCentre(12);
        // Cancelling exit keeps the centre open. Confirming finishes it but leaves the stored user
        // (UserID > 0).
        centre.mBtn_exitApp.performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        clickText(exit, "取消");
        assertFalse(centre.isFinishing());
        centre.mBtn_exitApp.performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(centre.isFinishing());
        assertTrue(app.getSharedPreferences("kaouyu", 0).getInt("UserID", 0) > 0);

        HomeMyActivity again = launch(HomeMyActivity.class);
        again.mBtn_zhuxiaoApp.performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(String.join(" ", texts(delete.getWindow().getDecorView())).contains("确定要注销账号吗"));
        clickText(delete, "确定");
        // Confirming deletion empties every "kaouyu" preference at once. The screen finishes only
        // after one more second of clock time.
        assertEquals(0, app.getSharedPreferences("kaouyu", 0).getAll().size());
        assertFalse(again.isFinishing());
        advance(1000);                          // the app closes a second later
        assertTrue(again.isFinishing());
    }
}
