/*
 * Declares the one Retrofit call that ApiClient.createService builds: a JSON POST to client/data
 * whose response body comes back as a String Observable.
 */
package com.dalvatra.boom.net;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    //项目综合提交数据接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("client/data")
    Observable<String> postData(@Body RequestBody body);
}
