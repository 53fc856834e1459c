/*
 * Runs the unit exercises of book 11, unit 1101, end to end. It checks the unit grid's lock for an
 * unpaid user and a thirteen-question paper answered page by page through each fragment type's own
 * views. It covers the scored submission and the redo, the attempt history and its review screen,
 * the refusal of an incomplete paper, and the wrong-question book built from attempts. attempt()
 * posts the same JSON the app submits, so history and wrong-question data exist without answering
 * every page. userId is what submits() and every request filter match on.
 */
package com.nordetor.dmxgnyytbkt.exs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.exercise.fillblank.AudioChoiceFragment;
import app.exercise.fillblank.AudioGridFragment;
import app.exercise.fillblank.FillBlankFragment;
import app.exercise.fillblank.FillBlankFragment3;
import app.exercise.fillblank.FillBlankFragment6;
import app.exercise.fillblank.LessonFragment;
import app.exercise.fillblank.QuestionData;
import app.exercise.fillblank.QuizFragment;
import app.exercise.fillblank.SortFragment;
import app.exercise.fillblank.WordChoiceFragment;
import app.res2.MenuRes;
import com.nordetor.app.util.AppGlobals;

public class ExerciseTest extends AppTestBase {

    /** Question audio, picture-question audio and the right/wrong sounds: 0.1 s clips. */
    @Before
    public void media() {
        // A 100 ms duration with no preparation delay lets question audio and feedback sounds
        // finish within the 600 ms advances the tests use.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Set by openUnits, or directly by a test, before any request filter reads it; filters match
     * on it so requests of other sessions are ignored.
     */
    private int userId;

    /** Home menu -> 同步练习, as the app gets there: the book loaded through LoginActivity. */
    private HomeExeActivity openUnits(int bookId) {
        userId = session(bookId);
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "同步练习");
        HomeExeActivity units = launch(HomeExeActivity.class, nextStarted());
        // Waiting for both the adapter and three laid-out children ensures getChildAt works for
        // the unit cells the tests inspect.
        waitFor(() -> units.gridView.getAdapter() != null && units.gridView.getChildCount() == 3);
        return units;
    }

    @Test
    public void theUnitsOfTheBookShowAndOnlyTheFirstOpensItsTestWhileUnpaid() {
        HomeExeActivity units = openUnits(11);
        GridView grid = units.gridView;
        assertTrue(texts(units).containsAll(java.util.Arrays.asList("同步练习", "Unit 1 Hello", "Unit 2 My family")));
        // The first unit's lock_layout is gone and the second's visible, matching an unpaid user
        // who may open only the first unit.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(res.ResourceIds.lock_layout).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(res.ResourceIds.lock_layout).getVisibility());

        clickText(units, "Unit 2 My family");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickText(units, "Unit 1 Hello");
        Intent test = waitForStart();
        assertEquals(ActivityExercise.class.getName(), test.getComponent().getClassName());
        // DoExerType 0 is the unit test, while the wrong-question book sends 1;
        // AppGlobals.wordList already holds the paper's 13 questions once the test is started.
        assertEquals(0, test.getIntExtra("DoExerType", -1));
        assertEquals("Unit 1 Hello", test.getStringExtra("ExerBookName"));
        assertEquals(13, com.nordetor.app.util.AppGlobals.wordList.size());
    }

    /** The unit's test, opened from the first unit as the app opens it. */
    private ActivityExercise openTest() {
        HomeExeActivity units = openUnits(11);
        clickText(units, "Unit 1 Hello");
        return launch(ActivityExercise.class, waitForStart());
    }

    /** Shows page i and lets the pager build it. */
    private Fragment page(ActivityExercise test, int i) {
        test.viewPager.setCurrentItem(i);
        // 600 ms gives the pager time to build the fragment, so pageFragments has an entry at i.
        advance(600);
        return test.pageFragments.get(i);
    }

    /** Taps pool tiles by their text, then the check button. */
    private static void tiles(ViewGroup pool, View check, String... words) {
        for (String w : words) clickText(pool, w);
        check.performClick();
    }

