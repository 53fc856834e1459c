/*
 * Tests MainActivity's home menu after the book has been loaded the way the app loads it.
 * LoginActivity runs first, and the Intent it starts is used to launch MainActivity. The module
 * flags of book 12 decide which tiles appear. The header icons start the user centre, settings and
 * book choice. The number of banners depends on the paid state known before login. Two back
 * presses are needed to exit.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nordetor.dmxgnyytbkt.main.HomeMyActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;
import com.nordetor.dmxgnyytbkt.set.SettingsActivity;

import org.junit.Test;

import java.util.List;

public class HomeMenuTest extends AppTestBase {

    /** The book is loaded through LoginActivity, which stores it as the home menu reads it. */
    private MainActivity openHome() {
        launch(LoginActivity.class);
        // waitForStart returns only once LoginActivity has started its next screen, which happens
        // after it has stored the book the menu reads.
        Intent home = waitForStart();
        return launch(MainActivity.class, home);
    }

    @Test
    public void theMenuHoldsTheBooksModulesAndItsIconsOpenTheUserCentreAndSettings() {
        session(12);                             // word, kouyu, textbook, ganhuo, exer
        MainActivity home = openHome();
        List<String> shown = texts(home);
        assertTrue(shown.containsAll(java.util.Arrays.asList("人教PEP 三年级下册", "干货课堂", "单词趣背", "课文详解",
                "口语指导", "同步练习", "单词游戏", "听写助手", "单词收藏", "错题本", "单词词典")));
        assertFalse(shown.contains("学霸笔记"));
        assertFalse(shown.contains("重点句型"));
        // An adapter that was never set counts as zero banners, so the check holds whether the
        // pager has no adapter or an empty one.
        assertEquals(0, home.bannerPager.getAdapter() == null ? 0 : home.bannerPager.getAdapter().getCount());

        home.userLayout.performClick();
        assertEquals(HomeMyActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.settingsLayout.performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.orderLayout.performClick();
        assertEquals(com.nordetor.dmxgnyytbkt.book.BookActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachTileNamesItsModulesClass() {
        session(12);
        MainActivity home = openHome();
        // The grid adapter's items are MenuItem objects, each carrying the tile title and the
        // fully qualified class name that the tile starts.
        MainActivity.MenuItem first = (MainActivity.MenuItem) home.menuGrid.getAdapter().getItem(0);
        assertEquals("干货课堂", first.title);
        assertEquals("com.nordetor.dmxgnyytbkt.lesson.UnitLessonActivity", first.className);
        // A module not in the build yet only logs ClassNotFoundException; the menu stays.
        clickText(home, "干货课堂");
        assertFalse(home.isFinishing());
    }

    @Test
    public void bannersFromTheLoginsAdsShowForAPaidBook() {
        // This test sets up preferences itself instead of calling session(). It sets xieyi to 1
        // and CurBook to 11, then lets WelcomeActivity provide the login Intent and save the
        // UserID that markPaid needs before LoginActivity asks the server.
        app.getSharedPreferences("kaouyu", 0).edit().putInt("xieyi", 1).putInt("CurBook", 11).commit();
        launch(WelcomeActivity.class);
        Intent login = waitForStart();
        server.markPaid(app.getSharedPreferences("kaouyu", 0).getInt("UserID", 0), 11);
        launch(LoginActivity.class, login);
        MainActivity home = launch(MainActivity.class, waitForStart());
        // Two banners come from the ads in the login reply once book 11 is paid; the unpaid menu
        // in the first test shows none.
        assertEquals(2, home.bannerPager.getAdapter().getCount());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        session(12);
        MainActivity home = openHome();
        home.onBackPressed();
        // The first press only shows a toast and leaves the activity running; only the second
        // press finishes it.
        assertTrue(lastToast().startsWith("再按一次退出"));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
