/*
 * Drives book selection. BookActivity lists the grades and series it gets from the server. A
 * series starts BookDetailActivity with the series name in the gradetype extra. Picking a book
 * there stores it and hands over to LoginActivity. session(0) gives a user with no current book,
 * so both tests reach the choice screens.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nordetor.app.util.AppPrefs;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.book.BookActivity;
import com.nordetor.dmxgnyytbkt.book.BookDetailActivity;

import org.junit.Test;

import json.JsonUtil;

public class BookChoiceTest extends AppTestBase {

    @Test
    public void gradesAndSeriesComeFromTheServerAndASeriesOpensItsBooks() {
        session(0);
        BookActivity books = launch(BookActivity.class);
        // The wait is on a book of the first grade, which shows the list has been filled from the
        // reply and not only the grade tabs.
        waitFor(() -> texts(books).contains("新概念英语第一册"));      // the 新概念 grade is selected first
        assertTrue(texts(books).containsAll(java.util.Arrays.asList("三年级", "四年级", "新概念英语")));

        clickText(books, "三年级");
        waitFor(() -> texts(books).contains("外研版三年级"));
        clickText(books, "外研版三年级");
        Intent detail = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("外研版三年级", detail.getStringExtra("gradetype"));
    }

    @Test
    public void pickingABookSavesItAndLoadsItThroughLogin() {
        session(0);
        Intent intent = new Intent(app, BookDetailActivity.class).putExtra("gradetype", "外研版三年级");
        BookDetailActivity detail = launch(BookDetailActivity.class, intent);
        waitFor(() -> texts(detail).size() > 3);
        // The last text on the detail screen is taken as a book entry. After the click, the same
        // book must be stored in two places: as CurBook 14 in the kaouyu preferences and as the
        // Book JSON in AppPrefs, whose id is "14".
        clickText(detail, texts(detail).get(texts(detail).size() - 1));

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(14, app.getSharedPreferences("kaouyu", 0).getInt("CurBook", 0));
        Book book = JsonUtil.fromJson(AppPrefs.getBook(app), Book.class);
        assertEquals("14", book.getId());
    }
}
