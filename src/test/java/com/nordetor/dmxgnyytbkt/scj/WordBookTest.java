/*
 * Tests the word book (单词收藏) against the fake server: words are added with direct posts to
 * wordbook/addword, then the book is opened from the home tile. The first test covers the
 * 20-per-page list, two quick deletes in edit mode, and payment for more pages. The second opens
 * one word's pager and works through its detail, reading and spelling pages, feeding a fake
 * microphone that produces data at real-time pace for the reading score. The microphone source is
 * cleared after each test so it does not carry into other tests.
 */
package com.nordetor.dmxgnyytbkt.scj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

public class WordBookTest extends AppTestBase {

    /** Dictionary words 900001.. (apple, banana, ...) put in the user's word book, as the dictionary adds them. */
    private static void favourites(int user, int... wordIds) throws Exception {
        for (int id : wordIds) {
            // One post per id, all with funcid 141 and bookid 11, so the list order and count
            // follow the ids given.
            post("wordbook/addword", "{\"userid\":\"" + user + "\",\"funcid\":\"141\",\"wordid\":\"" + id
                    + "\",\"wordtype\":\"1\",\"unitid\":\"0\",\"bookid\":\"11\"}");
        }
    }

    /** The word book, opened from the home menu's tile. */
    private HomeScjActivity openBook() {
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "单词收藏");
        Intent start = nextStarted();
        assertEquals(HomeScjActivity.class.getName(), start.getComponent().getClassName());
        return launch(HomeScjActivity.class, start);
    }

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void silence() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theBookShowsTwentyAPageDeletesInEditModeAndLoadMoreWantsPayment() throws Exception {
        int user = session(11);
        // 21 words, ids 900001 to 900021, exceed a page by one, so the header reads 20/21 and the
        // adapter holds 20.
        int[] ids = new int[21];
        for (int i = 0; i < ids.length; i++) ids[i] = 900001 + i;
        favourites(user, ids);
        HomeScjActivity book = openBook();
        waitFor(() -> texts(book).contains("单词本 20/21"));
        assertEquals(20, book.listView.getAdapter().getCount());
        assertTrue(texts(book).containsAll(java.util.Arrays.asList("teacher", "[ˈtiːtʃə]", "n. 老师")));

        clickText(book, "编辑");
        advance(10);
        View first = book.listView.getChildAt(0);
        // The first row's delete is tapped, and 20 ms later the last row's delete, before the
        // first answer arrives; both must land, taking the count from 20/21 to 18/19.
        first.findViewById(R.id.delete_button).performClick();
        // A second delete, on the last row, one frame later: before the server answers the first.
        advance(20);
        View last = book.listView.getChildAt(book.listView.getChildCount() - 1);
        last.findViewById(R.id.delete_button).performClick();
        waitFor(() -> texts(book).contains("单词本 18/19"));
        assertFalse(texts(book).contains("teacher"));
        // The server is queried directly to confirm that teacher was removed from storage and
        // school remains.
        String held = post("wordbook/getwordbook", "{\"userid\":\"" + user + "\",\"funcid\":\"140\",\"pageindex\":\"1\",\"pagesize\":\"20\"}");
        assertTrue(held.contains("school") && !held.contains("teacher"));

        clickText(book, "加载更多");
        // A further page needs payment, so 加载更多 opens the payment screen.
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A ViewPager keeps neighbouring pages alive, so the page wanted is the fragment of that type
     * marked visible; it fails if none is.
     */
    private static <T extends Fragment> T page(WordBookActivity pages, Class<T> type) {
        for (Fragment f : pages.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) return type.cast(f);
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    private void show(WordBookActivity pages, int item) {
        ((androidx.viewpager.widget.ViewPager) pages.findViewById(R.id.viewPager)).setCurrentItem(item, false);
        advance(600);
    }

    private static boolean starOn(View page, int id) {
        ImageView star = page.findViewById(id);
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_on;
    }

    @Test
    public void aFavouriteWordsPagesShowItScoreItsReadingAndStarItsSpelling() throws Exception {
        int user = session(11);
        favourites(user, 900005);                                  // cat
        HomeScjActivity book = openBook();
        waitFor(() -> texts(book).contains("单词本 1/1"));
        clickText(book, "cat");
        Intent start = nextStarted();
        // The word's row position reaches the pager as _position, here 0 for the only word.
        assertEquals(0, start.getIntExtra("_position", -1));
        WordBookActivity pages = launch(WordBookActivity.class, start);
        advance(600);
        View detail = page(pages, WordBookDetailFragment.class).getView();
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("cat", "[kæt]")));

        show(pages, 1);
        View read = page(pages, WordBookReadFragment.class).getView();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a loud square wave, in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Only the high byte of each 16-bit sample is written, alternating 0x40 and 0xC0
                // every 16 samples, and size/32 ms matches the 16 kHz, 16-bit mono pace.
                for (int i = 0; i + 1 < size; i += 2) data[offset + i + 1] = (byte) ((i / 32) % 2 == 0 ? 0x40 : 0xC0);
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // The first tap on the cover starts recording and the second stops it, with one real
        // second of audio captured in between; the steady wave must score 100 and light the badge
        // star.
        read.findViewById(R.id.coverImage).performClick();
        Thread.sleep(1000);
        advance(1000);
        read.findViewById(R.id.coverImage).performClick();
        waitFor(() -> texts(read).contains("得分：100"));
        assertTrue(starOn(read, R.id.badgeImage));

        show(pages, 2);
        View spell = page(pages, WordBookSpellFragment.class).getView();
        // Spelling c, a, t completes cat, which lights the thumb star.
        clickText(spell, "c");
        clickText(spell, "a");
        clickText(spell, "t");
        assertTrue(starOn(spell, R.id.thumbImage));
    }
}
