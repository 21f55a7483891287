/*
 * Adapts a DownloadResponseHandler into an RxJava mapping step, which turns the downloaded
 * response body into a File through the handler's toFile.
 */
package com.dalvatra.lib.net;

import java.io.File;

import okhttp3.ResponseBody;

import rx.functions.Func1;

import com.dalvatra.lib.net.response.DownloadResponseHandler;

final class ModelFileMapper implements Func1<ResponseBody, File> {

    final DownloadResponseHandler callback;

    ModelFileMapper(DownloadResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public File call(ResponseBody responseBody) {
        return callback.toFile(responseBody);
    }
}
