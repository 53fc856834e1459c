/* Part of the stand-in server (stubs/server): the endpoints of word study, word game and dictation. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

final class WordRoutes implements Routes {
    private final StubServer s;
    /** Keeps the word book, whose entry ids the word list names. */
    private final DictRoutes dict;
    /** Stars of each word a user has studied ("user:word"): sentence, pronounce, spell (Transform/word_task). */
    private final Map<String, int[]> tasks = new HashMap<>();

    WordRoutes(StubServer s, DictRoutes dict) {
        this.s = s;
        this.dict = dict;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        try {
            switch (key) {
                case "bookdata/wordunit2": return units(userId, bookId, false);
                case "game/gameunit": return units(userId, bookId, true);
                case "bookdata/wordstudied": return StubServer.arr(studied(userId, StubServer.num(StubServer.str(r, "unitid"))));
                case "bookdata/wordlist3": return words(userId, StubServer.num(StubServer.str(r, "unitid")),
                        "1".equals(StubServer.str(r, "exercise")));
                case "game/gameword": return gameWords(StubServer.num(StubServer.str(r, "unitid")));
                case "bookdata/wordsimilar": return similar(StubServer.num(StubServer.str(r, "similarid")));
                case "bookdata/wordgroup": return group(StubServer.num(StubServer.str(r, "groupid")));
                case "Transform/word_task": return wordTask(userId, r);
                default: return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Word units: [book, id, name, "", name_zh, studied, total, ..., 12 photo, 13 photo URL]; games: [book, id, name]. */
    private JSONArray units(int userId, int bookId, boolean game) throws IOException {
        JSONArray rows = new JSONArray();
        for (Object o : s.list("word/units.json", "units")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("book") != bookId) continue;
            int id = u.getIntValue("id");
            if (game) {
                rows.add(StubServer.arr(bookId, id, u.getString("name")));
                continue;
            }
            int total = 0;
            for (Object w : s.list("word/words.json", "words")) {
                if (((JSONObject) w).getIntValue("unit") == id) total++;
            }
            rows.add(StubServer.arr(bookId, id, u.getString("name"), "", u.getString("name_zh"), studied(userId, id), total,
                    "", "", "", "", "", u.getString("photo"), s.mediaUrl("word", u.getString("photo"))));
        }
        return rows;
    }

    /** Words of the unit the user has any star for. */
    private int studied(int userId, int unitId) throws IOException {
        int n = 0;
        for (Object o : s.list("word/words.json", "words")) {
            JSONObject w = (JSONObject) o;
            int[] t = tasks.get(userId + ":" + w.getIntValue("id"));
            if (w.getIntValue("unit") == unitId && t != null && t[0] + t[1] + t[2] > 0) n++;
        }
        return n;
    }

    /** The unit's words, 44 fields a row; [42] is the exercise array (empty unless asked for). */
    private JSONArray words(int userId, int unitId, boolean exercises) throws IOException {
        JSONArray rows = new JSONArray();
        for (Object o : s.list("word/words.json", "words")) {
            JSONObject w = (JSONObject) o;
            if (w.getIntValue("unit") != unitId) continue;
            String en = w.getString("en");
            int[] t = tasks.getOrDefault(userId + ":" + w.getIntValue("id"), new int[3]);
            Object[] row = new Object[44];
            java.util.Arrays.fill(row, "");
            row[0] = w.getIntValue("id");
            row[1] = en;
            row[2] = w.getString("zh");
            row[3] = w.getString("phonetic");
            if (!w.getBooleanValue("silent")) {
                row[4] = en + ".mp3";
                row[5] = s.mediaUrl("word", en + ".mp3");
                row[6] = en + "_2.mp3";
                row[7] = s.mediaUrl("word", en + "_2.mp3");
            }
            row[10] = en + ".png";
            row[11] = s.mediaUrl("word", en + ".png");
            row[14] = w.getString("antonym");
            row[15] = w.getString("synonym");
            row[17] = w.getString("collocation");
            row[18] = w.getString("example");
            if (!w.getString("example").isEmpty()) {
                row[19] = en + "_ex.mp3";
                row[20] = s.mediaUrl("word", en + "_ex.mp3");
            }
            row[21] = w.getString("spelling");
            row[22] = w.getString("example2");
            if (!w.getString("example2").isEmpty()) {
                row[23] = en + "_ex2.mp3";
                row[24] = s.mediaUrl("word", en + "_ex2.mp3");
            }
            row[25] = w.getString("forms");
            row[26] = w.getString("notes");
            row[27] = w.getString("difference");
            row[28] = w.getString("groups");
            row[29] = w.getIntValue("similarid");
            row[30] = w.getIntValue("groupid");
            row[31] = dict.entry(userId, w.getIntValue("id"), 0);
            row[33] = t[1];
            row[35] = t[2];
            row[41] = t[0];
            JSONArray ex = new JSONArray();
            if (exercises) {
                for (Object e : w.getJSONArray("exercises")) ex.add(exercise((JSONObject) e));
            }
            row[42] = ex;
            rows.add(StubServer.arr(row));
        }
        return rows;
    }

    /** [id, type, instruction, subject, items, item URLs, solution, media, media URL, remark, hint]. */
    private JSONArray exercise(JSONObject e) {
        String items = e.getString("items");
        StringBuilder urls = new StringBuilder();
        int type = e.getIntValue("type");
        if (type == 2 || type == 6) {
            for (String name : items.split("\r\n")) {
                if (urls.length() > 0) urls.append("\r\n");
                urls.append(s.mediaUrl("word", name));
            }
        }
        String media = e.getString("media") == null ? "" : e.getString("media");
        return StubServer.arr(e.getIntValue("id"), type, e.getString("instruction"), e.getString("subject"), items,
                urls.toString(), e.getString("solution"), media, media.isEmpty() ? "" : s.mediaUrl("word", media),
                e.getString("remark") == null ? "" : e.getString("remark"), "");
    }

    /** [word id, en, zh] of the unit. */
    private JSONArray gameWords(int unitId) throws IOException {
        JSONArray rows = new JSONArray();
        for (Object o : s.list("word/words.json", "words")) {
            JSONObject w = (JSONObject) o;
            if (w.getIntValue("unit") == unitId) rows.add(StubServer.arr(w.getIntValue("id"), w.getString("en"), w.getString("zh")));
        }
        return rows;
    }

    /** [title, HTML body]; empty for an unknown id. */
    private JSONArray similar(int id) throws IOException {
        for (Object o : s.list("word/similar.json", "similar")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("id") == id) return StubServer.arr(m.getString("title"), m.getString("html"));
        }
        return new JSONArray();
    }

    /** ["title|html##title|html..."]; empty for an unknown id. */
    private JSONArray group(int id) throws IOException {
        for (Object o : s.list("word/groups.json", "groups")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("id") == id) return StubServer.arr(String.join("##", g.getJSONArray("entries").toJavaList(String.class)));
        }
        return new JSONArray();
    }

    /** Keeps the stars a word page sends: examplescore, readscore or writescore. */
    private JSONArray wordTask(int userId, JSONObject r) {
        int[] t = tasks.computeIfAbsent(userId + ":" + StubServer.num(StubServer.str(r, "wordid")), k -> new int[3]);
        String[] keys = {"examplescore", "readscore", "writescore"};
        for (int i = 0; i < 3; i++) {
            if (r.containsKey(keys[i])) t[i] = StubServer.num(StubServer.str(r, keys[i]));
        }
        return new JSONArray();
    }
}
