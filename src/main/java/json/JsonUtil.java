/*
 * Wraps fastjson; fromJson picks array or object parsing from the first non-blank character, and
 * the list methods always parse arrays.
 */
package json;

import com.alibaba.fastjson.JSON;

import java.util.List;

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
        // The trim lets "  [1,2]" parse as a list; the cast to T is unchecked, so a caller must
        // expect a List for array text.
        if (json != null && json.trim().startsWith("[")) {
            return (T) JSON.parseArray(json, clazz);
        }
        return (T) JSON.parseObject(json, clazz);
    }

    /**
     * A JSON array as a list of clazz.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> java.util.ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = JSON.parseArray(json, clazz);
        // Copies into a new ArrayList; a null parse result stays null.
        return list == null ? null : new java.util.ArrayList<>(list);
    }
}