    /** Taps the pool's first tappable tile until the check button takes the answer. */
    private static void fill(ViewGroup pool, View check, QuestionData q) {
        // The loop is capped at 40 rounds so a page that never takes an answer ends and fails the
        // isSubmitted assertion instead of looping. Each round presses check, then taps the first
        // visible tile with a click listener, and stops once the question reports it is submitted.
        for (int n = 0; n < 40 && !q.isSubmitted(); n++) {
            check.performClick();
            for (int i = 0; i < pool.getChildCount() && !q.isSubmitted(); i++) {
                View tile = pool.getChildAt(i);
                if (tile.getVisibility() == View.VISIBLE && tile.hasOnClickListeners()) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    /** A tile dropped on a row, as the drag the tile's long press starts ends (field: the fragment's dragged view). */
    private static void drop(Object fragment, String field, View tile, View target) throws Exception {
        // The fragment's public dragged-view field is set to the tile, as the long press would set
        // it, so the drop handler finds its source.
        fragment.getClass().getField(field).set(fragment, tile);
        // DragEvent has no public constructor, so one is built by reflection and given ACTION_DROP
        // and a plain-text clip carrying the tile's tag.
        Constructor<DragEvent> c = DragEvent.class.getDeclaredConstructor();
        c.setAccessible(true);
        DragEvent e = c.newInstance();
        Field action = DragEvent.class.getDeclaredField("mAction");
        action.setAccessible(true);
        action.setInt(e, DragEvent.ACTION_DROP);
        Field clip = DragEvent.class.getDeclaredField("mClipData");
        clip.setAccessible(true);
        clip.set(e, ClipData.newPlainText("", String.valueOf(tile.getTag())));
        // The target's drag listener is taken from its ListenerInfo and called directly,
        // delivering the drop without a real drag.
        Method info = View.class.getDeclaredMethod("getListenerInfo");
        info.setAccessible(true);
        Object listeners = info.invoke(target);
        Field drag = listeners.getClass().getDeclaredField("mOnDragListener");
        drag.setAccessible(true);
        ((View.OnDragListener) drag.get(listeners)).onDrag(target, e);
    }

    private static View tile(ViewGroup pool, String tag) {
        // Tiles are found by tag because the drop's clip data carries the tag, not the shown text.
        for (int i = 0; i < pool.getChildCount(); i++) if (tag.equals(pool.getChildAt(i).getTag())) return pool.getChildAt(i);
        throw new AssertionError("no tile " + tag);
    }

    /** Answers one page through its own views: the first question wrong, the tile-spelt ones as they come. */
    private void answer(Fragment f, QuestionData q) throws Exception {
        View root = f.getView();
        // Branches test the fragment type in turn; the final else casts to FillBlankFragment4, so
        // a page of any other type ends in a ClassCastException.
        if (f instanceof LessonFragment) {
            clickText(root, "I'm fine.");
        } else if (f instanceof AudioGridFragment) {
            ((AudioGridFragment) f).gridView.getChildAt(0).performClick();
        } else if (f instanceof AudioChoiceFragment) {
            clickText(root, "orange");
        } else if (f instanceof WordChoiceFragment) {
            tiles(((WordChoiceFragment) f).choicesLayout, ((WordChoiceFragment) f).clearButton, "I", "am", "a", "boy");
        } else if (f instanceof QuizFragment) {
            // The quiz answer is the question's own blanks split on spaces, so this page is always
            // answered right.
            tiles(((QuizFragment) f).optionLayout, ((QuizFragment) f).checkButton, q.getBlanks().split(" "));
        } else if (f instanceof FillBlankFragment) {
            ListView rows = ((FillBlankFragment) f).listView;
            // Each list row holds its own choices, so "am" is tapped in row 0 and "is" in row 1
            // before submitting.
            clickText(rows.getChildAt(0), "am");
            clickText(rows.getChildAt(1), "is");
            ((FillBlankFragment) f).submitButton.performClick();
        } else if (f instanceof FillBlankFragment3) {
            FillBlankFragment3 m = (FillBlankFragment3) f;
            drop(m, "draggedView", tile(m.optionsLayout, "Fine, thanks."), m.blankList.getChildAt(0));
            drop(m, "draggedView", tile(m.optionsLayout, "You're welcome."), m.blankList.getChildAt(1));
            m.submitButton.performClick();
        } else if (f instanceof SortFragment) {
            SortFragment m = (SortFragment) f;
            drop(m, "dragView", tile(m.flowLayout, "pen"), m.gridView.getChildAt(0));
            drop(m, "dragView", tile(m.flowLayout, "book"), m.gridView.getChildAt(1));
            m.submitButton.performClick();
        } else if (f instanceof FillBlankFragment6) {
            FillBlankFragment6 m = (FillBlankFragment6) f;
            drop(m, "hint_v", tile(m.flowLayout, "pen"), m.listView.getChildAt(0));
            drop(m, "hint_v", tile(m.flowLayout, "cats"), m.listView.getChildAt(1));
            m.button1.performClick();
        } else if (f instanceof app.exercise.fillblank.FillBlankFragment5) {
            app.exercise.fillblank.FillBlankFragment5 m = (app.exercise.fillblank.FillBlankFragment5) f;
            fill(m.letterPool, m.submitButton, q);
        } else if (f instanceof app.exercise.fillblank.FillBlankFragment2) {
            app.exercise.fillblank.FillBlankFragment2 m = (app.exercise.fillblank.FillBlankFragment2) f;
            fill(m.optionLayout, m.submitButton, q);
        } else {
            app.exercise.fillblank.FillBlankFragment4 m = (app.exercise.fillblank.FillBlankFragment4) f;
            fill(m.choicesLayout, m.checkButton, q);
        }
    }

    @Test
    public void eachQuestionTypeTakesAnAnswerAndTheSubmittedPaperComesBackScoredAndCanBeRedone() throws Exception {
        ActivityExercise test = openTest();
        // The question list is copied, so the first paper stays available for comparison after the
        // redo.
        List<QuestionData> paper = new ArrayList<>(test.questions);
        assertEquals(13, test.pagerAdapter.getCount());
        assertTrue(test.pageProgressText.getText().toString().startsWith("选择题 1/13"));
        for (int i = 0; i < 13; i++) {
            Fragment f = page(test, i);
            assertTrue(i + ": " + texts(f.getView()), !texts(f.getView()).isEmpty());
            answer(f, paper.get(i));
            // Every page must mark its question submitted; the message names the question's
            // explanation to show which page did not take an answer.
            assertTrue(i + " " + paper.get(i).getExplanation() + " not answered", paper.get(i).isSubmitted());
        }
        assertTrue(test.pageProgressText.getText().toString().startsWith("完成句子题 13/13"));

        test.submitButton.performClick();
        waitFor(() -> test.footerLayout.getVisibility() == View.VISIBLE && test.answerListView.getAdapter() != null);
        String sent = server.requests().stream().filter(r -> r.startsWith("exerdata/submitjsontest")
                && r.contains("\"userid\":\"" + userId + "\"")).findFirst().get();
        // The answers are a JSON string inside the request, hence the escaped quotes; an if_right
        // of 0 proves the wrong first answer was sent as wrong.
        assertTrue(sent, sent.contains("\\\"if_right\\\":0"));
        assertEquals(1, test.answerListView.getAdapter().getCount());
        assertTrue(test.usedTimeText.getText().toString().matches("答题用时：\\d\\d:\\d\\d"));
        // The score is the rounded percentage right: with 12 of 13 right, 1200 / 13 = 92.3 is
        // shown as 92.
        assertEquals(String.valueOf(Math.round(paper.stream().filter(QuestionData::isCorrect).count() * 100f / 13)),
                test.scoreText.getText().toString());
        assertTrue(paper.get(1).isCorrect());            // the picture choice counts when right
        assertEquals(false, paper.get(0).isCorrect());

        clickText(test, "再刷一遍");
        waitFor(() -> AppGlobals.wordList != paper && test.footerLayout.getVisibility() == View.GONE);
        List<QuestionData> again = test.questions;
        assertEquals(13, again.size());
        for (int i = 0; i < 13; i++) {
            // The redone paper has the same questions, explanations and choices in the same order,
            // all unanswered again.
            assertEquals(paper.get(i).getId(), again.get(i).getId());
            assertEquals(paper.get(i).getExplanation(), again.get(i).getExplanation());
            assertEquals(paper.get(i).getChoices(), again.get(i).getChoices());
            assertEquals(false, again.get(i).isSubmitted());
        }
    }

    @Test
    public void theSpellingPageKeepsItsHintWhenItsViewIsBuiltAgain() {
        ActivityExercise test = openTest();
        // Leaving for page 9 and returning to page 6 makes that page build its view again; the
        // hint must still show the stored sentence.
        page(test, 6);
        page(test, 9);
        app.exercise.fillblank.FillBlankFragment5 m = (app.exercise.fillblank.FillBlankFragment5) page(test, 6);
        m.hintButton.performClick();
        assertEquals("苹果是红色的。", m.resultView.getText().toString());
    }

    /** Answers to unit 1101's paper as the pages write them; wrong: the question numbers (1..13) answered wrongly. */
    private static String answers(int... wrong) {
        // right holds the accepted answers to questions 110101 to 110113 in order, with multi-part
        // answers joined by ^.
        String[] right = {"0", "0", "I^am^a^boy", "1", "Fine, thanks.^You're welcome.", "pen^book", "red", "0^1", "pen^cats",
                "I^am^a^student", "bag", "He^is^not^a^boy", "dogs"};
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        for (int n = 1; n <= 13; n++) {
            // new JSONObject(true) keeps insertion order, so id, answer and if_right are written
            // in the order the app writes them.
            com.alibaba.fastjson.JSONObject a = new com.alibaba.fastjson.JSONObject(true);
            a.put("id", String.valueOf(110100 + n));
            boolean w = false;
            for (int x : wrong) w |= x == n;
            // A wrong question 1 is stored with answer "1", which the review reads back as the
            // user's answer; any other wrong question gets "x".
            a.put("answer", w ? (n == 1 ? "1" : "x") : right[n - 1]);
            a.put("if_right", w ? 0 : 1);
            list.add(a);
        }
        return list.toJSONString();
    }

    /** An attempt of this user at unit 1101, sent as the app sends it. */
    private void attempt(String seconds, int... wrong) throws Exception {
        com.alibaba.fastjson.JSONObject r = new com.alibaba.fastjson.JSONObject();
        r.put("userid", String.valueOf(userId));
        r.put("funcid", "138");
        r.put("bookid", "11");
        r.put("unitid", "1101");
        // usetimes is in seconds; 65 appears in the review as 01:05.
        r.put("usetimes", seconds);
        r.put("answers", answers(wrong));
        post("exerdata/submitjsontest", r.toJSONString());
    }

    @Test
    public void theHistoryListsTheAttemptsAndOneOpensForReviewWithTheUsersAnswersMarked() throws Exception {
        ActivityExercise test = openTest();
        // The first attempt took 65 s with question 1 wrong, scoring 92; the second took 30 s with
        // no mistakes, scoring 100.
        attempt("65", 1);
        attempt("30");
        clickText(test, "刷题记录");
        ActivityTestHistory history = launch(ActivityTestHistory.class, nextStarted());
        waitFor(() -> history.historyList.getAdapter() != null);
        assertEquals(2, history.historyList.getAdapter().getCount());
        assertTrue(texts(history).containsAll(java.util.Arrays.asList("测验结果", "100", "92")));

        // Child 1 shows the 65-second attempt, so the list puts the newest attempt first.
        history.historyList.getChildAt(1).performClick();
        ActivityExercise2 review = launch(ActivityExercise2.class, nextStarted());
        waitFor(() -> review.gridView.getAdapter() != null);
        assertEquals("92", review.scoreText.getText().toString());
        assertEquals("答题用时：01:05", review.timeUsedText.getText().toString());
        assertEquals(View.VISIBLE, review.contentLayout.getVisibility());
        assertEquals(13, review.viewPager.getAdapter().getCount());
        QuestionData first = (QuestionData) review.questions.get(0);
        assertTrue(first.isSubmitted());
        assertEquals("1", first.getUserAnswers());
        assertEquals(false, first.isCorrect());
        assertTrue(((QuestionData) review.questions.get(12)).isCorrect());
        // The first grid cell, built straight from the adapter, takes MenuRes.wrongBackground
        // because question 1 was answered wrongly.
        assertEquals(MenuRes.wrongBackground, org.robolectric.Shadows.shadowOf(
                review.gridView.getAdapter().getView(0, null, review.gridView).findViewById(res.ResourceIds.itemButton).getBackground()).getCreatedFromResId());
        advance(600);
        assertTrue(texts(review.viewPager).contains("I'm fine."));
    }

    @Test
    public void submittingWithQuestionsUnansweredIsRefusedWithTheCodesPrompt() {
        ActivityExercise test = openTest();
        // Only the first page is answered, so submit is refused with a toast, the result footer
        // stays hidden and nothing reaches the server.
        answer0(test);
        test.submitButton.performClick();
        assertEquals("还有题目没有完成！", lastToast());
        assertEquals(View.GONE, test.footerLayout.getVisibility());
        assertEquals(0, submits());
    }

    /** Papers this test's user sent to the server. */
    private long submits() {
        return server.requests().stream().filter(r -> r.startsWith("exerdata/submitjsontest")
                && r.contains("\"userid\":\"" + userId + "\"")).count();
    }

    private void answer0(ActivityExercise test) {
        clickText(page(test, 0).getView(), "I'm Sam.");
    }

    @Test
    public void theWrongQuestionBookListsTheWrongAnswersPractisesThemLocallyAndDeletesOne() throws Exception {
        userId = session(11);
        // Questions 1 and 9 are posted as wrong, so the book lists one question under each of two
        // types, two in all.
        attempt("40", 1, 9);
        server.markPaid(userId, 11);
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "错题本");
        com.nordetor.dmxgnyytbkt.ctb.HomeExerBookActivity book =
                launch(com.nordetor.dmxgnyytbkt.ctb.HomeExerBookActivity.class, nextStarted());
        waitFor(() -> book.expandableListView.getExpandableListAdapter() != null);
        assertTrue(texts(book).containsAll(java.util.Arrays.asList("错题本", "人教PEP 三年级上册 Unit 1 Hello", "选择题", "共1题",
                "填空题", "所有题型", "共2题")));

        clickText(book, "所有题型");
        Intent practice = waitForStart();
        // DoExerType 1 is practice from the book, and its pager holds only the two wrong
        // questions.
        assertEquals(1, practice.getIntExtra("DoExerType", -1));
        assertEquals("人教PEP 三年级上册 Unit 1 Hello 所有题型", practice.getStringExtra("ExerBookName"));
        ActivityExercise test = launch(ActivityExercise.class, practice);
        assertEquals(2, test.pagerAdapter.getCount());

        answer0(test);
        clickText(test, "删除错题");
        waitFor(() -> "已从错题本删除此题！".equals(lastToast()));
        // After the delete, the catalogue still lists unit 1101 question 9 but no longer question
        // 1.
        assertTrue(post("exerdata/exerbookcata", "{\"userid\":\"" + userId + "\"}").contains("[1101,9,1,"));
        assertTrue(!post("exerdata/exerbookcata", "{\"userid\":\"" + userId + "\"}").contains("[1101,1,"));

        Fragment second = page(test, 1);
        FillBlankFragment6 m = (FillBlankFragment6) second;
        drop(m, "hint_v", tile(m.flowLayout, "pen"), m.listView.getChildAt(0));
        drop(m, "hint_v", tile(m.flowLayout, "cats"), m.listView.getChildAt(1));
        m.button1.performClick();
        test.submitButton.performClick();
        assertEquals(View.VISIBLE, test.footerLayout.getVisibility());
        // Practice shows its score with one decimal, 100.0, unlike the whole-number unit score.
        assertEquals("100.0", test.scoreText.getText().toString());
        assertTrue(test.completeTimeText.getText().toString().startsWith("完成时间："));
        assertEquals(1, submits());               // the attempt the book was made from; practice stays local
    }
}
