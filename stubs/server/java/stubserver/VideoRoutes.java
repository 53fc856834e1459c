/* Part of the stand-in server (stubs/server): the endpoints of video dialogues and songs. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

final class VideoRoutes implements Routes {
    private final StubServer s;

    VideoRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        try {
            switch (key) {
                case "bookdata/videounit": return units(bookId, StubServer.num(StubServer.str(r, "videotype")));
                case "Transform/videotrack": return tracks(StubServer.num(StubServer.str(r, "unitid")));
                case "Lesson/songlist": return songs(StubServer.num(StubServer.str(r, "unitid")));
                default: return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The book's units of one kind (0 dialogues, 1 songs): [id, name, "", name_zh, "", photo, photourl, total]. */
    private JSONArray units(int bookId, int videotype) throws IOException {
        JSONArray out = new JSONArray();
        for (Object o : s.list("video/units.json", "units")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("bookid") != bookId || u.getIntValue("videotype") != videotype) continue;
            out.add(StubServer.arr(u.getIntValue("id"), u.getString("name"), "", u.getString("name_zh"), "",
                    u.getString("photo"), s.mediaUrl("unit", u.getString("id")), u.getIntValue("total")));
        }
        return out;
    }

    /**
     * The unit's tracks: [id, name, file, classp (subtitle count), priority, type, mediaurl,
     * subtitle rows [n, start, end, English, Chinese]].
     */
    private JSONArray tracks(int unitId) throws IOException {
        JSONArray out = new JSONArray();
        for (Object o : s.list("video/tracks.json", "tracks")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("unitid") != unitId) continue;
            JSONArray rows = new JSONArray();
            JSONArray subtitles = t.getJSONArray("subtitles");
            for (int i = 0; i < subtitles.size(); i++) {
                JSONArray sub = subtitles.getJSONArray(i);
                rows.add(StubServer.arr(i + 1, sub.get(0), sub.get(1), sub.get(2), sub.get(3)));
            }
            out.add(StubServer.arr(t.getIntValue("id"), t.getString("name"), t.getString("file"), rows.size(),
                    t.getIntValue("priority"), t.getIntValue("type"), media(t.getString("file")), rows));
        }
        return out;
    }

    /** The unit's songs: [id, title, file, mediaurl, type, script, act]. */
    private JSONArray songs(int unitId) throws IOException {
        JSONArray out = new JSONArray();
        for (Object o : s.list("video/songs.json", "songs")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("unitid") != unitId) continue;
            out.add(StubServer.arr(g.getIntValue("id"), g.getString("title"), g.getString("file"),
                    media(g.getString("file")), g.getIntValue("type"), g.getString("script"), g.getIntValue("act")));
        }
        return out;
    }

    /** The served URL of a track or song; it names the file, so the download gets a file of its type. */
    private String media(String file) {
        return s.mediaUrl("video", file) + "&filename=" + StubServer.enc(file);
    }
}
