/*
 * Checks the full-screen video page on its own: opened with "url", "title" and "time" extras, it
 * shows the title, loads the URL, plays from the given time once prepared and finishes when
 * playback completes.
 */
package com.nordetor.dmxgnyytbkt.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The full-screen player the dialogue and song pages open with "url", "title" and "time". */
public class FilmPlayOnTest extends AppTestBase {

    @Test
    public void playsTheUrlFromTheGivenTimeUnderItsTitleAndClosesAtTheEnd() {
        session(12);
        String url = server.apiRoot() + "Ufiles/media?video=1&filename=dialog_1.mp4";
        // setup() runs create, start and resume, so the video view already has its URI and
        // listeners when the assertions read them.
        ActivityController<FilmPlayOnActivity> controller = Robolectric.buildActivity(FilmPlayOnActivity.class,
                new Intent(app, FilmPlayOnActivity.class).putExtra("url", url).putExtra("title", "Unit 1 Hello")
                        .putExtra("time", 15000)).setup();
        FilmPlayOnActivity page = controller.get();
        assertTrue(texts(page).contains("Unit 1 Hello"));
        FullScreenVideoView video = page.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());

        // The shadow does not prepare on its own, so the registered prepared listener is called by
        // hand; the page then plays from 15000 ms.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.isPlaying());
        assertEquals(15000, video.getCurrentPosition());

        // Firing the completion listener, with null for the player, makes the page finish.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(page.isFinishing());
        controller.destroy();                          // stops its progress timer
    }
}
