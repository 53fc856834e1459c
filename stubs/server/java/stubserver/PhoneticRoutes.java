/* Part of the stand-in server (stubs/server): the endpoints of international phonetics. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * bookdata/oneword (phonetic=1): one phoneme of data/phonetic/phonemes.json as the reply row
 * PhoneticMainActivity reads (0 symbol, 1 meanings, 2 phonetic, 3-5 audio, 7-8 video, 11-12 mouth
 * video, 17-19 examples, 21-23 example words with phonetics); exerdata/wordexercises: the
 * phoneme's exercises of the asked types, as rows (0 id, 1 type, 3 question, 4 items, 6 answer,
 * 7-8 audio, 9 notes). Media names are made from the ids and served by StubServer.
 */
final class PhoneticRoutes implements Routes {
    private final StubServer s;
    private JSONArray phonemes;
    private JSONArray exercises;

    PhoneticRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        switch (key) {
            case "bookdata/oneword": return oneWord(StubServer.num(StubServer.str(r, "wordid")));
            case "exerdata/wordexercises": return wordExercises(StubServer.num(StubServer.str(r, "wordid")),
                    StubServer.str(r, "type"));
            default: return null;
        }
    }

    private void load() {
        if (phonemes != null) return;
        try {
            phonemes = s.list("phonetic/phonemes.json", "phonemes");
            exercises = s.list("phonetic/phonemes.json", "exercises");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JSONArray oneWord(int wordId) {
        load();
        JSONArray rows = new JSONArray();
        for (Object o : phonemes) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("id") != wordId) continue;
            String url = s.mediaUrl("phonetic", String.valueOf(wordId));
            List<String> meanings = new ArrayList<>();
            for (Object m : p.getJSONArray("meanings")) meanings.add(String.valueOf(m));
            List<String> exEn = new ArrayList<>(), exAudio = new ArrayList<>(), exUrl = new ArrayList<>();
            List<String> hoEn = new ArrayList<>(), hoAudio = new ArrayList<>(), hoUrl = new ArrayList<>();
            JSONArray words = p.getJSONArray("words");
            for (int i = 0; i < words.size(); i++) {
                JSONArray w = words.getJSONArray(i);     // [english, phonetic, chinese]
                exEn.add(w.getString(0) + "##" + w.getString(2));
                exAudio.add("w" + wordId + "_" + (i + 1) + ".mp3");
                exUrl.add(url);
                if (i < 3) {                              // DoMainActivity shows three words
                    hoEn.add(w.getString(0));
                    hoEn.add(w.getString(1));
                    hoAudio.add("w" + wordId + "_" + (i + 1) + ".mp3");
                    hoAudio.add("w" + wordId + "_" + (i + 1) + "p.mp3");
                    hoUrl.add(url);
                    hoUrl.add(url);
                }
            }
            String audio = "p" + wordId + ".mp3";
            rows.add(StubServer.arr(p.getString("symbol"), String.join("\r\n", meanings), "/" + p.getString("symbol") + "/",
                    audio, url, audio, "", "v" + wordId + ".mp4", url, "", "", "m" + wordId + ".mp4", url,
                    "", "", "", "", String.join("\r\n", exEn), String.join("##", exAudio), String.join("##", exUrl),
                    "", String.join("\r\n", hoEn), String.join("##", hoAudio), String.join("##", hoUrl)));
        }
        return rows;
    }

    private JSONArray wordExercises(int wordId, String types) {
        load();
        JSONArray rows = new JSONArray();
        for (Object o : exercises) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("wordid") != wordId || !types.matches(".*\\b" + e.getIntValue("type") + "\\b.*")) continue;
            rows.add(StubServer.arr(rows.size() + 1, e.getIntValue("type"), "", e.getString("question"),
                    lines(e.getJSONArray("items")), "", e.containsKey("answer") ? String.valueOf(e.getIntValue("answer")) : "",
                    e.getString("media"), s.mediaUrl("phonetic", String.valueOf(wordId)), lines(e.getJSONArray("notes"))));
        }
        return rows;
    }

    private static String lines(JSONArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (Object o : a) out.add(String.valueOf(o));
        return String.join("\r\n", out);
    }
}
