/*
 * Extends Unit with a private unit_id string, null until set, which is reached only through its
 * two accessors.
 */
package com.nordetor.dmxgnyytbkt.kewen;

/** One text unit of the book (bookdata/textbookunit row): a unit with the unit id it opens. */
public class Unit4 extends com.nordetor.app.util.Unit {
    private String unit_id;

    public String getUnit_id() { return unit_id; }
    public void setUnit_id(String unit_id) { this.unit_id = unit_id; }
}
