/* Part of the stand-in server (stubs/server): the endpoints of international phonetics. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class PhoneticRoutes implements Routes {
    private final StubServer s;

    PhoneticRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public Object answer(String key, int funcid, JSONObject r, int userId, int bookId) {
        switch (key) {
            default: return null;
        }
    }
}
