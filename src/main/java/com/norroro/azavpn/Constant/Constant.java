/*
 * Holds app-wide static settings: lookup and server endpoints, default UDP and TCP port lists, ad
 * unit ids and a run flag. It also has helpers that format timestamps, start the ad cache and pick
 * a port, using the built-in defaults when a supplied list has no usable entry.
 */
package com.norroro.azavpn.Constant;

import com.norroro.azavpn.Ad_Module.Cache_Adds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Constant {

    public static String GEO_API_URI = "http://ip-api.com/json/";

    public static String SERVER_URL = "https://server.example/api.php";

    public static String[] udpPorts = new String[]{"110", "119", "443", "107"};
    public static String[] tcpPorts = new String[]{"443", "102", "8080"};

    public static final int REQUEST_CODE = 1;

    public static boolean IS_RUN = false;


    //adds
    public static String admob_app_id = "";
    public static String admob_banner = "";
    public static String admob_inter = "";
    public static String admob_native = "";
    public static String admob_banner_medium = "";

    /**
     * Formats with Locale.US so the output does not change with the device language. A new
     * formatter is built on each call.
     */
    public static String millisToDateString(long millis, String pattern) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        return format.format(date);
    }

    /**
     * Any exception from the ad cache setup is printed and swallowed, so the caller carries on.
     */
    public static void init_adds() {
        try
        {

            Cache_Adds.getInstance().init();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Returns the supplied port at index unless that entry is null or empty, or the list is null
     * or too short; then the default is used. For example, index 1 with ["443", ""] yields "102".
     * The index must lie inside the default array.
     */
    public static String getTcpPort(int index, ArrayList<String> tcpPorts) {
        String port;
        try {
            if (tcpPorts.get(index) == null) {
                port = Constant.tcpPorts[index];
            } else {
                if (tcpPorts.get(index).equals("")) {
                    port = Constant.tcpPorts[index];
                } else {
                    port = tcpPorts.get(index);
                }
            }
        } catch (Exception e) {
            port = Constant.tcpPorts[index];
        }
        return port;
    }

    /**
     * Same fallback as getTcpPort, but against the UDP defaults.
     */
    public static String getUdpPort(int index, ArrayList<String> udpPorts) {
        String port;
        try {
            if (udpPorts.get(index) == null) {
                port = Constant.udpPorts[index];
            } else {
                if (udpPorts.get(index).equals("")) {
                    port = Constant.udpPorts[index];
                } else {
                    port = udpPorts.get(index);
                }
            }
        } catch (Exception e) {
            port = Constant.udpPorts[index];
        }
        return port;
    }
}
