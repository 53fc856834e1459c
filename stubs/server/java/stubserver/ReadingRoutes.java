/* Part of the stand-in server (stubs/server): the endpoints of texts, speaking, sentence patterns and study notes. */
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.enc;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Answers from data/reading/*.json: each file lists units (with their book) and the units' items.
 * Media columns hold this server's URLs; those the screens play without the proxy already carry
 * "&filename=", so they are fetchable as given.
 */
final class ReadingRoutes implements Routes {
    private final StubServer s;

    ReadingRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        int unitId = num(str(r, "unitid"));
        switch (key) {
            case "bookdata/textbookunit": {
                JSONArray rows = new JSONArray();
                for (JSONObject u : of("reading/texts.json", "units", "bookid", bookId)) {
                    rows.add(arr(u.getIntValue("id"), u.getString("cn"), u.getString("en")));
                }
                return rows;
            }
            case "bookdata/sentancelist": return sentences(unitId);
            case "bookdata/spokenunit": {
                JSONArray rows = new JSONArray();
                for (JSONObject u : of("reading/speaking.json", "units", "bookid", bookId)) {
                    rows.add(arr(u.getIntValue("id"), u.getString("title"), "", "", "", u.getString("photo"),
                            s.mediaUrl("photo", u.getString("photo"))));
                }
                return rows;
            }
            case "bookdata/spokenlist": {
                JSONArray rows = new JSONArray();
                for (JSONObject i : of("reading/speaking.json", "items", "unitid", unitId)) {
                    rows.add(arr("", i.getString("video"), i.getString("title"), "", "", i.getString("remark"),
                            s.mediaUrl("video", i.getString("video")), i.getIntValue("needpay")));
                }
                return rows;
            }
            case "Lesson/patternunit": {
                JSONArray rows = new JSONArray();
                for (JSONObject u : of("reading/patterns.json", "units", "bookid", bookId)) {
                    rows.add(arr(u.getIntValue("id"), u.getString("en"), "", u.getString("zh"), "", u.getString("photo"),
                            s.mediaUrl("photo", u.getString("photo"))));
                }
                return rows;
            }
            case "Lesson/patternlist": {
                JSONArray rows = new JSONArray();
                for (JSONObject i : of("reading/patterns.json", "sentences", "unitid", unitId)) {
                    String media = str(i, "media");
                    rows.add(arr(i.getIntValue("id"), i.getString("en"), i.getString("zh"), i.getString("audio"),
                            raw("audio", i.getString("audio")), i.getString("photo"), s.mediaUrl("photo", i.getString("photo")),
                            i.getIntValue("mediatype"), media, media.isEmpty() ? "" : raw("media", media),
                            str(i, "longen"), str(i, "longzh"), str(i, "notes")));
                }
                return rows;
            }
            case "bookdata/noteunit": {
                JSONArray rows = new JSONArray();
                for (JSONObject u : of("reading/notes.json", "units", "bookid", bookId)) {
                    rows.add(arr(u.getIntValue("id"), u.getString("title"), "", u.getString("cn")));
                }
                return rows;
            }
            case "bookdata/XBNotes": {
                JSONArray rows = new JSONArray();
                for (JSONObject n : of("reading/notes.json", "notes", "unitid", unitId)) {
                    rows.add(arr(n.getString("title"), n.getString("html")));
                }
                return rows;
            }
            default: return null;
        }
    }

    /** A media URL played as given, without the app's proxy: it names its file already. */
    private String raw(String kind, String file) {
        return s.mediaUrl(kind, file) + "&filename=" + enc(file);
    }

    /** The entries of a list whose field equals the value, in file order. */
    private List<JSONObject> of(String file, String list, String field, int value) {
        List<JSONObject> out = new ArrayList<>();
        try {
            for (Object o : s.list(file, list)) {
                if (((JSONObject) o).getIntValue(field) == value) out.add((JSONObject) o);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    /**
     * A text unit's sentences as the 69-column rows of bookdata/sentancelist, grouped by section
     * (the app opens a new section whenever the number changes).
     */
    private JSONArray sentences(int unitId) {
        List<JSONObject> list = of("reading/texts.json", "sentences", "unitid", unitId);
        list.sort(Comparator.comparingInt(o -> o.getIntValue("section")));
        JSONArray rows = new JSONArray();
        for (JSONObject t : list) {
            Object[] c = new Object[69];
            java.util.Arrays.fill(c, "");
            c[0] = t.getIntValue("id");
            c[1] = t.getIntValue("section");
            c[2] = str(t, "name");
            c[3] = t.getString("audio");
            c[4] = s.mediaUrl("audio", t.getString("audio"));
            c[5] = t.getString("en");
            c[6] = t.getString("zh");
            c[7] = t.getDoubleValue("start");
            c[8] = t.getDoubleValue("end");
            c[11] = str(t, "hint");
            c[12] = t.getIntValue("scored");
            JSONArray words = t.getJSONArray("words");
            for (int w = 0; words != null && w < words.size() && w < 3; w++) {
                JSONObject word = words.getJSONObject(w);
                c[13 + w] = str(word, "image");
                c[16 + 10 * w] = str(word, "word");
                c[21 + 10 * w] = str(word, "meaning");
                c[22 + 10 * w] = str(word, "note");
                c[23 + 10 * w] = str(word, "usage");
                c[24 + 10 * w] = str(word, "type");
                c[47 + 6 * w] = word.getIntValue("status");
                c[48 + 6 * w] = str(word, "sample");
                c[50 + 6 * w] = str(word, "english");
                c[52 + 6 * w] = word.getIntValue("tag");
                c[66 + w] = str(word, "example");
            }
            c[65] = t.containsKey("page") ? t.getIntValue("page") : -1;
            rows.add(arr(c));
        }
        return rows;
    }
}
