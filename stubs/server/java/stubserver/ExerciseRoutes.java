/* Part of the stand-in server (stubs/server): the endpoints of synchronised exercises and the wrong-question book. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Units (by book) and papers from data/exercise/exercise.json; the attempts and each user's
 * wrong-question book are kept here. A unit id is book id * 100 + unit no, a question id unit id * 100 + n.
 */
final class ExerciseRoutes implements Routes {
    private final StubServer s;

    static final class Attempt {
        final int id; final int userId; final int unitId; final String date; final String usetimes; final int score;
        final JSONArray answers;
        Attempt(int id, int userId, int unitId, String date, String usetimes, int score, JSONArray answers) {
            this.id = id; this.userId = userId; this.unitId = unitId; this.date = date; this.usetimes = usetimes;
            this.score = score; this.answers = answers;
        }
    }

    private final List<Attempt> attempts = new ArrayList<>();
    /** user id -> question ids of the wrong-question book, in the order they went in. */
    private final Map<Integer, Set<Integer>> wrongBook = new HashMap<>();

    ExerciseRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        try {
            switch (key) {
                case "exerdata/exerunit2": return units(bookId);
                case "exerdata/exerlist": return paper(StubServer.num(StubServer.str(r, "unitid")), StubServer.str(r, "typelist"),
                        StubServer.num(StubServer.str(r, "count")));
                case "exerdata/submitjsontest": return submit(userId, StubServer.num(StubServer.str(r, "unitid")),
                        StubServer.str(r, "answers"), StubServer.str(r, "usetimes"));
                case "exerdata/getexerrecord": return records(userId, StubServer.num(StubServer.str(r, "unitid")));
                case "exerdata/getoldexer": return oldPaper(userId, StubServer.num(StubServer.str(r, "unitid")),
                        StubServer.num(StubServer.str(r, "recordid")));
                case "exerdata/exerbookcata": return catalogue(userId);
                case "exerdata/exerbooklist": return bookList(userId, bookId, StubServer.num(StubServer.str(r, "exertype")));
                case "exerdata/addexercise": return addExercise(userId, StubServer.num(StubServer.str(r, "unitid")),
                        StubServer.num(StubServer.str(r, "exerid")));
                default: return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JSONObject book(int bookId) throws IOException {
        for (Object o : s.list("books.json", "books")) {
            JSONObject b = (JSONObject) o;
            if (b.getIntValue("id") == bookId && b.getJSONArray("has").contains("exer")) return b;
        }
        return null;
    }

    private JSONObject unit(int unitId) throws IOException {
        if (book(unitId / 100) == null) return null;
        for (Object o : s.list("exercise/exercise.json", "units")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("book") == unitId / 100 && u.getIntValue("no") == unitId % 100) return u;
        }
        return null;
    }

    private JSONObject question(int questionId) throws IOException {
        if (unit(questionId / 100) == null) return null;
        for (Object o : s.list("exercise/exercise.json", "questions")) {
            if (((JSONObject) o).getIntValue("n") == questionId % 100) return (JSONObject) o;
        }
        return null;
    }

    /** exerunit2 rows: [1] unit id, [2] title, [7] image file, [8] its URL prefix. */
    private JSONArray units(int bookId) throws IOException {
        JSONArray rows = new JSONArray();
        if (book(bookId) == null) return rows;
        for (Object o : s.list("exercise/exercise.json", "units")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("book") != bookId) continue;
            int unitId = bookId * 100 + u.getIntValue("no");
            rows.add(StubServer.arr(u.getIntValue("no"), unitId, u.getString("title"), "", "", "", "",
                    u.getString("image"), s.mediaUrl("exer", String.valueOf(unitId))));
        }
        return rows;
    }

    /** One question row, columns 0 to 10 as the app reads them. */
    private JSONArray row(int questionId, JSONObject q) {
        String items = q.getString("items") == null ? "" : q.getString("items");
        String prefix = s.mediaUrl("exer", String.valueOf(questionId));
        List<String> prefixes = new ArrayList<>();
        if (q.getBooleanValue("itemsAreFiles")) for (String ignored : items.split("\r\n")) prefixes.add(prefix);
        String media = q.getString("media") == null ? "" : q.getString("media");
        return StubServer.arr(questionId, q.getIntValue("type"), str(q, "question"), items, String.join("\r\n", prefixes),
                str(q, "answer"), media, media.isEmpty() ? "" : prefix, "", str(q, "notes"), str(q, "prompt"));
    }

    private static String str(JSONObject q, String k) {
        return q.getString(k) == null ? "" : q.getString(k);
    }

    /** exerlist: the unit's paper, the types the typelist "(1,2,...)" names, at most count questions. */
    private JSONArray paper(int unitId, String typelist, int count) throws IOException {
        JSONArray rows = new JSONArray();
        if (unit(unitId) == null) return rows;
        Set<String> types = new LinkedHashSet<>(List.of(typelist.replaceAll("[()\\s]", "").split(",")));
        for (Object o : s.list("exercise/exercise.json", "questions")) {
            JSONObject q = (JSONObject) o;
            if (!typelist.isEmpty() && !types.contains(q.getString("type"))) continue;
            if (count > 0 && rows.size() >= count) break;
            rows.add(row(unitId * 100 + q.getIntValue("n"), q));
        }
        return rows;
    }

