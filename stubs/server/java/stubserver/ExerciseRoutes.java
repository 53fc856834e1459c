/* Part of the stand-in server (stubs/server): the endpoints of synchronised exercises and the wrong-question book. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class ExerciseRoutes implements Routes {
    private final StubServer s;

    ExerciseRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        switch (key) {
            default: return null;
        }
    }
}
