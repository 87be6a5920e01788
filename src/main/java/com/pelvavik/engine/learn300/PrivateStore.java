/*
 * Saves and loads a user's progress as one JSON object in the host's local storage, under a key
 * built from the user id. The progress is made of the word-id lists NEW, W1 to W5 and DONE plus an
 * ERRORS count. setUserData writes each list that is not null, and getUserData rebuilds a new
 * UserData from the stored text.
 */
package com.pelvavik.engine.learn300;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import CS.System.Collections.Generic.List;

import com.pelvavik.engine.iHost;

/**
 * Keeps each user's UserData as one JSON item of the host's local storage. Every read gives a
 * fresh object; a list missing from what is stored comes back null.
 */
public class PrivateStore {

    private static String key(String userId) {
        return "UserData_" + userId;
    }

    public static UserData getUserData(iHost host, String userId) {
        String json = host.localStorage_getItem(key(userId));
        // A missing item gives null here, and text that is not valid JSON gives null in the catch
        // below, rather than an empty UserData.
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            UserData ud = new UserData();
            ud.NEW = getList(o, "NEW");
            ud.W1 = getList(o, "W1");
            ud.W2 = getList(o, "W2");
            ud.W3 = getList(o, "W3");
            ud.W4 = getList(o, "W4");
            ud.W5 = getList(o, "W5");
            ud.DONE = getList(o, "DONE");
            // A missing ERRORS value reads as 0.
            ud.ERRORS = o.optInt("ERRORS");
            return ud;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setUserData(iHost host, String userId, UserData ud) {
        try {
            JSONObject o = new JSONObject();
            putList(o, "NEW", ud.NEW);
            putList(o, "W1", ud.W1);
            putList(o, "W2", ud.W2);
            putList(o, "W3", ud.W3);
            putList(o, "W4", ud.W4);
            putList(o, "W5", ud.W5);
            putList(o, "DONE", ud.DONE);
            o.put("ERRORS", ud.ERRORS);
            host.localStorage_setItem(key(userId), o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> getList(JSONObject o, String name) throws JSONException {
        JSONArray array = o.optJSONArray(name);
        if (array == null) return null;
        List<String> list = new List<>();
        for (int i = 0; i < array.length(); i++)
            list.Add(array.getString(i));
        return list;
    }

    private static void putList(JSONObject o, String name, List<String> list) throws JSONException {
        // A null list is left out, so it reads back as null; an empty list is stored as [] and
        // reads back as an empty list.
        if (list != null) o.put(name, new JSONArray(list));
    }
}
