/* Part of the stand-in server (stubs/server): the endpoints of picture books, phonics, rhymes and the alphabet (old-version screens). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class OldRoutes implements Routes {
    private final StubServer s;

    OldRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        switch (key) {
            default: return null;
        }
    }
}
