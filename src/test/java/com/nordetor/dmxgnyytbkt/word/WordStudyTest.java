/*
 * Robolectric tests for word study in book 11: the unit grid with its learned-word count, the word
 * list with trophy filters and word picking, the follow-read player and its settings, and the
 * spelling drill. Picked words are passed to the next screen as JSON in AppGlobals.currentWordId,
 * and each start position goes in the "_position" extra. Interval and count are stored through
 * AppPrefs, and the player rereads them after a pause and resume. All clips last 20 ms, so timing
 * checks measure the chosen gaps.
 */
package com.nordetor.dmxgnyytbkt.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.R;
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

public class WordStudyTest extends AppTestBase {

    /** Every sound the screens play is a short clip, so the players' gaps are the chosen intervals. */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20, 0));
    }

    /** Home menu of the session's book, loaded through LoginActivity as the app does. */
    private MainActivity openHome() {
        launch(LoginActivity.class);
        return launch(MainActivity.class, waitForStart());
    }

    @Test
    public void theTileShowsTheBooksUnitsAndOnlyTheFirstOpensWhileUnpaid() throws Exception {
        // session returns the user id, which goes into the posted task body.
        int user = session(11);
        clickText(openHome(), "单词趣背");
        Intent start = nextStarted();
        assertEquals(HomeWordActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<HomeWordActivity> controller = Robolectric.buildActivity(HomeWordActivity.class, start).setup();
        HomeWordActivity units = controller.get();
        waitFor(() -> texts(units).contains("Unit 3"));
        // Seven words in the book, none of them learned yet.
        assertTrue(texts(units).contains("本册共7个词，已学0个。"));

        clickText(units, "Unit 2");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(units, "Unit 1");
        Intent list = nextStarted();
        assertEquals(WordListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1101", list.getStringExtra("unit_id"));

        // Back from the unit, where the spelling page sent a word's stars, the count is asked again.
        post("Transform/word_task", "{\"userid\":\"" + user + "\",\"funcid\":\"132\",\"unitid\":\"1101\","
                + "\"wordid\":\"110101\",\"excount\":\"3\",\"writescore\":\"3\"}");
        // Resuming the grid asks the server for the count again.
        controller.pause().resume();
        waitFor(() -> texts(units).contains("本册共7个词，已学1个。"));
    }

    /** The word list of unit 1101, opened as the unit grid opens it. */
    private WordListActivity openList() {
        Intent intent = new Intent(app, WordListActivity.class).putExtra("book_id", "11")
                .putExtra("unit_id", "1101").putExtra("unit_name", "Unit 1");
        WordListActivity list = launch(WordListActivity.class, intent);
        waitFor(() -> texts(list).contains("fish"));
        return list;
    }

    @Test
    public void theListShowsTheUnitsWordsByTrophyAndHandsThePickedWordsOn() {
        session(11);
        WordListActivity list = openList();
        // Each filter tab shows its word count; all four words start with zero trophies.
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("全部4", "零奖杯4", "单奖杯0", "双奖杯0", "cat", "[kæt]")));
        // The one-trophy filter is empty, so "cat" leaves the list; advance lets the list rebuild
        // before the next check.
        clickText(list, "单奖杯0");
        advance(10);
        assertTrue(!texts(list).contains("cat"));
        clickText(list, "全部4");
        advance(10);

        clickText(list, "选词");
        advance(10);
        clickText(list, "dog");
        clickText(list, "fish");
        // After confirming, the list holds only the picked words.
        clickText(list, "确定");
        advance(10);
        assertTrue(!texts(list).contains("cat"));
        clickText(list, "学习");
        Intent pages = nextStarted();
        assertEquals(WordActivity2.class.getName(), pages.getComponent().getClassName());
        // Learning starts at position 0 of the picked words, and those words are handed on through
        // the global.
        assertEquals(0, pages.getIntExtra("_position", -1));
        assertEquals(java.util.Arrays.asList("dog", "fish"), words());
        clickText(list, "跟读");
        assertEquals(WordOrderPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(list, "拼写");
        assertEquals(WordLRActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Tapping "fish" opens the pages at its index within the picked list, 1.
        clickText(list, "fish");
        assertEquals(1, nextStarted().getIntExtra("_position", -1));
    }

    @Test
    public void theFollowReadPlaysTheWordsInOrderWithTheChosenIntervalAndCount() {
        session(11);
        clickText(openList(), "跟读");
        ActivityController<WordOrderPlayActivity> player =
                Robolectric.buildActivity(WordOrderPlayActivity.class, nextStarted()).setup();
        clickText(player.get(), "跟读设置");
        Intent settingsIntent = nextStarted();
        assertEquals(WordRdSettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        WordRdSettingsActivity settings = launch(WordRdSettingsActivity.class, settingsIntent);
        clickText(settings, "6秒");
        clickText(settings, "1遍");
        // The 6 s row is stored as 6000 ms.
        assertEquals(6000, AppPrefs.getWordRdJg(app));
        // Reopened, the screen marks the stored interval's row.
        settings = launch(WordRdSettingsActivity.class, settingsIntent);
        // Reopening the screen shows the selected radio drawable on the stored interval's row,
        // icon5 for 6 s.
        assertEquals(R.drawable.radio_selected, shadowOf(((ImageView) settings.findViewById(R.id.icon5)).getDrawable()).getCreatedFromResId());
        clickText(settings, "1秒");

        // Resuming the player reloads the 1 s interval that was just chosen.
        player.pause().resume();
        clickText(player.get(), "播放");
        List<String> shown = new ArrayList<>();
        long start = System.currentTimeMillis();
        waitFor(() -> {
            // Index 4 of the screen's texts is where the current word shows; the word is added
            // only when it differs from the last one seen, so each word is recorded once.
            String word = texts(player.get()).get(4);
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(word)) shown.add(word);
            return texts(player.get()).contains("重放");
        });
        assertEquals(Arrays.asList("cat", "dog", "bird", "fish"), shown);
        long took = System.currentTimeMillis() - start;
        // Four words with 1 s gaps take at least 3 s, as on the dictation list.
        assertTrue("took " + took, took >= 3000 && took < 6000);
    }

    @Test
    public void replayReadsTheFirstWordAsOftenAsPlayDoes() {
        session(11);
        WordListActivity list = openList();
        clickText(list, "选词");
        advance(10);
        clickText(list, "dog");
        clickText(list, "确定");
        advance(10);
        clickText(list, "跟读");
        ActivityController<WordOrderPlayActivity> player =
                Robolectric.buildActivity(WordOrderPlayActivity.class, nextStarted()).setup();
        clickText(player.get(), "跟读设置");
        WordRdSettingsActivity settings = launch(WordRdSettingsActivity.class, nextStarted());
        clickText(settings, "1秒");
        clickText(settings, "2遍");
        player.pause().resume();

        // Each source set on a player is counted once, so the list holds one entry per reading.
        List<Object> readings = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            readings.add(source);
            return new ShadowMediaPlayer.MediaInfo(20, 0);
        });
        clickText(player.get(), "播放");
        // The 1 s gap passes on the looper: 0.1 s after the first reading ends, the next waits.
        advance(100);
        assertEquals(1, readings.size());
        waitFor(() -> texts(player.get()).contains("重放"));
        assertEquals(2, readings.size());
        readings.clear();
        clickText(player.get(), "重放");
        waitFor(() -> texts(player.get()).contains("重放"));
        assertEquals(2, readings.size());
    }

    @Test
    public void theSpellingDrillCountsRightAndWrongAndListsTheResults() {
        session(11);
        clickText(openList(), "拼写");
        WordLRActivity drill = launch(WordLRActivity.class, nextStarted());
        // The drill opens on the first of four words and shows its meaning, lines split by \r\n.
        assertTrue(texts(drill).containsAll(Arrays.asList("单词拼写", "1/4", "n. 猫\r\n小猫")));
        for (String key : new String[] {"c", "a", "t"}) clickText(drill, key);
        assertTrue(texts(drill).contains("正确1次"));
        clickText(drill, "下一个");
        for (String key : new String[] {"o", "d", "g"}) clickText(drill, key);
        // "odg" is a wrong spelling of "dog": one wrong attempt, and no correct ones for this
        // word.
        assertTrue(texts(drill).containsAll(Arrays.asList("2/4", "错误1次", "正确0次")));

        clickText(drill, "拼写结果");
        advance(10);
        List<String> results = texts(drill.findViewById(R.id.list_view));
        // Each row is a word followed by three counts: cat's right spelling shows in the last
        // column, dog's wrong one in the middle, and every other count is 0.
        assertEquals(Arrays.asList("cat", "0", "0", "1", "dog", "0", "1", "0", "bird", "0", "0", "0", "fish", "0", "0", "0"), results);
        // Tapping a result row sends the drill back to that word, and "next" goes on from there.
        clickText(drill.findViewById(R.id.list_view), "cat");
        assertTrue(texts(drill).contains("1/4"));
        clickText(drill, "下一个");
        assertTrue(texts(drill).contains("2/4"));
    }

    /** The words handed to the next screen (AppGlobals.currentWordId). */
    private static java.util.List<String> words() {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Only the English text of each stored Word is returned, in stored order.
        for (Word w : json.JsonUtil.parseList(AppGlobals.currentWordId, Word.class)) out.add(w.getEn());
        return out;
    }
}
