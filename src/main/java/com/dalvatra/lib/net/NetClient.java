/*
 * Wraps OkHttp and Retrofit behind static calls that build request URLs, pick a GET or POST
 * endpoint of WebApi, and subscribe a response object, with the network call on an IO thread and
 * callbacks on the Android main thread. The singleton must be set up once through init with a
 * Builder, which fixes timeouts, the cookie jar and interceptors and creates WebApi; the static
 * helpers then read that shared state. Downloads use a second Retrofit service, created lazily on
 * first use, that sends a Range header so a partial file can resume. RawNetClient repeats the
 * request paths but yields the whole Retrofit Response instead of only the body string.
 */
package com.dalvatra.lib.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.net.callback.IResponseInterceptor;
import com.dalvatra.lib.net.callback.ResponseInterceptor;
import com.dalvatra.lib.net.cookie.ClearableCookieJar;
import com.dalvatra.lib.net.cookie.PersistentCookieJar;
import com.dalvatra.lib.net.cookie.cache.SetCookieCache;
import com.dalvatra.lib.net.cookie.persistence.SharedPrefsCookiePersistor;
import com.dalvatra.lib.net.enums.NetRequestEnum;
import com.dalvatra.lib.net.interceptor.BasicHeaderInterceptor;
import com.dalvatra.lib.net.interceptor.LoggingInterceptor;
import com.dalvatra.lib.net.interceptor.ProgressInterceptor;
import com.dalvatra.lib.net.model.FileDownloadModel;
import com.dalvatra.lib.net.model.HttpInterface;
import com.dalvatra.lib.net.response.BaseRawResponse;
import com.dalvatra.lib.net.response.BaseResponse;
import com.dalvatra.lib.net.response.DownloadResponseHandler;
import com.dalvatra.lib.net.response.FileDownloadSubscriber;
import com.dalvatra.lib.net.response.IBaseResponse;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ===============Description===============
 * OkHttp 二次封装
 * =========================================
 */
public final class NetClient {

    public static final String USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76"
                    + ".0.3809.100 Safari/537.36";
    /**
     * Default for the connect, read and write timeouts, in milliseconds: 20 * 1000 = 20000 ms,
     * i.e. 20 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 20 * 1000;
    /**
     * Created lazily by getInstance; every static helper goes through this one object.
     */
    private static NetClient instance;
    /**
     * Null until init runs, so a request made before init fails when it dereferences the result of
     * getWebApi.
     */
    private WebApi webApi;
    private DownloadApi downloadService;
    /**
     * Set by init and given to Retrofit; relative paths use it unless the volatile callback
     * supplies a host.
     */
    private String baseUrl;
    private long timeOut = DEFAULT_TIMEOUT;
    private ResponseInterceptor interceptor;
    private IResponseInterceptor responseInterceptor;
    /**
     * The jar installed on the main OkHttp client by init; clear and getCookies act on this field.
     */
    private ClearableCookieJar cookieJar;

    /**
     * When set and returning a non-empty host, getBaseUrl prefers it over baseUrl, so relative
     * URLs can switch host at run time without rebuilding Retrofit.
     */
    private Builder.VolatileHttpCallBack volatileCallBack;

    /**
     * 不允许构造
     */
    private NetClient() {
    }

