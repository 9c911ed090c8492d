// Stand-in for WebSocketDemo's com.zhangke.websocket.SocketListener (not served by the registry).
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * Connection events and incoming messages of a WebSocketManager, delivered on the main thread.
 * data is the parsed form of a message; this stand-in does not parse, so it is null.
 */
public interface SocketListener {

    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    void onSendDataError(ErrorResponse errorResponse);

    <T> void onMessage(String message, T data);

    <T> void onMessage(ByteBuffer bytes, T data);
}
