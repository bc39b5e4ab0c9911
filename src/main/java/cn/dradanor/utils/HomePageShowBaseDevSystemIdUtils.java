/*
 * Parses the bundled JSON once, in the constructor, into a map keyed by customer id as text, and
 * answers later lookups from that map. Each entry's equipment block carries the longest message
 * length its watches show.
 */
package cn.dradanor.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.watch.yfitpro.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * What each customer's watches support, from the bundled res/raw/dev_system_id.json.
 */
public class HomePageShowBaseDevSystemIdUtils {
    /**
     * Starts as an empty map, so after an IOException lookups return null instead of failing.
     */
    private Map<String, DevSystem> byCustomId = new HashMap<>();

    public HomePageShowBaseDevSystemIdUtils(Context context) {
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.dev_system_id), StandardCharsets.UTF_8)) {
            // The JSON top level must be an object whose keys are customer ids and whose values
            // match DevSystem's fields.
            byCustomId = new Gson().fromJson(reader, new TypeToken<Map<String, DevSystem>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Null for a customer the file does not name. */
    public DevSystem getByCustomId(int customId) {
        // The int becomes text because the JSON keys are strings; for example, 12 looks up "12".
        return byCustomId.get(String.valueOf(customId));
    }

    public static class DevSystem {
        /**
         * Filled by Gson from the entry's equipment field.
         */
        private Equipment equipment;

        public Equipment getEquipment() {
            return equipment;
        }
    }

    public static class Equipment {
        // The longest message text the watch shows.
        private int msgLength;

        public int getMsgLength() {
            return msgLength;
        }
    }
}
