/*
 * Keeps the jar's cookies in memory, keyed by a string that also serves as the SharedPreferences
 * key on disk.
 */
package com.dalvatra.lib.net.cookie.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * In-memory cookies. A cookie with the same name, domain and path as a kept one replaces it.
 */
public class SetCookieCache implements Iterable<Cookie> {

    /**
     * LinkedHashMap keeps first-insertion order, and a replaced cookie keeps its old place.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /**
     * Joins name, domain, path and hostOnly with "|": a host-only cookie sid for example.com at /
     * gives "sid|example.com|/|true".
     */
    public static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.hostOnly();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    public void clear() {
        cookies.clear();
    }

    /**
     * Iterator.remove() drops the cookie from the cache.
     */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
