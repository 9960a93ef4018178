package de.blinkt.openvpn.core;

import android.app.Application;

/**
 * Stand-in for the VPN library's Application class, which no registry serves: it only holds the
 * process-wide flag that the connect button toggles.
 */
public class App extends Application {
    public static boolean isStart;
}
