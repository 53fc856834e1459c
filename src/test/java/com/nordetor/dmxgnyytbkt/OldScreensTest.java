/*
 * Robolectric tests that drive the picture-book, phonics, nursery-rhyme and alphabet screens after
 * a login, clicking by visible text and checking which activity each click starts, what each
 * screen shows and what reaches the server. Each test sets up a session with the base class's
 * helpers, launches a home screen, waits for server-supplied text to appear, and then launches the
 * next screen from the intent it started. Recordings are simulated in two ways: by overwriting the
 * file the app has just created with fixed bytes (speak), or by feeding AudioRecord with generated
 * samples. Media durations and the microphone permission are set before each test so that playback
 * and recording paths run under test.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.huiben.ActivityHbGameLian;
import com.nordetor.dmxgnyytbkt.huiben.ActivityHbWordList;
import com.nordetor.dmxgnyytbkt.huiben.ActivityHbWordMain;
import com.nordetor.dmxgnyytbkt.huiben.ActivityHuiben;
import com.nordetor.dmxgnyytbkt.huiben.HomeHuibenActivity;
import com.nordetor.dmxgnyytbkt.letter.LetterActivity;
import com.nordetor.dmxgnyytbkt.letter.LetterListActivity;
import com.nordetor.dmxgnyytbkt.letter.LetterUnitActivity;
import com.nordetor.dmxgnyytbkt.pindu.ActivityPinduMain;
import com.nordetor.dmxgnyytbkt.pindu.HomePinduActivity;
import com.nordetor.dmxgnyytbkt.tongyao.ActivityTongyaoDetail;
import com.nordetor.dmxgnyytbkt.tongyao.HomeTongyaoActivity;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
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

    /**
     * Runs before every test. The zero second argument to MediaInfo makes preparation finish at
     * once, and granting RECORD_AUDIO lets the recording screens open the microphone under test.
     */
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

    /**
     * This works only for explicit intents; an intent with no component throws
     * NullPointerException here.
     */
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

        // A fresh shelf is launched because the first one has already handed control to the
        // reader.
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
        // The two advances total 1.7 s, which is past the one-second first sentence, so playback
        // has reached the second sentence by the time its text colour is checked.
        advance(600);
        advance(1100);
        assertEquals(0xFFFE825A, second.getCurrentTextColor());

        ListView rows = reader.findViewById(R.id.listview);
        // Pressing the row's record button makes the app create its recording file, which speak
        // then fills with 2406 bytes.
        rows.getChildAt(0).findViewById(R.id.record_iv).performClick();
        speak(new File(app.getFilesDir(), "tbx_huiben"), 2406);
        // Advancing eight seconds lets the recording end and the upload start. The request is then
        // found by its path and a marker in its body.
        advance(8000);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/audioscore") && r.contains("Samr")));
        waitFor(() -> rows.getChildAt(0).findViewById(R.id.score_ll).getVisibility() == View.VISIBLE);
        View row = rows.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_s5).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_s6).getVisibility());

        clickText(reader, "单词表");
        assertEquals(ActivityHbWordList.class.getName(), started(nextStarted()));
    }

    /** Writes the microphone's bytes into the one recording the app has started in dir. */
    private static void speak(File dir, int bytes) throws Exception {
        File[] takes = dir.listFiles();
        assertEquals(1, takes.length);
        try (FileOutputStream out = new FileOutputStream(takes[0])) {
            byte[] amr = new byte[bytes];
            Arrays.fill(amr, (byte) 0x3c);
            out.write(amr);
        }
    }

    /** The word list of the book that the reader shows. */
    private ActivityHbWordList wordList(ActivityHuiben reader) {
        clickText(reader, "单词表");
        Intent list = nextStarted();
        assertEquals(ActivityHbWordList.class.getName(), started(list));
        return launch(ActivityHbWordList.class, list);
    }

    @Test
    public void theWordListLeadsToWordPagesWithScoreAndSpellingAndToTheMatchingGame() throws Exception {
        // Both the word list and the word pages come from the first book's reader, so they show
        // that book's words.
        ActivityHbWordList list = wordList(openFirstBook());
        waitFor(() -> texts(list).containsAll(Arrays.asList("hen", "/hen/", "母鸡", "bread")));
        clickText(list, "hen");
        Intent pages = nextStarted();
        assertEquals(ActivityHbWordMain.class.getName(), started(pages));
        ActivityHbWordMain main = launch(ActivityHbWordMain.class, pages);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(12, pager.getAdapter().getCount());
        assertTrue(texts(main).containsAll(Arrays.asList("hen", "/hen/", "母鸡")));

        // Page 1 is the pronunciation page. The 100 ms advance lets the pager settle before its
        // texts are read.
        pager.setCurrentItem(1);
        advance(100);
        assertTrue(texts(main).contains("单词发音1/4"));
        View read = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.nordetor.dmxgnyytbkt.huiben.FragmentHbWordRead).findFirst().get().getView();
        // The recording gets 326 bytes and 4.1 s to finish before the score text is awaited.
        read.findViewById(R.id.record_ib).performClick();
        speak(new File(app.getFilesDir(), "wtrecorder"), 326);
        advance(4100);
        waitFor(() -> "得分50".equals(((TextView) read.findViewById(R.id.score_tv)).getText().toString()));

        pager.setCurrentItem(2);
        advance(100);
        assertTrue(texts(main).contains("单词拼写1/4"));
        // The letters are tapped in word order, and all three slots of the three-letter word are
        // then checked for the same colour.
        for (String letter : new String[] {"h", "e", "n"}) clickText(main, letter);
        View spell = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.nordetor.dmxgnyytbkt.huiben.FragmentHbWordSpell).findFirst().get().getView();
        android.view.ViewGroup slots = spell.findViewById(R.id.iflowlayout);
        for (int i = 0; i < 3; i++) assertEquals(0xFF4C8E2B, ((TextView) slots.getChildAt(i)).getCurrentTextColor());

        // The game is started from the word list activity, which is still alive under the word
        // pages.
        clickText(list, "连连看");
        Intent game = nextStarted();
        assertEquals(ActivityHbGameLian.class.getName(), started(game));
        ActivityHbGameLian lian = launch(ActivityHbGameLian.class, game);
        assertEquals(4, ((GridView) lian.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    /** The word list of the paid book "Hello", with its two words. */
    private ActivityHbWordList helloWordList() {
        // session returns the user id, which markPaid needs in order to unlock book 11 for this
        // user on the server before login.
        int user = session(11);
        server.markPaid(user, 11);
        launch(LoginActivity.class);
        waitForStart();
        HomeHuibenActivity shelf = launch(HomeHuibenActivity.class);
        waitFor(() -> texts(shelf).contains("Hello"));
        clickText(shelf, "Hello");
        // waitForStart returns the reader intent that the shelf click started.
        ActivityHbWordList list = wordList(launch(ActivityHuiben.class, waitForStart()));
        waitFor(() -> texts(list).contains("bye"));
        return list;
    }

    @Test
    public void aWordWithoutASoundIsTappedOnItsPageAndNothingPlays() throws Exception {
        ActivityHbWordList list = helloWordList();
        // The detail pages share one player for the app's life; a fresh start has none yet.
        java.lang.reflect.Field shared = com.nordetor.dmxgnyytbkt.huiben.FragmentHbWordDetail.class.getDeclaredField("mediaPlayer");
        shared.setAccessible(true);
        shared.set(null, null);
        // Players refuse a call in the wrong state, as a device's do.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        clickText(list, "bye");
        ActivityHbWordMain main = launch(ActivityHbWordMain.class, nextStarted());
        assertTrue(texts(main).contains("bye"));
        main.findViewById(R.id.audio_iv_1).performClick();
        advance(600);
        assertTrue(texts(main).contains("bye"));
    }

    @Test
    public void theMatchingGameWithFewerThanThreeWordsSaysSoAndCloses() {
        ActivityHbWordList list = helloWordList();
        clickText(list, "连连看");
        ActivityHbGameLian lian = launch(ActivityHbGameLian.class, nextStarted());
        assertEquals("单词太少，不能完成游戏！", lastToast());
        assertTrue(lian.isFinishing());
    }

    @Test
    public void phonicsUnitsOpenTheirWordVideosAndLaterWordsNeedPayment() {
        loggedIn(11);
        HomePinduActivity home = launch(HomePinduActivity.class);
        waitFor(() -> texts(home).contains("Short a"));
        // "Short e" is tapped first to show that a locked unit opens payment. "Short a" then opens
        // unit 51101.
        clickText(home, "Short e");
        assertEquals(PayDemoActivity.class.getName(), started(nextStarted()));
        clickText(home, "Short a");
        Intent unit = nextStarted();
        assertEquals(ActivityPinduMain.class.getName(), started(unit));
        assertEquals("51101", unit.getStringExtra("unit_id"));

        ActivityPinduMain main = launch(ActivityPinduMain.class, unit);
        waitFor(() -> texts(main).contains("map"));
        VideoView video = main.findViewById(R.id.video_view);
        // The first word's video is loaded as soon as the unit opens, before any word is tapped.
        assertTrue(shadowOf(video).getVideoPath().endsWith("&filename=cat.mp4"));
        clickText(main, "hat");
        assertTrue(shadowOf(video).getVideoPath().endsWith("&filename=hat.mp4"));
        clickText(main, "map");
        assertEquals(PayDemoActivity.class.getName(), started(nextStarted()));

        // Full screen passes along the title and the same path the view is playing, as the two
        // assertions below check.
        clickText(main, "全屏");
        Intent full = nextStarted();
        assertEquals(FilmPlayOnActivity.class.getName(), started(full));
        assertEquals("hat", full.getStringExtra("title"));
        assertEquals(shadowOf(video).getVideoPath(), full.getStringExtra("url"));
    }

    @Test
    public void aRhymeIsDownloadedPlayedAndShownFullScreenFromTheDownload() {
        loggedIn(11);
        HomeTongyaoActivity home = launch(HomeTongyaoActivity.class);
        waitFor(() -> texts(home).contains("Twinkle, Twinkle, Little Star"));
        clickText(home, "Old MacDonald Had a Farm");
        assertEquals(PayDemoActivity.class.getName(), started(nextStarted()));
        clickText(home, "Twinkle, Twinkle, Little Star");
        Intent detail = nextStarted();
        assertEquals(ActivityTongyaoDetail.class.getName(), started(detail));

        ActivityTongyaoDetail screen = launch(ActivityTongyaoDetail.class, detail);
        // The test waits until the view plays this local file rather than a server address, and
        // then checks that the file is not empty.
        File saved = new File(app.getFilesDir(), "cache/11_ty_star.mp4");
        VideoView video = screen.findViewById(R.id.video_view);
        waitFor(() -> saved.getPath().equals(shadowOf(video).getVideoPath()));
        assertTrue(saved.length() > 0);

        clickText(screen, "全屏");
        Intent full = nextStarted();
        assertEquals(FilmPlayOnActivity.class.getName(), started(full));
        assertEquals(saved.getPath(), full.getStringExtra("url"));
    }

    @Test
    public void alphabetUnitsLeadToWordPagesThatSpellLetterByLetterAndScoreARecording() throws Exception {
        loggedIn(11);
        LetterUnitActivity units = launch(LetterUnitActivity.class);
        waitFor(() -> texts(units).containsAll(Arrays.asList("Aa Bb", "0/2", "Ee Ff")));
        clickText(units, "Ee Ff");
        assertEquals(PayDemoActivity.class.getName(), started(nextStarted()));
        clickText(units, "Cc Dd");
        Intent unit = nextStarted();
        assertEquals(LetterListActivity.class.getName(), started(unit));
        assertEquals("50902", unit.getStringExtra("unit_id"));

        LetterListActivity list = launch(LetterListActivity.class, unit);
        waitFor(() -> texts(list).containsAll(Arrays.asList("cat", "/kæt/", "猫", "dog")));
        clickText(list, "cat");
        Intent pages = nextStarted();
        assertEquals(LetterActivity.class.getName(), started(pages));
        LetterActivity word = launch(LetterActivity.class, pages);
        assertTrue(texts(word).containsAll(Arrays.asList("1/2", "cat", "/kæt/", "猫")));

        // The word page spells c, a, t with the girl's letter sounds, then plays the word.
        String res = "android.resource://" + app.getPackageName() + "/";
        java.util.List<String> queue = new java.util.ArrayList<>();
        // The queue is read from the static list that LetterActivity fills. Its first three
        // entries are raw resources and the fourth is the word's sound from the server.
        for (Object item : LetterActivity.getDetailAudios()) queue.add(String.valueOf(((audio.AudioItem) item).getUri()));
        assertEquals(Arrays.asList(res + R.raw.nv_sheng_c, res + R.raw.nv_sheng_a, res + R.raw.nv_jiang_t), queue.subList(0, 3));
        assertTrue(queue.get(3).endsWith("&filename=cat.mp3"));
        LetterActivity.WordFragment detail = (LetterActivity.WordFragment) word.getSupportFragmentManager().getFragments().get(0);
        detail.getView().findViewById(R.id.iv_play).performClick();
        java.lang.reflect.Field field = LetterActivity.WordFragment.class.getDeclaredField("audio0Player");
        field.setAccessible(true);
        android.media.MediaPlayer player = (android.media.MediaPlayer) field.get(detail);
        // 1.1 s is past the one-second first clip, so the player has moved on to the second sound
        // in the queue.
        advance(1100);
        assertEquals(DataSource.toDataSource(app, android.net.Uri.parse(res + R.raw.nv_sheng_a)), shadowOf(player).getDataSource());

        ((androidx.viewpager.widget.ViewPager) word.findViewById(R.id.viewPager)).setCurrentItem(1);
        advance(100);
        View read = word.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.iv_record) != null).findFirst().get().getView();
        // Each pair of bytes is a little-endian 16-bit sample of 0x2000 (8192), a steady
        // non-silent level. The loop writes only whole pairs, so an odd final byte is left
        // unchanged. The 2 ms sleep paces reads, and an interrupt returns zero bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) { data[i] = 0; data[i + 1] = 0x20; }
                try { Thread.sleep(2); } catch (InterruptedException e) { return 0; }
                return size;
            }
        });
        read.findViewById(R.id.iv_record).performClick();
        // The first click starts recording. A real 400 ms sleep lets the recording thread collect
        // samples before the second click stops it.
        assertEquals("Recording", ((TextView) read.findViewById(R.id.tv_record_title)).getText().toString());
        Thread.sleep(400);
        read.findViewById(R.id.iv_record).performClick();
        TextView score = read.findViewById(R.id.tv_score);
        waitFor(() -> score.getText().toString().matches("得分[1-9][0-9]*"));
        // The scoring request for this screen must send raw PCM, not the file format used on the
        // book pages.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/audioscore") && r.contains("\"format\":\"pcm\"")));
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals the given
     * string, or null if there is none.
     */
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
