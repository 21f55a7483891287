/*
 * Response interceptor that ApiClient.init installs into NetClient: it claims no code, returns no
 * parsed error and passes any error model back unchanged, so it adds no handling of its own.
 */
package com.dalvatra.boom.net;

import com.dalvatra.lib.net.callback.IResponseInterceptor;
import com.dalvatra.lib.net.model.ErrorModel;
import com.dalvatra.lib.net.response.IBaseResponse;

import rx.Observable;

public class DefaultResponseInterceptor implements IResponseInterceptor {

    @Override
    public boolean intercept(String code) {
        return false;
    }

    @Override
    public ErrorModel parseError(String errorJson) {
        return null;
    }

    @Override
    public <T, Model> ErrorModel intercept(Observable<T> retryApi, final IBaseResponse<Model, T> baseResponse, ErrorModel errorModel) {
        return errorModel;
    }
}
