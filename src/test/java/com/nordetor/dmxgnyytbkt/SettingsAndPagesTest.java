/*
 * Covers the settings toggles, the cache-clearing screen, and the about page opened from the
 * contact page. Toggle tests compare the resource id of a row's icon against MenuRes.ON_ICON or
 * OFF_ICON and check the string pref behind the row in "kaouyu". A second launch of
 * SettingsActivity proves the icon is rebuilt from the stored value, not only flipped in place.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.nordetor.dmxgnyytbkt.set.ClearActivity;
import com.nordetor.dmxgnyytbkt.set.SettingsActivity;
import com.nordetor.dmxgnyytbkt.user.AboutUsActivity;
import com.nordetor.dmxgnyytbkt.user.ContactUsActivity;

import app.res2.MenuRes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingsAndPagesTest extends AppTestBase {

    /**
     * Reads back the resource id the ImageView's drawable was created from, through Robolectric's
     * drawable shadow.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aToggleFlipsItsPrefAndTheScreenShowsItAgainNextTime() {
        session(12);
        SharedPreferences prefs = app.getSharedPreferences("kaouyu", 0);
        SettingsActivity settings = launch(SettingsActivity.class);
        // With no pref stored, the sound row shows OFF_ICON. One tap stores "1" and shows ON_ICON,
        // and a second tap stores "0" and shows OFF_ICON again.
        assertEquals(MenuRes.OFF_ICON, icon(settings.iconSecond));
        clickText(settings, "关闭音效");
        assertEquals("1", prefs.getString("app_shengyin", ""));
        assertEquals(MenuRes.ON_ICON, icon(settings.iconSecond));
        // A fresh screen reads the pref back, so its icon must match the one just set.
        assertEquals(MenuRes.ON_ICON, icon(launch(SettingsActivity.class).iconSecond));
        clickText(settings, "关闭音效");
        assertEquals("0", prefs.getString("app_shengyin", ""));
        assertEquals(MenuRes.OFF_ICON, icon(settings.iconSecond));
    }

    @Test
    public void theTextLoopRowIsOnWhileLoopingIsOff() {
        // The text page loops its units unless the pref is "0" (its default); the row shows the
        // opposite of the stored value, so it reads "turn looping off".
        session(12);
        SettingsActivity settings = launch(SettingsActivity.class);
        // With no pref stored, the loop row starts at ON_ICON. One tap stores "1" and flips it to
        // OFF_ICON.
        assertEquals(MenuRes.ON_ICON, icon(settings.iconThird));
        clickText(settings, "关闭课文循环");
        assertEquals("1", app.getSharedPreferences("kaouyu", 0).getString("app_textxunhuan", ""));
        assertEquals(MenuRes.OFF_ICON, icon(settings.iconThird));
        assertEquals(MenuRes.OFF_ICON, icon(launch(SettingsActivity.class).iconThird));
    }

    @Test
    public void clearingTheCacheDeletesTheFilesAndKeepsTheFolders() throws Exception {
        session(12);
        // One file sits under filesDir/app and one at the filesDir root, so clearing must reach
        // both levels.
        File dir = new File(app.getFilesDir(), "app");
        dir.mkdirs();
        File icon = new File(dir, "wordgame.png");
        File qr = new File(app.getFilesDir(), "img_appqcode.jpg");
        Files.write(icon.toPath(), new byte[] {1});
        Files.write(qr.toPath(), new byte[] {1});

        ClearActivity clear = launch(ClearActivity.class);
        clear.clearButton.performClick();
        // Cancelling the confirmation must leave the files in place.
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertTrue(qr.exists());

        clear.clearButton.performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // Confirming opens a waiting dialog. It must close once both files are gone, and the app
        // folder itself must survive.
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !qr.exists() && !icon.exists() && !wait.isShowing());
        assertTrue(dir.isDirectory());
    }

    @Test
    public void aboutUsFromTheContactPageShowsItsPageFromTheServer() {
        session(12);
        ContactUsActivity contact = launch(ContactUsActivity.class);
        waitFor(() -> texts(contact).contains("关于我们"));
        clickText(contact, "关于我们");
        // The contact page's about row must start AboutUsActivity. That page fills its content
        // from the Ufiles/gethtml request for about_us.
        Intent next = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = launch(AboutUsActivity.class, next);
        assertTrue(texts(about).contains("关于我们"));
        waitFor(() -> about.contentTv.getText().toString().contains("本App提供与小学及新概念英语教材同步"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/gethtml") && r.contains("about_us")));
        // The back control finishes only the about page; the contact page underneath stays open.
        about.leftLl.performClick();
        assertTrue(about.isFinishing());
        assertFalse(contact.isFinishing());
    }
}
