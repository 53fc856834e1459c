package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.huiben.ActivityHbWordList;
import com.nordetor.dmxgnyytbkt.huiben.ActivityHuiben;
import com.nordetor.dmxgnyytbkt.huiben.HomeHuibenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The screens of the other app version that the host can start: picture books, phonics, nursery
 * rhymes and the alphabet.
 */
public class OldScreensTest extends AppTestBase {

    @Before
    public void media() {
        // Every sound and video the stand-in server serves plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** A user with the book loaded as the app loads it (LoginActivity stores it and its paid state). */
    private void loggedIn(int bookId) {
        session(bookId);
        launch(LoginActivity.class);
        waitForStart();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Opens the first picture book from the shelf and returns its reader. */
    private ActivityHuiben openFirstBook() {
        loggedIn(11);
        HomeHuibenActivity shelf = launch(HomeHuibenActivity.class);
        waitFor(() -> texts(shelf).contains("The Little Red Hen"));
        clickText(shelf, "The Little Red Hen");
        Intent reader = waitForStart();
        assertEquals(ActivityHuiben.class.getName(), started(reader));
        return launch(ActivityHuiben.class, reader);
    }

    @Test
    public void theShelfOpensTheFreeBookAndALockedBookOpensPayment() {
        ActivityHuiben reader = openFirstBook();
        assertTrue(texts(reader).contains("The hen/2"));

        HomeHuibenActivity shelf = launch(HomeHuibenActivity.class);
        waitFor(() -> texts(shelf).contains("My Cat"));
        clickText(shelf, "My Cat");
        assertEquals(PayDemoActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void aPagePlaysItsSentencesInTurnAndARecordedSentenceIsScored() throws Exception {
        ActivityHuiben reader = openFirstBook();
        waitFor(() -> texts(reader).contains("Who will help me?"));
        TextView second = (TextView) find(reader.getWindow().getDecorView(), "Who will help me?");
        advance(600);
        advance(1100);
        assertEquals(0xFFFE825A, second.getCurrentTextColor());

        ListView rows = reader.findViewById(R.id.listview);
        rows.getChildAt(0).findViewById(R.id.record_iv).performClick();
        File dir = new File(app.getFilesDir(), "tbx_huiben");
        File[] takes = dir.listFiles();
        assertEquals(1, takes.length);
        try (FileOutputStream out = new FileOutputStream(takes[0])) {
            byte[] amr = new byte[2406];
            Arrays.fill(amr, (byte) 0x3c);
            out.write(amr);
        }
        advance(8000);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/audioscore") && r.contains("Samr")));
        waitFor(() -> rows.getChildAt(0).findViewById(R.id.score_ll).getVisibility() == View.VISIBLE);
        View row = rows.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_s5).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_s6).getVisibility());

        clickText(reader, "单词表");
        assertEquals(ActivityHbWordList.class.getName(), started(nextStarted()));
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
