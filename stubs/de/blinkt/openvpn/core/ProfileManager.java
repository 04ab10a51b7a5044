// Plain stand-in for the OpenVPN engine (de.blinkt.openvpn): it opens no tunnel.
package de.blinkt.openvpn.core;

import android.content.Context;

/**
 * Keeps the last connection it was given and whether it counts as connected.
 */
public class ProfileManager {
    private static VpnProfile lastProfile;
    private static boolean connected;

    public static void startVPN(Context context, VpnProfile profile) {
        lastProfile = profile;
        connected = true;
    }

    public static VpnProfile getLastConnectedVpn() {
        return lastProfile;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        connected = false;
    }
}
