/*
 * Disk store for PersistentCookieJar, kept in the CookiePersistence preferences file. saveAll
 * writes each cookie's Set-Cookie text under its SetCookieCache key, removeAll and clear delete
 * entries, and loadAll parses the entries back into cookies.
 */
package com.dalvatra.lib.net.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvatra.lib.net.cookie.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in SharedPreferences, one entry per cookie, in Set-Cookie form.
 */
public class SharedPrefsCookiePersistor {

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /**
     * The host and path of the stored cookie rebuild the URL Cookie.parse needs.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Part 1 of the key is the domain: "sid|example.com|/|true" gives "example.com".
            String domain = entry.getKey().split("\\|")[1];
            HttpUrl url = HttpUrl.parse("http://" + domain + "/");
            // Cookie.parse reads the name, value, expiry and attributes from the stored text; an
            // unparsable URL or text is skipped.
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            // A cookie with the same key overwrites the earlier entry.
            editor.putString(SetCookieCache.key(cookie), cookie.toString());
        }
        // One editor per batch writes all cookies together, and apply commits them in the
        // background.
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
