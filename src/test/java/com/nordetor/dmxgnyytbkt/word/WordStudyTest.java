package com.nordetor.dmxgnyytbkt.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Test;

public class WordStudyTest extends AppTestBase {

    /** Home menu of the session's book, loaded through LoginActivity as the app does. */
    private MainActivity openHome() {
        launch(LoginActivity.class);
        return launch(MainActivity.class, waitForStart());
    }

    @Test
    public void theTileShowsTheBooksUnitsAndOnlyTheFirstOpensWhileUnpaid() {
        session(11);
        clickText(openHome(), "单词趣背");
        Intent start = nextStarted();
        assertEquals(HomeWordActivity.class.getName(), start.getComponent().getClassName());
        HomeWordActivity units = launch(HomeWordActivity.class, start);
        waitFor(() -> texts(units).contains("Unit 3"));
        assertTrue(texts(units).contains("本册共7个词，已学0个。"));

        clickText(units, "Unit 2");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(units, "Unit 1");
        Intent list = nextStarted();
        assertEquals(WordListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1101", list.getStringExtra("unit_id"));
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
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("全部4", "零奖杯4", "单奖杯0", "双奖杯0", "cat", "[kæt]")));
        clickText(list, "单奖杯0");
        advance(10);
        assertTrue(!texts(list).contains("cat"));
        clickText(list, "全部4");
        advance(10);

        clickText(list, "选词");
        advance(10);
        clickText(list, "dog");
        clickText(list, "fish");
        clickText(list, "确定");
        advance(10);
        assertTrue(!texts(list).contains("cat"));
        clickText(list, "学习");
        Intent pages = nextStarted();
        assertEquals(WordActivity2.class.getName(), pages.getComponent().getClassName());
        assertEquals(0, pages.getIntExtra("_position", -1));
        assertEquals(java.util.Arrays.asList("dog", "fish"), words());
        clickText(list, "跟读");
        assertEquals(WordOrderPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(list, "拼写");
        assertEquals(WordLRActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickText(list, "fish");
        assertEquals(1, nextStarted().getIntExtra("_position", -1));
    }

    /** The words handed to the next screen (AppGlobals.currentWordId). */
    private static java.util.List<String> words() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Word w : json.JsonUtil.parseList(AppGlobals.currentWordId, Word.class)) out.add(w.getEn());
        return out;
    }
}
