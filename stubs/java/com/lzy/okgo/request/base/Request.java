// Stand-in for OkGo's com.lzy.okgo.request.base.Request (OkGo is not served by the registry).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * One HTTP request. execute sends it asynchronously with the common headers of OkGo and reports
 * to the callback: onStart at once, then on the main thread onSuccess (2xx) or onError, then
 * onFinish. For an error status the text body (if any) is passed to a StringCallback's onError.
 */
public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return (R) this;
    }

    /**
     * Method, address and body of the request.
     */
    protected abstract okhttp3.Request.Builder newRequestBuilder();

    public void execute(final Callback<T> callback) {
        // onStart runs here, synchronously on the caller's thread, while OkGo posts it to the main
        // thread first.
        callback.onStart(this);
        final Call call;
        try {
            okhttp3.Request.Builder builder = newRequestBuilder();
            for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            builder.tag(tag);
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(null, callback, false, new Response<T>(null, -1, e.toString()));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, callback, false, new Response<T>(null, -1, e.toString()));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                int code = response.code();
                String message = response.message();
                try {
                    // Only 2xx statuses reach convertResponse and onSuccess in this stub; OkGo
                    // raises an error only for 404 and codes of 500 and up, and converts other
                    // statuses as well.
                    if (response.isSuccessful()) {
                        T body;
                        try {
                            body = callback.convertResponse(response);
                        } catch (Throwable t) {
                            deliver(c, callback, false, new Response<T>(null, code, t.toString()));
                            return;
                        }
                        deliver(c, callback, true, new Response<T>(body, code, message));
                    } else {
                        T body = null;
                        // OkGo's error responses carry a null body, whereas this stub fills in the
                        // error text for a StringCallback.
                        if (callback instanceof StringCallback && response.body() != null) {
                            try {
                                String text = response.body().string();
                                if (!text.isEmpty()) {
                                    @SuppressWarnings("unchecked")
                                    T t = (T) text;
                                    body = t;
                                }
                            } catch (IOException ignored) {
                                // an unreadable body counts as no body
                            }
                        }
                        deliver(c, callback, false, new Response<T>(body, code, message));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final boolean success,
                         final Response<T> response) {
        if (call != null && call.isCanceled()) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
