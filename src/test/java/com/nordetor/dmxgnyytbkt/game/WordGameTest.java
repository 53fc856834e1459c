/*
 * Robolectric tests of the word-matching game reached from the home menu. In the unit list only
 * the first unit opens while the book is unpaid; later units start PayDemoActivity. Unit 1101's
 * board deals four cards, two English words and their two meanings, and the cards clear in pairs.
 * Each test starts a book-11 session and drives the screens through the base class's click, wait
 * and clock-advance helpers, checking which intents the clicks start. The board tests depend on
 * the game's timers, so each advance of 1100 or 2100 ms lands just past the mark it waits for.
 */
package com.nordetor.dmxgnyytbkt.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordGameTest extends AppTestBase {

    /** The meanings the game deals for unit 1101's words. */
    private static final Map<String, String> MEANING = new HashMap<>();

    static {
        MEANING.put("cat", "n. 猫；小猫");
        MEANING.put("dog", "n. 狗");
        MEANING.put("bird", "n. 鸟");
        MEANING.put("fish", "n. 鱼");
    }

    @Before
    public void media() {
        // Gives every source the player opens a 200 ms length and no preparation delay, so any
        // sound the game plays on a click has media info to prepare from.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void theTileLeadsToTheGameUnitsWhereOnlyTheFirstOpensWhileUnpaid() {
        session(11);
        launch(LoginActivity.class);
        clickText(launch(MainActivity.class, waitForStart()), "单词游戏");
        HomeGameActivity home = launch(HomeGameActivity.class, nextStarted());
        clickText(home, "单词连连看");
        GameUnitListActivity units = launch(GameUnitListActivity.class, nextStarted());
        // Waits until the third unit is shown so its row exists before the click.
        waitFor(() -> texts(units).contains("Unit 3"));
        clickText(units, "Unit 3");
        // Unit 3 lies past the first unit, so on an unpaid book the click opens payment and not
        // the game.
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(units, "Unit 1");
        Intent game = nextStarted();
        assertEquals(GameLianActivity.class.getName(), game.getComponent().getClassName());
        // This is the same unit_id that openUnitOne passes when it opens the board directly.
        assertEquals("1101", game.getStringExtra("unit_id"));
    }

    /** The game of book 11's first unit, dealt. */
    private GameLianActivity openUnitOne() {
        session(11);
        Intent intent = new Intent(app, GameLianActivity.class).putExtra("book_id", "11").putExtra("unit_id", "1101")
                .putExtra("unit_name", "Unit 1");
        GameLianActivity game = launch(GameLianActivity.class, intent);
        // Four card texts means both words and both meanings have been dealt. The card counts
        // below are measured against this starting four.
        waitFor(() -> texts(game.findViewById(R.id.gridView)).size() == 4);
        return game;
    }

    @Test
    public void aMatchingPairClearsAndAWrongPairStays() {
        GameLianActivity game = openUnitOne();
        View grid = game.findViewById(R.id.gridView);
        List<String> cards = texts(grid);
        // Only English cards are keys of MEANING, so the loop keeps the two dealt words in grid
        // order, and first and second end up as different words.
        String first = null, second = null;
        for (String c : cards) {
            if (MEANING.containsKey(c)) {
                if (first == null) first = c;
                else second = c;
            }
        }
        // Two words are dealt, each as an English and a Chinese card.
        assertTrue(cards.toString(), second != null && cards.contains(MEANING.get(first)) && cards.contains(MEANING.get(second)));

        // A deliberate miss first: the first word with the second word's meaning.
        clickText(grid, first);
        clickText(grid, MEANING.get(second));
        advance(1100);
        // After the 1 s hold the mismatched cards unlock but stay, so all four still show.
        assertEquals(4, texts(grid).size());

        // Then the true pair. After the 2 s hold both of its cards leave the grid, leaving 2.
        clickText(grid, first);
        clickText(grid, MEANING.get(first));
        advance(2100);
        assertFalse(texts(grid).contains(first));
        assertEquals(2, texts(grid).size());
    }

    /** The other card of a card's pair. */
    private static String partner(String card) {
        // Each entry is checked by key and then by value, so an English card returns its meaning
        // and a meaning returns its word. A card missing from MEANING fails the test.
        for (Map.Entry<String, String> e : MEANING.entrySet()) {
            if (e.getKey().equals(card)) return e.getValue();
            if (e.getValue().equals(card)) return e.getKey();
        }
        throw new AssertionError("no pair for " + card);
    }

    /** Deals again while the old board's callback is pending, picks a card, waits that out, then picks its partner. */
    private void refreshPickAndPair(GameLianActivity game, View grid, long pending) {
        // The refresh deals a new board while the previous board's miss or match timer is still
        // pending. The pick below is made on the new board before that timer fires.
        clickText(game, "刷新");
        advance(10);
        String card = texts(grid).get(0);
        clickText(grid, card);
        // The old timer fires during this wait. If it reached into the new board it would unpick
        // card, and the pair would then not clear.
        advance(pending);
        clickText(grid, partner(card));
        advance(2100);
        // A cleared pair leaves 2 of the 4 cards.
        assertEquals(texts(grid).toString(), 2, texts(grid).size());
    }

    @Test
    public void aCardPickedAfterARefreshStaysPickedWhenTheOldBoardsTimerEnds() {
        GameLianActivity game = openUnitOne();
        View grid = game.findViewById(R.id.gridView);
        List<String> cards = texts(grid);
        // card and other form a pair, so the second click picks a card from the other pair and
        // makes a miss.
        String card = cards.get(0), other = partner(card);
        clickText(grid, card);
        clickText(grid, cards.stream().filter(c -> !c.equals(card) && !c.equals(other)).findFirst().get());
        refreshPickAndPair(game, grid, 1100);                       // a miss unlocks its cards after 1 s

        // After the first round two cards remain, and they are a pair. Picking both starts a match
        // timer, which the second refresh then races.
        String left = texts(grid).get(0);
        clickText(grid, left);
        clickText(grid, partner(left));
        refreshPickAndPair(game, grid, 2100);                       // a match hides its cards after 2 s
    }
}
