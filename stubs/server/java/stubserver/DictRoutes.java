/* Part of the stand-in server (stubs/server): the endpoints of word book (favourites) and dictionary. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class DictRoutes implements Routes {
    private final StubServer s;

    DictRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        switch (key) {
            default: return null;
        }
    }
}
