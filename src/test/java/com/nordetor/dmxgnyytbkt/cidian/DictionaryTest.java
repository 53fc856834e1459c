/*
 * Tests the dictionary opened from the home menu tile. It covers lookups of an English word, of a
 * word only the translator answers and of a Chinese idiom. It also covers the history kept in
 * AppPrefs, the payment wall an unpaid session meets on its seventh search, and the eleven-entry
 * list of a paid book. An input check refuses mixed input before any request. The word's detail
 * pages add the word to the word book and remove it again. The openDict and lookUp helpers drive
 * the real views, while history and bookTotal read the stored preference and the server directly.
 */
package com.nordetor.dmxgnyytbkt.cidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class DictionaryTest extends AppTestBase {

    /** The dictionary, opened from the home menu's tile. */
    private HomeDictActivity openDict() {
        // LoginActivity is launched first because it is what starts MainActivity; waitForStart
        // hands that intent on, so home opens as it does in the app.
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "单词词典");
        Intent start = nextStarted();
        assertEquals(HomeDictActivity.class.getName(), start.getComponent().getClassName());
        return launch(HomeDictActivity.class, start);
    }

    /** Every sound the pages play is a half-second clip. */
    @Before
    public void media() {
        // Every data source reports a 500 ms duration with no preparation delay, so audio the
        // pages prepare can complete under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private void lookUp(HomeDictActivity dict, String query, String shown) {
        dict.searchInput.setText(query);
        clickText(dict, "查询");
        // The helper returns only once a text the answer must contain appears, since the reply is
        // rendered asynchronously.
        waitFor(() -> texts(dict).contains(shown));
    }

    private static String history() {
        return AppPrefs.getFanyiHis(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void wordsAreLookedUpShownAndKeptUntilTheSeventhSearchWantsPayment() {
        session(11);
        HomeDictActivity dict = openDict();
        lookUp(dict, "cat", "I have a cat.");
        assertTrue(texts(dict).containsAll(Arrays.asList("[kæt]", "n. 猫", "【例句】", "我有一只猫。", "详情")));
        // Not in the dictionary: the translator answers.
        lookUp(dict, "kitten", "（英）[ˈkɪtn]；（美）[ˈkɪtn]；");
        assertTrue(texts(dict).containsAll(Arrays.asList("小猫", "【词义】", "复数：kittens；")));
        // The translator's answer offers no "详情" link, unlike the dictionary hit for cat.
        assertFalse(texts(dict).contains("详情"));
        lookUp(dict, "画蛇添足", "【成语】");
        assertTrue(texts(dict).containsAll(Arrays.asList("gild the lily", "[ɡɪld ðə ˈlɪli]")));
        assertTrue(history().contains("kitten") && history().contains("画蛇添足"));

        lookUp(dict, "dog", "The dog runs fast.");
        lookUp(dict, "apple", "I eat an apple.");
        lookUp(dict, "egg", "I have an egg for breakfast.");
        // Six lookups are kept in an unpaid session; the seventh search starts PayDemoActivity,
        // empties dict.words and resets the stored history to an empty JSON array.
        assertEquals(6, dict.words.size());
        dict.searchInput.setText("fish");
        clickText(dict, "查询");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, dict.words.size());
        assertEquals("[]", history());
    }

    @Test
    public void aPaidBookKeepsTheLatestElevenLookups() {
        // Marking the session user paid for book 11 makes the login store book status "1", which
        // removes the payment wall.
        server.markPaid(session(11), 11);
        HomeDictActivity dict = openDict();
        assertEquals("1", AppPrefs.getBookStatus(app));
        String[] words = {"apple", "banana", "bird", "book", "cat", "desk", "dog", "egg", "fish", "girl", "happy", "house"};
        for (int i = 0; i < words.length; i++) {
            dict.searchInput.setText(words[i]);
            clickText(dict, "查询");
            // n is an effectively final copy of i for the lambda; each wait ends only when
            // currentWord is this word, so searches never overlap.
            int n = i;
            waitFor(() -> dict.currentWord != null && words[n].equals(dict.currentWord.getEn()));
        }
        // Twelve searches leave eleven entries with banana first: apple, the oldest, was dropped,
        // and the list runs from oldest to newest.
        assertEquals(11, dict.words.size());
        assertEquals("banana", dict.words.get(0).getEn());
        assertEquals(null, nextStarted());
    }

    @Test
    public void anInputThatIsNeitherAnEnglishWordNorChineseIsRefused() {
        int user = session(11);
        HomeDictActivity dict = openDict();
        dict.searchInput.setText("cat猫");
        clickText(dict, "查询");
        // A string mixing Latin letters and Chinese is refused with a toast, and no dictionary or
        // picture-dictionary request carries this user's id.
        assertEquals("请输入正确的英文单词或汉字", lastToast());
        assertTrue(server.requests().stream().noneMatch(r -> (r.startsWith("Ufiles2/newdict") || r.startsWith("Picturedict"))
                && r.contains("\"userid\":\"" + user + "\"")));
    }

    /**
     * The pager keeps several fragments alive, so only the one whose user-visible hint is set
     * counts as the shown page; the method fails when none matches.
     */
    private static <T extends Fragment> T page(WordDictActivity pages, Class<T> type) {
        for (Fragment f : pages.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) return type.cast(f);
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    private int bookTotal(int user) throws Exception {
        String reply = post("wordbook/getwordbook", "{\"userid\":\"" + user + "\",\"funcid\":\"140\",\"pageindex\":\"1\",\"pagesize\":\"20\"}");
        // The word book reply is a JSON array; the count is read as element 2 of the array at
        // index 4, giving the server's own total.
        return com.alibaba.fastjson.JSON.parseArray(reply).getJSONArray(4).getIntValue(2);
    }

    @Test
    public void theLookedUpWordsPagesToggleItInTheWordBook() throws Exception {
        int user = session(11);
        HomeDictActivity dict = openDict();
        lookUp(dict, "cat", "I have a cat.");
        clickText(dict, "详情");
        Intent start = nextStarted();
        assertEquals(WordDictActivity.class.getName(), start.getComponent().getClassName());
        WordDictActivity pages = launch(WordDictActivity.class, start);
        // Advancing 600 ms lets the pager create its fragments and play the half-second clip
        // before page() looks for the visible one.
        advance(600);
        View detail = page(pages, WordDictDetailFragment.class).getView();
        assertTrue(texts(detail).containsAll(Arrays.asList("cat", "[kæt]", "kitty(查看辨析)", "动物(点击查看)", "宠物(点击查看)")));
        // The synonym link opens a dialog comparing the two words, checked through its decor view.
        clickText(detail, "kitty(查看辨析)");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("近义词辨析:cat / kitty"));

        // searchLayout toggles the word book: the first click adds the word with wordtype 1 and
        // the server total becomes 1; the second click removes it and the total returns to 0.
        View favourite = detail.findViewById(R.id.searchLayout);
        favourite.performClick();
        waitFor(() -> "已添加单词本！".equals(lastToast()));
        assertEquals(1, bookTotal(user));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("wordbook/addword") && r.contains("\"wordtype\":\"1\"")
                && r.contains("\"userid\":\"" + user + "\"")));
        favourite.performClick();
        waitFor(() -> "已取消单词本！".equals(lastToast()));
        assertEquals(0, bookTotal(user));
    }
}
