/*
 * Singleton that owns the push socket.io connection. createSocket builds the socket. connect
 * resets the listeners, connects, and registers handlers for connect, disconnect, timeout and
 * error, which cancel or start a Timer-driven reconnect loop. shutdown sets closed, and the loop
 * stops itself once it sees that flag.
 */
package com.bokecc.sdk.mobile.push.core;

import java.net.URISyntaxException;
import java.util.Timer;

class PushSocketManager {

    static final String TAG = "J";

    // 私有构造函数
    private PushSocketManager() {

    }

    /**
     * Holder idiom: the instance is created the first time getInstance loads this class, and the
     * JVM's class initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final PushSocketManager INSTANCE
                = new PushSocketManager();
    }

    public static PushSocketManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    interface ConnectionCallback{

        void onReset();

        void onConnected();
    }

    private io.socket.client.Socket socket;

    ConnectionCallback callback;

    // 重连定时器
    Timer reconnectTimer;

    boolean closed = false;

    public io.socket.client.Socket createSocket(String url) {
        try {
            closed = false;
            io.socket.client.IO.Options option = new io.socket.client.IO.Options();
            socket = io.socket.client.IO.socket(url, option);
            return socket;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void connect(ConnectionCallback callback) {
        // Disconnecting first removes all listeners with off(), so each connect leaves only one
        // set registered. createSocket must have been called before connect.
        disconnectSocket();

        this.callback = callback;

        // 与服务端建立长连接
        socket.connect();

        // 注册Socket回调监听
        registerListeners();

        if(this.callback!=null){
            this.callback.onReset();
        }
    }

    public void shutdown(){
        closed = true;

        disconnectSocket();
        socket = null;
    }

    public void disconnectSocket() {
        if (socket != null) {
            if (socket.connected()) {
                socket.disconnect();
            }
            socket.off();
        }
    }

    private void registerListeners(){
        socket.on("connect", new ConnectListener(this));
        socket.on("disconnect", new DisconnectListener(this));
        socket.on("connect_timeout", new TimeoutListener(this));
        socket.on("connect_error", new ErrorListener(this));
    }

    /**
     * The task first runs after 500 ms and then every 1500 ms, for example at 0.5 s, 2 s and 3.5
     * s. It runs until closed is set or a listener cancels the timer.
     */
    final void startReconnectLoop() {
        reconnectTimer = new Timer();
        ReconnectLoopTask reconnectLoopTask = new ReconnectLoopTask(this);
        reconnectTimer.schedule(reconnectLoopTask, 500, 1500);
    }
}
