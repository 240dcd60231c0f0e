package com.ew.cocos.open;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cocos.lib.JsbBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Joins an SDK implementation to the game script through the engine's JsbBridge: a message from
 * the script reaches dispatchFunc, and android2Cocos sends a callback name and payload back.
 */
public abstract class BaseSdk {

    private static final String TAG = "BaseSdk";

    /**
     * The host Activity, kept from onCreate.
     */
    protected Activity mAct;

    public void onCreate(Context context, Bundle savedInstanceState) {
        mAct = (Activity) context;
        JsbBridge.setCallback(this::dispatchFunc);
    }

    /**
     * Handles one call from the script: a function name and its JSON arguments.
     */
    public abstract void dispatchFunc(String funcName, String jsonParams);

    public void android2Cocos(String funcName) {
        JsbBridge.sendToScript(funcName);
    }

    public void android2Cocos(String funcName, String jsonParams) {
        JsbBridge.sendToScript(funcName, jsonParams);
    }

    /**
     * Reads {"eventName": ..., "params": {...}}. Text that is not JSON gives an empty name and
     * an empty map.
     */
    public EventParams createEventParams(String jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            return new EventParams(jsonObject.optString("eventName"), jsonToMap(jsonObject.optJSONObject("params")));
        } catch (Exception e) {
            Log.w(TAG, "createEventParams: jsonParams parse failed");
        }
        return new EventParams("", new HashMap<>());
    }

    /**
     * Nested objects become Maps and arrays Lists; JSON null becomes null. A null object gives an
     * empty map.
     */
    public Map<String, Object> jsonToMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonToValue(jsonObject.opt(key)));
            }
        }
        return map;
    }

    private Object jsonToValue(Object value) {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(jsonToValue(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Strings, booleans, ints, longs and doubles keep their type, nested Maps become Bundles and
     * any other value its text. A null map gives an empty Bundle.
     */
    public Bundle mapToBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Map) {
                bundle.putBundle(key, mapToBundle((Map<String, Object>) value));
            } else if (value != null) {
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }

    /**
     * A null map gives "{}".
     */
    public String mapToJsonString(Map<String, ?> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
