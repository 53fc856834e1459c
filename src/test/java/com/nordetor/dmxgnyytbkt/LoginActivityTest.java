/*
 * Covers LoginActivity's routing and book loading. With a chosen book, it fetches the book, stores
 * the Book JSON and the paid state through AppPrefs, and starts MainActivity. With no book, it
 * starts BookActivity. With a book the server has no data for, it shows a toast and starts
 * nothing. The last test sets the update fields on MyApplication.appSettings before launching, so
 * login offers an update whose local install downloads the APK and starts an install Intent.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.book.BookActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import json.JsonUtil;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void loadsTheChosenBookThenOpensTheHomeMenu() {
        session(11);
        LoginActivity login = launch(LoginActivity.class);
        Intent next = waitForStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Book book = JsonUtil.fromJson(AppPrefs.getBook(app), Book.class);
        // The stored flags are strings taken from the reply: book 11 has words ("1") but no
        // nursery rhymes ("0").
        assertEquals("11", book.getId());
        assertEquals("1", book.has_word);
        assertEquals("0", book.has_tongyao);
        // The paid state is also a string: "0" here for an unpaid book, and "1" after markPaid in
        // the next test.
        assertEquals("0", AppPrefs.getBookStatus(app));
        // The first text on the login screen is the loaded book's name.
        assertEquals("人教PEP 三年级上册", texts(login).get(0));
    }

    @Test
    public void aBookPaidOnTheServerIsStoredAsPaid() {
        // session returns the user id, so the book is marked paid for that user before
        // LoginActivity asks the server.
        server.markPaid(session(12), 12);
        launch(LoginActivity.class);
        waitForStart();
        assertEquals("1", AppPrefs.getBookStatus(app));
    }

    @Test
    public void withNoBookChosenItGoesToTheBookChoice() {
        session(0);
        launch(LoginActivity.class);
        assertEquals(BookActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBookTheServerHasNoDataForShowsTheMessage() {
        session(999);
        launch(LoginActivity.class);
        waitFor(() -> "获取book信息失败！".equals(lastToast()));
        // nextStarted gives null when nothing was started, which shows that the failure stops the
        // flow.
        assertEquals(null, nextStarted());
    }

    @Test
    public void anUpdateIsOfferedDownloadedAndHandedToTheInstaller() {
        session(11);
        com.nordetor.dmxgnyytbkt.application.MyApplication.appSettings.updateFlag = 1;   // login reply [2]
        com.nordetor.dmxgnyytbkt.application.MyApplication.appSettings.updateApkName = "update.apk";
        com.nordetor.dmxgnyytbkt.application.MyApplication.appSettings.updateMessage = "修复问题";
        LoginActivity login = launch(LoginActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复问题"));
        // The local-update choice starts the download; no other button of the dialog is exercised.
        clickText(dialog, "本地更新");
        Intent install = waitForStart();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download URL is requested with the APK name from appSettings. The Intent opened
        // afterwards has the package-archive MIME type that the platform installer handles.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/getdownloadurl") && r.contains("update.apk")));
    }
}
