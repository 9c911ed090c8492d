// Stand-in for OkGo's com.lzy.okgo.model.Response (OkGo is not served by the registry).
package com.lzy.okgo.model;

/**
 * Outcome of a request: the converted body (null when nothing could be read), the HTTP status
 * code and message (-1 and the error text when no HTTP response arrived).
 */
public class Response<T> {

    private final T body;
    private final int code;
    private final String message;

    public Response(T body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
