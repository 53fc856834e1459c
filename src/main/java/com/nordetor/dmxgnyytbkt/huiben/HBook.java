package com.nordetor.dmxgnyytbkt.huiben;

import com.nordetor.dmxgnyytbkt.book.Book;

/**
 * A picture book on the shelf: a Book (id, name, grade, photo, photourl).
 */
public class HBook extends Book {
}
