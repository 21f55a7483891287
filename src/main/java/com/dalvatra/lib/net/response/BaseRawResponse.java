/*
 * Request callback for calls returning Retrofit Response<String>. setRequest stores the request
 * Observable, and createSubscriber gives the Subscriber that receives its result. Every outcome
 * ends either in onSuccess or in BaseResponse.fail.
 */
package com.dalvatra.lib.net.response;

import com.dalvatra.lib.net.model.ErrorModel;
import com.dalvatra.lib.net.model.HttpInterface;

import retrofit2.Response;
import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;

/**
 * As {@link BaseResponse}, but onSuccess also gets the Retrofit Response (status and headers).
 * A non-2xx response fails the way an HTTP error does in BaseResponse.
 */
public abstract class BaseRawResponse<T> implements IBaseResponse<T, Response<String>> {

    /**
     * Kept so BaseResponse.fail receives it, which lets an IResponseInterceptor retry the same
     * call.
     */
    private Observable<Response<String>> request;
    private HttpInterface httpInterface;

    public abstract void onSuccess(T result, Response<String> response);

    public abstract void onFailed(ErrorModel errorModel, Throwable throwable);

    public void setHttpInterface(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    @Override
    public void setRequest(Observable<Response<String>> request) {
        this.request = request;
    }

    @Override
    public Subscriber<Response<String>> createSubscriber() {
        return new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error with no response, such as a dropped connection, goes to fail with its
                // own throwable.
                BaseResponse.fail(request, BaseRawResponse.this, e);
            }

            @Override
            public void onNext(Response<String> response) {
                if (response.isSuccessful()) {
                    // The body is parsed into T, the type BaseResponse.modelType finds for this
                    // subclass; a subclass of BaseRawResponse<User> gets a User.
                    onSuccess(BaseResponse.<T>parse(response.body(),
                            BaseResponse.modelType(BaseRawResponse.this, BaseRawResponse.class)), response);
                } else {
                    // A 404, for example, is wrapped in an HttpException and then follows the same
                    // path as onError.
                    BaseResponse.fail(request, BaseRawResponse.this, new HttpException(response));
                }
            }
        };
    }
}
