/*
 * Declares the Retrofit endpoints that NetClient calls, each taking its request URL through @Url
 * so that a full URL bypasses Retrofit's base URL. Each GET or POST shape exists twice: one emits
 * just the body as a String, the other the whole Response<String> with status and headers. Form
 * posts send the map as url-encoded fields, and query variants append the map to the URL's query
 * string.
 */
package com.dalvatra.lib.net;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * ===============Description===============
 * WEB请求实体
 * =========================================
 */
public interface WebApi {
    /********************************      POST      ********************************/
    @POST
    Observable<String> postUrl(@Url String urlPath);

    @POST
    Observable<Response<String>> postBodyResponse(@Url String urlPath, @Body Object model);

    @FormUrlEncoded
    @POST
    Observable<Response<String>> postFormResponse(@Url String urlPath,
            @FieldMap Map<String, String> paramsMap);

    @POST
    Observable<Response<String>> postUrlResponse(@Url String urlPath);

    @POST
    Observable<String> postBody(@Url String urlPath, @Body Object model);

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String urlPath, @FieldMap Map<String, String> paramsMap);

    @GET
    Observable<Response<String>> getResponse(@Url String urlPath);

    @GET
    Observable<String> getQuery(@Url String urlPath, @QueryMap Map<String, String> paramsMap);

    @GET
    Observable<String> getUrl(@Url String urlPath);

    @GET
    Observable<Response<String>> getQueryResponse(@Url String urlPath,
            @QueryMap Map<String, String> paramsMap);
}
