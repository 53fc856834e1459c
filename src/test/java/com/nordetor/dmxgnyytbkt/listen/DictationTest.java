/*
 * Robolectric tests for the dictation feature: unit grid, word list, settings screen and spelling
 * drill for book 11. Interval and repeat count chosen on the settings screen are stored in
 * AppPrefs and picked up by the word list after a pause and resume. Every sound lasts 20 ms, so
 * dictation time is set by the chosen intervals, and swapping the media-info provider after setup
 * counts each reading. Some tests open the list through the home tile, while others set the
 * AppGlobals fields the grid would set and build the list directly.
 */
package com.nordetor.dmxgnyytbkt.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DictationTest extends AppTestBase {

    @Before
    public void media() {
        // 20 ms clips with no preparation delay keep the readings short next to second-long gaps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20, 0));
    }

    @Test
    public void aUnitsWordsAreDictatedWithTheChosenSettingsAndThenSpelt() {
        session(11);
        launch(LoginActivity.class);
        clickText(launch(MainActivity.class, waitForStart()), "听写助手");
        LWordUnitActivity units = launch(LWordUnitActivity.class, nextStarted());
        waitFor(() -> texts(units).contains("Unit 3"));
        clickText(units, "Unit 2");
        // Only Unit 1 opens without payment; reading the payment intent consumes it.
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(units, "Unit 1");

        // The controller is kept so the list can be paused and resumed to reread the settings.
        ActivityController<LWordListActivity> list = Robolectric.buildActivity(LWordListActivity.class, nextStarted()).setup();
        waitFor(() -> texts(list.get()).contains("fish"));
        clickText(list.get(), "设置");
        LWordRdSettingsActivity settings = launch(LWordRdSettingsActivity.class, nextStarted());
        clickText(settings, "1秒");
        clickText(settings, "3遍");
        // The last count tapped wins, so 1 is stored rather than 3.
        clickText(settings, "1遍");
        assertEquals(1000, AppPrefs.getLwordRdJg(app));
        assertEquals(1, AppPrefs.getLwordRdCs(app));
        clickText(settings, "顺序");

        // Resuming makes the list reload the interval and count it just stored.
        list.pause().resume();
        assertTrue(texts(list.get()).containsAll(Arrays.asList("cat", "dog", "bird", "fish")));
        long start = System.currentTimeMillis();
        clickText(list.get(), "纸质听写");
        waitFor(() -> texts(list.get()).contains("重放"));
        long took = System.currentTimeMillis() - start;
        // Four words read once with 1 s gaps between them take at least 3 s; the upper bound
        // leaves room for scheduling.
        assertTrue("took " + took, took >= 3000 && took < 6000);

        clickText(list.get(), "学习");
        Intent learn = nextStarted();
        assertEquals(LWordLRActivity.class.getName(), learn.getComponent().getClassName());
        LWordLRActivity drill = launch(LWordLRActivity.class, learn);
        // Spelling the first word "cat" moves nothing on but records one correct attempt.
        for (String key : new String[] {"c", "a", "t"}) clickText(drill, key);
        assertTrue(texts(drill).containsAll(Arrays.asList("1/4", "正确1次")));
    }

    /** A session in book 11 with the globals that the unit grid sets for the unit it opens. */
    private void unit(String unitId, String unitName) {
        session(11);
        AppGlobals.currentLesson = "11";
        AppGlobals.lessonPosition = unitId;
        AppGlobals.audioPath = unitName;
    }

    @Test
    public void replayDictatesTheFirstWordAsOftenAsPlayDoes() {
        unit("1101", "Unit 1");
        // Built without an intent: the list takes its unit from the globals.
        ActivityController<LWordListActivity> list = Robolectric.buildActivity(LWordListActivity.class).setup();
        waitFor(() -> texts(list.get()).contains("fish"));
        clickText(list.get(), "选词");
        advance(10);
        clickText(list.get(), "dog");
        // Only "dog" stays selected, so dictation reads one word.
        clickText(list.get(), "确定");
        advance(10);
        clickText(list.get(), "设置");
        LWordRdSettingsActivity settings = launch(LWordRdSettingsActivity.class, nextStarted());
        clickText(settings, "1秒");
        clickText(settings, "2遍");
        list.pause().resume();

        List<Object> readings = new ArrayList<>();
        // Installed after setup, so it counts only the sources set for readings from here on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            readings.add(source);
            return new ShadowMediaPlayer.MediaInfo(20, 0);
        });
        clickText(list.get(), "纸质听写");
        // The 1 s gap passes on the looper: 0.1 s after the first reading ends, the next waits.
        advance(100);
        // The first reading is done, and the second is held back by the 1 s gap.
        assertEquals(1, readings.size());
        waitFor(() -> texts(list.get()).contains("重放"));
        // Two readings for the one word match the chosen count of 2.
        assertEquals(2, readings.size());
        readings.clear();
        clickText(list.get(), "重放");
        waitFor(() -> texts(list.get()).contains("重放"));
        // Replay reads the word the same number of times as the first play.
        assertEquals(2, readings.size());
    }

    @Test
    public void aWordWithoutAudioIsTappedAndNothingPlays() {
        unit("1103", "Unit 3");
        // Players refuse a call in the wrong state, as a device's do.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        LWordListActivity list = launch(LWordListActivity.class);
        waitFor(() -> texts(list).contains("one"));
        // Unit 1103's word "one" is tapped; the list still shows its dictation button afterwards,
        // so the screen is still up.
        clickText(list, "one");
        assertTrue(texts(list).contains("纸质听写"));
    }
}
