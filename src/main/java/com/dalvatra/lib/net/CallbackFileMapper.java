/*
 * Adapts a FileDownloadSubscriber into an RxJava mapping step: the subscriber writes the
 * downloaded response body out and returns the resulting File.
 */
package com.dalvatra.lib.net;

import java.io.File;

import okhttp3.ResponseBody;

import rx.functions.Func1;

import com.dalvatra.lib.net.response.FileDownloadSubscriber;

final class CallbackFileMapper implements Func1<ResponseBody, File> {

    final FileDownloadSubscriber callback;

    CallbackFileMapper(FileDownloadSubscriber callback) {
        this.callback = callback;
    }

    @Override
    public File call(ResponseBody responseBody) {
        return callback.writeResponseBody(responseBody);
    }
}
