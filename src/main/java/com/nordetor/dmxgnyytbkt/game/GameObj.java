/*
 * Adds no state of its own: every accessor forwards to a BookItem accessor, so the card view and
 * the BookItem view of one object always agree.
 */
package com.nordetor.dmxgnyytbkt.game;

import app.model2.BookItem;

/**
 * A matching-game card: app.model2.BookItem under the game's names (en = name, zh = path,
 * type = description, if_show = visible, if_select = locked, if_right = selected, null until judged).
 */
public class GameObj extends BookItem {
    public String getEn() { return getName(); }
    public void setEn(String en) { setName(en); }
    public String getZh() { return getPath(); }
    public void setZh(String zh) { setPath(zh); }
    /**
     * Has no matching getter here; read the value back through getDescription.
     */
    public void setType(String type) { setDescription(type); }
    public Boolean getIf_show() { return getVisible(); }
    public void setIf_show(Boolean show) { setVisible(show); }
    public Boolean getIf_select() { return getLocked(); }
    public void setIf_select(Boolean select) { setLocked(select); }
    public Boolean getIf_right() { return getSelected(); }
    public void setIf_right(Boolean right) { setSelected(right); }
}
