/*
 * Checks the app market screen end to end against the stub server. It signs in a user, opens
 * AppMarketActivity, waits for the list to load and the wait dialog to clear, and checks the
 * request the app sent. It then checks that the row icons land in filesDir/app, that the second
 * row shows a bitmap, that both app titles appear, and that tapping a row's download hint opens a
 * dialog showing the same QR drawable.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.nordetor.dmxgnyytbkt.user.AppMarketActivity;

import org.junit.Test;

import java.io.File;

import res.ResourceIds;

public class AppMarketTest extends AppTestBase {

    @Test
    public void theMarketListsTheServersAppsWithTheirIconsCachedInFilesDir() {
        int userId = session(12);
        AppMarketActivity market = launch(AppMarketActivity.class);
        ListView list = market.findViewById(ResourceIds.resId2131231149);
        // Both conditions are polled together, so the row count below is read only after the
        // waitDialog field has been cleared.
        waitFor(() -> list.getAdapter() != null && market.waitDialog == null);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/marketapp")
                && r.contains("\"funcid\":\"123\"") && r.contains("\"userid\":\"" + userId + "\"")));

        // Only each row's first icon is fetched, into filesDir/app/ under its own name.
        File icons = new File(app.getFilesDir(), "app");
        waitFor(() -> new File(icons, "wordgame.png").isFile() && new File(icons, "phonics.png").isFile());
        assertFalse(new File(icons, "phonics_2.png").exists());
        waitFor(() -> {
            View row = list.getChildAt(1);
            ImageView icon = row == null ? null : row.findViewById(ResourceIds.resId2131231031);
            return icon != null && icon.getDrawable() instanceof BitmapDrawable;
        });
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("单词闯关", "自然拼读")));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // Each row's download QR code, enlarged in a dialog on a tap.
        android.widget.TextView hint = list.getChildAt(0).findViewById(ResourceIds.resId2131231488);
        // Index 3 of getCompoundDrawables is the bottom drawable of the hint text; the only check
        // on it is that its bitmap is square.
        BitmapDrawable qr = (BitmapDrawable) hint.getCompoundDrawables()[3];
        assertEquals(qr.getBitmap().getWidth(), qr.getBitmap().getHeight());
        clickText(list, "扫码下载（点击放大）");
        android.app.Dialog big = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        // assertSame, not assertEquals: the dialog must show the very drawable object from the
        // row, not a re-rendered code.
        assertSame(qr, ((ImageView) big.findViewById(ResourceIds.resId2131231053)).getDrawable());
    }
}
