/*
 * Stand-in for Umeng push's UMessage (com.umeng.umsdk:push, not served here): one push message.
 * The stand-in reads the JSON shape {"custom": "<text>", "extra": {"<key>": "<value>", ...}}:
 * custom is "" when absent, extra is empty when absent, and each extra value is kept as its
 * string form.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String custom;

    public Map<String, String> extra;

    public UMessage(JSONObject json) {
        custom = json.optString("custom", "");
        extra = new HashMap<>();
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }
}
