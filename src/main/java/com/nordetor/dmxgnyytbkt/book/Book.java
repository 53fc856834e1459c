/*
 * Plain data holder for one textbook record, read and written through its public fields or the
 * accessors below. Every feature flag starts as the text "0" rather than null, so a check against
 * "0" or "1" works on a record that carries only some values. Only some fields have accessors; the
 * others, such as publisher, photourl and booktype, are reached through the public fields alone.
 */
package com.nordetor.dmxgnyytbkt.book;

/**
 * The chosen textbook as kept in the "book" preference (JSON). The has_* flags are "0"/"1"
 * strings and start at "0", so a book stored with its id only still parses.
 */
public class Book {
    public String id;
    public String name;
    public String grade;
    public String publisher;
    public String photo;
    public String photourl;
    public String listname;
    public String price;
    public String sale_price;
    public String ad_info;
    public String detail;
    /**
     * Defaults to 0 when never set, while the String fields above default to null.
     */
    public int booktype;
    /**
     * Starts false, so a book counts as inactive unless a stored value or setActive says
     * otherwise.
     */
    public boolean active;

    /**
     * The flags are strings, so a test must compare text, for example "1".equals(has_word); the
     * default "0" keeps a feature off until a stored value turns it on.
     */
    public String has_word = "0";
    public String has_diandu = "0";
    public String has_kouyu = "0";
    public String has_textbook = "0";
    public String has_tingli = "0";
    public String has_biji = "0";
    public String has_ganhuo = "0";
    public String has_kwjj = "0";
    public String has_jx = "0";
    public String has_erge = "0";
    public String has_shipin = "0";
    public String has_exer = "0";
    public String has_diandu2 = "0";
    public String has_yinbiao = "0";
    public String has_pindu = "0";
    public String has_word2 = "0";
    public String has_huiben = "0";
    public String has_zimu = "0";
    public String has_tongyao = "0";
    public String has_yufa = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getAd_info() {
        return ad_info;
    }

    public void setAd_info(String ad_info) {
        this.ad_info = ad_info;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Has no matching setter, so listname can only be written through the public field.
     */
    public String getListname() {
        return listname;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
