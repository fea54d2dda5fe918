/*
 * Stand-in for the Gson entry point under the short name the code calls: hands on to Gson.
 */
package d.c.a;

import com.google.gson.Gson;

public class f_2 {
    private final Gson gson = new Gson();

    /** fromJson */
    public <T> T i(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
