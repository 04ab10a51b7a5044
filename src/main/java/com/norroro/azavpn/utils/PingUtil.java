package com.norroro.azavpn.utils;

import com.norroro.azavpn.pojo.api_response_pojo;

import java.net.InetAddress;

public class PingUtil {

    /**
     * Milliseconds until the server's server_ip answers. A missing, unresolvable or silent address
     * gives 10000.
     */
    public static float ping(api_response_pojo server) {
        try {
            // getByName would take a null or empty name for the local host.
            if (server.getServer_ip() != null && !server.getServer_ip().isEmpty()) {
                InetAddress address = InetAddress.getByName(server.getServer_ip());
                long start = System.nanoTime();
                if (address.isReachable(2000)) {
                    return (System.nanoTime() - start) / 1000000f;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000;
    }
}
