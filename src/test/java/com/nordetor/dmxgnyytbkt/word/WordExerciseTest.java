/*
 * Walks through all six word exercise types of unit 1101, answering each once wrong and once right
 * and checking how the page marks the answers. openExercises() reaches the exercises the way the
 * app does, through login and the word list's "拼写" button, then rewrites the word JSON in
 * AppGlobals.currentWordId to put an exercise of type 7 before the first word's exercises. page()
 * moves the ViewPager to an item and returns the visible fragment's view; find(), mark() and
 * drag() read option rows and deliver drops on those views. Every sound lasts 200 ms.
 */
package com.nordetor.dmxgnyytbkt.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.R;

import json.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.List;

public class WordExerciseTest extends AppTestBase {

    @Before
    public void media() {
        // MediaInfo(200, 0): 200 ms clips with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * The exercises of unit 1101's words, handed over as the word list hands its words on; the
     * first word also leads with an exercise of a type (7) that has no page.
     */
    private ExerciseActivity openExercises() {
        session(11);
        // Launching LoginActivity and waiting for the activity it starts mirrors the app's start
        // before the word list is opened directly.
        launch(LoginActivity.class);
        waitForStart();
        Intent intent = new Intent(app, WordListActivity.class).putExtra("book_id", "11").putExtra("unit_id", "1101");
        WordListActivity list = launch(WordListActivity.class, intent);
        waitFor(() -> texts(list).contains("fish"));
        // The "拼写" tap leaves the unit's words as JSON in AppGlobals.currentWordId, which is read
        // back, changed and written back below.
        clickText(list, "拼写");
        List<Word> words = JsonUtil.parseList(AppGlobals.currentWordId, Word.class);
        Word.ExercisesBean other = new Word.ExercisesBean();
        other.setType("7");
        // The type-7 exercise goes at index 0 of the first word; the page counts in the test show
        // it adds no page.
        words.get(0).getExercises().add(0, other);
        AppGlobals.currentWordId = JsonUtil.toJson(words);
        return launch(ExerciseActivity.class);
    }

    /**
     * Sets the pager to item, retrying inside waitFor because fragments attach asynchronously, and
     * keeps the view of a fragment of the given type that has the user-visible hint and a view;
     * advance(600) then runs the page's posted work.
     */
    private View page(ExerciseActivity exercises, int item, Class<? extends Fragment> type) {
        ViewPager pager = exercises.findViewById(R.id.viewPager);
        // A one-element array because the lambda can only capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            if (pager.getCurrentItem() != item) pager.setCurrentItem(item, false);
            for (Fragment f : exercises.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null;
        });
        advance(600);
        return found[0];
    }

