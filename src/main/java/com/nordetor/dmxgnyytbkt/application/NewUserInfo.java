/*
 * Keeps public copies of four AppSettings values that the old screens read directly; the copies
 * stay current only as long as keepInStep is called before they are read.
 */
package com.nordetor.dmxgnyytbkt.application;

import app.util.AppSettings;

/**
 * The old screens' user object (MyApplication.m_User): AppSettings' user and book under the old
 * names, copied from it whenever a screen starts.
 */
public class NewUserInfo {
    public int m_ID;
    public int m_CurBookid;
    public int m_verResource;
    public int m_verData;
    public boolean m_checkstatus;

    /**
     * Overwrites four fields on every call, with m_ID taken from settings.pageIndex; m_checkstatus
     * is never written here.
     */
    public void keepInStep(AppSettings settings) {
        m_ID = settings.pageIndex;
        m_CurBookid = settings.curBook;
        m_verResource = settings.verResource;
        m_verData = settings.verData;
    }
}
