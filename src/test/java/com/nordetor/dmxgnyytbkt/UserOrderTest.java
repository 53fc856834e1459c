/*
 * Checks the order list: a paid order appears with its order number and dates, and tapping it,
 * after a confirmation dialog, switches the current book and restarts through LoginActivity. A
 * user with no paid book only gets a toast.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nordetor.dmxgnyytbkt.main.HomeMyActivity;
import com.nordetor.dmxgnyytbkt.user.UserOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class UserOrderTest extends AppTestBase {

    @Test
    public void listsTheUsersOrdersAndTappingOneSwitchesToItsBookThroughLogin() {
        int userId = session(11);
        server.markPaid(userId, 21);
        // A non-empty ads pref is seeded so the test can see the book switch reset it to "".
        app.getSharedPreferences("kaouyu", 0).edit().putString("app_ads", "[[\"ad.png\"]]").commit();
        HomeMyActivity my = launch(HomeMyActivity.class);
        clickText(my, "我的订单");
        UserOrderActivity orders = launch(UserOrderActivity.class, nextStarted());

        waitFor(() -> texts(orders).contains("四年级 人教PEP 四年级上册"));
        List<String> shown = texts(orders);
        // The order number has the form "U<user>B<book>A0". For example, user 5 with book 21 gives
        // "U5B21A0".
        assertTrue(shown.contains("订单号：U" + userId + "B21A0"));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("购买日期：")));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("有效期：")));

        clickText(orders, "四年级 人教PEP 四年级上册");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定切换到课本“四年级 人教PEP 四年级上册”吗？"));
        // Confirming stores CurBook 21, clears app_ads, finishes the order list and starts
        // LoginActivity. The login that follows must load the bought book as paid.
        clickText(confirm, "确定");

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("kaouyu", 0);
        assertEquals(21, prefs.getInt("CurBook", 0));
        assertEquals("", prefs.getString("app_ads", null));
        assertTrue(orders.isFinishing());

        launch(LoginActivity.class, next);
        waitForStart();
        assertEquals("1", prefs.getString("book_status", ""));       // the bought book is loaded as paid
    }

    @Test
    public void withNoOrdersItSaysSo() {
        session(11);
        // The session's user has no paid book here, so the list only toasts.
        launch(UserOrderActivity.class);
        waitFor(() -> "暂无订单记录".equals(lastToast()));
    }
}
