// Plain stand-in for the OpenVPN engine (de.blinkt.openvpn): it opens no tunnel.
package de.blinkt.openvpn.core;

import java.util.Set;

/**
 * One OpenVPN connection as the app hands it over: proto "udp" or "tcp", ca the certificate
 * text, allowedApps the package names (null or empty: all apps, as with VpnService).
 */
public class VpnProfile {
    public final String remote, port, proto, username, password, ca;
    public final Set<String> allowedApps;

    public VpnProfile(String remote, String port, String proto, String username, String password, String ca, Set<String> allowedApps) {
        this.remote = remote;
        this.port = port;
        this.proto = proto;
        this.username = username;
        this.password = password;
        this.ca = ca;
        this.allowedApps = allowedApps;
    }
}
