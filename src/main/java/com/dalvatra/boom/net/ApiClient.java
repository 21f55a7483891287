/*
 * Builds the two HTTP stacks the SDK uses and shares one HeaderInterceptor between them. init
 * configures the library NetClient with the base URL, a timeout, the header interceptor, a host
 * URL callback, a connection pool and a response interceptor. createService builds a Retrofit
 * ApiService over its own OkHttpClient, which adds the same interceptor. Both stacks send the same
 * headers only when init runs before createService; otherwise createService keeps a fresh
 * interceptor that init later replaces.
 */
package com.dalvatra.boom.net;

import com.dalvatra.boom.BoomConstants;
import com.dalvatra.lib.net.NetClient;
import com.dalvatra.lib.net.callback.IResponseInterceptor;
import com.dalvatra.lib.net.interceptor.BasicHeaderInterceptor;
import com.dalvatra.lib.net.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络客户端，负责构建网络请求service
 */
public class ApiClient {

    private HeaderInterceptor headerInterceptor;
    private IResponseInterceptor responseInterceptor;

    /**
     * Created eagerly. init must run before NetClient requests use these interceptors.
     */
    public static ApiClient instance = new ApiClient();

    /**
     * Before init or createService, this returns a new HeaderInterceptor on every call, so
     * headers set on one are not seen by the next.
     */
    public HeaderInterceptor getHeaderInterceptor() {
        HeaderInterceptor interceptor = headerInterceptor;
        return interceptor == null ? new HeaderInterceptor() : interceptor;
    }

    public void init(long timeout){
        // A new interceptor on every call, so calling init again drops the headers set on the
        // previous one, and an ApiService built earlier keeps the old one.
        headerInterceptor = new HeaderInterceptor();
        responseInterceptor = new DefaultResponseInterceptor();
        NetClient.Builder builder = NetClient.Builder.newBuilder();
        builder       .hostUrl(BoomConstants.BASE_URL)
                .timeOut(timeout)
                .interceptor(headerInterceptor)
                .volatileHttpCallBack(new HostUrlCallback(this));
        // Keeps at most 5 idle connections, and closes each one after it has been idle for 10
        // seconds.
        builder.getOKHttpBuilder().connectionPool(new ConnectionPool(5, 10, TimeUnit.SECONDS));
        NetClient.getInstance().init(builder);
        NetClient.getInstance().setResponseInterceptor(responseInterceptor);
    }

    public IResponseInterceptor getResponseInterceptor() {
        return responseInterceptor;
    }

    public ApiService createService() {
        // Storing the result means an interceptor created here before init becomes the one that
        // later getHeaderInterceptor calls return.
        headerInterceptor = getHeaderInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .readTimeout(BoomConstants.TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .connectTimeout(BoomConstants.TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(BoomConstants.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor();
        httpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        // OkHttp runs network interceptors after application interceptors, so the logger sees the
        // headers that HeaderInterceptor and BasicHeaderInterceptor added.
        builder.addNetworkInterceptor(new BasicHeaderInterceptor());
        builder.addNetworkInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(headerInterceptor);
        OkHttpClient okHttpClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BoomConstants.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
