/*
 * Tests the per-word study pages reached from the word list's "学习" button: the detail page with
 * similar words, groups and the favourite toggle, the reading page that records and scores a
 * spoken word, and the spelling page. openPages() starts a session for a book, opens the unit's
 * word list, waits for its word count and launches WordActivity2 from the intent the button
 * started. page() then moves the pager to an item and returns the visible fragment of the wanted
 * type. Server effects are checked in the request log through sent(); every clip lasts 500 ms, and
 * the microphone source one test sets is cleared after each test.
 */
package com.nordetor.dmxgnyytbkt.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class WordPagesTest extends AppTestBase {

    /** The pages of a unit's words, opened from the word list's "学习" as the app does. */
    private WordActivity2 openPages() {
        return openPages(11, "1101");
    }

    private WordActivity2 openPages(int book, String unit) {
        session(book);
        launch(LoginActivity.class);
        waitForStart();
        Intent intent = new Intent(app, WordListActivity.class).putExtra("book_id", String.valueOf(book))
                .putExtra("unit_id", unit).putExtra("unit_name", "Unit");
        WordListActivity list = launch(WordListActivity.class, intent);
        // The list's buttons are there at once; the words come with the reply.
        waitFor(() -> texts(list).contains("全部" + (book == 11 ? 4 : 1)));
        clickText(list, "学习");
        return launch(WordActivity2.class, nextStarted());
    }

    /** The page at item, once the pager shows it. */
    private <T extends Fragment> T page(WordActivity2 pages, int item, Class<T> type) {
        androidx.viewpager.widget.ViewPager pager = pages.findViewById(R.id.viewPager);
        // An Object array so the lambda can set the result; type.cast returns it typed.
        Object[] found = new Object[1];
        waitFor(() -> {
            if (pager.getCurrentItem() != item) pager.setCurrentItem(item, false);
            for (Fragment f : pages.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        advance(600);
        return type.cast(found[0]);
    }

    /**
     * Matches anywhere in any logged request, path or body, so a JSON pair such as "readscore":"3"
     * finds the field in a body.
     */
    private boolean sent(String text) {
        for (String r : server.requests()) if (r.contains(text)) return true;
        return false;
    }

    /** Every sound the pages play is a half-second clip. */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void silence() {
        // The shadow's source is static, so it is cleared to keep the square wave from reaching
        // later tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theDetailPageShowsTheWordWithItsSimilarWordsAndGroups() {
        // Synonyms and word groups show for a book of booktype 2 (新概念英语).
        WordActivity2 pages = openPages(31, "3101");
        View detail = page(pages, 0, WordDetailFragment.class).getView();
        // texts(detail) is the failure message, so a miss shows what did render.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("excuse", "pardon(查看辨析)", "道歉(点击查看)")));
        // Only the rows the word has text for show: it has a collocation, no antonym or difference.
        assertTrue(texts(detail).contains("搭配：") && !texts(detail).contains("反义词：") && !texts(detail).contains("辨析："));

        // Each link opens a dialog, read from the latest dialog after waiting for it: first the
        // comparison, then the group's words.
        clickText(detail, "pardon(查看辨析)");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("近义词辨析:excuse / pardon"));
        clickText(detail, "道歉(点击查看)");
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("道歉"));
        assertTrue(String.join(" ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("sorry 对不起，pardon 请原谅"));
    }

    @Test
    public void theFavouriteToggleAddsTheWordAndRemovesItsEntry() {
        WordActivity2 pages = openPages();
        View detail = page(pages, 0, WordDetailFragment.class).getView();
        // searchLayout toggles the favourite: the first tap adds and switches menuIcon to
        // icon_favorite_on, the second tap removes.
        detail.findViewById(R.id.searchLayout).performClick();
        waitFor(() -> "已添加单词本！".equals(lastToast()));
        assertEquals(R.drawable.icon_favorite_on,
                shadowOf(((android.widget.ImageView) detail.findViewById(R.id.menuIcon)).getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.searchLayout).performClick();
        waitFor(() -> "已取消单词本！".equals(lastToast()));
        // The remove names the entry the add created, not the word.
        String remove = null;
        // The removal also goes to wordbook/addword, with unitid -1; the last such request is kept
        // and its JSON body, from the first '{', is parsed with fastjson.
        for (String r : server.requests()) if (r.startsWith("wordbook/addword") && r.contains("\"unitid\":\"-1\"")) remove = r;
        String entry = com.alibaba.fastjson.JSON.parseObject(remove.substring(remove.indexOf('{'))).getString("wordid");
        // The removed id must be the entry the add produced, neither the word id 110101 nor 0.
        assertTrue(entry, !entry.equals("110101") && !entry.equals("0"));
    }

    @Test
    public void aSpokenWordIsUploadedScoredAndItsStarsSent() {
        WordActivity2 pages = openPages();
        WordReadFragment read = page(pages, 1, WordReadFragment.class);
        // Granted after the page is shown but before the cover is tapped to record.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a loud square wave, in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Only the high byte of each 16-bit sample is written: 32 bytes at 0x40, then 32
                // at 0xC0, repeating; the low bytes keep whatever the buffer held.
                for (int i = 0; i + 1 < size; i += 2) data[offset + i + 1] = (byte) ((i / 32) % 2 == 0 ? 0x40 : 0xC0);
                try {
                    // Sleeps size/32 ms per read, e.g. 3200 bytes take 100 ms, so capture keeps
                    // pace with a real clock; an interrupt is flagged again and the read still
                    // returns size.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // The first tap starts recording, a real second of sleep lets audio arrive, advance(1000)
        // runs the due tasks, and the second tap stops; the page then shows "得分100", toasts three
        // stars and sends readscore 3 for word 110101.
        read.getView().findViewById(R.id.coverImage).performClick();
        sleep(1000);
        advance(1000);
        read.getView().findViewById(R.id.coverImage).performClick();
        waitFor(() -> texts(read.getView()).contains("得分100"));
        assertEquals("恭喜您在此环节已获得三颗星!", lastToast());
        waitFor(() -> sent("\"readscore\":\"3\""));
        assertTrue(sent("\"wordid\":\"110101\""));
    }

    @Test
    public void aWrongSpellingIsMarkedAndCostsStars() {
        WordActivity2 pages = openPages();
        View spell = page(pages, 2, WordSpellFragment.class).getView();
        // Keys are the word's letters, sorted: a c t.
        clickText(spell, "t");
        clickText(spell, "a");
        clickText(spell, "c");
        assertEquals(java.util.Arrays.asList("t", "a", "c"), slots(spell));
        android.view.ViewGroup row = spell.findViewById(R.id.filterFlowLayout);
        assertEquals(app.getResources().getColor(R.color.letter_wrong), ((android.widget.TextView) row.getChildAt(0)).getCurrentTextColor());
        // Tapping the three slots empties them; the right order then sends writescore 1 after the
        // miss.
        for (int i = 0; i < 3; i++) row.getChildAt(i).performClick();
        clickText(spell, "c");
        clickText(spell, "a");
        clickText(spell, "t");
        assertEquals(java.util.Arrays.asList("c", "a", "t"), slots(spell));
        waitFor(() -> sent("\"writescore\":\"1\""));
    }

    /**
     * The texts of the spelling slots, left to right.
     */
    private static java.util.List<String> slots(View spell) {
        android.view.ViewGroup row = spell.findViewById(R.id.filterFlowLayout);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) out.add(((android.widget.TextView) row.getChildAt(i)).getText().toString());
        return out;
    }

    /**
     * A real sleep; an interruption fails the test.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
