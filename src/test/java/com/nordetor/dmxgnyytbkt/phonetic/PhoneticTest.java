/*
 * Tests the international phonetics module under Robolectric, from the home menu tile through the
 * chart, the video preview, a phoneme's page, follow-reading with recording and scoring, the
 * listening quiz and the say-fast screen. The helpers chain the navigation: openChart logs in with
 * book 11 and opens the chart, openPhoneme taps a symbol, and openFollowRead continues through 跟我读
 * and 练一练, with each step confirmed by next. Media is faked as 100 ms clips, and the recording
 * test feeds a fake microphone that produces data at real-time pace. The fake server is used to
 * mark a book paid and to check which requests were sent.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.res2.DimenRes;
import app.res2.MenuRes;
import res.DrawableIds;
import res.DrawableRes;

/** International phonetics, from the home menu's tile through its screens. */
public class PhoneticTest extends AppTestBase {

    @Before
    public void media() {
        // Every clip the screens play (server media, the user's recording) is a short sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private PhoneticMainActivity openChart() {
        return openChart(session(11));           // book 11 has the phonetics module
    }

    /**
     * Logs in, opens home and taps the 国际音标 tile, then launches the chart from the intent that
     * tile starts.
     */
    private PhoneticMainActivity openChart(int userId) {
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "国际音标");
        return launch(PhoneticMainActivity.class, nextStarted());
    }

    /**
     * Waits for the next started intent, asserts that it targets the expected class, and launches
     * that activity from it, so a navigation step and its check happen together.
     */
    private <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = waitForStart();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private DoMainActivity openPhoneme(String symbol) {
        clickText(openChart(), symbol);
        return next(DoMainActivity.class);
    }

    private DoFollowMainActivity openFollowRead() {
        DoMainActivity phoneme = openPhoneme("iː");
        clickText(phoneme, "跟我读");
        DoReadMainActivity read = next(DoReadMainActivity.class);
        clickText(read, "练一练");
        return next(DoFollowMainActivity.class);
    }

    /**
     * Reads the resource id that Robolectric records for the drawable, so an icon can be compared
     * with a resource constant.
     */
    private static int shownImage(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChartsTabsFreeAndPaidCellsAndPreview() {
        PhoneticMainActivity chart = openChart();
        assertTrue(texts(chart).containsAll(Arrays.asList("国际音标", "音标表", "发音视频", "预览", "iː", "ʊə", "j")));
        // Before payment the paid rows stay covered by firstPanel.
        assertEquals(View.VISIBLE, chart.firstPanel.getVisibility());   // unpaid: paid rows locked

        // Switching to the video tab hides the chart controls, and switching back shows them
        // again.
        clickText(chart, "发音视频");
        assertEquals(View.VISIBLE, chart.videoTabLayout.getVisibility());
        assertEquals(View.GONE, chart.controlPanel.getVisibility());
        clickText(chart, "音标表");
        assertEquals(View.VISIBLE, chart.controlPanel.getVisibility());

        // æ is a paid cell, so while unpaid it leads to payment, whereas iː is free and opens the
        // phoneme with its data as a JSON string extra.
        clickText(chart, "æ");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickText(chart, "iː");
        Intent phoneme = waitForStart();
        assertEquals(DoMainActivity.class.getName(), phoneme.getComponent().getClassName());
        assertTrue(phoneme.getStringExtra("datas").contains("\"en\":\"see\""));

        clickText(chart, "预览");
        Intent preview = waitForStart();
        assertEquals(YuelanActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the video URL, which is checked only by its ending.
        assertTrue(preview.getStringExtra("yulanvideo").endsWith("phonetic=58480&filename=v58480.mp4"));
    }

    @Test
    public void aPaidBookUnlocksEveryCell() {
        int userId = session(11);
        // Paying for book 11 before the chart opens removes both lock panels, and æ then opens
        // normally.
        server.markPaid(userId, 11);
        PhoneticMainActivity chart = openChart(userId);
        assertEquals(View.GONE, chart.firstPanel.getVisibility());
        assertEquals(View.GONE, chart.twentyFirstPanel.getVisibility());
        clickText(chart, "æ");
        assertEquals(DoMainActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void thePreviewPlaysThenOffersReplayAndHome() {
        clickText(openChart(), "预览");
        YuelanActivity preview = next(YuelanActivity.class);
        assertEquals(preview.getIntent().getStringExtra("yulanvideo"), shadowOf(preview.videoView).getVideoPath());
        preview.mediaController.setMediaPlayer(preview.videoView);     // as the view does once it opens the video

        // The completion listener is called directly, which stands in for the video reaching its
        // end.
        shadowOf(preview.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, preview.videoView.getVisibility());
        assertEquals(View.VISIBLE, preview.completionLayout.getVisibility());
        assertEquals(View.VISIBLE, preview.replayButton.getVisibility());

        // Replay hides the completion layout and shows the video again once the scheduler has run
        // 2000 ms.
        preview.replayButton.performClick();
        advance(2000);
        assertEquals(View.VISIBLE, preview.videoView.getVisibility());
        assertEquals(View.GONE, preview.completionLayout.getVisibility());

        shadowOf(preview.videoView).getOnCompletionListener().onCompletion(null);
        clickText(preview, "回到主页");
        assertEquals(PhoneticMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aPhonemeShowsItsMeaningsAndWordsThatPlay() {
        DoMainActivity phoneme = openPhoneme("iː");
        assertTrue(texts(phoneme).containsAll(Arrays.asList("跟我学", "•长元音", "see", "/siː/", "tea", "me")));
        assertEquals(View.VISIBLE, phoneme.videoWordsLayout.getVisibility());
        assertEquals(View.GONE, phoneme.videoView.getVisibility());

        // With 100 ms clips, the icon shows the playing image 10 ms after the tap and returns to
        // idle by 210 ms.
        clickText(phoneme, "tea");
        advance(10);
        assertEquals(MenuRes.playingIcon, shownImage(phoneme.thirdIcon));
        advance(200);
        assertEquals(MenuRes.idleIcon, shownImage(phoneme.thirdIcon));

        clickText(phoneme, "跟我读");
        // The read screen receives the phoneme's words, and the first word, see, carries three
        // examples.
        assertEquals(3, next(DoReadMainActivity.class).words.get(0).getExamples().size());
    }

    @Test
    public void anEmptyListOfWordsClosesThePhonemeScreen() {
        session(11);
        // An empty JSON array leaves no phoneme to show, so the screen shows a toast and finishes.
        DoMainActivity phoneme = launch(DoMainActivity.class,
                new Intent(app, DoMainActivity.class).putExtra("datas", "[]"));
        assertEquals("数据初始化失败", lastToast());
        assertTrue(phoneme.isFinishing());
    }

    @Test
    public void followMeShowsTheExamplesAndFetchesTheExercises() {
        DoMainActivity phoneme = openPhoneme("iː");
        clickText(phoneme, "跟我读");
        DoReadMainActivity read = next(DoReadMainActivity.class);
        assertTrue(texts(read).containsAll(Arrays.asList("跟我读", "see", "看见", "tea", "茶")));
        assertTrue(shadowOf(read.videoView).getVideoPath().endsWith("phonetic=58401&filename=m58401.mp4"));
        View example = read.expale_lis.getChildAt(0);
        // Playing an example switches its row icon to the play image, which is read from the first
        // child of the example list.
        example.findViewById(res.ResourceIds.play_layout).performClick();
        advance(10);
        assertEquals(DrawableRes.icon_followread_play, shownImage(example.findViewById(res.ResourceIds.play_img)));

        clickText(read, "练一练");
        DoFollowMainActivity follow = next(DoFollowMainActivity.class);
        assertEquals(5, follow.words.get(0).getExercises().size());
        assertEquals(2, follow.exercises.size());                      // server type 8 -> "1"
        // Opening the exercises sends the first word's id, 58401, to the word exercises endpoint.
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("exerdata/wordexercises")
                && q.contains("\"wordid\":\"58401\"")));
    }

    @Test
    public void aPhonemeWithoutExercisesSaysSoAndGoesBackToTheChart() {
        // Phoneme e has no exercises, so 练一练 returns to the chart with a toast and does not open
        // follow-reading.
        DoMainActivity phoneme = openPhoneme("e");
        clickText(phoneme, "跟我读");
        DoReadMainActivity read = next(DoReadMainActivity.class);
        clickText(read, "练一练");
        Intent back = waitForStart();
        assertEquals(PhoneticMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("数据整理中..", lastToast());
    }

    @Test
    public void followReadingRecordsTheUserAndShowsTheScoreBand() throws Exception {
        DoFollowMainActivity follow = openFollowRead();
        assertTrue(texts(follow).containsAll(Arrays.asList("I see a bee in the tree.", "Please eat the green beans.")));
        View row = follow.listView.getChildAt(0);
        DoFollowMainActivity.ExerciseViewHolder holder = (DoFollowMainActivity.ExerciseViewHolder) row.getTag();

        // Tapping star1 plays the sample sentence, shown by the animated playing drawable.
        holder.star1.performClick();
        advance(10);
        assertEquals(DrawableIds.anim_playing, shownImage(holder.star1));

        // The microphone hears a loud tone, at the pace of a real one (16 kHz, 16-bit mono).
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // At 16 kHz, 16-bit mono, 32 bytes make one millisecond, so sleeping size/32 ms
                // keeps real-time pace; for example, 3200 bytes block for 100 ms.
                sleep(size / 32);
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = 0;
                    // Samples are little-endian with a zero low byte, so values alternate between
                    // 0x2000 and 0xE000 every 32 bytes (16 samples), a square wave with a 2 ms
                    // period; the phase follows the absolute index i, not the position within this
                    // read.
                    data[i + 1] = (byte) ((i / 32) % 2 == 0 ? 0x20 : 0xe0);
                }
                return size;
            }
        });
        // The permission is granted before star2 is tapped, so the tap starts recording and shows
        // the hint text.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        holder.star2.performClick();
        assertEquals(View.VISIBLE, holder.hintText.getVisibility());
        // A real sleep, not scheduler time, because the fake microphone blocks on wall-clock time
        // and about 3.5 s of sound must be captured before the second tap stops recording.
        Thread.sleep(3500);
        holder.star2.performClick();
        waitFor(() -> follow.exercises.get(0).getScore() != null);

        // The loud, steady tone must score at least 80, and the score must come from the audio
        // score upload.
        assertTrue(follow.exercises.get(0).getScore() >= 80);
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("Ufiles/audioscore")));
        // The row and holder are looked up again, because the list may have rebound its rows once
        // the score arrived.
        row = follow.listView.getChildAt(0);
        holder = (DoFollowMainActivity.ExerciseViewHolder) row.getTag();
        assertEquals(View.VISIBLE, holder.scoreRow.getVisibility());
        assertEquals(View.VISIBLE, holder.recordingIcon.getVisibility());
        assertEquals(View.GONE, holder.star3.getVisibility());
        holder.recordRow.performClick();
        advance(10);
        assertEquals(DrawableIds.anim_playing, shownImage(holder.recordingOverlay));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void theListeningQuestionsMarkTheAnswersAndLeadToSayFast() {
        clickText(openFollowRead(), "听力练习");
        DoExerciseActivity quiz = next(DoExerciseActivity.class);
        assertTrue(texts(quiz).containsAll(Arrays.asList("听录音，选出含有 /iː/ 的单词", "sea", "sit", "set")));

        // sit is a wrong answer here: the right option sea in row 0 gets the correct icon, the
        // chosen row 1 gets the wrong icon, and sit's explanation appears.
        clickText(quiz, "sit");
        advance(10);
        View right = quiz.listView.getChildAt(0);
        View wrong = quiz.listView.getChildAt(1);
        assertEquals(MenuRes.correctIcon, shownImage(((DoExerciseActivity.ViewHolder) right.getTag()).resultIcon));
        assertEquals(DimenRes.wrongIcon, shownImage(((DoExerciseActivity.ViewHolder) wrong.getTag()).resultIcon));
        assertTrue(texts(quiz).contains("sit /sɪt/ 坐"));

        clickText(quiz, "下一题");
        assertTrue(texts(quiz).contains("听录音，选出你听到的单词"));
        // The second 下一题, after the last question, leaves the quiz for the say-fast screen.
        clickText(quiz, "下一题");
        DoSayFastActivity sayFast = next(DoSayFastActivity.class);
        assertTrue(texts(sayFast).contains("Three trees, three bees, see the three green trees."));
    }

    @Test
    public void sayFastItemsPlayAndHomeReturnsToTheChart() {
        clickText(openFollowRead(), "听力练习");
        DoExerciseActivity quiz = next(DoExerciseActivity.class);
        clickText(quiz, "下一题");
        clickText(quiz, "下一题");
        DoSayFastActivity sayFast = next(DoSayFastActivity.class);

        clickText(sayFast, "Three trees, three bees, see the three green trees.");
        advance(10);
        ImageView icon = (ImageView) sayFast.exerciseList.getChildAt(0).findViewById(res.ResourceIds.iv_audio);
        // Tapping a tongue-twister sets that row's audio icon to the speaking drawable 10 ms
        // later.
        assertEquals(DrawableIds.speakingIcon, shownImage(icon));

        clickText(sayFast, "回到主页");
        assertEquals(PhoneticMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