    private static String norm(String answer) {
        return answer == null ? "" : answer.toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /**
     * submitjsontest: scores each answer {id, answer, if_right} against the question's key, records
     * the attempt and puts the wrongly answered questions into the user's wrong-question book.
     * Replies with the unit's records, the new one first.
     */
    private JSONArray submit(int userId, int unitId, String answersJson, String usetimes) throws IOException {
        JSONArray answers = JSON.parseArray(answersJson.isEmpty() ? "[]" : answersJson);
        if (unit(unitId) == null || answers.isEmpty()) return new JSONArray();
        int right = 0;
        JSONArray judged = new JSONArray();
        for (Object o : answers) {
            JSONObject a = (JSONObject) o;
            JSONObject q = question(StubServer.num(a.getString("id")));
            boolean ok = q != null && norm(a.getString("answer")).equals(norm(q.getString("key")));
            if (ok) right++;
            else if (q != null) wrongBook.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(StubServer.num(a.getString("id")));
            JSONObject j = new JSONObject(true);
            j.put("id", a.getString("id"));
            j.put("answer", a.getString("answer"));
            j.put("if_right", ok ? 1 : 0);
            judged.add(j);
        }
        int score = Math.round(right * 100f / answers.size());
        attempts.add(new Attempt(attempts.size() + 1, userId, unitId, LocalDateTime.now().format(StubServer.TIME),
                String.valueOf(StubServer.num(usetimes)), score, judged));
        return records(userId, unitId);
    }

    /** getexerrecord rows: [0] record id, [1] date, [2] seconds used, [3] score, [4] answers JSON; latest first. */
    private JSONArray records(int userId, int unitId) {
        JSONArray rows = new JSONArray();
        for (int i = attempts.size() - 1; i >= 0; i--) {
            Attempt a = attempts.get(i);
            if (a.userId != userId || a.unitId != unitId) continue;
            rows.add(StubServer.arr(a.id, a.date, a.usetimes, String.valueOf(a.score), a.answers.toJSONString()));
        }
        return rows;
    }

    /** getoldexer: the questions of one attempt, with [13] the user's answer and [15] 1 when it was right. */
    private JSONArray oldPaper(int userId, int unitId, int recordId) throws IOException {
        JSONArray rows = new JSONArray();
        for (Attempt a : attempts) {
            if (a.id != recordId || a.userId != userId || a.unitId != unitId) continue;
            for (Object o : a.answers) {
                JSONObject ans = (JSONObject) o;
                int id = StubServer.num(ans.getString("id"));
                JSONObject q = question(id);
                if (q == null) continue;
                JSONArray row = row(id, q);
                row.add("");
                row.add("");
                row.add(ans.getString("answer"));
                row.add("");
                row.add(ans.getIntValue("if_right"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** exerbookcata rows: [0] unit id, [1] type, [2] count, [3] book name, [4] unit title; by unit, then type. */
    private JSONArray catalogue(int userId) throws IOException {
        TreeMap<Integer, TreeMap<Integer, Integer>> counts = new TreeMap<>();
        for (int id : wrongBook.getOrDefault(userId, Set.of())) {
            JSONObject q = question(id);
            if (q != null) counts.computeIfAbsent(id / 100, k -> new TreeMap<>()).merge(q.getIntValue("type"), 1, Integer::sum);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<Integer, TreeMap<Integer, Integer>> u : counts.entrySet()) {
            String bookName = book(u.getKey() / 100).getString("name");
            String title = unit(u.getKey()).getString("title");
            for (Map.Entry<Integer, Integer> t : u.getValue().entrySet()) {
                rows.add(StubServer.arr(u.getKey(), t.getKey(), t.getValue(), bookName, title));
            }
        }
        return rows;
    }

    /** exerbooklist: the user's wrong questions of one unit ("bookid") and type (0: all), as question rows. */
    private JSONArray bookList(int userId, int unitId, int type) throws IOException {
        JSONArray rows = new JSONArray();
        for (int id : wrongBook.getOrDefault(userId, Set.of())) {
            JSONObject q = question(id);
            if (q == null || id / 100 != unitId || (type != 0 && q.getIntValue("type") != type)) continue;
            JSONArray row = row(id, q);
            row.add("");
            row.add("");
            rows.add(row);
        }
        return rows;
    }

    /** addexercise: unit id -1 takes the question out of the user's book; another unit id puts it in. */
    private JSONArray addExercise(int userId, int unitId, int questionId) throws IOException {
        if (question(questionId) == null) return StubServer.arr(0);
        Set<Integer> book = wrongBook.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (unitId == -1) book.remove(questionId);
        else book.add(questionId);
        return StubServer.arr(1);
    }
}
