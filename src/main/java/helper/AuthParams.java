/*
 * Builds the username and password form fields from UserPrefs; each is an empty string when
 * nothing has been stored.
 */
package helper;

import java.util.HashMap;
import java.util.Map;

public class AuthParams {
    public static Map<String, String> create() {
        Map<String, String> params = new HashMap<>();
        params.put("username", UserPrefs.getString("username"));
        params.put("password", UserPrefs.getString("password"));
        return params;
    }
}
