package com.dornenex.taiwuhealth.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FastJsonUtils {

    // json字符串转成Map
    public static Map stringToCollect(String str) {
        // The returned fastjson JSONObject itself implements Map.
        return JSONObject.parseObject(str);
    }

    public static String collectToString(Map map) {
        return JSONObject.toJSONString(map);
    }

    /**
     * 描述：json字符串转化成javabean对象.
     *
     * @param <T>  the generic type
     * @param json the json
     * @param cls  the cls
     * @return the json
     */
    public static <T> T getJson(String json, Class<T> cls) {
        // Returns null when parsing throws, so callers must check the result.
        T t = null;
        try {
            t = JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 描述：json字符串转成array对象.
     *
     * @param <T>  the generic type
     * @param json the json
     * @param cls  the cls
     * @return the array json
     */
    public static <T> List<T> getArrayJson(String json, Class<T> cls) {
        // Starts as an empty list so that a parse exception yields an empty list instead of null.
        List<T> ts = new ArrayList<T>();
        try {
            ts = JSON.parseArray(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static <T> List<T> getArrayJson(String json) {
        List ts = new ArrayList<T>();
        try {
            ts = JSON.parseArray(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static List<Map<String,Object>> getListMap(String json){
        List<Map<String,Object>> lsit = new ArrayList<>();
        try{
            // The anonymous TypeReference subclass keeps the generic element type at runtime, so
            // each element is parsed as a Map rather than a bean.
            lsit = JSON.parseObject(json, new TypeReference<List<Map<String,Object>>>(){});
        }catch (Exception e){
            e.printStackTrace();
        }
        return lsit;
    }

}
