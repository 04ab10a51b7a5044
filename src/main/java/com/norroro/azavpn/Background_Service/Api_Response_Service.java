/*
 * Fetches the VPN server catalogue over HTTP with Volley and parses it into a free list (category
 * 0) and a premium list (any other category). It then pings every server in parallel with RxJava
 * on a fixed thread pool, caches each list and its fastest server in preferences, and announces
 * them with local broadcasts. The start intent's "user_case" extra chooses the path: 1 runs
 * hit_api, which also records the public IP through get_ip, and any other value runs
 * refreshServersRequest. When a request fails, the cached lists or the bundled data.json asset are
 * used. The parsers share the static lists and the sharedPreferences field, which must be loaded
 * before decryption_again or check_cache_data use it.
 */
package com.norroro.azavpn.Background_Service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.ikev2_connect.VpnProfileControlActivity;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.norroro.azavpn.utils.PingUtil;

import de.blinkt.openvpn.core.OpenVPNService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.logic.VpnStateService;

import static com.norroro.azavpn.Application_Class.MyApplication.getContext;
import static com.norroro.azavpn.Constant.Constant.SERVER_URL;
import static com.norroro.azavpn.Constant.Constant.admob_app_id;
import static com.norroro.azavpn.Constant.Constant.admob_banner;
import static com.norroro.azavpn.Constant.Constant.admob_banner_medium;
import static com.norroro.azavpn.Constant.Constant.admob_inter;
import static com.norroro.azavpn.Constant.Constant.admob_native;
import static com.norroro.azavpn.Constant.Constant.millisToDateString;
import static com.norroro.azavpn.cache.shared_prefrence.bestServer_after_calculation;
import static com.norroro.azavpn.cache.shared_prefrence.storeValueToPreference;

/**
 * Runs as a started service: onStartCommand picks the scenario, startWork launches the request,
 * and each ping pass stops the service once it has broadcast its results.
 */
public class Api_Response_Service extends JobIntentService implements VpnStateService.VpnStateListener {

    /**
     * Set from the "user_case" extra, or to 1 when the extra is absent; startWork compares it with
     * 1 to choose between a full fetch and a refresh.
     */
    static Integer intentScenario;
    public static int serverCounter;
    public static int count_Value;
    public static int retry_value;
    /**
     * Incremented on each startWork call and kept for the life of the process, because the field
     * is static.
     */
    public static int retry_counter;
    /**
     * Category 0 servers, filled by decryption_again, decrypt_servers_again or the cache, then
     * pinged and broadcast with the action "free_servers".
     */
    public static ArrayList<api_response_pojo> response_model_from_api;
    /**
     * Servers whose category is not 0; they are pinged in their own pass and broadcast with the
     * action "Premium_Fragment_Servers".
     */
    public static ArrayList<api_response_pojo> response_model_from_api_premium;
    /**
     * Reduced records (id, names, category and ports) built by decrypt_response.
     */
    public static ArrayList<api_response_pojo> response_array;
    public static ArrayList<String> country_list;
    /**
     * cert_Value receives the Base64-decoded text of the "certs" setting that decrypt_response
     * reads.
     */
    public static String ikev2_cert, cert_Value;
    /**
     * Used as the loop counter by decryption_again and decrypt_servers_again; because it is
     * static, every instance shares it.
     */
    public static int serverIndex;
    public static VpnStateService mService;

