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
import com.nordetor.app.util.AppGlobals;

public class ExerciseTest extends AppTestBase {

    /** Question audio, picture-question audio and the right/wrong sounds: 0.1 s clips. */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Home menu -> 同步练习, as the app gets there: the book loaded through LoginActivity. */
    private HomeExeActivity openUnits(int bookId) {
        session(bookId);
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "同步练习");
        HomeExeActivity units = launch(HomeExeActivity.class, nextStarted());
        waitFor(() -> units.gridView.getAdapter() != null && units.gridView.getChildCount() == 3);
        return units;
    }

    @Test
    public void theUnitsOfTheBookShowAndOnlyTheFirstOpensItsTestWhileUnpaid() {
        HomeExeActivity units = openUnits(11);
        GridView grid = units.gridView;
        assertTrue(texts(units).containsAll(java.util.Arrays.asList("同步练习", "Unit 1 Hello", "Unit 2 My family")));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(res.ResourceIds.lock_layout).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(res.ResourceIds.lock_layout).getVisibility());

        clickText(units, "Unit 2 My family");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickText(units, "Unit 1 Hello");
        Intent test = waitForStart();
        assertEquals(ActivityExercise.class.getName(), test.getComponent().getClassName());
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
        fragment.getClass().getField(field).set(fragment, tile);
        Constructor<DragEvent> c = DragEvent.class.getDeclaredConstructor();
        c.setAccessible(true);
        DragEvent e = c.newInstance();
        Field action = DragEvent.class.getDeclaredField("mAction");
        action.setAccessible(true);
        action.setInt(e, DragEvent.ACTION_DROP);
        Field clip = DragEvent.class.getDeclaredField("mClipData");
        clip.setAccessible(true);
        clip.set(e, ClipData.newPlainText("", String.valueOf(tile.getTag())));
        Method info = View.class.getDeclaredMethod("getListenerInfo");
        info.setAccessible(true);
        Object listeners = info.invoke(target);
        Field drag = listeners.getClass().getDeclaredField("mOnDragListener");
        drag.setAccessible(true);
        ((View.OnDragListener) drag.get(listeners)).onDrag(target, e);
    }

    private static View tile(ViewGroup pool, String tag) {
        for (int i = 0; i < pool.getChildCount(); i++) if (tag.equals(pool.getChildAt(i).getTag())) return pool.getChildAt(i);
        throw new AssertionError("no tile " + tag);
    }

    /** Answers one page through its own views: the first question wrong, the tile-spelt ones as they come. */
    private void answer(Fragment f, QuestionData q) throws Exception {
        View root = f.getView();
        if (f instanceof LessonFragment) {
            clickText(root, "I'm fine.");
        } else if (f instanceof AudioGridFragment) {
            ((AudioGridFragment) f).gridView.getChildAt(0).performClick();
        } else if (f instanceof AudioChoiceFragment) {
            clickText(root, "orange");
        } else if (f instanceof WordChoiceFragment) {
            tiles(((WordChoiceFragment) f).choicesLayout, ((WordChoiceFragment) f).clearButton, "I", "am", "a", "boy");
        } else if (f instanceof QuizFragment) {
            tiles(((QuizFragment) f).optionLayout, ((QuizFragment) f).checkButton, q.getBlanks().split(" "));
        } else if (f instanceof FillBlankFragment) {
            ListView rows = ((FillBlankFragment) f).listView;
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
        List<QuestionData> paper = new ArrayList<>(test.questions);
        assertEquals(13, test.pagerAdapter.getCount());
        assertTrue(test.pageProgressText.getText().toString().startsWith("选择题 1/13"));
        for (int i = 0; i < 13; i++) {
            Fragment f = page(test, i);
            assertTrue(i + ": " + texts(f.getView()), !texts(f.getView()).isEmpty());
            answer(f, paper.get(i));
            assertTrue(i + " " + paper.get(i).getExplanation() + " not answered", paper.get(i).isSubmitted());
        }
        assertTrue(test.pageProgressText.getText().toString().startsWith("完成句子题 13/13"));

        test.submitButton.performClick();
        waitFor(() -> test.footerLayout.getVisibility() == View.VISIBLE && test.answerListView.getAdapter() != null);
        String sent = server.requests().stream().filter(r -> r.startsWith("exerdata/submitjsontest")).findFirst().get();
        assertTrue(sent, sent.contains("\\\"if_right\\\":0"));
        assertEquals(1, test.answerListView.getAdapter().getCount());
        assertTrue(test.usedTimeText.getText().toString().startsWith("答题用时：00:"));
        assertEquals(String.valueOf(Math.round(paper.stream().filter(QuestionData::isCorrect).count() * 100f / 13)),
                test.scoreText.getText().toString());
        assertTrue(paper.get(1).isCorrect());            // the picture choice counts when right
        assertEquals(false, paper.get(0).isCorrect());

        clickText(test, "再刷一遍");
        waitFor(() -> AppGlobals.wordList != paper && test.footerLayout.getVisibility() == View.GONE);
        List<QuestionData> again = test.questions;
        assertEquals(13, again.size());
        for (int i = 0; i < 13; i++) {
            assertEquals(paper.get(i).getId(), again.get(i).getId());
            assertEquals(paper.get(i).getRemark(), again.get(i).getRemark());
            assertEquals(false, again.get(i).isSubmitted());
        }
    }
}
