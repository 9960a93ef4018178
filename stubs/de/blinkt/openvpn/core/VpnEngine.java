package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine, which needs the device's VPN interface and is not rebuilt here.
 * It opens no tunnel: a config with a remote line is reported connected, any other one failed, and
 * stop reports ended.
 */
public class VpnEngine {
    public static final int ENDED = 0;
    public static final int CONNECTED = 1;
    public static final int FAILED = 2;

    public interface StateListener {
        void onStateChanged(int state);
    }

    StateListener listener;

    public void start(String config, StateListener listener) {
        this.listener = listener;
        for (String line : config.split("\n")) {
            if (line.trim().startsWith("remote ")) {
                listener.onStateChanged(CONNECTED);
                return;
            }
        }
        listener.onStateChanged(FAILED);
    }

    public void stop() {
        if (listener != null) {
            listener.onStateChanged(ENDED);
        }
    }
}