    protected OpenVPNService openvpn_service;
    JSONObject currentServerJson, admobJson;
    api_response_pojo response_model;
    ServiceConnection service_connection;
    String encrypted, ip_name;
    String pendingJson, currentDate;
    SecretKeySpec keySpec;
    /**
     * The lowest-latency server of each ping pass; it stays null until a ping beats the matching
     * lowestPing value.
     */
    api_response_pojo bestServer, bestServer_premium;
    SharedPreferences sharedPreferences;
    int random_selection = 0;
    int minIndex = 0;
    int count = 0;
    public String decryption = "";
    /**
     * Starts above any expected ping, so the first reading under 10000 sets bestServer, or
     * bestServer_premium in the premium pass.
     */
    float lowestPing = 10000, lowestPing_premium = 10000;

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Posts to url with no form fields. On success it replaces both lists through
     * decrypt_servers_again. On failure it falls back to the preference cache, or to the asset
     * when no cache exists.
     */
    private void refreshServersRequest(Context context, String url) {
        // if server does not respond
        // then show cached servers
        sharedPreferences = getSharedPreferences("DATA", MODE_PRIVATE);
        if (sharedPreferences != null) {
            ip_name = sharedPreferences.getString("ip", "");
        }
        // Only scenario 1 creates the lists, so a process that skipped it has none yet.
        if (response_model_from_api == null) response_model_from_api = new ArrayList<>();
        if (response_model_from_api_premium == null) response_model_from_api_premium = new ArrayList<>();
        if (response_array == null) response_array = new ArrayList<>();
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest servers_request = new StringRequest(Request.Method.POST,
                url, response -> {
            // let api client remove all old servers
            count = 0;
            if (response_model_from_api != null)
                response_model_from_api.clear();
            if (response_model_from_api_premium != null)
                response_model_from_api_premium.clear();
            // decrypt_servers_again appends to the lists that were just cleared and starts the
            // ping passes.
            decrypt_servers_again(response);
        }, error -> {
            // On failure the cached server lists replace both lists and are pinged again, which
            // broadcasts them to the tabs. If no cache exists, the bundled asset is parsed instead.
            if (shared_prefrence.getAllServers() != null) {
                response_model_from_api.clear();
                response_model_from_api_premium.clear();
                response_model_from_api = shared_prefrence.getAllServers();
                response_model_from_api_premium = shared_prefrence.getAllServers("My_Cache_List_premium", response_model_from_api_premium);
                multiThreadingPingAll();
                multiThreadingPingAll_premium();

            } else {
                response_model_from_api_premium.clear();
                // decrypt_response runs first because it reloads sharedPreferences, which
                // decryption_again then edits. The asset is read once for each call.
                decrypt_response(loadJSONFromAsset(getContext()));
                decryption_again(loadJSONFromAsset(getContext()));
            }

            // Records the time of the failure as day-month-year followed by the time.
            currentDate = millisToDateString(System.currentTimeMillis(), "dd-MM-yyyy HH:mm:ss");



        }) {

            @Override
            protected Map<String, String> getParams() {
                // An empty map means the POST body carries no form parameters.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        requestQueue.add(servers_request);
        // With Volley's DefaultRetryPolicy, each retry adds timeout × multiplier to the timeout.
        // Here 3000 ms with a multiplier of 1 gives attempts of 3000, 6000, 12000 and 24000 ms,
        // which is four tries in all.
        servers_request.setRetryPolicy(new DefaultRetryPolicy(3000, 3, 1f));
    }

    /**
     * Reads the whole "data.json" asset as UTF-8 text. The buffer is sized by available() and
     * filled with a single read call, and the method returns null on IOException.
     */
    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents that carry "user_case" start work. Without the extra the scenario is set to
        // 1, but nothing is fetched. The cast requires the extra to be an Integer.
        if (intent != null && intent.getExtras() != null && intent.getExtras().get("user_case") != null) {
            intentScenario = (int) intent.getExtras().get("user_case");
            startWork();
        } else {
            intentScenario = 1;
        }
        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Starts get_ip first without waiting for it, then posts to SERVER_URL. An empty body or any
     * error goes to check_cache_data; otherwise the body is parsed twice. A null context leaves
     * only the IP lookup running.
     */
    public void hit_api(Context context) {

        String url;
        get_ip();
        if (context != null) {

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            url = SERVER_URL;

            StringRequest servers_request = new StringRequest(Request.Method.POST,
                    url, response -> {
                if (response.isEmpty()) {
                    check_cache_data();
                } else {
                    // decrypt_response stores the certificates and refreshes sharedPreferences.
                    // decryption_again then rebuilds the full lists and starts both ping passes.
                    decrypt_response(response);
                    decryption_again(response);
                }
            }, error -> {
                check_cache_data();

            });

            // Timeouts grow as 5000, 20000, 80000 and 320000 ms over four tries, because each
            // retry adds three times the current timeout.
            servers_request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 3f));
            requestQueue.add(servers_request);
        }
    }

