/*
 * Walks the notes flow of book 11 in an unpaid session. In the unit list, the locked second unit
 * leads to payment and the first unit opens its note list. One note is then shown as HTML in a
 * WebView. Finally, a unit holding a single note skips its list and opens the note directly.
 */
package com.nordetor.dmxgnyytbkt.biji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;

import org.junit.Test;

import java.util.List;

public class BijiTest extends AppTestBase {

    @Test
    public void unitsThenTheUnitsNotesThenOneNoteAsHtml() {
        session(11);
        HomeBijiActivity units = launch(HomeBijiActivity.class);
        waitFor(() -> texts(units).contains("2"));
        assertTrue(texts(units).containsAll(List.of("学霸笔记", "Unit", "1")));
        // Unit 2 is locked for this unpaid session, so tapping it starts PayDemoActivity instead
        // of the note list.
        clickText(units, "2");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickText(units, "1");
        Intent next = nextStarted();
        assertEquals(BijiMainActivity.class.getName(), next.getComponent().getClassName());
        BijiMainActivity notes = launch(BijiMainActivity.class, next);
        waitFor(() -> texts(notes).contains("重点句型"));
        assertTrue(texts(notes).containsAll(List.of("Unit 1", "重点单词")));

        clickText(notes, "重点句型");
        BijiDetailActivity note = launch(BijiDetailActivity.class, nextStarted());
        assertTrue(texts(note).containsAll(List.of("Unit 1", "重点句型")));
        // The note body is passed to the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds the exact HTML string.
        assertEquals("<p><b>I'm</b> Mike. 我是迈克。</p>", shadowOf(note.webView).getLastLoadDataWithBaseURL().data);

        // A unit with a single note opens it at once.
        BijiMainActivity single = launch(BijiMainActivity.class, new Intent(app, BijiMainActivity.class)
                .putExtra("unit_id", "1402").putExtra("unit_name", "Unit 2"));
        // That activity starts the detail page on its own, so the test takes the started intent
        // instead of clicking; the note title travels as the note_title extra.
        Intent direct = waitForStart();
        assertEquals(BijiDetailActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("颜色单词", direct.getStringExtra("note_title"));
        assertTrue(single.isFinishing());
    }
}
