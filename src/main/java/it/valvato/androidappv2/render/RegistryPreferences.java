/*
 * Reads and writes integer and string settings in its own private SharedPreferences file,
 * reopening it by name on each call. Writes use commit(), so they are on disk when the method
 * returns.
 */
package it.valvato.androidappv2.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class RegistryPreferences {
    /**
     * File name shared by all methods here. It differs from the DbPreferences file, so neither
     * class sees the other's keys.
     */
    final static String KEY_ILGIORNALE = "KEY_ILGIORNALE";

    /**
     * Returns defaultValue when the key is absent, and logs every value read under the tag
     * getRegistryValue().
     */
    public static int getRegistryInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences =
                context.getSharedPreferences(KEY_ILGIORNALE, Context.MODE_PRIVATE);
        int tmpInt = preferences.getInt(key, defaultValue);
        Log.d("getRegistryValue()", key + "=" + tmpInt);
        return tmpInt;
    }

    public static String getRegistryString(Context context, String key) {
        SharedPreferences preferences =
                context.getSharedPreferences(KEY_ILGIORNALE, Context.MODE_PRIVATE
                );
        // A missing key reads as the empty string.
        return preferences.getString(key, "");
    }

    public static void putRegistryString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_ILGIORNALE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static void putRegistryInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_ILGIORNALE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

}
