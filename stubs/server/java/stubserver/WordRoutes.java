/* Part of the stand-in server (stubs/server): the endpoints of word study, word game and dictation. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class WordRoutes implements Routes {
    private final StubServer s;

    WordRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        switch (key) {
            default: return null;
        }
    }
}
