/*
 * Static wrapper over one SharedPreferences file that stores strings, booleans and longs, and
 * stores lists as Gson JSON strings.
 */
package helper;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The "user_info" preferences; SplashScreen or AppSetup opens them before any other call. */
public class UserPrefs {
    /**
     * Both fields stay null until they are set, so any call made before setup throws a
     * NullPointerException; editor must come from these same preferences.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    private static final Gson gson = new Gson();

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void setString(String key, String value) {
        // commit writes synchronously, so the value is stored before the method returns.
        editor.putString(key, value).commit();
    }

    public static void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    public static void setList(String key, List<?> list) {
        setString(key, gson.toJson(list));
    }

    /** The list saved under key, empty when none was saved. */
    public static <T> List<T> getList(String key, Class<T> type) {
        String json = getString(key);
        if (json.isEmpty()) return new ArrayList<>();
        // getParameterized keeps the element type that erasure loses, so Gson builds T objects
        // rather than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