    /**
     * With a cache present, only the free list is restored. The five ad IDs are reloaded from
     * "DATA" and ads are initialized again, but no ping starts, so this branch sends no broadcast.
     * Without a cache, the ad IDs are cleared and the asset is parsed as if it were a live
     * response. This method relies on sharedPreferences having been loaded by startWork.
     */
    private void check_cache_data() {

        if (shared_prefrence.getAllServers() != null) {


            response_model_from_api = shared_prefrence.getAllServers();
            admob_app_id = "";
            admob_banner = "";
            admob_native = "";
            admob_inter = "";
            admob_banner_medium = "";

            admob_app_id = sharedPreferences.getString("admob_app_id", "");
            admob_banner = sharedPreferences.getString("admob_banner", "");
            admob_native = sharedPreferences.getString("admob_native", "");
            admob_inter = sharedPreferences.getString("admob_inter", "");
            admob_banner_medium = sharedPreferences.getString("admob_banner_medium", "");
            // init_adds must come after the assignments above so that it uses the restored IDs.
            Constant.init_adds();
        } else {
            admob_app_id = "";
            admob_banner = "";
            admob_native = "";
            admob_inter = "";
            admob_banner_medium = "";
            // The list is cleared before the asset is parsed so that stale entries do not stay
            // when parsing fails.
            response_model_from_api.clear();
            decrypt_response(loadJSONFromAsset(getContext()));
            decryption_again(loadJSONFromAsset(getContext()));

        }
    }
    /**
     * Sends a GET to a plain-text IP echo service and, on success, replaces "ip" in the "DATA"
     * preferences. Errors are ignored, so the previous value stays.
     */
    public void get_ip() {

        RequestQueue requestQueue = Volley.newRequestQueue(Api_Response_Service.this);
        String url = "http://checkip.amazonaws.com/";

        StringRequest servers_request = new StringRequest(Request.Method.GET,
                url, response -> {
                if (sharedPreferences != null) {
                    Editor ipValue = sharedPreferences.edit();
                    if (ipValue != null) {
                        // The removal is applied first, then the put is applied on its own, so the
                        // stored value ends up as the response text.
                        ipValue.remove("ip").apply();
                        ipValue.putString("ip", response);
                        ipValue.apply();

                    }

                }
            }, error -> {

        });

        requestQueue.add(servers_request);

        servers_request.setRetryPolicy(new DefaultRetryPolicy(3000, 3, 1f));
    }

