/*
 * String-only wrapper over the private share_data preferences.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, in one preferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored before put returns.
        sp(context).edit().putString(key, value).commit();
    }

    /**
     * Returns the stored text, or defaultObject (a String) when none is stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // defaultObject must be a String or null, or the cast throws; callers cast the result back
        // to String.
        return sp(context).getString(key, (String) defaultObject);
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
