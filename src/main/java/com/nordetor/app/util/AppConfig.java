/*
 * Shared, process-wide state kept in public static mutable fields that any class may read or
 * overwrite without locking, plus a helper that turns HTML into a Spanned using the right
 * framework call for the API level.
 */
package com.nordetor.app.util;

import java.util.ArrayList;

public abstract class AppConfig {

    public static String currentUnit = "";
    public static String currentLesson;
    public static String currentTextbook = "";
    public static String currentChapter = "";
    public static ArrayList historyList;
    public static String currentWordId = "";
    public static app.exercise.fillblank.QuizCard currentConfig;
    public static com.nordetor.dmxgnyytbkt.kouyu.SpokenItem currentUser;
    public static  String currentBook = "";
    public static  ArrayList wordList;
    public static String audioPath;
    public static String lessonPosition;
    public static boolean autoPlayEnabled = true;
    public static app.exercise.fillblank.LessonItem listener;

    /**
     * The branch is needed because the overload that takes flags exists only from API 24; legacy
     * mode keeps the output consistent with the older single-argument call.
     */
    public static android.text.Spanned fromHtmlCompat(String html) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // API 24+ (包含 Android 12)
            return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
        } else {
            return android.text.Html.fromHtml(html);
        }
    }


}
