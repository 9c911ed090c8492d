// Stand-in for WebSocketDemo's com.zhangke.websocket.WebSocketSetting (not served by the registry).
package com.zhangke.websocket;

/**
 * Connection settings of a WebSocketManager.
 */
public class WebSocketSetting {

    private String connectUrl;
    private int connectTimeout = 10000;
    private int connectionLostTimeout = 60;
    private int reconnectFrequency = 10;
    private boolean processDataOnBackground;
    private boolean reconnectWithNetworkChanged;

    /** ws:// or wss:// address. */
    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    /** Connect timeout in ms. */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** Heartbeat (ping) interval in seconds; a connection whose pong does not come back is lost. */
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    /** How many times in a row a failed or lost connection is retried. */
    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    /**
     * Whether incoming data is processed off the main thread. Messages are always read on
     * OkHttp's reader thread; listeners are still called on the main thread.
     */
    public void setProcessDataOnBackground(boolean processDataOnBackground) {
        this.processDataOnBackground = processDataOnBackground;
    }

    /**
     * Whether to reconnect when the network changes. That needs a network-change receiver
     * registered with a Context, which the app never registers, so it has no effect here.
     */
    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        this.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }

    String getConnectUrl() {
        return connectUrl;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    int getConnectionLostTimeout() {
        return connectionLostTimeout;
    }

    int getReconnectFrequency() {
        return reconnectFrequency;
    }
}
