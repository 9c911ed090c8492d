// Stand-in for WebSocketDemo's com.zhangke.websocket.WebSocketManager (not served by the registry), built on
// OkHttp's WebSocket.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket connection. Listener calls are posted to the main thread. A connection that fails
 * or drops (not by disConnect) is retried every RECONNECT_DELAY_MS, up to the setting's
 * reconnect frequency in a row.
 */
public class WebSocketManager {

    private static final long RECONNECT_DELAY_MS = 3000;

    private final WebSocketSetting mSetting;
    private final OkHttpClient mClient;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<SocketListener> mListeners = new CopyOnWriteArrayList<>();
    private WebSocket mWebSocket;
    private boolean mConnected;
    private boolean mUserClosed;
    private int mReconnectCount;

    private final Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            synchronized (WebSocketManager.this) {
                if (!mUserClosed && mWebSocket == null) {
                    connect();
                }
            }
        }
    };

    WebSocketManager(WebSocketSetting setting) {
        mSetting = setting;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                .build();
    }

    public WebSocketManager addListener(SocketListener listener) {
        mListeners.addIfAbsent(listener);
        return this;
    }

    public WebSocketManager removeListener(SocketListener listener) {
        mListeners.remove(listener);
        return this;
    }

    /**
     * Opens the connection unless one is open or opening.
     */
    public synchronized WebSocketManager start() {
        mUserClosed = false;
        if (mWebSocket == null) {
            mReconnectCount = 0;
            connect();
        }
        return this;
    }

    /**
     * Drops the current connection (reporting onDisconnect if it was open) and opens a new one.
     */
    public synchronized WebSocketManager reconnect() {
        mUserClosed = false;
        mReconnectCount = 0;
        mMain.removeCallbacks(mReconnectTask);
        dropCurrent(false);
        connect();
        return this;
    }

    /**
     * Closes the connection and stops retrying; onDisconnect follows if it was open.
     */
    public synchronized WebSocketManager disConnect() {
        mUserClosed = true;
        mMain.removeCallbacks(mReconnectTask);
        dropCurrent(true);
        return this;
    }

    /**
     * Sends text; when there is no open connection, or it refuses the message, listeners get
     * onSendDataError.
     */
    public synchronized void send(final String text) {
        if (mWebSocket == null || !mConnected) {
            sendError(text, "not connected");
        } else if (!mWebSocket.send(text)) {
            sendError(text, "connection closing or send buffer full");
        }
    }

    private void sendError(String text, String reason) {
        final ErrorResponse error = new ErrorResponse(text, reason);
        post(new Event() {
            @Override
            public void dispatch(SocketListener listener) {
                listener.onSendDataError(error);
            }
        });
    }

    /**
     * Forgets the current socket (its later events are ignored): a graceful close, or an
     * immediate cancel.
     */
    private void dropCurrent(boolean graceful) {
        WebSocket old = mWebSocket;
        boolean wasConnected = mConnected;
        mWebSocket = null;
        mConnected = false;
        if (old != null) {
            if (graceful) {
                old.close(1000, null);
            } else {
                old.cancel();
            }
        }
        if (wasConnected) {
            post(new Event() {
                @Override
                public void dispatch(SocketListener listener) {
                    listener.onDisconnect();
                }
            });
        }
    }

    private void connect() {
        final Request request;
        try {
            request = new Request.Builder().url(mSetting.getConnectUrl()).build();
        } catch (RuntimeException e) {
            connectFailed(e);
            return;
        }
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (WebSocketManager.this) {
                    if (webSocket != mWebSocket) {
                        return;
                    }
                    mConnected = true;
                    mReconnectCount = 0;
                }
                post(new Event() {
                    @Override
                    public void dispatch(SocketListener listener) {
                        listener.onConnected();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                if (isCurrent(webSocket)) {
                    post(new Event() {
                        @Override
                        public void dispatch(SocketListener listener) {
                            listener.onMessage(text, null);
                        }
                    });
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, final ByteString bytes) {
                if (isCurrent(webSocket)) {
                    post(new Event() {
                        @Override
                        public void dispatch(SocketListener listener) {
                            listener.onMessage(bytes.asByteBuffer(), null);
                        }
                    });
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                lost(webSocket, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                lost(webSocket, t);
            }
        });
    }

    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == mWebSocket;
    }

    /**
     * The current socket ended: onDisconnect if it had opened, else onConnectFailed; then retry.
     */
    private synchronized void lost(WebSocket webSocket, final Throwable t) {
        if (webSocket != mWebSocket) {
            return;
        }
        boolean wasConnected = mConnected;
        mWebSocket = null;
        mConnected = false;
        if (wasConnected) {
            post(new Event() {
                @Override
                public void dispatch(SocketListener listener) {
                    listener.onDisconnect();
                }
            });
            scheduleReconnect();
        } else {
            connectFailed(t != null ? t : new java.io.IOException("connection closed before it opened"));
        }
    }

    private void connectFailed(final Throwable t) {
        mWebSocket = null;
        mConnected = false;
        post(new Event() {
            @Override
            public void dispatch(SocketListener listener) {
                listener.onConnectFailed(t);
            }
        });
        scheduleReconnect();
    }

    private void scheduleReconnect() {
        if (!mUserClosed && mReconnectCount < mSetting.getReconnectFrequency()) {
            mReconnectCount++;
            mMain.removeCallbacks(mReconnectTask);
            mMain.postDelayed(mReconnectTask, RECONNECT_DELAY_MS);
        }
    }

    private interface Event {
        void dispatch(SocketListener listener);
    }

    private void post(final Event event) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                for (SocketListener listener : mListeners) {
                    event.dispatch(listener);
                }
            }
        });
    }
}
