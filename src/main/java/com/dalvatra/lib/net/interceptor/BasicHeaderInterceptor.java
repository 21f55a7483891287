/*
 * Adds a fixed User-Agent to every request. header() replaces any value already set rather than
 * adding a second header.
 */
package com.dalvatra.lib.net.interceptor;

import com.dalvatra.lib.net.NetClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor setting the basic headers: the User-Agent is {@link NetClient#USER_AGENT}.
 */
public class BasicHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", NetClient.USER_AGENT)
                .build());
    }
}
