/*
 * Retrofit service for downloads from any URL, returning the raw body as an RxJava Observable.
 */
package com.dalvatra.lib.net;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 下载请求实体: the body is streamed, not buffered, so large files reach the mapper as they arrive.
 */
public interface DownloadApi {

    /**
     * A Range value such as "bytes=1024-" asks for the file from byte 1024 onward.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String url);
}
