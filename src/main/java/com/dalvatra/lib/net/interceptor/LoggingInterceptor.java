/*
 * Writes two info entries per call, one before the request is sent and one after the response
 * arrives. With level NONE the call passes through and nothing is logged.
 */
package com.dalvatra.lib.net.interceptor;

import com.dalvatra.lib.log.ILogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Logs requests and responses to the "HTTP" logger: BASIC the request and status lines, HEADERS
 * adds the headers, BODY adds the bodies.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * volatile, so a setLevel from another thread is seen by the next call; logging stays off
     * until a level is set.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so a single call logs at one level even if setLevel runs meanwhile.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ')
                .append(request.url());
        if (level != Level.BASIC) {
            log.append('\n').append(request.headers());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // Copies the request body into a buffer only to read it as UTF-8 text for the log.
            request.body().writeTo(buffer);
            log.append(buffer.readUtf8());
        }
        ILogger.getLogger(2).info(log);

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log = new StringBuilder("<-- ").append(response.code()).append(' ')
                .append(response.message()).append(' ').append(response.request().url())
                .append(" (").append(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start))
                .append("ms)");
        if (level != Level.BASIC) {
            log.append('\n').append(response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies the body without consuming it, so later readers still get all of it;
            // Long.MAX_VALUE lets it copy the whole body.
            log.append(response.peekBody(Long.MAX_VALUE).string());
        }
        ILogger.getLogger(2).info(log);
        return response;
    }
}
