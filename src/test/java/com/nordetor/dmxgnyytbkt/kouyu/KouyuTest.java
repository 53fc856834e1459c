/*
 * Robolectric tests of the spoken-English section: the unit list with its cover images, a unit's
 * items with one paid item, and the detail page's video with its full-screen button. Choosing an
 * item hands it to the detail page through AppGlobals.currentUser and not through the intent. So
 * the detail test sets that global itself before launching, and the list test reads it back after
 * the click.
 */
package com.nordetor.dmxgnyytbkt.kouyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;

import org.junit.Test;

import java.util.List;

public class KouyuTest extends AppTestBase {

    @Test
    public void unitsWithCoversThenItemsAndAPaidItemNeedsPaying() {
        session(11);
        KouyuUnitActivity units = launch(KouyuUnitActivity.class);
        waitFor(() -> texts(units).contains("At school"));
        assertTrue(texts(units).containsAll(List.of("口语指导", "Greetings")));
        // Covers are fetched from the media endpoint. Waiting for the ky1201.jpg request shows the
        // first unit's cover was asked for.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/media") && r.contains("ky1201.jpg")));

        clickText(units, "Greetings");
        Intent next = nextStarted();
        assertEquals(HomeKouyuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1201", next.getStringExtra("unit_id"));
        HomeKouyuActivity items = launch(HomeKouyuActivity.class, next);
        waitFor(() -> texts(items).contains("Saying goodbye"));
        assertTrue(texts(items).containsAll(List.of("Greetings", "Saying hello", "打招呼", "道别")));

        clickText(items, "Saying goodbye");
        // On an unpaid book the second item opens payment and the first opens the detail page.
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(items, "Saying hello");
        assertEquals(KouyuDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The chosen item is stored in the global, and its id is the item's video file name.
        assertEquals("ky120101.mp4", AppGlobals.currentUser.getId());
    }

    @Test
    public void theItemsVideoPlaysAndTheButtonOpensTheFullScreenPlayer() {
        session(11);
        SpokenItem item = new SpokenItem();
        item.setId("ky120101.mp4");
        item.setTitle("Saying hello");
        // The item's URL lacks the filename parameter. The detail page appends it, as the expected
        // video path shows.
        item.url = server.apiRoot() + "Ufiles/media?video=ky120101.mp4";
        AppGlobals.currentUser = item;
        KouyuDetailActivity detail = launch(KouyuDetailActivity.class);
        String url = item.url + "&filename=ky120101.mp4";
        assertEquals(url, shadowOf(detail.videoView).getVideoPath());
        assertTrue(detail.videoView.isPlaying());
        assertTrue(texts(detail).contains("Saying hello"));

        // The full-screen player receives the same full URL and the item's title as extras.
        detail.filmButton.performClick();
        Intent film = nextStarted();
        assertEquals(FilmPlayOnActivity.class.getName(), film.getComponent().getClassName());
        assertEquals(url, film.getStringExtra("url"));
        assertEquals("Saying hello", film.getStringExtra("title"));
        assertNotNull(launch(FilmPlayOnActivity.class, film));
    }
}
