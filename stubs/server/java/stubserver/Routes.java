/* Part of the stand-in server (stubs/server): one study module's endpoints. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** A study module's endpoints: answers a request it knows, or returns null. */
interface Routes {
    Object answer(String key, int funcid, JSONObject r, int userId, int bookId);
}
