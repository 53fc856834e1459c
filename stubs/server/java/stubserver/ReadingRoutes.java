/* Part of the stand-in server (stubs/server): the endpoints of texts, speaking, sentence patterns and study notes. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class ReadingRoutes implements Routes {
    private final StubServer s;

    ReadingRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        switch (key) {
            default: return null;
        }
    }
}
