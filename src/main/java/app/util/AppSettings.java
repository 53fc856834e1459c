/*
 * Holds app-wide settings and session state on one lazily created object. Other code reads and
 * writes its public fields directly. Only setCurBook also saves a value, writing the selected book
 * into SharedPreferences unless a batch is open.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.nordetor.dmxgnyytbkt.application.MyApplication;

public class AppSettings {
    public static   AppSettings instance;
    @Override
    public void finalize() {}
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppSettings getInstance(){
        if(instance==null)instance = new AppSettings();
        return instance;
    }
    public int pageIndex= 0;
    public int pageCount;
    public long lastSyncTime;
    public int verResource = 100;
    public int verData = 0;
    public String themeName;
    public String bookPath;
    public String updateApkName;
    public int curBook = 0;
    /** A member's pass to every book (two names for one flag); nothing in the app sets them, so they stay false. */
    public boolean vip;
    public boolean isVip;
    public String emptyBookHint = "您尚未选择课本";
    public String pendingText = "";
    public Bitmap backgroundBitmap  ;
    public Bitmap coverBitmap ;
    public int colorMode;
    public int marginTop = 0;
    public int marginLeft = 0;
    public int marginRight = 0;
    public int marginBottom = 0;
    public int pageHeight = 0;
    public int updateFlag = 0;
    public int pageTurnMode = 0;
    public int animationSpeed = 0;
    public int volume = 0;
    public int fontStyle = 0;
    public int lineHeight = 0;
    public int zoomLevel = 1;
    public int columnCount = 1;
    public int pageScale = 1;
    public int bookmarkCount = 0;
    public int noteCount = 0;
    public String wxAuthState;
    public String updateMessage;
    public String userName;
    /**
     * Both must hold for setCurBook to skip saving: batchMode must be true and batchDepth must be
     * above 0.
     */
    public boolean batchMode = false;
    public int batchDepth = 0;
    public int drawEnable = 0;
    public boolean isGuest = false;
    public boolean emailService = false;
    public int savedUserId = 0;
    public String orderInfo;
    public String shareToken;


    // Persists the selected book unless a batch update is in progress.
    public void setCurBook(int i) {
        // Setting the same value again does nothing and never rewrites the preference.
        if(curBook != i) {
            curBook = i;
            // The field still changes during a batch; only the save is skipped. For example, with
            // batchDepth 1, setCurBook(3) sets curBook to 3 but leaves the stored value alone. The
            // value is saved only by a later call that changes curBook again.
            if(batchMode&&batchDepth>0) return;
            SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("CurBook", curBook);
            // commit writes synchronously and blocks the caller until the write finishes.
            editor.commit();
        }
    }

}
