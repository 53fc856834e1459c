package com.nordetor.dmxgnyytbkt.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import org.junit.Test;

import java.io.File;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The lessons (干货课堂): units, a unit's lessons, audio and video lessons, full screen. */
public class LessonTest extends AppTestBase {

    /** Book 12 has lessons; the home menu's tile starts the unit grid by class name. */
    private UnitLessonActivity openUnits() {
        session(12);
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "干货课堂");
        Intent units = nextStarted();
        assertEquals(UnitLessonActivity.class.getName(), units.getComponent().getClassName());
        UnitLessonActivity page = launch(UnitLessonActivity.class, units);
        waitFor(() -> texts(page).contains("Unit 3"));
        return page;
    }

    @Test
    public void theBooksUnitsShowAndLaterUnitsAskForPaymentWhileUnpaid() {
        UnitLessonActivity page = openUnits();
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("Unit 1", "Hello!", "Unit 2", "Colours")));
        clickText(page, "Unit 2");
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
        Lesson lesson = json.JsonUtil.fromJson(audio.getStringExtra("lesson"), Lesson.class);
        assertEquals("120101", lesson.getId());
        assertEquals("lesson_a1.mp3", lesson.getAudio());
        assertEquals(3, json.JsonUtil.parseArray(audio.getStringExtra("lessons"), Lesson.class).size());
        assertEquals("0", audio.getStringExtra("p_index"));
        assertEquals("0", audio.getStringExtra("s_index"));

        clickText(page, "Lesson 2 Story time");
        Intent video = nextStarted();
        assertEquals(LessonVideoMainActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, json.JsonUtil.fromJson(video.getStringExtra("lesson"), Lesson.class).lessontype);

        clickText(page, "Lesson 3 Names");     // the third lesson is locked while the book is unpaid
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Lesson 1 of unit 1 as the lesson list sends it; the media player reports 200 s lessons. */
    private LessonMainActivity openAudioLesson(String sIndex) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        session(12);
        LessonListActivity list = launch(LessonListActivity.class, unitIntent());
        waitFor(() -> texts(list).contains("Lesson 1 Greetings"));
        clickText(list, "Lesson 1 Greetings");
        Intent intent = nextStarted();
        intent.putExtra("s_index", sIndex);
        LessonMainActivity page = launch(LessonMainActivity.class, intent);
        waitFor(() -> page.findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Plays on until the cue of the next exercise and the 1.5 s picture before its panel. */
    private void playTo(LessonMainActivity page, int millis, String question) {
        advance(millis);
        waitFor(() -> page.findViewById(R.id.icon_image4).getVisibility() == View.VISIBLE);
        advance(1600);
        assertTrue(texts(page).contains(question));
    }

    private static int icon(View row) {
        ImageView v = row.findViewById(R.id.result_iv);
        return v.getVisibility() == View.VISIBLE ? shadowOf(v.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void theAudioLessonPlaysWithItsSlidesAndStopsForEachExercise() {
        LessonMainActivity page = openAudioLesson("0");
        for (String f : new String[] {"slide1.png", "slide4.png", "lesson_a1.mp3"}) {
            assertTrue(f, new File(MyApplication.cacheDir + "12_" + f).isFile());
        }
        // The intro video plays first; the lesson audio follows it.
        VideoView intro = page.findViewById(R.id.video_view);
        shadowOf(intro).getOnCompletionListener().onCompletion(null);
        waitFor(() -> texts(page).contains("00:00/03:20"));

        playTo(page, 19300, "What's this?");
        ListView options = page.findViewById(R.id.scroll_list_view);
        clickText(page, "It's a dog.");
        advance(100);
        assertEquals(R.mipmap.ic_wrong, icon(options.getChildAt(1)));
        assertEquals(R.mipmap.ic_right, icon(options.getChildAt(0)));
        assertTrue(texts(page).contains("cat 猫"));
        clickText(page, "继续");
        assertTrue(page.findViewById(R.id.section_layout).getVisibility() != View.VISIBLE);
    }
}
