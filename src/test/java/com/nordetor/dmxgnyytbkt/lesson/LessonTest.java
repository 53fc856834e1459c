/*
 * Robolectric tests of book 12's lessons: the unit grid and its payment gate, a unit's lesson
 * list, the audio lesson, and the video lesson. The audio lesson covers its slides, six kinds of
 * timed exercise, the payment prompt and the full-screen handoff. The video lesson covers its cues
 * and its full-screen round trip. The audio lesson is reached as a user reaches it: the login
 * stores the book, the list click builds the lesson intent, and the test only changes s_index
 * before launching. Each exercise is brought up by advancing the clock to its cue, waiting for the
 * picture, and then 1.6 s more for the panel, so a test's cue times are relative to the previous
 * continue.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.view.DragEvent;
import android.widget.GridView;
import android.widget.TextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;
import com.nordetor.dmxgnyytbkt.view.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The lessons (干货课堂): units, a unit's lessons, audio and video lessons, full screen. */
public class LessonTest extends AppTestBase {

    /** The media player reports every lesson, clip and sound as 200 s long. */
    @Before
    public void media() {
        // 200000 ms is 03:20, the total the lesson pages display.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    /** Book 12 has lessons; the home menu's tile starts the unit grid by class name. */
    private UnitLessonActivity openUnits() {
        session(12);
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "干货课堂");
        Intent units = nextStarted();
        assertEquals(UnitLessonActivity.class.getName(), units.getComponent().getClassName());
        UnitLessonActivity page = launch(UnitLessonActivity.class, units);
        // Unit 3 is the last unit to appear, so waiting for it means the grid is filled.
        waitFor(() -> texts(page).contains("Unit 3"));
        return page;
    }

