// Stand-in for OkGo's com.lzy.okgo.callback.Callback (OkGo is not served by the registry).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Request callbacks. onStart runs on the calling thread when execute is called; the rest run on
 * the main thread: downloadProgress while the body is read, then onSuccess or onError, then
 * onFinish. convertResponse runs on a worker thread.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
