package json;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to and from objects, over fastjson.
 */
public class JsonUtil {

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * Null for null or empty text; a list of clazz when the text is a JSON array.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> clazz) {
        if (json != null && json.trim().startsWith("[")) {
            return (T) JSON.parseArray(json, clazz);
        }
        return (T) JSON.parseObject(json, clazz);
    }

    public static <T> java.util.List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
