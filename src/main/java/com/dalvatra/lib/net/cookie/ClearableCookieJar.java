/*
 * Adds clear to OkHttp's CookieJar so all stored cookies can be wiped.
 */
package com.dalvatra.lib.net.cookie;

import okhttp3.CookieJar;

/**
 * A CookieJar whose cookies can all be dropped.
 */
public interface ClearableCookieJar extends CookieJar {

    void clear();
}
