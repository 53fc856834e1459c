/* Part of the stand-in server (stubs/server): the endpoints of lessons. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lesson units, lessons, slides and exercises from data/lesson/lesson.json: units by book, lessons
 * by unit, slides and exercises by lesson. A slide's or exercise's id is lesson id * 10 + its place.
 */
final class LessonRoutes implements Routes {
    private static final String DATA = "lesson/lesson.json";
    private final StubServer s;

    LessonRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        try {
            switch (key) {
                case "Lesson/lessonunit": return units(StubServer.num(StubServer.str(r, "bookid")));
                case "Lesson/lessonlist2": return lessons(StubServer.num(StubServer.str(r, "unitid")));
                case "Lesson/slide": return slides(StubServer.num(StubServer.str(r, "lessonid")));
                case "Lesson/slideexer": return exercises(StubServer.num(StubServer.str(r, "lessonid")), StubServer.str(r, "typelist"));
                default: return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entries of a list whose field holds the id, in file order. */
    private List<JSONObject> of(String list, String field, int id) throws IOException {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list(DATA, list)) {
            if (((JSONObject) o).getIntValue(field) == id) out.add((JSONObject) o);
        }
        return out;
    }

    /** Rows [id, name, title, name_zh, "", photo, photourl]; the app adds "&filename=" + photo to photourl. */
    private JSONArray units(int bookId) throws IOException {
        JSONArray out = new JSONArray();
        for (JSONObject u : of("units", "book", bookId)) {
            out.add(StubServer.arr(u.getIntValue("id"), u.getString("name"), u.getString("title"),
                    u.getString("name_zh"), "", u.getString("photo"), s.mediaUrl("lessonunit", u.getString("photo"))));
        }
        return out;
    }

    /** Rows [id, audio, audiourl, title, subtitle, summary, teacher, "", lessontype]. */
    private JSONArray lessons(int unitId) throws IOException {
        JSONArray out = new JSONArray();
        for (JSONObject l : of("lessons", "unit", unitId)) {
            int id = l.getIntValue("id");
            out.add(StubServer.arr(id, l.getString("audio"), s.mediaUrl("lesson", String.valueOf(id)) + "&filename=" + StubServer.enc(l.getString("audio")),
                    l.getString("title"),
                    l.getString("subtitle"), l.getString("summary"), l.getString("teacher"), "", l.getIntValue("lessontype")));
        }
        return out;
    }

    /** Rows [id, time_start, photo, photourl]; a video lesson has none. */
    private JSONArray slides(int lessonId) throws IOException {
        JSONArray out = new JSONArray();
        int n = 0;
        for (JSONObject p : of("slides", "lesson", lessonId)) {
            out.add(StubServer.arr(lessonId * 10 + ++n, p.getString("time_start"), p.getString("photo"),
                    s.mediaUrl("slide", String.valueOf(lessonId)) + "&filename=" + StubServer.enc(p.getString("photo"))));
        }
        return out;
    }

    /**
     * Rows [id, time_start, type, question, items, itemurls, answer, media, mediaurl, "", note,
     * prompt], only the types the request lists ("(1,2,3)"). The app adds "&filename=" + the file
     * to the mediaurl and itemurls it plays or shows.
     */
    private JSONArray exercises(int lessonId, String typelist) throws IOException {
        JSONArray out = new JSONArray();
        List<String> types = new ArrayList<>();
        for (String t : typelist.replaceAll("[()\\s]", "").split(",")) types.add(t);
        int n = 0;
        for (JSONObject e : of("exercises", "lesson", lessonId)) {
            n++;
            if (!types.contains(e.getString("type"))) continue;
            List<String> items = e.getJSONArray("items").toJavaList(String.class);
            List<String> urls = new ArrayList<>();
            if (e.getBooleanValue("itemFiles")) {
                for (String f : items) urls.add(s.mediaUrl("exercise", String.valueOf(lessonId)));
            }
            String media = e.getString("media");
            out.add(StubServer.arr(lessonId * 10 + n, e.getString("time_start"), e.getIntValue("type"), e.getString("question"),
                    String.join(e.getIntValue("type") == 5 ? "##" : "\r\n", items), String.join("\r\n", urls), e.getString("answer"),
                    media, media.isEmpty() ? "" : s.mediaUrl("exercise", String.valueOf(lessonId)), "", e.getString("note"),
                    e.getString("prompt")));
        }
        return out;
    }
}
