// Stand-in for WebSocketDemo's com.zhangke.websocket.SimpleListener (not served by the registry).
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * SocketListener whose methods do nothing; override the ones you need.
 */
public abstract class SimpleListener implements SocketListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    @Override
    public <T> void onMessage(String message, T data) {
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
    }
}
