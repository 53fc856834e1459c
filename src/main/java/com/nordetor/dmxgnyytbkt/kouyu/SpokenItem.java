/*
 * Mutable row with public fields; id and title also have accessors, and remark is read back
 * through getSubtitle.
 */
package com.nordetor.dmxgnyytbkt.kouyu;

/**
 * One spoken-English item of a unit (bookdata/spokenlist row): id, title, remark shown as the
 * subtitle, media url and the pay flag (above 0 needs a paid book).
 */
public class SpokenItem {
    public String id;
    public String title;
    public String remark;
    public String url;
    /**
     * Defaults to 0 when never set, which falls on the free side of the above-zero rule.
     */
    public int needPay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
