/*
 * Deserializes JSON text with a fresh Gson instance into a list, a string-keyed map or a single
 * object of a caller-given class.
 */
package io.zalnoria.help;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonHelper{
    public static <T> List<T> toListOfObjects(String response, Class<T> clazz) {
        Gson gson = new Gson();
        // Building the runtime type List<clazz> lets Gson create clazz elements rather than
        // generic maps.
        TypeToken<?> type = TypeToken.getParameterized(List.class, clazz);
        return  gson.fromJson(response, type.getType());
    }

    public static <T> Map<String,T> toMapOfObjects(String response, Class<T> clazz) {
        Gson gson = new Gson();
        TypeToken<?> type = TypeToken.getParameterized(HashMap.class, String.class, clazz);
        return  gson.fromJson(response, type.getType());
    }

    public static <T> T toObject(String response,Class<T> clazz) {
        if (response==null)
            return null;
        Gson gson = new Gson();
        return gson.fromJson(response, clazz);
    }
 }
