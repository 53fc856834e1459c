/*
 * A plain holder for one unit of a book, with every value, counts included, stored as the String
 * it arrives as. The field names follow the reply's underscore keys. word_total and
 * word_completed_total are stored without any check or conversion. name_zh can only be set, and
 * photourl is a public field with no accessors, so neither is read through a getter.
 */
package com.nordetor.app.util;

/** One unit of a book's module list (words, lessons, texts ...), filled from the unit replies. */
public class Unit {
    private String id;
    private String name;
    private String name_zh;
    private String title;
    private String photo;
    private String word_total;
    private String word_completed_total;
    private String book_id;
    public String photourl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setName_zh(String name_zh) { this.name_zh = name_zh; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public String getWord_total() { return word_total; }
    public void setWord_total(String word_total) { this.word_total = word_total; }
    public String getWord_completed_total() { return word_completed_total; }
    public void setWord_completed_total(String word_completed_total) { this.word_completed_total = word_completed_total; }
    public String getBook_id() { return book_id; }
    public void setBook_id(String book_id) { this.book_id = book_id; }
}
