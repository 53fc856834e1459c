/*
 * Robolectric tests of the text-study screens: the unit list reached from the home menu and its
 * empty case, plus a unit's sentence page. The sentence page covers reading mode, per-sentence and
 * continuous play, the translation toggle, and a recorded, uploaded and scored take. Media info is
 * registered for the exact URLs and paths the page opens, so the shadow players know their
 * lengths. The sentence test walks one activity through its states in order, setting
 * currentSentence directly and clicking the page's buttons, so each step depends on where the last
 * one left the players.
 */
package com.nordetor.dmxgnyytbkt.kewen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

public class KewenTest extends AppTestBase {

    private String media(String kind, String file) {
        // The URL carries the file twice, as the kind's parameter and as filename. Registered
        // media info matches only if this string equals the one the page builds.
        return server.apiRoot() + "Ufiles/media?" + kind + "=" + file + "&filename=" + file;
    }

    @Test
    public void theHomeTileListsTheBooksTextUnitsAndLaterOnesNeedPaying() {
        session(11);
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "课文详解");
        Intent start = nextStarted();
        assertEquals(KewenUnit4Activity.class.getName(), start.getComponent().getClassName());
        KewenUnit4Activity units = launch(KewenUnit4Activity.class, start);
        // Waits until the adapter holds three rows before reading any texts.
        waitFor(() -> units.listView.getAdapter() != null && units.listView.getAdapter().getCount() == 3);
        advance(100);
        assertTrue(texts(units).containsAll(List.of("课文详解", "第一单元 Hello!", "第二单元 Colours")));

        // The second unit needs payment. The first unit opens the sentence list, carrying its unit
        // and book ids.
        clickText(units, "第二单元 Colours");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(units, "第一单元 Hello!");
        Intent list = nextStarted();
        assertEquals(KewenList4Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("1101", list.getStringExtra("unit_id"));
        assertEquals("11", list.getStringExtra("book_id"));
    }

    @Test
    public void anEmptyUnitListShowsTheCodesOwnMessage() {
        session(13);
        KewenUnit4Activity units = launch(KewenUnit4Activity.class);
        // Book 13's unit list is empty, so the page shows its own toast and never sets an adapter,
        // which stays null.
        waitFor(() -> "数据整理中...".equals(lastToast()));
        assertEquals(null, units.listView.getAdapter());
    }

    /** A tall screen, so the whole unit is laid out at once. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void sentencesPlayTheirStretchAndATakeIsScoredAndReplayed() {
        session(11);
        // The unit's sentences share this one 5000 ms file, and each plays only its own stretch of
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media("audio", "t1101_a.mp3")), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(app, KewenList4Activity.class).putExtra("book_id", "11").putExtra("unit_id", "1101")
                .putExtra("unit_name", "第一单元 Hello!");
        KewenList4Activity a = launch(KewenList4Activity.class, intent);
        // Waits for a later sentence's text so the whole unit is on screen before checking.
        waitFor(() -> texts(a).contains("Hi! I'm Sarah."));
        // Reading mode: sections, sentences with translation and hint, and the words with their stars.
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.containsAll(List.of("第一单元 Hello!", "Let's talk ", "page 2", "Hello! I'm Wu Yifan.",
                "你好！我是吴一凡。", "I'm = I am", "hello", " ★★★(重点单词)", "I'm", " ★★(推荐学习单词)", "Hello! I'm Mike.", "hello.png", "阅读模式")));

        // A sentence plays its own stretch of the shared file and stops at its end mark.
        clickText(a, "Hi! I'm Sarah.");
        // Half a second after the click the player is running, and its position shows the sentence
        // starts at 2000 ms or later in the shared file.
        advance(500);
        assertTrue(a.mediaPlayer.isPlaying());
        assertTrue(a.mediaPlayer.getCurrentPosition() >= 2000);
        // 1600 ms later the player has stopped at the sentence's end mark, and the play button is
        // back to its start label.
        advance(1600);
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals("开始播放", a.btnPlay.getText().toString());

        // Continuous play runs on into the next sentence of the same file, then stops at the section's end.
        a.currentSentence = 0;
        a.btnPlay.performClick();
        assertEquals("学习模式", a.btnReadMode.getText().toString());
        // After 2500 ms play has moved on to the second sentence without stopping. 1500 ms after
        // that the section ends and playback stops.
        advance(2500);
        assertEquals(1, a.currentSentence);
        assertTrue(a.mediaPlayer.isPlaying());
        advance(1500);
        assertFalse(a.mediaPlayer.isPlaying());

        // Turning translation off hides the Chinese line and relabels the button to show the
        // translation.
        a.btnTranslate.performClick();
        advance(50);
        assertFalse(texts(a).contains("你好！我是吴一凡。"));
        assertEquals("显示翻译", a.btnTranslate.getText().toString());

        // Recording the selected sentence: upload, score band, the take replayed.
        String take = app.getFilesDir() + "/kewen_stt/textrecord_110101.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take), new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every read fills the whole buffer with one constant, non-silent sample and returns after
        // a 10 ms pause, so recording gets steady audio at a slow pace. An interrupt ends the read
        // with 0 bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) { data[i] = 0; data[i + 1] = 0x20; }
                try { Thread.sleep(10); } catch (InterruptedException e) { return 0; }
                return size;
            }
        });
        // Selecting the first sentence and going back to the list puts the record button in front
        // of that sentence.
        a.currentSentence = 0;
        a.btnBackToList.performClick();
        a.imgPlayRecord.performClick();
        assertEquals("Recording", a.tvStatus.getText().toString());
        // A wall-clock wait lets real reads from the fake source build up while recording.
        try { Thread.sleep(400); } catch (InterruptedException e) { throw new AssertionError(e); }
        // The second click stops recording. The sentence list becoming visible again marks the end
        // of the upload and scoring round.
        a.imgPlayRecord.performClick();
        waitFor(() -> a.layoutSentences.getVisibility() == View.VISIBLE);
        // The take must reach the server as an audioscore request whose body carries format pcm.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/audioscore") && r.contains("\"format\":\"pcm\"")));
        assertEquals(View.VISIBLE, a.imgPlayback.getVisibility());      // 80 and above: three stars
        assertEquals(View.GONE, a.imgRecordState.getVisibility());
        assertTrue(new File(take).exists());
        // The record player is loaded with the saved take. After 500 ms it plays when tapped.
        assertEquals(DataSource.toDataSource(take), shadowOf(a.recordPlayer).getDataSource());
        advance(500);
        a.imgRecordPlay.performClick();
        assertTrue(a.recordPlayer.isPlaying());
    }
}
