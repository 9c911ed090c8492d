// Stand-in for OkGo's com.lzy.okgo.model.HttpHeaders (OkGo is not served by the registry).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request headers, in insertion order. A later put of the same name replaces the value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders(String key, String value) {
        headersMap.put(key, value);
    }
}
