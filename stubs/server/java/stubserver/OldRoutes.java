/* Part of the stand-in server (stubs/server): the endpoints of picture books, phonics, rhymes and the alphabet (old-version screens). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class OldRoutes implements Routes {
    private final StubServer s;

    OldRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        try {
            switch (key) {
                case "bookdata/bookinbook": return shelf(bookId, StubServer.num(StubServer.str(r, "groupid")));
                case "Transform/hbwords": return hbwords(bookId, StubServer.str(r, "wordtype"));
                case "bookdata/wordunit2": return units(bookId);
                case "bookdata/wordlist3": return words(StubServer.num(StubServer.str(r, "unitid")));
                case "Lesson/songlist": return songs(bookId, StubServer.num(StubServer.str(r, "unitid")));
                default: return null;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A URL the app fetches as it is: the media URL with the file name. */
    private String file(String kind, String name) {
        return s.mediaUrl(kind, name) + "&filename=" + StubServer.enc(name);
    }

    /** The book's picture books, a row each: id, name, grade, cover, cover base URL (the app adds "&filename=cover"). */
    private JSONArray shelf(int bookId, int group) throws IOException {
        if (group != 1) return new JSONArray();
        JSONArray out = new JSONArray();
        for (Object o : s.list("old/huiben.json", "books")) {
            JSONObject b = (JSONObject) o;
            if (b.getIntValue("book") != bookId) continue;
            out.add(StubServer.arr(b.getIntValue("id"), b.getString("name"), b.getString("grade"), b.getString("photo"),
                    s.mediaUrl("huiben", b.getString("id"))));
        }
        return out;
    }

    /**
     * "hb" rows (one a page): book, unit, word, name, title, Chinese, -, -, picture, lines
     * ("en##zh" joined by CRLF), sounds ("##"), -, picture base URL, sound URLs ("##").
     * "wd" rows: book, unit, word, -, en, zh, phonetic, sound, picture, -, -, sound URL, picture URL.
     */
    private Object hbwords(int bookId, String type) throws IOException {
        for (Object o : s.list("old/huiben.json", "books")) {
            JSONObject b = (JSONObject) o;
            if (b.getIntValue("id") != bookId) continue;
            JSONArray out = new JSONArray();
            if (type.equals("hb")) {
                JSONArray pages = b.getJSONArray("pages");
                for (int i = 0; i < pages.size(); i++) {
                    JSONObject p = pages.getJSONObject(i);
                    List<String> lines = new ArrayList<>(), mp3 = new ArrayList<>(), urls = new ArrayList<>();
                    for (Object l : p.getJSONArray("lines")) {
                        JSONArray line = (JSONArray) l;
                        lines.add(line.getString(0) + "##" + line.getString(1));
                        mp3.add(line.getString(2));
                        urls.add(file("huiben", line.getString(2)));
                    }
                    out.add(StubServer.arr(bookId, bookId * 100 + i + 1, i + 1, p.getString("en"), p.getString("en"), p.getString("zh"),
                            "", "", p.getString("photo"), String.join("\r\n", lines), String.join("##", mp3), "",
                            s.mediaUrl("huiben", p.getString("photo")), String.join("##", urls)));
                }
            } else if (type.equals("wd")) {
                JSONArray words = b.getJSONArray("words");
                for (int i = 0; i < words.size(); i++) {
                    JSONArray w = words.getJSONArray(i);
                    String en = w.getString(0);
                    String sound = w.size() > 3 ? w.getString(3) : en + ".mp3";
                    out.add(StubServer.arr(bookId, bookId * 100 + 1, bookId * 100 + i + 1, "", en, w.getString(1), w.getString(2),
                            sound, en + ".jpg", "", "", sound.isEmpty() ? "" : file("word", sound), file("word", en + ".jpg")));
                }
            }
            return out;
        }
        return null;
    }

    private JSONObject book(int bookId) throws IOException {
        for (Object o : s.list("old/words.json", "books")) {
            if (((JSONObject) o).getIntValue("id") == bookId) return (JSONObject) o;
        }
        return null;
    }

    /** Row: -, id, name, -, Chinese name, words done, words, -, -, -, -, -, cover, cover base URL. */
    private Object units(int bookId) throws IOException {
        JSONObject b = book(bookId);
        if (b == null) return null;
        JSONArray out = new JSONArray();
        for (Object o : b.getJSONArray("units")) {
            JSONObject u = (JSONObject) o;
            out.add(StubServer.arr(bookId, u.getIntValue("id"), u.getString("name"), "", u.getString("zh"), 0,
                    u.getJSONArray("words").size(), "", "", "", "", "", "unit" + u.getString("id") + ".jpg", s.mediaUrl("unit", u.getString("id"))));
        }
        return out;
    }

    /**
     * Row 0..27: id, en, zh, phonetic, sound, its base URL, second sound, its base URL, video, its
     * base URL, picture, its base URL, then the columns these books leave empty.
     */
    private Object words(int unitId) throws IOException {
        for (Object ob : s.list("old/words.json", "books")) {
            JSONObject b = (JSONObject) ob;
            for (Object o : b.getJSONArray("units")) {
                JSONObject u = (JSONObject) o;
                if (u.getIntValue("id") != unitId) continue;
                JSONArray out = new JSONArray();
                JSONArray words = u.getJSONArray("words");
                for (int i = 0; i < words.size(); i++) {
                    JSONArray w = words.getJSONArray(i);
                    String en = w.getString(0);
                    String video = b.getBooleanValue("video") ? en + ".mp4" : "";
                    JSONArray row = StubServer.arr(unitId * 100 + i + 1, en, w.getString(1), w.getString(2),
                            en + ".mp3", s.mediaUrl("word", en), en + "_2.mp3", s.mediaUrl("word", en),
                            video, video.isEmpty() ? "" : s.mediaUrl("video", en), en + ".jpg", s.mediaUrl("word", en), "", "");
                    while (row.size() < 28) row.add("");
                    out.add(row);
                }
                return out;
            }
        }
        return null;
    }

    /** Row: -, title, video file, video URL (fetched as it is). */
    private Object songs(int bookId, int unitId) throws IOException {
        if (bookId != 126) return null;
        JSONArray out = new JSONArray();
        for (Object o : s.list("old/songs.json", "songs")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("unit") != unitId) continue;
            out.add(StubServer.arr(t.getIntValue("book"), t.getString("title"), t.getString("mp4"), file("song", t.getString("mp4"))));
        }
        return out;
    }
}
