/*
 * Wraps the library's global WebSocket handler. initWebSocket builds the connection settings,
 * registers this object as the listener and starts connecting. From then on, each connection event
 * and incoming message is logged and forwarded to the ISocketCallback passed to the constructor.
 * Reconnect, disconnect, send and listener removal all go through WebSocketHandler.getDefault(),
 * so they act on the shared default manager rather than on one held by this object.
 */
package com.wt.smart_village.utils.socket;

import com.valtavia.library.utils.log.HHLog;
import com.wt.smart_village.config.Configs;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * @Description: Socket 工具
 */

public class WebSocketHelper extends SimpleListener {

    /**
     * May be null; every event override checks it before forwarding, so with a null callback
     * events are only logged.
     */
    private ISocketCallback callback;

    public WebSocketHelper(ISocketCallback callback) {
        this.callback = callback;
    }

    /**
     * 初始化 Socket 连接
     */
    public void initWebSocket() {
        // The connect URL is read from the app configuration on each call, not stored.
        String host = Configs.Keys.getSOCKET_HOST();
        HHLog.e("开始连接>>>>>>>>>>>>>" + host);

        WebSocketSetting setting = new WebSocketSetting();
        setting.setConnectUrl(host);//必填
        setting.setConnectTimeout(10000);//设置连接超时时间
        setting.setConnectionLostTimeout(10);//设置心跳间隔时间
        setting.setReconnectFrequency(40);//设置重连频率
        setting.setProcessDataOnBackground(true);//产生的消息是否需要在后台处理（子线程）
        setting.setReconnectWithNetworkChanged(true);//网络状态发生变化后是否重连
        //通过 WebSocketSetting 获取 WebSocketManager
        WebSocketManager manager = WebSocketHandler.init(setting);
        //添加 Socket 监听
        manager.addListener(this);
        //开始连接
        manager.start();
    }

    /**
     * 重新连接
     */
    public void onReconnect() {
        WebSocketHandler.getDefault().reconnect();
    }

    /**
     * 断开连接
     */
    public void onDisConnect() {
        WebSocketHandler.getDefault().disConnect();
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        WebSocketHandler.getDefault().send(msg);
    }

    /**
     * Socket 连接成功替换
     */
    @Override
    public void onConnected() {
        HHLog.e("WebSocket 连接成功");
        if (callback != null) {
            callback.onConnected();
        }
    }

    /**
     * Socket 连接失败替换
     */
    @Override
    public void onConnectFailed(Throwable e) {
        HHLog.e("WebSocket 连接失败");
        if (callback != null) {
            callback.onConnectFailed(e);
        }
    }

    /**
     * Socket 断开连接替换
     */
    @Override
    public void onDisconnect() {
        HHLog.e("WebSocket 断开连接");
        if (callback != null) {
            callback.onDisconnect();
        }
    }

    /**
     * Socket 数据发送失败替换
     */
    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
        HHLog.e("WebSocket 数据发送失败");
        if (callback != null) {
            callback.onSendDataError(errorResponse);
        }
    }

    /**
     * Socket 文本消息替换
     */
    @Override
    public <T> void onMessage(String message, T data) {
        HHLog.e("WebSocket 接收到文本消息：" + message);
        if (callback != null) {
            // The library's extra data argument is dropped; only the raw text reaches the
            // callback.
            callback.onMessage(message);
        }
    }

    /**
     * Socket 二进制数据替换
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
        HHLog.e("WebSocket 接收到二进制消息：" + bytes);
        if (callback != null) {
            callback.onMessage(bytes);
        }
    }

    /**
     * Unregisters this helper so the global manager stops calling it; it does not call disConnect,
     * so the connection is left as it is.
     */
    public void onDestroy() {
        //移除 Socket 监听
        WebSocketHandler.getDefault().removeListener(this);
    }

}
