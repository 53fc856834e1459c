/*
 * Drives the sentence-training screens end to end against the test server: the unit grid, a unit's
 * sentence list, the detail page with its audio, video, photo, notes and recording score, and the
 * role-play page that records each line. Each test starts a session, then launches each activity
 * from the intent the previous one started, which nextStarted() returns. Setup resets the static
 * shared player and fakes the media player and microphone, so every play lasts 2000 ms and every
 * recording reads a constant non-zero signal. Created players are collected in players so a test
 * can find the newest one.
 */
package com.nordetor.dmxgnyytbkt.sentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class SentenceTest extends AppTestBase {
    /**
     * Filled by the create listener in devices() in creation order, so the last element is the
     * most recently created MediaPlayer; each test instance gets a fresh list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** Every sound plays for 2 s; recordings hear a voice. */
    @Before
    public void devices() {
        // sharedPlayer is static, so without this reset a player left by an earlier test would be
        // what the detail assertions read.
        SentenceDetailActivity.sharedPlayer = null;
        // MediaInfo(2000, 0) makes every source 2000 ms long with no preparation delay, long
        // enough that isPlaying() still holds after advance(100).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Granted up front so recording on both the detail and the role pages runs with the
        // permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes each 16-bit pair as low byte 0 and high byte 0x20, a constant non-zero
                // level; the i + 1 bound skips a trailing odd byte, so writes stay inside offset +
                // size.
                for (int i = offset; i + 1 < offset + size; i += 2) { data[i] = 0; data[i + 1] = 0x20; }
                // The 10 ms pause per read keeps capture near real time, so the 300 ms gap in the
                // detail test yields data; an interrupt returns 0 bytes instead of throwing.
                try { Thread.sleep(10); } catch (InterruptedException e) { return 0; }
                return size;
            }
        });
    }

    /**
     * Builds the URL the server serves media under, e.g. media("audio", "jx130101.mp3") gives
     * apiRoot + "Ufiles/media?audio=jx130101.mp3&filename=jx130101.mp3"; compared against player
     * data sources and the video path.
     */
    private String media(String kind, String file) {
        return server.apiRoot() + "Ufiles/media?" + kind + "=" + file + "&filename=" + file;
    }

    /**
     * Waits until "Colours" shows, so the server reply is rendered before any test clicks a unit.
     */
    private UnitSentenceActivity units() {
        UnitSentenceActivity units = launch(UnitSentenceActivity.class);
        waitFor(() -> texts(units).contains("Colours"));
        return units;
    }

    /**
     * Taps the "Greetings" unit, launches the list from the intent that tap started, and waits
     * until a sentence of that unit has rendered.
     */
    private SentenceListActivity sentences(UnitSentenceActivity units) {
        clickText(units, "Greetings");
        SentenceListActivity list = launch(SentenceListActivity.class, nextStarted());
        waitFor(() -> texts(list).contains("My name is Mike."));
        return list;
    }

    /** The unit list, then the unit's sentences; returns the detail intent of the sentence tapped. */
    private Intent openSentence(String en) {
        clickText(sentences(units()), en);
        return nextStarted();
    }

    @Test
    public void unitsThenTheUnitsSentences() {
        // Book 11's session; the unit and sentence texts asserted below are what the server gives
        // for it.
        session(11);
        UnitSentenceActivity units = units();
        assertTrue(texts(units).containsAll(List.of("句型训练", "Greetings")));
        // "Colours" leads to PayDemoActivity instead of a sentence list.
        clickText(units, "Colours");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        SentenceListActivity list = sentences(units);
        // bookId is held as the string "11".
        assertEquals("11", list.bookId);
        assertTrue(texts(list).containsAll(List.of("Greetings", "What's your name?", "你叫什么名字？", "我叫迈克。")));
        clickText(list, "What's your name?");
        Intent detail = nextStarted();
        assertEquals(SentenceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the sentence in its "word" extra; only containment of the
        // English line is checked.
        assertTrue(detail.getStringExtra("word").contains("What's your name?"));
    }

    @Test
    public void theSentencePlaysShowsItsPhotoNotesAndVideoIsScoredAndOpensTheRolePlay() {
        session(11);
        SentenceDetailActivity a = launch(SentenceDetailActivity.class, openSentence("What's your name?"));
        // Opening the page loads the sentence's audio into the static sharedPlayer; advance(100)
        // lets the 2000 ms clip start, so it is playing.
        assertEquals(DataSource.toDataSource(media("audio", "jx130101.mp3")), shadowOf(SentenceDetailActivity.sharedPlayer).getDataSource());
        advance(100);
        assertTrue(SentenceDetailActivity.sharedPlayer.isPlaying());
        // This sentence has a video, so videoLayout shows and audioLayout is hidden.
        assertEquals(media("media", "jx130101.mp4"), shadowOf(a.videoView).getVideoPath());
        assertEquals(View.VISIBLE, a.videoLayout.getVisibility());
        assertEquals(View.GONE, a.audioLayout.getVisibility());
        assertTrue(texts(a).containsAll(List.of("重点句型训练", "What's your name?", "你叫什么名字？", "Hi, Sarah!", "嗨，萨拉！", "Hi, Mike!")));
        assertEquals("Ask a name: What's your name?", a.notesText.getText().toString().trim());
        // The photo is fetched asynchronously, so the test waits for the server log to hold a
        // Ufiles/media request for jx130101.jpg.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/media") && r.contains("jx130101.jpg")));

        // Record, a real 300 ms pause so the fake source delivers several 10 ms reads, then stop;
        // the score text starting with "得分" shows the take was scored, and the replay button
        // appears.
        a.recordButton.performClick();
        assertEquals("Recording", a.recordStatusText.getText().toString());
        try { Thread.sleep(300); } catch (InterruptedException e) { throw new AssertionError(e); }
        a.recordButton.performClick();
        waitFor(() -> a.scoreText.getText().toString().startsWith("得分"));
        assertEquals(View.VISIBLE, a.replayButton.getVisibility());

        // The role-play intent carries the dialogue as a "sentences" extra that includes the reply
        // line.
        a.roleButton.performClick();
        Intent role = nextStarted();
        assertEquals(SentenceRoleActivity.class.getName(), role.getComponent().getClassName());
        assertTrue(role.getStringExtra("sentences").contains("Hi, Mike!"));

        // A long-audio sentence shows its player instead of the video.
        SentenceDetailActivity b = launch(SentenceDetailActivity.class, openSentence("My name is Mike."));
        assertEquals(View.VISIBLE, b.audioLayout.getVisibility());
        assertEquals(View.GONE, b.videoLayout.getVisibility());
        assertTrue(texts(b).contains("Good morning, Mike!"));
        // For this sentence the tapped player loads the _long.mp3 from the media path; it is read
        // from the audio player's own mediaPlayer, not sharedPlayer.
        b.playLayout.performClick();
        assertEquals(DataSource.toDataSource(media("media", "jx130102_long.mp3")), shadowOf(b.audioPlayer.mediaPlayer).getDataSource());
    }

    @Test
    public void eachLineIsRecordedInTurnScoredAndAveragedAndItsTakeReplays() {
        session(11);
        // Two lines as JSON with rate and time at 0, the form the role page reads from
        // "sentences".
        Intent intent = new Intent(app, SentenceRoleActivity.class).putExtra("sentences",
                "[{\"en\":\"Hi!\",\"zh\":\"嗨！\",\"rate\":0,\"time\":0},{\"en\":\"Hello!\",\"zh\":\"你好！\",\"rate\":0,\"time\":0}]");
        SentenceRoleActivity role = launch(SentenceRoleActivity.class, intent);
        assertTrue(texts(role).containsAll(List.of("Hi!", "嗨！", "Hello!", "1", "2")));
        // Start records each line in turn; with the constant input both lines score 100, the
        // average "得分：100" shows, and the server gets one Ufiles/audioscore request per line, two
        // in all.
        clickText(role, "开    始");
        waitFor(() -> texts(role).contains("100") && texts(role).contains("得分：100"));
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("Ufiles/audioscore")).count());
        assertTrue(texts(role).containsAll(List.of("Hi!", "Hello!", "你好！")));

        // Tapping a line replays its take, which creates exactly one new MediaPlayer, caught by
        // the create listener.
        int before = players.size();
        clickText(role, "Hello!");
        MediaPlayer take = players.get(players.size() - 1);
        assertEquals(before + 1, players.size());
        // Takes are .wav files under filesDir/wtrecorder; the test relies on names sorting in
        // recording order, so takes[1] is the take of "Hello!".
        String[] takes = new java.io.File(app.getFilesDir(), "wtrecorder").list((dir, name) -> name.endsWith(".wav"));
        java.util.Arrays.sort(takes);
        assertEquals(2, takes.length);
        assertEquals(DataSource.toDataSource(app.getFilesDir() + "/wtrecorder/" + takes[1]), shadowOf(take).getDataSource());
        assertTrue(take.isPlaying());
    }
}
