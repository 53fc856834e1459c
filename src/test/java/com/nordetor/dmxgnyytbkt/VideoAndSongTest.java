/*
 * Robolectric tests that walk the video-dialogue and song features of book 11 from the home menu
 * tiles through the unit and track lists to the detail players. Each test first calls session(11),
 * then launches screens and follows the intents they start with nextStarted, so every started
 * intent is consumed in order. The device set up before each test gives every media source an 8 s
 * duration and feeds the microphone a synthetic square wave in real time, so recording lengths can
 * be checked against elapsed time. The server's request log is read to confirm a scoring upload.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.app.util.AudioRecorder;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.main.MainActivity;
import com.nordetor.dmxgnyytbkt.song.Songs;
import com.nordetor.dmxgnyytbkt.song.SongsDetailActivity;
import com.nordetor.dmxgnyytbkt.song.SongsListActivity;
import com.nordetor.dmxgnyytbkt.song.UnitSongActivity;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;
import com.nordetor.dmxgnyytbkt.videotxt.HomeVideotxtActivity;
import com.nordetor.dmxgnyytbkt.videotxt.VideoDetailActivity;
import com.nordetor.dmxgnyytbkt.videotxt.VideoListActivity;
import com.nordetor.dmxgnyytbkt.videotxt.Videos;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import json.JsonUtil;

/** Video dialogues (视频对话) and songs (边学边唱), from the home menu tiles to the players. */
public class VideoAndSongTest extends AppTestBase {

