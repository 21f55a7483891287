/*
 * Replaces each response body with one that reads through a counting source, so progress is logged
 * as the caller reads, not here. Content type and length pass through unchanged.
 */
package com.dalvatra.lib.net.interceptor;

import com.dalvatra.lib.log.ILogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Network interceptor for downloads: logs to the "HTTP" logger each time another tenth of the
 * body has been read, and when it ends.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());
        final ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // This is -1 when the server sends no length, and then only the end is logged.
        final long total = body.contentLength();
        final String url = response.request().url().toString();
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            // Per-response counters: the bytes read so far, and the count at the last log line.
            long read;
            long logged;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long count = super.read(sink, byteCount);
                read += count == -1 ? 0 : count;
                // With a total of 1000, a line is logged once 100 more bytes have arrived since
                // the last line, e.g. at 100 and 200, and at -1 for the end. A single read of 250
                // logs once at 250, and the next line comes at 350 or more.
                if (count == -1 || (total > 0 && (read - logged) * 10 >= total)) {
                    logged = read;
                    ILogger.getLogger(2).debug("download " + url + ": " + read + "/" + total);
                }
                return count;
            }
        });
        return response.newBuilder().body(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        }).build();
    }
}
