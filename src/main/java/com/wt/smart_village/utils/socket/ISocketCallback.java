package com.wt.smart_village.utils.socket;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * @Description Socket 回调
 */

public interface ISocketCallback {

    /**
     * Socket 连接成功
     */
    void onConnected();

    /**
     * Socket 连接失败
     */
    void onConnectFailed(Throwable e);

    /**
     * Socket 断开连接
     */
    void onDisconnect();

    /**
     * Socket 数据发送失败
     */
    void onSendDataError(ErrorResponse errorResponse);

    /**
     * Socket 文本消息回调
     */
    <T> void onMessage(String message);

    /**
     * Socket 二进制数据回调
     */
    <T> void onMessage(ByteBuffer bytes);

}