    /**
     * Performs the full parse: it clears the lists, resets "pay_status", reads each server with
     * its connection details, splits them by category, stores the Admob IDs, and then starts both
     * ping passes. A body that is not JSON or has no "servers" array lands in the outer catch,
     * leaving the lists empty and starting no ping.
     */
    private void decryption_again(String response_body) {
        response_array.clear();
        response_model_from_api.clear();
        response_model_from_api_premium.clear();
        try {
            JSONObject mainObj = new JSONObject(response_body);
            // sharedPreferences must be non-null here, which means startWork or decrypt_response
            // has already run.
            Editor editor = sharedPreferences.edit();

            if (editor != null) {
                editor.putString("pay_status", "");
                editor.apply();
            }
            JSONArray serversList = mainObj.getJSONArray("servers");
            // A missing "Admob" array keeps the ad IDs as they were.
            JSONArray admobList = mainObj.optJSONArray("Admob");
            if (serversList.length() > 0) {
                for (serverIndex = 0; serverIndex < serversList.length(); serverIndex++) {
                    currentServerJson = serversList.getJSONObject(serverIndex);
                    // One malformed server is skipped, as in decrypt_response, and the rest are kept.
                    try {
                        api_response_pojo object = new api_response_pojo();

                        object.setId(currentServerJson.getInt("id"));
                        object.setCountry_name(currentServerJson.getString("country_name"));
                        object.setCountry(currentServerJson.getString("country"));
                        object.setCity(currentServerJson.getString("city"));
                        object.setServer_ip(currentServerJson.getString("server_ip"));
                        object.setCategory(currentServerJson.getInt("category"));
                        // Load is fixed at 20 for every server; no load value is read from the
                        // response.
                        object.setLoad(20);
                        // Splits the "openvpn_ports" string into per-protocol port lists; see
                        // getOvpnPorts.
                        object.ovpnTcpPorts = getOvpnPorts(currentServerJson, "tcp");
                        object.ovpnUdpPorts = getOvpnPorts(currentServerJson, "udp");
                        object.setIkev2_ip(currentServerJson.getString("ikev2_ip"));
                        object.setIkev2_cert(currentServerJson.getString("ikev2_cert"));
                        object.setRemote_ip(currentServerJson.getString("remote_ip"));
                        object.setUsername(currentServerJson.getString("username"));
                        object.setPassword(currentServerJson.getString("password"));

                        // Category 0 goes to the free list, and any other value, such as 1 or 2,
                        // goes to the premium list.
                        if (currentServerJson.getInt("category") == 0) {
                            response_model_from_api.add(object);
                        } else {
                            response_model_from_api_premium.add(object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (admobList != null && admobList.length() > 0) {
                // Only the first element of the Admob array is used.
                admobJson = admobList.getJSONObject(0);
                admob_app_id = "";
                admob_banner = "";
                admob_inter = "";
                admob_native = "";
                admob_banner_medium = "";
                // A missing key here throws into the outer catch, which skips the ping calls
                // below, so nothing is broadcast.
                admob_app_id = admobJson.getString("App_Id");
                admob_banner = admobJson.getString("admob_banner");
                admob_inter = admobJson.getString("admob_inter");
                admob_native = admobJson.getString("admob_native");
                admob_banner_medium = admobJson.getString("admob_banner_medium");

                if (sharedPreferences != null) {
                    Editor editor_admob = sharedPreferences.edit();
                    if (editor_admob != null) {
                        // The removals are applied before the puts, and the second apply writes
                        // the new IDs, so the new values are what remain.
                        editor_admob.remove("admob_app_id")
                                .remove("admob_banner")
                                .remove("admob_inter")
                                .remove("admob_native")
                                .remove("admob_banner_medium")
                                .apply();
                        editor_admob.putString("admob_app_id", admob_app_id);
                        editor_admob.putString("admob_banner", admob_banner);
                        editor_admob.putString("admob_inter", admob_inter);
                        editor_admob.putString("admob_native", admob_native);
                        editor_admob.putString("admob_banner_medium", admob_banner_medium);
                        editor_admob.apply();
                        Constant.init_adds();
                    }
                }
            }
            // Both lists are non-null after the clears above, so both passes always start. An
            // empty list completes at once and broadcasts an empty list. The two passes run
            // concurrently, and each one saves, broadcasts and stops the service on its own.
            if (response_model_from_api != null) {
                multiThreadingPingAll();
            }
            if (response_model_from_api_premium != null) {
                multiThreadingPingAll_premium();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Reads "Settings.certs", stores the encoded text under "vpn_cert", decodes it into
     * cert_Value, and builds response_array from reduced server records. A null body is ignored. A
     * missing "Settings" object throws before any server is read.
     */
    private void decrypt_response(String response_body) {
        if (response_body != null) {
            response_array.clear();
            sharedPreferences = getSharedPreferences("DATA", MODE_PRIVATE);
            if (sharedPreferences != null) {
                try {
                    JSONObject mainObj = new JSONObject(response_body);
                    JSONArray serversList = mainObj.getJSONArray("servers");
                    JSONObject jsonObject = mainObj.getJSONObject("Settings");

                    String encoded_Certs = jsonObject.getString("certs");

                    // Starts as an empty array so that a blank or undecodable value yields zero
                    // bytes instead of an exception escaping.
                    byte[] bytes = new byte[0];
                    try {
                        if( !encoded_Certs.isEmpty() ) {
                            bytes = Base64.decode(encoded_Certs, Base64.DEFAULT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cert_Value = new String(bytes, StandardCharsets.UTF_8);

                    // The stored certificate is overwritten only when the new value is non-empty;
                    // otherwise the previous one stays.
                    if( !encoded_Certs.isEmpty() ) {
                        if (sharedPreferences != null) {
                            Editor certs_value_edition = sharedPreferences.edit();
                            if (certs_value_edition != null) {
                                // The remove and the put share one editor, and the single apply
                                // commits both, with the put taking effect.
                                certs_value_edition.remove("vpn_cert");
                                certs_value_edition.putString("vpn_cert", encoded_Certs).apply();
                                Log.d("cert_values", encoded_Certs);
                            }
                        }
                    }

                    if (serversList.length() != 0) {
                        for (int j = 0; j < serversList.length(); j++) {
                            currentServerJson = serversList.getJSONObject(j);
                            // The per-server try skips one malformed server and keeps the rest.
                            try {
                                response_model = new api_response_pojo();
                                response_model.setId(currentServerJson.getInt("id"));
                                response_model.setCountry_name(currentServerJson.getString("country_name"));
                                response_model.setCountry(currentServerJson.getString("country"));
                                response_model.setCategory(currentServerJson.getInt("category"));
                                response_model.setLoad(20);
                                response_model.ovpnTcpPorts = getOvpnPorts(currentServerJson, "tcp");
                                response_model.ovpnUdpPorts = getOvpnPorts(currentServerJson, "udp");
                                response_array.add(response_model);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parser for the refresh path. Unlike decryption_again, it does not clear the lists (its
     * caller does), reads no Admob or Settings data, and has no per-server try. The first
     * malformed server therefore ends the loop in the catch, which keeps the servers already added
     * but starts no ping.
     */
    private void decrypt_servers_again(String response_body) {
        try {
            JSONObject mainObj = new JSONObject(response_body);
            JSONArray serversList = mainObj.getJSONArray("servers");
            for (serverIndex = 0; serverIndex < serversList.length(); serverIndex++) {
                JSONObject currentServers = serversList.getJSONObject(serverIndex);
                api_response_pojo object = new api_response_pojo();
                object.setId(currentServers.getInt("id"));
                object.setCountry_name(currentServers.getString("country_name"));
                object.setCity(currentServers.getString("city"));
                object.setServer_ip(currentServers.getString("server_ip"));
                object.setCategory(currentServers.getInt("category"));
                object.setLoad(20);
                object.setCountry(currentServers.getString("country"));
                object.ovpnTcpPorts = getOvpnPorts(currentServers, "tcp");
                object.ovpnUdpPorts = getOvpnPorts(currentServers, "udp");
                object.setIkev2_ip(currentServers.getString("ikev2_ip"));
                object.setIkev2_cert(currentServers.getString("ikev2_cert"));
                object.setRemote_ip(currentServers.getString("remote_ip"));
                object.setUsername(currentServers.getString("username"));
                object.setPassword(currentServers.getString("password"));

                if (currentServers.getInt("category") == 0) {
                    // The lists are created here if still missing.
                    if (response_model_from_api == null) {
                        response_model_from_api = new ArrayList<>();
                    }
                    response_model_from_api.add(object);
                } else {
                    if (response_model_from_api_premium == null) {
                        response_model_from_api_premium = new ArrayList<>();
                    }
                    response_model_from_api_premium.add(object);
                }

            }
            // Pings only non-empty lists, so on this path a category with no servers sends no
            // broadcast.
            if (response_model_from_api.size() > 0) {
                multiThreadingPingAll();
            }
            if (response_model_from_api_premium.size() > 0) {
                multiThreadingPingAll_premium();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits "openvpn_ports" on commas and keeps the entries that mention the protocol, with its
     * prefix removed. For "tcp:443,udp:1194,tcp:80" and "tcp" the result is 443 and 80 in random
     * order. A missing key gives an empty list.
     */
    public ArrayList<String> getOvpnPorts(JSONObject currentServer, String transferProtocol) {
        ArrayList<String> ovpnPorts = new ArrayList<>();
        try {
            String openvpn_ports = currentServer.getString("openvpn_ports");
            ArrayList<String> client_array = new ArrayList<>(Arrays.asList(openvpn_ports.split(",")));

            for (int i = 0; i < client_array.size(); i++) {
                // The match ignores case, but the replace does not, so an entry such as "TCP:443"
                // is kept with its prefix unchanged.
                if (client_array.get(i).toLowerCase().contains(transferProtocol.toLowerCase())) {
                    ovpnPorts.add(client_array.get(i).replace(transferProtocol + ":", ""));

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The port order is randomized again on every parse.
        Collections.shuffle(ovpnPorts);
        return ovpnPorts;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only records the scenario; no fetch starts from here.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().get("user_case") != null) {
            intentScenario = (int) intent.getExtras().get("user_case");
        } else {
            intentScenario = 1;
        }

    }

    /**
     * Prepares a connection that caches the OpenVPNService instance from its binder, then runs the
     * fetch that matches intentScenario.
     */
    private void startWork() {
        retry_counter++;
        service_connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder_service) {
                // The cast requires the bound binder to be OpenVPNService.LocalBinder.
                OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) iBinder_service;
                openvpn_service = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        sharedPreferences = getSharedPreferences("DATA", MODE_PRIVATE);
        if (sharedPreferences != null) {
            ip_name = sharedPreferences.getString("ip", null);
            if( intentScenario.equals(1) ) {
                // The fetch is skipped only when both the interface check and the IKEv2 profile
                // report a connection; if either is false, new lists are created and fetched.
                // References held elsewhere keep the old list objects.
                if( !Check_if_vpn_connected() || !VpnProfileControlActivity.isConnected() ) {
                    response_model_from_api = new ArrayList<>();
                    response_model_from_api_premium = new ArrayList<>();
                    response_array = new ArrayList<>();
                    hit_api(Api_Response_Service.this);
                }
            } else {
                refreshServersRequest(this, SERVER_URL);
            }
        } else {
            Log.d("SP_NULL", "SP cannot be null");
        }

    }

    /**
     * Scans the network interfaces and returns true as soon as a name contains "tun", "ppp" or
     * "pptp", for example "tun0". The name is updated only for interfaces that are up, so a down
     * interface is tested under the name of the last up one. A SocketException yields false.
     */
    public static boolean Check_if_vpn_connected() {

        String iface = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();

                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Accepts text that parses either as a JSON object or as a JSON array.
     */
    public boolean isJSONValid(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pings each free server on a pool sized to half the list, with a minimum of 2 and a maximum
     * of 100 threads. Results are delivered on the main thread, where the list and the best server
     * are saved and broadcast. An error in any inner ping, including the 15-second timeout, ends
     * the stream in onError, which shuts the pool down and saves or broadcasts nothing.
     */
    void multiThreadingPingAll() {
        int availableThreads;

        int size = response_model_from_api.size();
        if (size > 2) {
            availableThreads = response_model_from_api.size() / 2;
        } else {
            // at least we have two threads for ping all function
            availableThreads = 2;
        }

        if (availableThreads >= 100) {
            // cap the fixed thread pool at 100 threads
            availableThreads = 100;
        }

        // Sizing examples: 9 servers give 4 threads, 1 server gives 2, and 250 servers give 125,
        // which is capped to 100.
        ExecutorService executor = Executors.newFixedThreadPool(availableThreads);
        Observable.fromIterable(response_model_from_api)
                .flatMap(server -> {
                    Observable<api_response_pojo> upstream = Observable.fromCallable(() -> {
                        float ping = PingUtil.ping(server);
                        // The cast truncates the value, so a ping of 42.7 is shown as "42 ms".
                        server.latency_value = String.valueOf((int) ping).concat(" ms");
                        // Inside the lambda, this refers to the service, so the free and premium
                        // passes share one lock while comparing pings.
                        synchronized (this) {
                            if (ping < lowestPing) {
                                lowestPing = ping;
                                bestServer = server; // Update the best server if this is the lowest ping
                            }
                        }
                        return server;
                    }).subscribeOn(Schedulers.from(executor));

                    // The 15-second timeout is attached only when a global RxJava error handler is
                    // installed.
                    if (RxJavaPlugins.getErrorHandler() != null) {
                        return upstream.timeout(15, TimeUnit.SECONDS);
                    } else {
                        return upstream;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<api_response_pojo>() {

                    long start;

                    @Override
                    public void onSubscribe(Disposable d) {
                        start = System.currentTimeMillis();
                    }

                    @Override
                    public void onNext(api_response_pojo server) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pool is shut down so that its threads do not outlive the failed
                        // pass.
                        if (executor != null) {
                            executor.shutdown();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("PingSpeed", "onComplete: " + (System.currentTimeMillis() - start));
                        if (executor != null) {
                            executor.shutdown();
                        }

                        // Both saves run before the broadcast, so receivers that read preferences
                        // see the new values.
                        saveBestServerInPreferences(); // Save the best server
                        saveServersListInPreferences(); // Save the servers list

                        // Broadcast the best server and the server list
                        Intent broadcast_intent = new Intent("free_servers");
                        // bestServer is null when no ping came in under 10000.
                        broadcast_intent.putExtra("bestServer", bestServer);
                        broadcast_intent.putParcelableArrayListExtra("allServers", response_model_from_api);
                        LocalBroadcastManager.getInstance(Api_Response_Service.this).sendBroadcast(broadcast_intent);
                        // Each pass stops the service when it finishes, without waiting for the
                        // other pass.
                        Intent stopServiceIntent = new Intent(Api_Response_Service.this, Api_Response_Service.class);
                        stopService(stopServiceIntent);
                    }
                });
    }


    /**
     * Mirrors multiThreadingPingAll for the premium list, with its own lowest ping, the cache key
     * "My_Cache_List_premium" and the broadcast action "Premium_Fragment_Servers".
     */
    void multiThreadingPingAll_premium() {
        int availableThreads;

        int size = response_model_from_api_premium.size();
        if (size > 2) {
            availableThreads = response_model_from_api_premium.size() / 2;
        } else {
            // at least we have two threads for ping all function
            availableThreads = 2;
        }

        if (availableThreads >= 100) {
            // cap the fixed thread pool at 100 threads
            availableThreads = 100;
        }

        // Uses the same pool sizing: half the list, at least 2 and at most 100 threads.
        ExecutorService executor = Executors.newFixedThreadPool(availableThreads);
        Observable.fromIterable(response_model_from_api_premium)
                .flatMap(server -> {
                    Observable<api_response_pojo> upstream = Observable.fromCallable(() -> {
                        float ping = PingUtil.ping(server);
                        server.latency_value = String.valueOf((int) ping).concat(" ms");
                        synchronized (this) {
                            if (ping < lowestPing_premium) {
                                lowestPing_premium = ping;
                                bestServer_premium = server;
                            }
                        }
                        return server;
                    }).subscribeOn(Schedulers.from(executor));

                    if (RxJavaPlugins.getErrorHandler() != null) {
                        return upstream.timeout(15, TimeUnit.SECONDS);
                    } else {
                        return upstream;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<api_response_pojo>() {
                    long start;

                    @Override
                    public void onSubscribe(Disposable d) {
                        start = System.currentTimeMillis();
                    }

                    @Override
                    public void onNext(api_response_pojo server) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (executor != null) {
                            executor.shutdown();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("PingSpeed", "onComplete: " + (System.currentTimeMillis() - start));
                        if (executor != null) {
                            executor.shutdown();
                        }
                        saveBestServerInPreferences_premium();
                        saveServersListInPreferences_premium();
                        Intent broadcast_intent = new Intent("Premium_Fragment_Servers");
                        // Null when no premium server pinged below 10000.
                        broadcast_intent.putExtra("bestServer_premium", bestServer_premium);
                        broadcast_intent.putParcelableArrayListExtra("allServers", response_model_from_api_premium);
                        LocalBroadcastManager.getInstance(Api_Response_Service.this).sendBroadcast(broadcast_intent);
                        Intent stopServiceIntent = new Intent(Api_Response_Service.this, Api_Response_Service.class);
                        stopService(stopServiceIntent);
                    }
                });
    }


    /**
     * Writes only when a server was found; otherwise the previously stored best server is kept.
     */
    private void saveBestServerInPreferences() {
        if (bestServer != null) {
            storeValueToPreference(bestServer_after_calculation, bestServer);
        }
    }

    private void saveBestServerInPreferences_premium() {
        if (bestServer != null) {
            storeValueToPreference(bestServer_after_calculation, bestServer);
        }
    }

    /**
     * Stores the premium list under "My_Cache_List_premium", which refreshServersRequest reads
     * back on failure. An empty list serializes to "[]" and is still stored.
     */
    private void saveServersListInPreferences_premium() {
        Gson gson = new Gson();
        String json_premium = gson.toJson(response_model_from_api_premium);

        if (json_premium != null && !json_premium.equals("") && !json_premium.isEmpty() && isJSONValid(json_premium)) {
            storeValueToPreference("My_Cache_List_premium", json_premium);
        }
    }

    /**
     * Stores the free list as JSON under "My_Cache_List". An empty list becomes "[]", which passes
     * the checks.
     */
    private void saveServersListInPreferences() {
        Gson gson = new Gson();
        String json = gson.toJson(response_model_from_api);

        if (json != null && !json.equals("") && !json.isEmpty() && isJSONValid(json)) {
            storeValueToPreference("My_Cache_List", json);
        }
    }

    /**
     * Returns null, so the service cannot be bound and runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The VPN state callback does nothing here.
     */
    @Override
    public void stateChanged() {

    }

}