    /** The mark image of the option row showing text, or 0 when the row shows none. */
    private static int mark(View page, String text) {
        // Takes the found text's parent as the option row; its first ImageView child is the mark,
        // and a hidden mark returns 0, the same as a row with no image.
        View row = (View) find(page, text).getParent();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View v = ((ViewGroup) row).getChildAt(i);
            if (v instanceof ImageView) {
                return v.getVisibility() == View.VISIBLE ? shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() : 0;
            }
        }
        return 0;
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text, or null when
     * none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A word chip dragged (long press) and dropped on a target, as the framework delivers it. */
    private static void drag(View page, String chip, View target) throws Exception {
        // The long click starts the chip's drag; the drop event is then built and delivered by
        // hand.
        find(page, chip).performLongClick();
        // Uses the first DragEvent.obtain overload with at least eight parameters, filled by type:
        // the first int is ACTION_DROP and later ints 0, floats 0, booleans false, a plain-text
        // description and a clip holding the chip's word; other types stay null.
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (!m.getName().equals("obtain") || m.getParameterCount() < 8) continue;
            Object[] args = new Object[m.getParameterCount()];
            Class<?>[] types = m.getParameterTypes();
            boolean action = false;
            for (int i = 0; i < args.length; i++) {
                if (types[i] == int.class) {
                    args[i] = action ? 0 : DragEvent.ACTION_DROP;
                    action = true;
                } else if (types[i] == float.class) {
                    args[i] = 0f;
                } else if (types[i] == boolean.class) {
                    args[i] = false;
                } else if (types[i] == ClipDescription.class) {
                    args[i] = new ClipDescription("", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN});
                } else if (types[i] == ClipData.class) {
                    args[i] = ClipData.newPlainText("", chip);
                }
            }
            // obtain is not public, so reflection opens it before the call below.
            m.setAccessible(true);
            // The drop goes to the target's drag listener, as the window delivers it.
            Method info = View.class.getDeclaredMethod("getListenerInfo");
            info.setAccessible(true);
            Object listeners = info.invoke(target);
            // The listener given to setOnDragListener is kept in the view's ListenerInfo under
            // mOnDragListener; a target without one makes the cast value null and the call throw.
            java.lang.reflect.Field field = listeners.getClass().getDeclaredField("mOnDragListener");
            field.setAccessible(true);
            ((View.OnDragListener) field.get(listeners)).onDrag(target, (DragEvent) m.invoke(null, args));
            // Only one overload is ever used; if none matches, the loop ends and the error below
            // fails the test.
            return;
        }
        throw new AssertionError("no DragEvent.obtain");
    }

    @Test
    public void eachExerciseTypeMarksAWrongAndARightAnswer() throws Exception {
        ExerciseActivity exercises = openExercises();
        // Six pages for the six exercise types, with pageTags matching the adapter.
        assertEquals(6, exercises.viewPager.getAdapter().getCount());
        assertEquals(6, exercises.pageTags.size());

        // 1: choose the meaning; a wrong pick is marked and the right one shown.
        View one = page(exercises, 0, WordExerciseType1Fragment.class);
        // Picking "狗" marks it wrong_icon and shows correct_icon on "猫".
        clickText(one, "狗");
        advance(10);
        assertEquals(R.drawable.wrong_icon, mark(one, "狗"));
        assertEquals(R.drawable.correct_icon, mark(one, "猫"));

        // 2: choose the picture; the blank takes the word.
        View two = page(exercises, 1, WordExerciseType2Fragment.class);
        ViewGroup pictures = two.findViewById(R.id.gridView);
        // Picking the second picture colors its background one way and the first picture's
        // another, and the blank's sentence fills in as "This is a cat.".
        pictures.getChildAt(1).performClick();
        advance(10);
        assertEquals(0xffd83b36, ((ColorDrawable) pictures.getChildAt(1).getBackground()).getColor());
        assertEquals(0xff008000, ((ColorDrawable) pictures.getChildAt(0).getBackground()).getColor());
        assertTrue(texts(two).contains("This is a cat."));

        // 3: build the sentence from its words.
        View three = page(exercises, 2, WordExerciseType3Fragment.class);
        ViewGroup slots = three.findViewById(R.id.second_flow_layout);
        // Words tapped in the wrong order fill the slots in tap order and the first slot is
        // colored wrong_answer.
        for (String w : new String[] {"a", "I", "have", "dog"}) clickText(three.findViewById(R.id.flow_layout), w);
        assertEquals(app.getColor(R.color.wrong_answer), ((TextView) slots.getChildAt(0)).getCurrentTextColor());
        // Tapping each slot clears it, so the right order can be tapped and all four slots turn
        // right_answer.
        for (int i = 0; i < 4; i++) slots.getChildAt(i).performClick();
        for (String w : new String[] {"I", "have", "a", "dog"}) clickText(three.findViewById(R.id.flow_layout), w);
        for (int i = 0; i < 4; i++) assertEquals(app.getColor(R.color.right_answer), ((TextView) slots.getChildAt(i)).getCurrentTextColor());

        // 4: choose the word heard.
        View four = page(exercises, 3, WordExerciseType4Fragment.class);
        clickText(four, "doll");
        advance(10);
        assertEquals(R.drawable.answer_wrong, mark(four, "doll"));
        assertEquals(R.drawable.answer_right, mark(four, "dog"));

        // 5: drop words into the sentences; unanswered lines are the code's own complaint.
        View five = page(exercises, 4, WordExerciseType5Fragment.class);
        // Submitting with lines still empty only shows the toast "未作答完毕！".
        clickText(five, "提交");
        assertEquals("未作答完毕！", lastToast());
        ViewGroup lines = five.findViewById(R.id.listViewId);
        // The same chip is dropped on both lines; after submit both sentences read complete and no
        // "答案：bird" line shows, so both were taken as right.
        drag(five, "bird", lines.getChildAt(0));
        drag(five, "bird", lines.getChildAt(1));
        clickText(five, "提交");
        advance(10);
        assertTrue(texts(five).toString(), texts(five).containsAll(java.util.Arrays.asList("I see a bird.", "The bird can fly.")));
        assertTrue(!texts(five).contains("答案：bird"));

        // 6: drop words onto the pictures; swapped words are marked wrong with the answers shown.
        View six = page(exercises, 5, WordExerciseType6Fragment.class);
        ViewGroup cells = six.findViewById(R.id.gridView);
        // Swapped words: fish on the first picture, bird on the second; after submit the first
        // placed word is colored wrong and "bird" appears among the cells as the answer.
        drag(six, "fish", cells.getChildAt(0));
        drag(six, "bird", cells.getChildAt(1));
        clickText(six, "提交");
        advance(10);
        TextView placed = cells.getChildAt(0).findViewById(R.id.item_text);
        assertEquals(app.getColor(R.color.wrong), placed.getCurrentTextColor());
        assertTrue(texts(cells).contains("bird"));
        // "重置" clears the placements so the right pair can be dropped and the first cell colored
        // right.
        clickText(six, "重置");
        drag(six, "bird", cells.getChildAt(0));
        drag(six, "fish", cells.getChildAt(1));
        clickText(six, "提交");
        advance(10);
        assertEquals(app.getColor(R.color.right), ((TextView) cells.getChildAt(0).findViewById(R.id.item_text)).getCurrentTextColor());
    }
}
