package com.dalvatra.lib.net.callback;

/**
 * Kept by NetClient (setInterceptor/getInterceptor) for its users; the library itself calls no
 * member of it. Failed requests go through {@link IResponseInterceptor}.
 */
public interface ResponseInterceptor {
}
