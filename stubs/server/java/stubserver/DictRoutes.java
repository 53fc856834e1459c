/* Part of the stand-in server (stubs/server): the endpoints of word book (favourites) and dictionary. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DictRoutes implements Routes {
    private final StubServer s;
    /** Each user's word book, oldest first: {word-book id, word id, word type, book, unit}. */
    private final Map<Integer, List<int[]>> books = new HashMap<>();
    private int nextId = 1;

    DictRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        try {
            switch (key) {
                case "wordbook/addword": return addWord(userId, bookId, r);
                case "wordbook/getwordbook": return wordBook(userId, StubServer.num(StubServer.str(r, "pageindex")),
                        StubServer.num(StubServer.str(r, "pagesize")));
                case "Ufiles2/newdict": return newDict(userId, StubServer.str(r, "word"));
                case "Picturedict/dicttranslate": return translate(StubServer.str(r, "word"), StubServer.str(r, "from"));
                default: return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unit id -1 removes the entry whose word-book id is wordid; otherwise wordid (of word type 0, a
     * book word, or 1, a dictionary word) is added once. The reply holds the entry's word-book id.
     */
    private JSONArray addWord(int userId, int bookId, JSONObject r) {
        List<int[]> book = books.computeIfAbsent(userId, k -> new ArrayList<>());
        int wordId = StubServer.num(StubServer.str(r, "wordid"));
        int type = StubServer.num(StubServer.str(r, "wordtype"));
        int unitId = StubServer.num(StubServer.str(r, "unitid"));
        if (unitId == -1) {
            book.removeIf(e -> e[0] == wordId);
            return StubServer.arr(wordId);
        }
        int found = entry(userId, wordId, type);
        if (found > 0) return StubServer.arr(found);
        book.add(new int[] {nextId, wordId, type, bookId, unitId});
        return StubServer.arr(nextId++);
    }

    /** The id of the user's word-book entry for the word of that word type, 0 when there is none. */
    int entry(int userId, int wordId, int type) {
        for (int[] e : books.getOrDefault(userId, new ArrayList<>())) {
            if (e[1] == wordId && e[2] == type) return e[0];
        }
        return 0;
    }

    /** [page, page size, total, rows in this page, rows]; a row has 35 fields, newest entry first. */
    private JSONArray wordBook(int userId, int page, int size) throws IOException {
        List<int[]> book = new ArrayList<>(books.getOrDefault(userId, new ArrayList<>()));
        java.util.Collections.reverse(book);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < book.size() && i < page * size; i++) {
            int[] e = book.get(i);
            JSONObject w = find(e[2] == 0 ? "word/words.json" : "dict/words.json", "words", "id", String.valueOf(e[1]));
            if (w == null) continue;
            String en = w.getString("en");
            String kind = e[2] == 0 ? "word" : "dict";
            Object[] row = new Object[35];
            java.util.Arrays.fill(row, "");
            row[0] = e[0];
            row[1] = e[1];
            row[2] = en;
            row[3] = w.getString("zh");
            row[4] = w.getString("phonetic");
            row[5] = en + ".mp3";
            row[6] = s.mediaUrl(kind, en + ".mp3");
            row[15] = text(w, "antonym");
            row[16] = text(w, "synonym");
            row[18] = text(w, "collocation");
            row[19] = text(w, "example");
            if (!text(w, "example").isEmpty()) {
                row[20] = en + "_ex.mp3";
                row[21] = s.mediaUrl(kind, en + "_ex.mp3");
            }
            row[22] = text(w, "spelling");
            row[23] = text(w, "example2");
            row[26] = text(w, "forms");
            row[27] = text(w, "notes");
            row[28] = text(w, "difference");
            row[29] = text(w, "groups");
            row[30] = w.getIntValue("similarid");
            row[31] = w.getIntValue("groupid");
            row[33] = e[3];
            row[34] = e[4];
            rows.add(StubServer.arr(row));
        }
        return StubServer.arr(page, size, book.size(), rows.size(), rows);
    }

    /** [word, 0, "", "", record]; the record (36 fields) is "" for a word the dictionary lacks. */
    private JSONArray newDict(int userId, String word) throws IOException {
        JSONObject w = find("dict/words.json", "words", "en", word.trim().toLowerCase());
        if (w == null) return StubServer.arr(word, 0, "", "", "");
        String en = w.getString("en");
        int id = w.getIntValue("id");
        String example = text(w, "example");
        String audios = example.isEmpty() ? "" : en + "_ex.mp3";
        if (!text(w, "example2").isEmpty()) {
            example += "\r\n" + text(w, "example2");
            audios += "##" + en + "_ex2.mp3";
        }
        StringBuilder urls = new StringBuilder();
        for (String a : audios.split("##")) {
            if (a.isEmpty()) continue;
            if (urls.length() > 0) urls.append("##");
            urls.append(s.mediaUrl("dict", a));
        }
        Object[] rec = new Object[36];
        java.util.Arrays.fill(rec, "");
        rec[0] = w.getString("phonetic");
        rec[2] = en + ".mp3";
        rec[3] = s.mediaUrl("dict", en + ".mp3");
        rec[9] = w.getString("zh");
        rec[10] = example;
        rec[11] = audios;
        rec[12] = urls.toString();
        rec[14] = text(w, "forms");
        rec[15] = text(w, "synonym");
        rec[16] = text(w, "antonym");
        rec[22] = text(w, "collocation");
        rec[23] = text(w, "notes");
        rec[27] = id;
        String intro = text(w, "intro");
        rec[28] = intro;
        rec[29] = intro.isEmpty() ? "" : s.mediaUrl("dict", intro);
        rec[30] = w.getIntValue("type");
        rec[31] = text(w, "groups");
        rec[32] = w.getIntValue("similarid");
        rec[33] = w.getIntValue("groupid");
        rec[34] = en;
        rec[35] = entry(userId, id, 1);
        return StubServer.arr(word, 0, "", "", StubServer.arr(rec));
    }

    /**
     * from "zh": [0, [word, audio, English, audio URL], phonetics, notes, forms, {from, grammer, pinyin,
     * explain, example, synonyms, antonym}]; from "en": [1, [word, audio URL, meaning, ""],
     * [[{uk, us}, words, senses]], {pl, third, ...}, notes]. "" when the word is unknown.
     */
    private Object translate(String word, String from) throws IOException {
        if (from.equals("zh")) {
            JSONObject z = find("dict/words.json", "zh", "word", word.trim());
            if (z == null) return "";
            String en = z.getString("en");
            JSONObject info = new JSONObject();
            for (String k : new String[] {"from", "grammer", "pinyin", "explain", "example", "synonyms", "antonym"}) {
                info.put(k, text(z, k));
            }
            return StubServer.arr(0, StubServer.arr(z.getString("word"), en, en, s.mediaUrl("dict", en + ".mp3")),
                    z.getJSONArray("phonetic"), z.getJSONArray("notes"), z.getJSONArray("forms"), info);
        }
        JSONObject t = find("dict/words.json", "en", "word", word.trim().toLowerCase());
        if (t == null) return "";
        String en = t.getString("word");
        JSONObject pron = new JSONObject();
        pron.put("uk", t.getString("uk"));
        pron.put("us", t.getString("us"));
        JSONArray senses = t.getJSONArray("senses");
        return StubServer.arr(1, StubServer.arr(en, s.mediaUrl("dict", en + ".mp3"), t.getString("zh"), ""),
                StubServer.arr(StubServer.arr(pron, senses.get(0), senses.get(1))), t.getJSONObject("forms"),
                t.getJSONArray("notes"));
    }

    private JSONObject find(String file, String list, String field, String value) throws IOException {
        for (Object o : s.list(file, list)) {
            if (value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        }
        return null;
    }

    private static String text(JSONObject w, String k) {
        return w.getString(k) == null ? "" : w.getString(k);
    }
}
