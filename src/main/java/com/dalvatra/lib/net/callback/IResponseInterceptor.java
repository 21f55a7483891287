package com.dalvatra.lib.net.callback;

import com.dalvatra.lib.net.model.ErrorModel;
import com.dalvatra.lib.net.response.IBaseResponse;

import rx.Observable;

/**
 * Consulted by BaseResponse for failed requests (see NetClient.setResponseInterceptor).
 */
public interface IResponseInterceptor {

    /**
     * @param code HTTP status of a failed request
     * @return true when the interceptor handles this code itself; onFailed then gets no throwable
     */
    boolean intercept(String code);

    /**
     * @return the error the server's error body describes, or null to use the HTTP status
     */
    ErrorModel parseError(String errorJson);

    /**
     * Last step before onFailed: may retry retryApi, and returns the error onFailed receives.
     */
    <T, Model> ErrorModel intercept(Observable<T> retryApi, IBaseResponse<Model, T> baseResponse,
            ErrorModel errorModel);
}
