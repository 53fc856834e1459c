/*
 * Reads and writes settings in one private SharedPreferences file named kaouyu, mostly as getter
 * and setter pairs that look the file up by name on every call. Each setter writes with commit,
 * which blocks the calling thread until the disk write ends and ignores its boolean result;
 * clearAll uses apply instead. Getters return a fixed default when a key is absent, so after
 * clearAll each falls back to that default. Each key keeps one type throughout, and reading an int
 * key with getString, or the reverse, would throw ClassCastException.
 */
package com.nordetor.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SessionUtil {
    /**
     * There is no getter for the openid key in this class; a null str removes the key rather than
     * storing null.
     */
    public static void setOpenId(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("openid", str);
        editor.commit();
    }

    /**
     * Returns an empty string when no book is stored or after clearAll, so callers get empty
     * rather than null for the unset case.
     */
    public static String getBook(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("book", "");
    }

    /**
     * Passing null removes the key, after which getBook reports the empty default again.
     */
    public static void setBook(Context context,  String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("book", value);
        editor.commit();
    }
    /**
     * Kept under its own key; setBook does not touch it, so a new book leaves the old status in
     * place until setBookStatus is called.
     */
    public static String getBookStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("book_status", "");
    }

    public static void setBookStatus(Context context,  String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("book_status", value);
        editor.commit();
    }
    /**
     * Unlike the other string getters, this one defaults to the string "0" rather than empty, so a
     * fresh install reads "0" here.
     */
    public static String getAppTextXunhuan(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("app_textxunhuan", "0");
    }

    public static void setAppTextXunhuan(Context context,  String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_textxunhuan", value);
        editor.commit();
    }

    /**
     * Returns the whole stored value as one string, or empty when absent; any structure inside it
     * is up to whoever wrote it.
     */
    public static String getFanyiHis(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("fanyi_his", "");
    }

    /**
     * Replaces the previous value outright; to extend it, read with getFanyiHis and write back the
     * combined string, because two interleaved read-then-write sequences would drop one update.
     */
    public static void setFanyiHis(Context context,  String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fanyi_his", value);
        editor.commit();
    }

    /**
     * Like setOpenId, this key has no getter in this class, and a null str removes it.
     */
    public static void setAliUserId(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("aliuserid", str);
        editor.commit();
    }
    /**
     * Stores the position as text; getLessonPosition hands back exactly this string, or empty if
     * it was never set.
     */
    public static void setLessonPosition(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lesson_position", str);
        editor.commit();
    }
    public static String getLessonPosition(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("lesson_position", "");
    }

    /**
     * Stored as a string; getAppShowQus returns empty when unset, so a caller cannot tell unset
     * apart from an explicitly stored empty string.
     */
    public static void setAppShowQus(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_show_qus", str);
        editor.commit();
    }
    public static String getAppShowQus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("app_show_qus", "");
    }
    /**
     * Same pattern as setAppShowQus: a string under its own key, read back by getShowJb with an
     * empty default.
     */
    public static void setShowJb(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("show_jb", str);
        editor.commit();
    }
    public static String getShowJb(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("show_jb", "");
    }

    /**
     * Same pattern again: getAppShengyin returns the stored string, or empty when absent.
     */
    public static void setAppShengyin(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_shengyin", str);
        editor.commit();
    }
    public static String getAppShengyin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("app_shengyin", "");
    }
    /**
     * apply updates the in-memory copy at once, so a getter called right after sees the defaults,
     * e.g. getWordRdJg returns 2000, but the disk write happens later and may be lost if the
     * process dies first.
     */
    public static void clearAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Int key; getIfFree reads it with getInt and returns 0 when absent, so 0 doubles as the unset
     * value.
     */
    public static void setIfFree(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("if_free", num);
        editor.commit();
    }
    /**
     * Int key read back by getXieyi; 0 is both the default and a storable value, so a stored 0
     * looks the same as never set.
     */
    public static void setXieyi(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("xieyi", num);
        editor.commit();
    }
    public static int getXieyi(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("xieyi", 0);
    }

    public static int getIfFree(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("if_free", 0);
    }

    /**
     * Int key with default 0 in getWelcomeAd; it shares the file with every other key, so clearAll
     * resets it too.
     */
    public static void setWelcomeAd(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("welcome_ad", num);
        editor.commit();
    }

    public static int getWelcomeAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("welcome_ad", 0);
    }

    /**
     * Same int pattern as setWelcomeAd, read back by getHomeAd with default 0.
     */
    public static void setHomeAd(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("home_ad", num);
        editor.commit();
    }

    public static int getHomeAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("home_ad", 0);
    }

    /**
     * Unlike the two int keys above, this one holds a string, read back by getAppAds with an empty
     * default.
     */
    public static void setAppAds(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_ads", str);
        editor.commit();
    }

    public static String getAppAds(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getString("app_ads", "");
    }

    /**
     * Returns 0 when absent, including right after clearAll.
     */
    public static int getShouldGoLogin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("should_go_login", 0);
    }
    public static void setShouldGoLogin(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("should_go_login", num);
        editor.commit();
    }
    public static void setWordRdJg(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("word_rd_jg", num);
        editor.commit();
    }
    public static void setWordRdCs(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("word_rd_cs", num);
        editor.commit();
    }
    public static void setLwordRdJg(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lword_rd_jg", num);
        editor.commit();
    }
    public static void setLwordRdCs(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lword_rd_cs", num);
        editor.commit();
    }
    /**
     * No range check is made; any int is stored as given and returned unchanged by getLwordRdOd.
     */
    public static void setLwordRdOd(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lword_rd_od", num);
        editor.commit();
    }

    /**
     * Defaults to 2000 when unset, so before setWordRdJg is called and after clearAll this returns
     * 2000, not 0.
     */
    public static int getWordRdJg(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("word_rd_jg", 2000);
    }
    /**
     * Defaults to 2 when unset; a stored 0 is returned as 0 and not replaced by the default.
     */
    public static int getWordRdCs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("word_rd_cs", 2);
    }
    /**
     * A separate key from word_rd_jg with the same default of 2000, so the two can differ once
     * either one is set.
     */
    public static int getLwordRdJg(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("lword_rd_jg", 2000);
    }
    /**
     * Mirrors getWordRdCs with its own key and the same default of 2.
     */
    public static int getLwordRdCs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("lword_rd_cs", 2);
    }
    /**
     * Defaults to 1, the only int key in this class with that default.
     */
    public static int getLwordRdOd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("lword_rd_od", 1);
    }
}