    /**
     * The device: every media source plays for 8 s, and the microphone, allowed, hears a loud voice
     * in real time (16 kHz, 16-bit mono: 32 bytes a millisecond).
     */
    @Before
    public void device() {
        // The second MediaInfo argument is the preparation delay; 0 lets a prepare complete
        // without waiting on the looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // Granted up front so the recording screens can open the microphone without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes one 16-bit sample per two bytes; the i + 1 bound leaves an odd trailing
                // byte unwritten. The sign flips every 32 bytes (16 samples): with offset 0, bytes
                // 0..31 hold +8000 and bytes 32..63 hold -8000. The phase follows the absolute
                // index i, so it also depends on offset.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short v = (short) ((i / 32) % 2 == 0 ? 8000 : -8000);
                    // Little-endian, low byte first: 8000 is 0x1F40, stored as 0x40 then 0x1F.
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                try {
                    // Paces reads to real time at 32 bytes a millisecond, so a 3200-byte read
                    // blocks for 100 ms and the bytes on disk track wall-clock recording time.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recorder's thread can still see that it
                    // was asked to stop.
                    Thread.currentThread().interrupt();
                }
                // Reports the whole requested size as read.
                return size;
            }
        });
    }

    /**
     * The home screen is launched from the intent the login screen starts, so it opens the way the
     * app itself routes there.
     */
    private MainActivity openHome() {
        launch(LoginActivity.class);
        return launch(MainActivity.class, waitForStart());
    }

    /**
     * The book is fixed at "11" to match session(11), and the extra keys are the ones the unit
     * screens are shown to send.
     */
    private static Intent unit(Class<?> screen, String unitId, String unitName) {
        Intent intent = new Intent(MyApplication.getInstance(), screen);
        intent.putExtra("book_id", "11");
        intent.putExtra("unit_id", unitId);
        intent.putExtra("unit_name", unitName);
        return intent;
    }

    /** The track row tapped in unit 1101's list opens its detail screen. */
    private VideoDetailActivity openTrack(String row) {
        // Every track test uses unit 1101.
        VideoListActivity list = launch(VideoListActivity.class, unit(VideoListActivity.class, "1101", "Unit 1 Hello!"));
        // The rows come from the server asynchronously, so the test waits before it taps.
        waitFor(() -> texts(list).contains(row));
        clickText(list, row);
        // Launched from the intent the tap produced, so the detail screen receives the track's
        // "dialog" extra.
        return launch(VideoDetailActivity.class, nextStarted());
    }

    private ActivityController<SongsDetailActivity> openSong(String row) {
        SongsListActivity list = launch(SongsListActivity.class, unit(SongsListActivity.class, "1151", "Unit 1 Songs"));
        waitFor(() -> texts(list).contains(row));
        clickText(list, row);
        // Returns the controller rather than the activity so a test can drive pause, stop and
        // destroy later.
        return Robolectric.buildActivity(SongsDetailActivity.class, nextStarted()).setup();
    }

    /** Bytes the microphone has written so far under the files directory's folder. */
    private long recorded(String folder) {
        // listFiles yields null when the folder does not exist yet, which the loop turns into an
        // empty array and a count of 0. Only .pcm files are counted, so finished .wav takes are
        // left out.
        File[] files = new File(app.getFilesDir(), folder).listFiles((dir, name) -> name.endsWith(".pcm"));
        long n = 0;
        for (File f : files == null ? new File[0] : files) n += f.length();
        return n;
    }

    /**
     * Looks only at rows the ListView currently has as children, and fails the test with an
     * AssertionError when no row shows the text.
     */
    private static TextView sentence(VideoDetailActivity detail, String text) {
        ListView list = detail.segmentList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(res.ResourceIds.subtitle_text);
            if (text.equals(String.valueOf(t.getText()))) return t;
        }
        throw new AssertionError("no sentence " + text);
    }

    @Test
    public void theTileShowsTheBooksDialogueUnitsAndALaterUnitAsksForPayment() {
        // Book 11 is the session's book, and only its first unit opens without payment.
        session(11);
        MainActivity home = openHome();
        clickText(home, "视频对话");
        Intent start = nextStarted();
        assertEquals(HomeVideotxtActivity.class.getName(), start.getComponent().getClassName());
        HomeVideotxtActivity units = launch(HomeVideotxtActivity.class, start);
        waitFor(() -> texts(units).contains("Unit 1 Hello!"));
        assertTrue(texts(units).containsAll(Arrays.asList("视频对话", "Unit 2 Colours", "Unit 3 Look at me!")));

        clickText(units, "Unit 2 Colours");
        // Unit 2 goes to payment; reading the intent here consumes it, so the next read is Unit
        // 1's.
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(units, "Unit 1 Hello!");
        Intent list = nextStarted();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", list.getStringExtra("book_id"));
        assertEquals("1101", list.getStringExtra("unit_id"));
        assertEquals("Unit 1 Hello!", list.getStringExtra("unit_name"));
    }

    @Test
    public void aUnitListsItsTracksByPartAndATrackTravelsWithItsSentences() {
        session(11);
        VideoListActivity list = launch(VideoListActivity.class, unit(VideoListActivity.class, "1101", "Unit 1 Hello!"));
        waitFor(() -> texts(list).contains("Part 1.Let's talk"));
        assertTrue(texts(list).containsAll(Arrays.asList("Unit 1 Hello!", "Part 2.Let's learn")));

        clickText(list, "Part 2.Let's learn");
        Intent detail = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Part 2 is audio-only: its mp4 is empty and its mp3 is set, and its second sentence
        // starts at "3.0".
        Videos.DatalistBeanX track = JsonUtil.fromJson(detail.getStringExtra("dialog"), Videos.DatalistBeanX.class);
        assertEquals("t11012.mp3", track.getMp3());
        assertEquals("", track.getMp4());
        assertEquals(2, track.getDatalist().size());
        assertEquals("3.0", track.getDatalist().get(1).getTime_start());
        assertEquals("我有一支铅笔。", track.getDatalist().get(1).getSubtitlecn());
    }

    @Test
    public void anEmptyTrackListShowsTheCodesToast() {
        session(11);
        VideoListActivity list = launch(VideoListActivity.class, unit(VideoListActivity.class, "1103", "Unit 3 Look at me!"));
        waitFor(() -> "数据整理中...".equals(lastToast()));
        assertNull(list.listView.getAdapter());
    }

    @Test
    public void aVideoTrackPlaysHighlightsSeeksScoresATakeAndGoesFullScreen() {
        session(11);
        VideoDetailActivity detail = openTrack("Part 1.Let's talk");
        ShadowVideoView video = shadowOf(detail.videoView);
        waitFor(() -> video.getVideoPath() != null);
        // Local files are named downloadDir + book id + "_" + the server's file name, here
        // "11_t11011.mp4".
        assertEquals(MyApplication.downloadDir + "11_t11011.mp4", video.getVideoPath());
        // The video is downloaded to disk before the path is handed to the VideoView.
        assertTrue(new File(video.getVideoPath()).length() > 0);
        // A video track hides the audio-only layout.
        assertEquals(View.GONE, detail.audioLayout.getVisibility());
        // The device opens the video: VideoView hands itself to its controller, then it is prepared.
        detail.mediaController.setMediaPlayer(detail.videoView);
        video.getOnPreparedListener().onPrepared(new MediaPlayer());

        // The video has played on to 3 s: the ticker marks the sentence from 2.5 s to 5 s.
        detail.videoView.seekTo(3000);
        advance(1000);
        // The current sentence is drawn in #FE825A and every other sentence in black.
        assertEquals(Color.parseColor("#FE825A"), sentence(detail, "Hi! I'm Mike.").getCurrentTextColor());
        assertEquals(Color.BLACK, sentence(detail, "Hello! I'm Sarah.").getCurrentTextColor());

        // Tapping a sentence seeks to its start, 5 s, and resumes playback.
        clickText(detail, "Nice to meet you.");
        assertEquals(5000, detail.videoView.getCurrentPosition());
        assertTrue(detail.videoView.isPlaying());

        // A take of the selected sentence, 2 s long, is uploaded and scored in the top band.
        detail.recordButton.performClick();
        // Starting a take pauses the video.
        assertFalse(detail.videoView.isPlaying());
        // 64000 bytes is 2000 ms × 32 bytes a millisecond, so the take has run for at least 2 s
        // before the second click stops it.
        waitFor(() -> recorded("fdx_dialog") >= 64000);
        detail.recordButton.performClick();
        // The score lands on the selected sentence, index 2, once the upload's reply arrives.
        waitFor(() -> detail.video.getDatalist().get(2).getScore() != null);
        assertEquals(100, (int) detail.video.getDatalist().get(2).getScore());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/audioscore")));
        // Gives the looper time to redraw the row with its score icons.
        advance(100);
        // Three parent hops climb from the sentence text to its row; a change in the row layout's
        // nesting breaks this.
        View row = (View) sentence(detail, "Nice to meet you.").getParent().getParent().getParent();
        // A score of 100 shows icon 5 and hides icon 1.
        assertEquals(View.VISIBLE, row.findViewById(res.ResourceIds.score_icon_5).getVisibility());
        assertEquals(View.GONE, row.findViewById(res.ResourceIds.score_icon_1).getVisibility());
        // 44 bytes is the canonical WAV header size, so a longer file also holds audio data.
        assertTrue(new File(detail.audioPath).length() > 44);

        // Full screen receives the same local path, the track title, and the current position, so
        // playback resumes at 5 s.
        detail.playFilmButton.performClick();
        Intent film = nextStarted();
        assertEquals(FilmPlayOnActivity.class.getName(), film.getComponent().getClassName());
        assertEquals(video.getVideoPath(), film.getStringExtra("url"));
        assertEquals("Let's talk", film.getStringExtra("title"));
        assertEquals(5000, film.getIntExtra("time", -1));
    }

    @Test
    public void anAudioTrackPlaysWithTheSeekBarAndHighlightsTheSentenceThere() {
        session(11);
        VideoDetailActivity detail = openTrack("Part 2.Let's learn");
        // An audio track starts playing on its own once the mp3 is local.
        waitFor(() -> detail.audioHelper.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, detail.audioLayout.getVisibility());
        assertEquals(View.GONE, detail.videoLayout.getVisibility());
        assertEquals(DataSource.toDataSource(MyApplication.downloadDir + "11_t11012.mp3"),
                shadowOf(detail.audioHelper.mediaPlayer).getDataSource());

        // Dragging the bar to the middle of the 8 s track seeks to 4 s, in the second sentence.
        org.robolectric.shadows.ShadowSeekBar bar = shadowOf(detail.progressBar);
        bar.getOnSeekBarChangeListener().onStartTrackingTouch(detail.progressBar);
        // Half of the bar's maximum is the middle of the track; the listener seeks only when
        // tracking stops.
        detail.progressBar.setProgress(detail.progressBar.getMax() / 2);
        bar.getOnSeekBarChangeListener().onStopTrackingTouch(detail.progressBar);
        // Seeking moves the clicked mark to the sentence at the new position and clears it from
        // the first sentence.
        waitFor(() -> detail.video.getDatalist().get(1).isClicks());
        assertTrue(detail.audioHelper.mediaPlayer.getCurrentPosition() >= 4000);
        assertFalse(detail.video.getDatalist().get(0).isClicks());
    }

    @Test
    public void theTileShowsTheBooksSongUnitsAndAUnitItsSongs() {
        // Songs follow the same pattern: the Unit 2 tile goes to payment, and Unit 1 opens its
        // song list.
        session(11);
        MainActivity home = openHome();
        clickText(home, "边学边唱");
        Intent start = nextStarted();
        assertEquals(UnitSongActivity.class.getName(), start.getComponent().getClassName());
        UnitSongActivity units = launch(UnitSongActivity.class, start);
        waitFor(() -> texts(units).contains("Unit 1 Songs"));
        clickText(units, "Unit 2 Songs");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(units, "Unit 1 Songs");

        SongsListActivity list = launch(SongsListActivity.class, nextStarted());
        waitFor(() -> texts(list).contains("Part 1.Hello Song"));
        assertTrue(texts(list).containsAll(Arrays.asList("Unit 1 Songs", "Part 2.ABC Song")));
        clickText(list, "Part 2.ABC Song");
        // The tapped song travels as JSON in the "song" extra, carrying its mp3 and its lyric
        // script.
        Songs.SongsBean song = JsonUtil.fromJson(nextStarted().getStringExtra("song"), Songs.SongsBean.class);
        assertEquals("s11512.mp3", song.getMp3());
        assertTrue(song.getScript().startsWith("A B C D E F G"));
    }

    @Test
    public void aVideoSongMutesAndItsSingAlongTakeIsSavedAndPlayedBack() {
        session(11);
        SongsDetailActivity detail = openSong("Part 1.Hello Song").get();
        ShadowVideoView video = shadowOf(detail.videoView);
        waitFor(() -> video.getVideoPath() != null);
        assertEquals(MyApplication.downloadDir + "11_s11511.mp4", video.getVideoPath());
        // Shortens the song to 2 s, which also sets the length of the sing-along take.
        video.setDuration(2000);
        MediaPlayer player = new MediaPlayer();
        detail.mediaController.setMediaPlayer(detail.videoView);
        // The test keeps this player so it can read the volume that muting sets.
        video.getOnPreparedListener().onPrepared(player);

        clickText(detail, "视频静音");
        // Muting sets the volume to 0, and unmuting sets it back to 1.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        clickText(detail, "视频有声");
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);

        // The take runs as long as the song (2 s), counting down, then it is saved and played.
        detail.recordToggle.performClick();
        assertEquals("Recording", detail.recordHolder.getText().toString());
        assertEquals(View.VISIBLE, detail.timeText.getVisibility());
        // Raw microphone data goes to .pcm files under tbkt_song while the take runs.
        waitFor(() -> recorded("tbkt_song") > 0);
        // When the take ends, the screen plays it back from its own MediaPlayer.
        waitFor(() -> detail.mediaPlayer != null && detail.mediaPlayer.isPlaying());
        File take = new File(detail.recordPath);
        assertEquals(DataSource.toDataSource(detail.recordPath), shadowOf(detail.mediaPlayer).getDataSource());
        assertEquals(new File(app.getFilesDir(), "tbkt_song"), take.getParentFile());
        assertTrue(take.getName().endsWith(".wav") && take.length() > 44);
        assertEquals(View.GONE, detail.recordHolder.getVisibility());
        // After saving, the shared recorder returns to its not-ready status, ready for another
        // take.
        assertEquals(AudioRecorder.RecordStatus.STATUS_NO_READY, AudioRecorder.getInstance().getStatus());
    }

    @Test
    public void anAudioSongPlaysWithItsLyricScriptAndNoRecording() {
        session(11);
        ActivityController<SongsDetailActivity> song = openSong("Part 2.ABC Song");
        SongsDetailActivity detail = song.get();
        waitFor(() -> detail.audioHolder.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(MyApplication.downloadDir + "11_s11512.mp3"),
                shadowOf(detail.audioHolder.mediaPlayer).getDataSource());
        // The lyric script is shown with its lines joined by newlines.
        assertTrue(texts(detail).contains("A B C D E F G\nH I J K L M N\nNow I know my ABC."));
        assertEquals(View.VISIBLE, detail.bottomLayout.getVisibility());
        // An audio song hides both the record panel and the audio panel.
        assertEquals(View.GONE, detail.recordPanel.getVisibility());
        assertEquals(View.GONE, detail.audioPanel.getVisibility());

        // The panel's player button pauses the song, and the script text gets a background.
        detail.audioPanelPlayer.performClick();
        assertFalse(detail.audioHolder.mediaPlayer.isPlaying());
        assertNotNull(detail.scriptText.getBackground());

        // Leaving the song releases its player.
        MediaPlayer player = detail.audioHolder.mediaPlayer;
        // State END means release() was called on the player during the destroy.
        song.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