    /**
     * Builds a separate client for downloads: it logs headers only, adds ProgressInterceptor at
     * network level, and has neither a cookie jar nor the Builder's interceptors. It reads baseUrl
     * and timeOut when called, so init must have run before the first download, and a later init
     * does not rebuild it.
     */
    private DownloadApi createDownloadService() {
        LoggingInterceptor interceptor = new LoggingInterceptor();
        interceptor.setLevel(LoggingInterceptor.Level.HEADERS);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(new ProgressInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(DownloadApi.class);
    }

    /**
     * Prepends getBaseUrl without adding a separator, so the base should end in '/' or the path
     * start with one; e.g. base "api/" and url "user" give "api/user". A full URL is returned
     * unchanged.
     */
    private static String buildFullUrl(String url, boolean isFullUrl) {
        return isFullUrl ? url : String.format("%s%s", getInstance().getBaseUrl(), url);
    }

    /**
     * 下载
     *
     * @param url 下载地址
     * @param callback 下载回调
     */
    public static Subscription download(String url, FileDownloadSubscriber callback) {
        return download(url, callback, null);
    }

    /**
     * 下载
     *
     * @param url 下载地址
     * @param callback 下载回调
     * @param downloadModel 下载信息实体
     */
    public static Subscription download(String url, FileDownloadSubscriber callback,
            FileDownloadModel downloadModel) {
        // Resume offset: with no model the request starts at byte 0; with 1024 bytes already
        // completed the header becomes "bytes=1024-", i.e. from byte 1024 to the end.
        long start = downloadModel == null ? 0 : downloadModel.getCompletedSize();
        String range = String.format(Locale.US, "bytes=%d-", start);

        // Created on the first download and reused for all later ones.
        if (getInstance().downloadService == null) {
            getInstance().downloadService = getInstance().createDownloadService();
        }

        // Because map sits between subscribeOn and observeOn, the file is written on the IO
        // thread; only the resulting File and any error reach the callback on the main thread.
        return getInstance().downloadService.download(range, url)
                .subscribeOn(Schedulers.io())
                .map(new CallbackFileMapper(callback))
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(callback);//下载的回调subscribe
    }

    /**
     * 下载
     *
     * @param url 下载地址
     * @param handler 下载回调
     */
    public static Subscription download(String url, DownloadResponseHandler handler) {
        // Same flow as the subscriber version, but the offset always comes from the handler, so it
        // must not be null, and results go to the handler's own subscriber.
        long start = handler.getCompletedSize();
        String range = String.format(Locale.US, "bytes=%d-", start);

        if (getInstance().downloadService == null) {
            getInstance().downloadService = getInstance().createDownloadService();
        }

        return getInstance().downloadService.download(range, url)
                .subscribeOn(Schedulers.io())
                .map(new ModelFileMapper(handler))
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(handler.getSubscriber());//下载的回调subscribe
    }

    /**
     * 将HttpInterface转换成完整URL
     *
     * @param api 请求HttpInterface
     */
    public static String getFullUrl(HttpInterface api) {
        return buildFullUrl(api.getUrl(), api.isFullUrl());
    }

    public static String getFullUrl(String url) {
        // Always treats url as relative and prefixes the current base URL.
        return buildFullUrl(url, false);
    }

    /**
     * The first call creates the instance, but init must still be called on it before requests
     * work.
     */
    public static NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    public static Observable<String> getObservable(HttpInterface api, Object requestBodyModel) {
        return getObservable(getFullUrl(api), api.getRequestMethod(), requestBodyModel);
    }

    public static Observable<String> getObservable(HttpInterface api, Map<String, String> params) {
        return getObservable(getFullUrl(api), api.getRequestMethod(), params);
    }

    public static Observable<String> getObservable(HttpInterface api,
            Map<String, String> params, Object... urlArgs) {
        // The interface URL is a format pattern filled with urlArgs in Locale.US before the base
        // is added; e.g. "user/%d" with 42 gives "user/42", with ASCII digits whatever the device
        // locale.
        String fullUrl = buildFullUrl(String.format(Locale.US, api.getUrl(), urlArgs),
                api.isFullUrl());
        return getObservable(fullUrl, api.getRequestMethod(), params);
    }

    public static Observable<String> getObservable(String url, NetRequestEnum requestEnum,
            Object requestBodyModel) {
        // A custom body can only be sent by POST; any other method throws at once rather than when
        // subscribed.
        if (requestEnum != NetRequestEnum.POST) {
            throw new IllegalArgumentException("custom body request only support post");
        }
        return getWebApi().postBody(url, requestBodyModel);
    }

    /**
     * 获取Observable
     *
     * @param url 请求完整URL
     * @param requestType 请求类型
     * @param params 请求参数
     */
    public static Observable<String> getObservable(String url, NetRequestEnum requestType,
            Map<String, String> params) {
        // Null params choose the endpoint without parameters, while an empty map still goes to the
        // query or form endpoint. A null requestType throws NullPointerException from the switch,
        // and any other enum value throws UnsupportedOperationException.
        switch (requestType) {
            case GET:
                if (params != null) {
                    return getWebApi().getQuery(url, params);
                } else {
                    return getWebApi().getUrl(url);
                }
            case POST:
                if (params != null) {
                    return getWebApi().postForm(url, params);
                } else {
                    return getWebApi().postUrl(url);
                }
            default:
                throw new UnsupportedOperationException("only support get/post request!");
        }
    }

    public static WebApi getWebApi() {
        // Returns null before init.
        return getInstance().webApi;
    }

    public static <T, SubscriberModel> Subscription postRequest(
            Observable<SubscriberModel> observable,
            IBaseResponse<T, SubscriberModel> response) {
        // The response object receives the observable before subscription and then supplies the
        // subscriber that gets the results.
        response.setRequest(observable);
        return observable
                .subscribeOn(Schedulers.io())//请求在新的线程
                .observeOn(AndroidSchedulers.mainThread())//如果存在ui,回调在主线程
                .subscribe(response.createSubscriber());
    }

    /**
     * @param api 请求实体
     * @param responseObj 回调实体
     */
    public static <T> Subscription request(HttpInterface api, Map<String, String> params,
            BaseResponse<T> responseObj) {
        // The response object is told which interface it serves before the request starts.
        responseObj.setHttpInterface(api);
        return postRequest(getObservable(api, params), responseObj);
    }

    public static <T> Subscription request(HttpInterface api,
            Map<String, String> params, BaseResponse<T> responseObj, Object... urlArgs) {
        responseObj.setHttpInterface(api);
        return postRequest(getObservable(api, params, urlArgs), responseObj);
    }

    /**
     * 发送Body请求
     */
    public static <T> Subscription requestWithBody(HttpInterface api, Object requestBodyModel,
            BaseResponse<T> responseObj) {
        responseObj.setHttpInterface(api);
        return postRequest(getObservable(api, requestBodyModel), responseObj);
    }

    public void clear() {
        // Requires a jar, so init or setCookieJar must have been called first.
        cookieJar.clear();
    }


    public String getBaseUrl() {
        // The callback host wins only when non-empty; otherwise the init-time baseUrl is used. The
        // callback is asked afresh on every call.
        if ((volatileCallBack != null) && !TextUtils.isEmpty(volatileCallBack.getHostUrl())) {
            String volatileUrl = volatileCallBack.getHostUrl();
            return TextUtils.isEmpty(volatileUrl) ? baseUrl : volatileUrl;
        } else {
            return baseUrl;
        }
    }

    public List<Cookie> getCookies(HttpUrl parse) {
        return cookieJar.loadForRequest(parse);
    }

    public ResponseInterceptor getInterceptor() {
        return interceptor;
    }

    public IResponseInterceptor getResponseInterceptor() {
        return responseInterceptor;
    }

    /**
     * 初始化
     *
     * @param builder {@link Builder}
     */
    public void init(Builder builder) {

        // Order matters: timeOut and baseUrl are set here before they feed the client and Retrofit
        // below.
        timeOut = builder.timeOut;

        baseUrl = builder.hostUrl;
        volatileCallBack = builder.volatileCallback;

        //默认实现持久化
        cookieJar = builder.cookieJar == null ? new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(Utils.getApp()
                        .getApplicationContext())) : builder.cookieJar;

        // Starts from the Builder's OkHttp builder, so interceptors added through
        // Builder.interceptor and networkInterceptor are already present and run before the two
        // added here. The timeouts set here replace any set on that builder directly.
        OkHttpClient.Builder okHttpBuilder = builder.getOKHttpBuilder()
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar);

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLevel(builder.logLevel);

