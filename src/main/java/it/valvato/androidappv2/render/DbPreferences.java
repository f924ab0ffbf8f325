/*
 * Keeps a flat string-to-string store in a private SharedPreferences file. Each method reopens the
 * file by name and writes through commit(). Callers store a value with save, test or read it with
 * contains and get, and drop it with remove, while loadAll returns every stored value.
 */
package it.valvato.androidappv2.render;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

public class DbPreferences {
    /**
     * Name of the preferences file shared by all methods here, so every key lives in one
     * namespace.
     */
    final static String KEY_ILGIORNALE_DB = "KEY_ILGIORNALE_DB";

    public static void save(Context context, String key, String value) {
        SharedPreferences preferences =
                context.getSharedPreferences(KEY_ILGIORNALE_DB, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes to disk before returning, so the caller blocks until the value is
        // stored.
        editor.commit();

    }

    /**
     * Returns values only, without their keys. The order is whatever the map from getAll()
     * iterates in, since nothing here sorts it.
     */
    public static ArrayList<String> loadAll(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_ILGIORNALE_DB, Context.MODE_PRIVATE);
        ArrayList<String> values = new ArrayList<String>();
        Map<String,?> entries = preferences.getAll();
        for (Map.Entry<String,?> entry : entries.entrySet())
            values.add(get(context, entry.getKey()));
        return values;
    }

    public static String get(Context context, String key) {
        SharedPreferences preferences =
                context.getSharedPreferences(KEY_ILGIORNALE_DB, Context.MODE_PRIVATE
                );
        // A missing key reads as the empty string, so callers need contains() to tell it apart
        // from a stored empty value.
        return preferences.getString(key, "");
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences preferences =
                context.getSharedPreferences(KEY_ILGIORNALE_DB, Context.MODE_PRIVATE);

        return preferences.contains(key);
    }

    public static void remove(Context context, String key) {
        SharedPreferences preferences =
                context.getSharedPreferences(KEY_ILGIORNALE_DB, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();

    }
}
