package com.bokecc.sdk.mobile.push.tools;

import android.net.Uri;

import com.bokecc.sdk.mobile.push.entity.SpeedRtmpNode;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * tests how fast each streaming server accepts a connection (TCP connect time to its RTMP port,
 * 3 s at most) and recommends the fastest one.
 */
public final class DWRtmpNodeTool {

    private static final int TIMEOUT = 3000;
    private static ArrayList<SpeedRtmpNode> rtmpNodes = new ArrayList<SpeedRtmpNode>();

    public interface OnTestSpeedFinishListener {
        void onFinish(ArrayList<SpeedRtmpNode> rtmpNodes);

        void onError(String message);
    }

    private DWRtmpNodeTool() {
    }

    public static void setRtmpNodes(ArrayList<SpeedRtmpNode> nodes) {
        rtmpNodes = nodes;
    }

    /** Blocking: call it off the main thread. */
    public static void testSpeed(OnTestSpeedFinishListener listener) {
        SpeedRtmpNode fastest = null;
        for (SpeedRtmpNode node : rtmpNodes) {
            Uri uri = Uri.parse(node.getRtmpPath());
            long begin = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), TIMEOUT);
                node.setConnectTime((int) (System.currentTimeMillis() - begin));
                node.setComplete(true);
                if (fastest == null || node.getConnectTime() < fastest.getConnectTime()) {
                    fastest = node;
                }
            } catch (IOException | IllegalArgumentException e) {
                node.setTimeOut(true);
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    // closing anyway
                }
            }
        }
        if (fastest == null) {
            listener.onError("没有可用的推流节点");
            return;
        }
        fastest.setRecommend(true);
        listener.onFinish(rtmpNodes);
    }
}
