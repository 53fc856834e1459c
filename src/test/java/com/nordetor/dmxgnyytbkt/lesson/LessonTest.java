package com.nordetor.dmxgnyytbkt.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Test;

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
}