    @Test
    public void theBooksUnitsShowAndLaterUnitsAskForPaymentWhileUnpaid() {
        UnitLessonActivity page = openUnits();
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("Unit 1", "Hello!", "Unit 2", "Colours")));
        clickText(page, "Unit 2");
        // Only the first unit is free while the book is unpaid.
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(page, "Unit 1");
        Intent list = nextStarted();
        assertEquals(LessonListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("12", list.getStringExtra("book_id"));
        assertEquals("1201", list.getStringExtra("unit_id"));
        assertEquals("Unit 1", list.getStringExtra("unit_name"));
        assertEquals("0", list.getStringExtra("p_index"));
    }

    private Intent unitIntent() {
        // Carries the same extras the unit grid sends for Unit 1, so the lesson list can be opened
        // without going through the grid.
        return new Intent(app, LessonListActivity.class).putExtra("book_id", "12").putExtra("unit_id", "1201")
                .putExtra("unit_name", "Unit 1").putExtra("p_index", "0");
    }

    @Test
    public void aUnitsLessonsOpenTheAudioOrTheVideoLessonWithTheirExtras() {
        session(12);
        LessonListActivity page = launch(LessonListActivity.class, unitIntent());
        waitFor(() -> texts(page).contains("Lesson 3 Names"));
        clickText(page, "Lesson 1 Greetings");
        Intent audio = nextStarted();
        assertEquals(LessonMainActivity.class.getName(), audio.getComponent().getClassName());
        // The lesson travels as a JSON extra. Lesson 1 is the audio lesson with file
        // lesson_a1.mp3, and the unit's full list of 3 lessons goes with it for the side list.
        Lesson lesson = json.JsonUtil.fromJson(audio.getStringExtra("lesson"), Lesson.class);
        assertEquals("120101", lesson.getId());
        assertEquals("lesson_a1.mp3", lesson.getAudio());
        assertEquals(3, json.JsonUtil.parseArray(audio.getStringExtra("lessons"), Lesson.class).size());
        assertEquals("0", audio.getStringExtra("p_index"));
        assertEquals("0", audio.getStringExtra("s_index"));

        clickText(page, "Lesson 2 Story time");
        Intent video = nextStarted();
        assertEquals(LessonVideoMainActivity.class.getName(), video.getComponent().getClassName());
        // Lesson 2 carries lessontype 1 and opens the video activity in place of the audio one.
        assertEquals(1, json.JsonUtil.<Lesson>fromJson(video.getStringExtra("lesson"), Lesson.class).lessontype);

        clickText(page, "Lesson 3 Names");     // the third lesson is locked while the book is unpaid
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Lesson 1 of unit 1 as the lesson list sends it, the book stored by the login. */
    private LessonMainActivity openAudioLesson(String sIndex) {
        session(12);
        launch(LoginActivity.class);                // stores the book as the lesson reads it
        waitForStart();
        LessonListActivity list = launch(LessonListActivity.class, unitIntent());
        waitFor(() -> texts(list).contains("Lesson 1 Greetings"));
        clickText(list, "Lesson 1 Greetings");
        Intent intent = nextStarted();
        // Replacing the s_index the list sent lets a test open the same lesson as if it held
        // another position in the unit.
        intent.putExtra("s_index", sIndex);
        return launch(LessonMainActivity.class, intent);
    }

    /** Plays on until the cue of the next exercise and the 1.5 s picture before its panel. */
    private void playTo(android.app.Activity page, int millis, String question) {
        // The picture shown before a panel has a different id on the portrait page and on the
        // full-screen page, so the view is chosen by the activity's class.
        View picture = page.findViewById(page instanceof LessonMainActivity ? R.id.icon_image4 : R.id.imageLogo);
        advance(millis);
        waitFor(() -> picture.getVisibility() == View.VISIBLE);
        // 1600 ms covers the 1.5 s picture with 100 ms to spare.
        advance(1600);
        assertTrue(texts(page).contains(question));
    }

    private static int icon(View row) {
        ImageView v = row.findViewById(R.id.result_iv);
        // Returns the resource id the result mark was made from, or 0 while the mark is hidden. So
        // a row that has no verdict matches neither mark.
        return v.getVisibility() == View.VISIBLE ? shadowOf(v.getDrawable()).getCreatedFromResId() : 0;
    }

    /** Drops the text on the view as a drag and drop does: started, drop, ended. */
    private static void drop(View target, String text) throws Exception {
        // DragEvent is built through its static obtain. The overload with the longest parameter
        // list is chosen by reflection, so the call is made whatever overloads the runtime
        // exposes.
        java.lang.reflect.Method obtain = null;
        for (java.lang.reflect.Method m : DragEvent.class.getMethods()) {
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) obtain = m;
        }
        Object[] args = new Object[obtain.getParameterCount()];
        Class<?>[] types = obtain.getParameterTypes();
        // int, float and boolean parameters are zeroed, and any ClipData or ClipDescription
        // carries the text as plain text. Other reference parameters stay null.
        for (int i = 0; i < args.length; i++) {
            if (types[i] == int.class) args[i] = 0;
            else if (types[i] == float.class) args[i] = 0f;
            else if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == ClipData.class) args[i] = ClipData.newPlainText("", text);
            else if (types[i] == ClipDescription.class) args[i] = new ClipDescription("", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN});
        }
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            // The action is taken to be the first parameter and is overwritten for each of the
            // three events.
            args[0] = action;
            // Each event goes straight to the target view. The long click made before each drop is
            // what starts the drag on the source word.
            target.dispatchDragEvent((DragEvent) obtain.invoke(null, args));
        }
    }

    private static int color(LessonMainActivity page, int id) {
        // Resolves a color resource to the ARGB int that getCurrentTextColor returns, so the two
        // can be compared directly.
        return page.getResources().getColor(id);
    }

    @Test
    public void theAudioLessonPlaysWithItsSlidesAndStopsForEachExercise() {
        LessonMainActivity page = openAudioLesson("0");
        // With s_index 0 the intro video shows. The slides and the audio are cached under the book
        // prefix 12_ before play.
        waitFor(() -> page.findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
        for (String f : new String[] {"slide1.png", "slide4.png", "lesson_a1.mp3"}) {
            assertTrue(f, new File(MyApplication.cacheDir + "12_" + f).isFile());
        }
        // The intro video plays first; the lesson audio follows it.
        VideoView intro = page.findViewById(R.id.video_view);
        // Firing the intro's completion listener by hand ends the intro. The page then starts the
        // lesson audio, whose 200 s length shows as 03:20.
        shadowOf(intro).getOnCompletionListener().onCompletion(null);
        waitFor(() -> texts(page).contains("00:00/03:20"));

        playTo(page, 19300, "What's this?");
        ListView options = page.findViewById(R.id.scroll_list_view);
        clickText(page, "It's a dog.");
        advance(100);
        // Choosing the wrong option marks row 1 wrong, reveals the right mark on row 0, and shows
        // the answer text.
        assertEquals(R.mipmap.ic_wrong, icon(options.getChildAt(1)));
        assertEquals(R.mipmap.ic_right, icon(options.getChildAt(0)));
        assertTrue(texts(page).contains("cat 猫"));
        clickText(page, "继续");
        // Continue closes the exercise panel.
        assertTrue(page.findViewById(R.id.section_layout).getVisibility() != View.VISIBLE);

        // Past three minutes an unpaid book offers the payment once, at the book's price.
        advance(161000);
        waitFor(() -> CommonDialog.instance != null && CommonDialog.instance.isShowing());
        // The prompt shows the book's price, 19.90.
        assertTrue(texts(CommonDialog.instance.getWindow().getDecorView()).contains("19.90"));
        clickText(CommonDialog.instance, "前往支付");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The side list switches to another lesson of the unit.
        clickText(page, "Lesson 2 Story time");
        Intent next = nextStarted();
        assertEquals(LessonMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("120102", json.JsonUtil.<Lesson>fromJson(next.getStringExtra("lesson"), Lesson.class).getId());
        assertEquals("1", next.getStringExtra("s_index"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachExerciseTypeGradesRightAndWrongAndCanBeRedone() throws Exception {
        LessonMainActivity page = openAudioLesson("2");          // no intro video for a later lesson
        waitFor(() -> texts(page).contains("00:00/03:20"));
        // The first exercise is passed without an answer so the cues can be walked in order from
        // the start.
        playTo(page, 19300, "What's this?");
        clickText(page, "继续");

        // 2: the picture choice fills the blank with the word and marks the cells.
        playTo(page, 19300, "This is a _?_.");
        android.widget.GridView pictures = page.findViewById(R.id.grid_view);
        // Cell 1 is the right picture. Its background turns opaque green, 0xFF008000.
        pictures.getChildAt(1).performClick();
        advance(100);
        assertTrue(texts(page).contains("This is a dog."));
        assertEquals(0xFF008000, ((android.graphics.drawable.ColorDrawable) pictures.getChildAt(1).getBackground()).getColor());
        clickText(page, "继续");

        // 3: words in order; wrong slots turn red, "clear" empties them, the right order is green.
        playTo(page, 9300, "我是一名学生。");
        android.view.ViewGroup slots = page.findViewById(R.id.tag_flow_layout4);
        // Choosing am first puts a wrong word in slot 0, which takes the wrong color.
        for (String w : new String[] {"am", "I", "a", "student"}) clickText(page, w);
        assertEquals(color(page, R.color.text_wrong), ((TextView) slots.getChildAt(0)).getCurrentTextColor());
        // Clear empties the slots so the right order can be entered from the start.
        clickText(page, "清空");
        for (String w : new String[] {"I", "am", "a", "student"}) clickText(page, w);
        for (int i = 0; i < 4; i++) assertEquals(color(page, R.color.text_right), ((TextView) slots.getChildAt(i)).getCurrentTextColor());
        clickText(page, "继续");

        // 4: the listening choice marks the right option.
        playTo(page, 19300, "Listen and choose.");
        clickText(page, "banana");
        advance(100);
        ListView choices = page.findViewById(R.id.scroll_list_view2);
        // Row 1 holds the right option.
        assertEquals(R.mipmap.ic_right, icon(choices.getChildAt(1)));
        clickText(page, "继续");

        // 5 (between the last two slides): words dragged into sentences, submitted, redone.
        playTo(page, 4300, "I ___ a boy.");
        // Submitting while blanks remain only shows a toast and grades nothing.
        clickText(page, "提交");
        assertEquals("未作答完毕！", lastToast());
        ListView sentences = page.findViewById(R.id.scroll_list_view3);
        // The draggable words are found by a tag equal to their text. The long click starts the
        // drag, and the drop lands on a sentence row.
        page.findViewById(R.id.tag_flow_layout2).findViewWithTag("is").performLongClick();
        drop(sentences.getChildAt(0), "is");
        page.findViewById(R.id.tag_flow_layout2).findViewWithTag("am").performLongClick();
        // The words are crossed, is into the first sentence and am into the second, so grading
        // shows the answers for both.
        drop(sentences.getChildAt(1), "am");
        advance(100);
        // A dropped word fills the blank in its sentence's text.
        assertTrue(texts(page).contains("I is a boy."));
        clickText(page, "提交");
        advance(100);
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("答案：am", "答案：is")));
        // Redo puts the sentences back to their blanks.
        clickText(page, "重做");
        advance(100);
        assertTrue(texts(page).contains("I ___ a boy."));
        clickText(page, "继续");

        // 6: labels dragged onto the pictures; all right is graded right.
        playTo(page, 24300, "cat");
        GridView labels = page.findViewById(R.id.grid_view2);
        // Submitting before every label is placed shows the same toast as exercise 5.
        clickText(page, "提交");
        assertEquals("未作答完毕！", lastToast());
        for (String label : new String[] {"cat", "dog"}) {
            page.findViewById(R.id.tag_flow_layout3).findViewWithTag(label).performLongClick();
            // Dropping cat onto cell 0 and dog onto cell 1 is the right placement.
            drop(labels.getChildAt(label.equals("cat") ? 0 : 1), label);
        }
        clickText(page, "提交");
        advance(100);
        for (int i = 0; i < 2; i++) {
            TextView given = labels.getChildAt(i).findViewById(R.id.info_tv);
            assertEquals(color(page, R.color.correctColor), given.getCurrentTextColor());
        }
        // The graded panel also lists every word with its meaning.
        assertTrue(texts(page).contains("cat 猫 dog 狗"));
        // It stands once in the timeline, though it comes after the last slide: it is the last
        // step, so "next" shows it no more.
        clickText(page, "继续");
        // With the last exercise done, closing and then waiting out the picture delay brings no
        // panel header back.
        page.findViewById(R.id.close_image).performClick();
        advance(1600);
        assertTrue(page.findViewById(R.id.header_layout).getVisibility() != View.VISIBLE);
    }

    @Test
    public void fullScreenShowsAnExerciseAfterTheLastSlideOnce() {
        LessonMainActivity page = openAudioLesson("2");
        waitFor(() -> texts(page).contains("00:00/03:20"));
        clickText(page, "全屏");
        // 95000 ms is 01:35 of the 03:20 audio, so the full-screen page starts a little before the
        // exercise that follows the last slide.
        Intent full = nextStarted().putExtra("nowstime", 95000);
        LessonMainHPActivity hp = launch(LessonMainHPActivity.class, full);
        waitFor(() -> texts(hp).contains("01:35/03:20"));
        playTo(hp, 4300, "cat");
        clickText(hp, "继续");
        // After closing, the header stays hidden once the 1600 ms have passed, so this exercise
        // shows only once.
        hp.findViewById(R.id.imageArrow).performClick();
        advance(1600);
        assertTrue(hp.findViewById(R.id.relativeHeader).getVisibility() != View.VISIBLE);
    }

    @Test
    public void fullScreenGoesOnWithTheSameLessonAtTheTimeItWasLeft() {
        LessonMainActivity page = openAudioLesson("2");
        waitFor(() -> texts(page).contains("00:00/03:20"));
        // 12000 ms of play reads 00:12.
        advance(12000);
        waitFor(() -> texts(page).contains("00:12/03:20"));
        clickText(page, "全屏");
        Intent full = nextStarted();
        assertEquals(LessonMainHPActivity.class.getName(), full.getComponent().getClassName());
        int left = full.getIntExtra("nowstime", -1);
        // The time handed over is the portrait position at the click, which falls within the 12th
        // second.
        assertTrue(String.valueOf(left), left >= 12000 && left < 13000);

        LessonMainHPActivity hp = launch(LessonMainHPActivity.class, full);
        waitFor(() -> texts(hp).contains("00:12/03:20"));
        playTo(hp, 7000, "What's this?");
        clickText(hp, "It's a bird.");
        advance(100);
        assertTrue(texts(hp).contains("cat 猫"));
        // Back finishes the full-screen page.
        clickText(hp, "返回");
        assertTrue(hp.isFinishing());
    }

    @Test
    public void theVideoLessonStopsAtItsCuesAndFullScreenHandsItsPositionBack() {
        session(12);
        launch(LoginActivity.class);
        waitForStart();
        LessonListActivity list = launch(LessonListActivity.class, unitIntent());
        waitFor(() -> texts(list).contains("Lesson 2 Story time"));
        clickText(list, "Lesson 2 Story time");
        // The controller is kept so the portrait page can be paused and resumed around the
        // full-screen page, in the order the lifecycle would follow.
        ActivityController<LessonVideoMainActivity> controller =
                Robolectric.buildActivity(LessonVideoMainActivity.class, nextStarted()).setup();
        LessonVideoMainActivity page = controller.get();
        MyVideoPlayer video = page.findViewById(R.id.video_player);
        waitFor(() -> video.isPlaying());
        // The video plays from the cache under the book prefix 12_.
        assertEquals(MyApplication.cacheDir + "12_lesson_v2.mp4", shadowOf(video).getVideoPath());

        // Crossing the cue pauses the video and shows the picture before the panel.
        video.seekTo(20500);                               // the video plays past the first cue
        waitFor(() -> !video.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_view_4).getVisibility());
        advance(1600);
        assertTrue(texts(page).contains("Who is she?"));
        clickText(page, "She's my mother.");
        advance(100);
        ImageView mark = ((ListView) page.findViewById(R.id.scroll_list_view_1)).getChildAt(0).findViewById(R.id.question_iv);
        // The right option's row shows the right mark.
        assertEquals(R.mipmap.ic_right, shadowOf(mark.getDrawable()).getCreatedFromResId());
        clickText(page, "继续");
        assertTrue(video.isPlaying());
        // Continue resumes play from the position where the cue paused it.
        assertEquals(20500, video.getCurrentPosition());
        assertTrue(page.findViewById(R.id.section_layout_2).getVisibility() != View.VISIBLE);

        clickText(page, "全屏");
        Intent full = nextStarted();
        assertEquals(LessonVideoMainHPActivity.class.getName(), full.getComponent().getClassName());
        // The portrait page is paused before the full-screen page launches, as in a real switch
        // between activities.
        controller.pause();
        LessonVideoMainHPActivity hp = launch(LessonVideoMainHPActivity.class, full);
        MyVideoPlayer fullVideo = hp.findViewById(R.id.videoPlayer);
        // It starts where the portrait page was, inside the first exercise's span, so it asks it.
        waitFor(() -> texts(hp).contains("Who is she?"));
        // The position arrives through the intent unchanged, 20500 ms.
        assertEquals(20500, fullVideo.getCurrentPosition());
        clickText(hp, "继续");
        assertTrue(fullVideo.isPlaying());
        fullVideo.seekTo(45000);                           // past the picture choice at 40 s
        waitFor(() -> !fullVideo.isPlaying());
        advance(1600);
        assertTrue(texts(hp).contains("I have a _?_."));
        clickText(hp, "返回");
        assertTrue(hp.isFinishing());
        // On resume the portrait page must take up the position left by the full screen, 45000 ms.
        controller.resume();
        assertEquals(45000, video.getCurrentPosition());
    }

    @Test
    public void aVideoLessonWhoseFileCannotBeFetchedStillPlaysThroughTheProxy() throws Exception {
        session(12);
        launch(LoginActivity.class);
        waitForStart();
        LessonListActivity list = launch(LessonListActivity.class, unitIntent());
        waitFor(() -> texts(list).contains("Lesson 2 Story time"));
        clickText(list, "Lesson 2 Story time");
        Intent intent = nextStarted();
        // The lesson's file lies on a host that is down (a port nothing listens on).
        int closed;
        // Port 0 lets the system pick a free port. The socket closes when the try block ends, so
        // the port has no listener.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Lesson lesson = json.JsonUtil.fromJson(intent.getStringExtra("lesson"), Lesson.class);
        // The lesson's file name and URL are changed inside the JSON extra, so the page sees a
        // lesson whose file cannot be downloaded.
        lesson.setAudio("lesson_v9.mp4");
        lesson.audiourl = "http://127.0.0.1:" + closed + "/lesson?id=120102&filename=lesson_v9.mp4";
        intent.putExtra("lesson", json.JsonUtil.toJson(lesson));
        LessonVideoMainActivity page = launch(LessonVideoMainActivity.class, intent);
        MyVideoPlayer video = page.findViewById(R.id.video_player);
        waitFor(() -> shadowOf(video).getVideoPath() != null);
        // The path the page sets must still end with the lesson's file name.
        assertTrue(shadowOf(video).getVideoPath(), shadowOf(video).getVideoPath().endsWith("lesson_v9.mp4"));
    }
}
