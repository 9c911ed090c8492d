// Stand-in for WebSocketDemo's com.zhangke.websocket.response.ErrorResponse (not served by the registry).
package com.zhangke.websocket.response;

/**
 * A message that could not be sent, and why.
 */
public class ErrorResponse {

    private final String requestData;
    private final String reason;

    public ErrorResponse(String requestData, String reason) {
        this.requestData = requestData;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ErrorResponse{requestData=" + requestData + ", reason=" + reason + "}";
    }
}