        // Network interceptors run in the order they were added, so logging sees the request after
        // BasicHeaderInterceptor has changed it.
        okHttpBuilder.addNetworkInterceptor(new BasicHeaderInterceptor());
        okHttpBuilder.addNetworkInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = okHttpBuilder.build();

        // Retrofit tries converters in order: scalars first for String values, then Gson for other
        // types. Every WebApi call passes its URL with @Url, so this base only resolves relative
        // paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        webApi = retrofit.create(WebApi.class);
    }

    /**
     * 可自己实现CookieJar
     *
     * @param cookieJar CookieJar
     */
    public void setCookieJar(ClearableCookieJar cookieJar) {
        // Only changes the field used by clear and getCookies; the client built by init keeps the
        // jar it was given, and a later init overwrites this value.
        this.cookieJar = cookieJar;
    }

    public void setInterceptor(ResponseInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setResponseInterceptor(IResponseInterceptor responseInterceptor) {
        this.responseInterceptor = responseInterceptor;
    }

    /**
     * Collects settings for init. Interceptors go straight into the held OkHttp builder, while
     * init copies the other values. init adds its own interceptors to that same builder, so
     * reusing one Builder for a second init adds them again.
     */
    public static class Builder {
        private String hostUrl;
        private ClearableCookieJar cookieJar;
        private long timeOut = DEFAULT_TIMEOUT;

        private VolatileHttpCallBack volatileCallback;

        /**
         * Defaults to BODY for the main client, whereas the download client logs headers only.
         */
        private LoggingInterceptor.Level logLevel = LoggingInterceptor.Level.BODY;

        private OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder cookieJar(ClearableCookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public OkHttpClient.Builder getOKHttpBuilder() {
            return httpBuilder;
        }


        public Builder hostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            httpBuilder.addInterceptor(interceptor);
            return this;
        }

        public Builder logLevel(LoggingInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder networkInterceptor(Interceptor interceptor) {
            httpBuilder.addNetworkInterceptor(interceptor);
            return this;
        }

        public Builder timeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder volatileHttpCallBack(VolatileHttpCallBack callBack) {
            this.volatileCallback = callBack;
            return this;
        }

        public interface VolatileHttpCallBack {
            String getHostUrl();
        }
    }

    /**
     * Offers the same request paths as the outer static methods, but each observable emits
     * Retrofit's Response wrapper, so callers see the status code and headers as well as the body
     * string.
     */
    public static class RawNetClient {

        public static Observable<Response<String>> requestRawObservable(HttpInterface api,
                Object requestBodyModel) {
            return getRawObservable(getFullUrl(api), api.getRequestMethod(), requestBodyModel);
        }

        public static Observable<Response<String>> requestRawObservable(HttpInterface api,
                Map<String, String> params) {
            return getRawObservable(getFullUrl(api), api.getRequestMethod(), params);
        }

        public static Observable<Response<String>> requestRawObservable(HttpInterface api,
                Map<String, String> params, Object... urlArgs) {
            String fullUrl = buildFullUrl(
                    String.format(Locale.US, api.getUrl(), urlArgs),
                    api.isFullUrl());
            return getRawObservable(fullUrl, api.getRequestMethod(), params);
        }

        public static Observable<Response<String>> getRawObservable(String url,
                NetRequestEnum requestEnum,
                Object requestBodyModel) {
            // Here too, body requests are POST only.
            if (requestEnum != NetRequestEnum.POST) {
                throw new IllegalArgumentException(
                        "custom body request only support post");
            }
            return getWebApi().postBodyResponse(url, requestBodyModel);
        }

        /**
         * 获取Observable
         *
         * @param url 请求完整URL
         * @param requestType 请求类型
         * @param params 请求参数
         */
        public static Observable<Response<String>> getRawObservable(String url,
                NetRequestEnum requestType,
                Map<String, String> params) {
            // Dispatches as getObservable does: null params pick the parameterless endpoint, and
            // methods other than GET and POST throw.
            switch (requestType) {
                case GET:
                    if (params != null) {
                        return getWebApi().getQueryResponse(url, params);
                    } else {
                        return getWebApi().getResponse(url);
                    }
                case POST:
                    if (params != null) {
                        return getWebApi().postFormResponse(url, params);
                    } else {
                        return getWebApi().postUrlResponse(url);
                    }
                default:
                    throw new UnsupportedOperationException(
                            "only support get/post request!");
            }
        }

        public static <T> Subscription requestWithBody(HttpInterface api, Object requestBodyModel,
                BaseRawResponse<T> responseObj) {
            responseObj.setHttpInterface(api);

            return postRequest(requestRawObservable(api, requestBodyModel), responseObj);
        }


        /**
         * @param api 请求实体
         * @param responseObj 回调实体
         */
        public static <T> Subscription request(HttpInterface api, Map<String, String> params,
                BaseRawResponse<T> responseObj) {
            responseObj.setHttpInterface(api);

            return postRequest(requestRawObservable(api, params), responseObj);
        }

        public static <T> Subscription request(HttpInterface api, Map<String, String> params,
                BaseRawResponse<T> responseObj, Object... urlArgs) {
            responseObj.setHttpInterface(api);
            return postRequest(requestRawObservable(api, params, urlArgs), responseObj);
        }

        public static <T> Subscription postRequest(Observable<Response<String>> observable,
                BaseRawResponse<T> responseObj) {

            // Uses the same threading as the outer postRequest: the network call on IO and
            // callbacks on the main thread.
            responseObj.setRequest(observable);

            return observable.subscribeOn(Schedulers.io())//请求在新的线程
                    .observeOn(AndroidSchedulers.mainThread())//如果存在ui,回调在主线程
                    .subscribe(responseObj.createSubscriber());
        }
    }
}
