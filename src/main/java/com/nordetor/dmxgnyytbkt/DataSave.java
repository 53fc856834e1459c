/*
 * Static slots that one screen fills and the next reads, so each value is null until first set and
 * lives until it is overwritten. fromHtml forwards to AppConfig.fromHtmlCompat.
 */
package com.nordetor.dmxgnyytbkt;

import android.text.Spanned;

import com.nordetor.app.util.AppConfig;
import com.nordetor.dmxgnyytbkt.huiben.HUnit;
import com.nordetor.dmxgnyytbkt.huiben.HbWord;
import com.nordetor.dmxgnyytbkt.tongyao.Tongyao;

import java.util.ArrayList;

/**
 * What the picture-book and nursery-rhyme screens hand on to the next screen.
 */
public class DataSave {
    public static ArrayList<HUnit> hUnits;
    public static String huibenid;
    public static ArrayList<HbWord> hbWords;
    public static Tongyao tongyao;

    public static Spanned fromHtml(String html) {
        return AppConfig.fromHtmlCompat(html);
    }
}
