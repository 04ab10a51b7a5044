/*
 * Robolectric tests of the server list that the app fetches from the stub API at start and on
 * refresh (service `user_case` 2). Each test first rewrites the served JSON file `list` or
 * replaces the server, then starts the app and checks the free and premium lists in three places:
 * the broadcasts, the static fields of `Api_Response_Service`, and the `shared_prefrence` cache.
 * `Change_Server` tabs are also read as laid out. When the fetch fails or brings an empty body,
 * the app must fall back to the cached lists, and when there is no cache, to a list bundled with
 * the app. The static lists outlive an activity, so `relaunch` and the last test clear them to
 * imitate a new process.
 */
package com.norroro.azavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Activity.Splash_Module.Splash;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The server list fetched at the start, its fallbacks, and the refresh (user_case 2). */
public class ServerListTest extends AppTest {
    /**
     * Country names in file order. `FREE` holds the category-0 servers, as the last test's filter
     * shows.
     */
    static final String FREE = "United Kingdom,Singapore,Sweden", PREMIUM = "Switzerland,Italy,Spain";
    static final int F = R.id.recyclerView_free, P = R.id.recyclerView_premium;

    /**
     * Joins country names with commas in list order, so a whole list is compared as one string; an
     * empty list gives "".
     */
    static String names(List<api_response_pojo> servers) {
        StringJoiner names = new StringJoiner(",");
        for (api_response_pojo server : servers) {
            names.add(server.getCountry_name());
        }
        return names.toString();
    }

    /** The rows that a tab of Change_Server shows once laid out anew. */
    String tab(int id) {
        // The new layout pass makes the `RecyclerView` bind rows from its adapter's current data.
        // Only attached children are read, and each row's `countryName` text is joined with
        // commas.
        RecyclerView list = host.top().findViewById(id);
        list.requestLayout();
        host.advance(20);
        StringJoiner rows = new StringJoiner(",");
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.countryName)).getText());
        }
        return rows.toString();
    }

    void openServers() {
        // Tapping the location row on the home screen opens `Change_Server`.
        host.top().findViewById(R.id.location_address_layout).performClick();
        host.run(100);
    }

    @Test
    public void startFetchesPingsCachesAndBroadcastsBothLists() throws Exception {
        String json = new String(Files.readAllBytes(list));
        // Only the first occurrence of that IP is replaced. The `.invalid` top-level domain is
        // reserved and never resolves, so that server's ping must fail.
        Files.write(list, json.replaceFirst("127\\.0\\.0\\.11", "unreachable.invalid").getBytes());
        Map<String, List<api_response_pojo>> sent = new HashMap<>();
        api_response_pojo[] bestPremium = new api_response_pojo[1];
        // One receiver per action records the `allServers` list. `bestPremium` keeps the last
        // value seen, because a broadcast without the extra must not clear it.
        for (String action : new String[]{"free_servers", "Premium_Fragment_Servers"}) {
            LocalBroadcastManager.getInstance(host.app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    sent.put(action, intent.getParcelableArrayListExtra("allServers"));
                    bestPremium[0] = intent.hasExtra("bestServer_premium") ? intent.getParcelableExtra("bestServer_premium") : bestPremium[0];
                }
            }, new IntentFilter(action));
        }
        start();
        host.runUntil(() -> sent.size() == 2, 10000);
        assertEquals(FREE, names(sent.get("free_servers")));
        assertEquals(PREMIUM, names(sent.get("Premium_Fragment_Servers")));
        for (List<api_response_pojo> servers : sent.values()) {
            for (api_response_pojo server : servers) {
                // `latency_value` looks like "12 ms" and parses to 12. The boolean equality checks
                // both ways: only the unreachable server reaches 10000 ms or more.
                int ms = Integer.parseInt(server.latency_value.replace(" ms", ""));
                assertEquals(server.getServer_ip().equals("unreachable.invalid"), ms >= 10000);
            }
        }
        // The best free server after pinging must be Singapore or Sweden. The best premium server
        // is checked against the comma-joined `PREMIUM` string.
        assertTrue(shared_prefrence.getBestServer_after_calculation().getCountry().matches("Singapore|Sweden"));
        assertTrue(PREMIUM.contains(bestPremium[0].getCountry()));
        assertEquals(FREE, names(shared_prefrence.getAllServers("My_Cache_List", null)));
        assertEquals(PREMIUM, names(shared_prefrence.getAllServers("My_Cache_List_premium", null)));
        SharedPreferences data = host.app.getSharedPreferences("DATA", 0);
        // The ad ids from the API's Admob section and the `Settings.certs` string must be copied
        // into the "DATA" preferences.
        assertEquals("stub-app-id stub-banner stub-inter stub-native stub-banner-medium",
                data.getString("admob_app_id", "") + " " + data.getString("admob_banner", "") + " " + data.getString("admob_inter", "")
                        + " " + data.getString("admob_native", "") + " " + data.getString("admob_banner_medium", ""));
        assertEquals(new JSONObject(json).getJSONObject("Settings").getString("certs"), data.getString("vpn_cert", ""));
        openServers();
        assertEquals(FREE, tab(F));
        assertEquals(PREMIUM, tab(P));
    }

    @Test
    public void serverLackingAFieldIsSkippedAndALackingAdArrayKeepsTheRest() throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(list)));
        // A free server without `city` must be dropped from both the fetched list and the cache.
        // Removing the whole Admob section must not stop the server lists from being parsed.
        json.remove("Admob");
        json.getJSONArray("servers").getJSONObject(1).remove("city");
        Files.write(list, json.toString().getBytes());
        start();
        assertEquals("United Kingdom,Sweden", names(Api_Response_Service.response_model_from_api));
        assertEquals(PREMIUM, names(Api_Response_Service.response_model_from_api_premium));
        assertEquals("United Kingdom,Sweden", names(shared_prefrence.getAllServers("My_Cache_List", null)));
    }

    /** Serves an empty body from now on, once the latch counts down. */
    CountDownLatch holdEmptyBody() throws Exception {
        // Stops the server set up by `AppTest` and binds a new one on a free loopback port (port
        // 0). Each request waits for the latch, or at most 20 s, then gets status 200 with length
        // -1, which means no body. Because the `server` field is replaced, a later `server.stop`
        // stops this one.
        CountDownLatch answer = new CountDownLatch(1);
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                answer.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The app's next fetch goes to the new server.
        Constant.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
        return answer;
    }

    /** Starts the app anew, as a new process would. */
    void relaunch() {
        // Clearing the static free list keeps the new launch from reusing the previous process's
        // list.
        Api_Response_Service.response_model_from_api = null;
        host.launch(Splash.class);
        host.runUntil(() -> host.top() instanceof Home_Menu, 10000);
    }

    @Test
    public void emptyBodyOrStoppedServerGivesTheCachedLists() throws Exception {
        // The first start fills the cache that both halves of this test expect the app to fall
        // back to.
        start();
        // The screen opens while the fetch waits, then an empty body comes.
        CountDownLatch answer = holdEmptyBody();
        relaunch();
        openServers();
        // The list object present when the screen opened; the wait below compares by identity, so
        // it ends only when a new list has been assigned after the empty body.
        Object opened = Api_Response_Service.response_model_from_api;
        answer.countDown();
        host.runUntil(() -> Api_Response_Service.response_model_from_api != opened, 10000);
        assertEquals(FREE, tab(F));
        assertEquals(PREMIUM, tab(P));
        // With the server stopped the connection fails, and the app must again give the cached
        // lists.
        server.stop(0);
        relaunch();
        host.runUntil(() -> !Api_Response_Service.response_model_from_api.isEmpty(), 10000);
        openServers();
        assertEquals(FREE, tab(F));
        assertEquals(PREMIUM, tab(P));
    }

    @Test
    public void noCacheGivesTheBundledListToTheOpenTabs() throws Exception {
        // No `start()` came first, so there is no cache and an empty body must lead to the bundled
        // list, shown in tabs that were already open.
        CountDownLatch answer = holdEmptyBody();
        relaunch();
        openServers();
        answer.countDown();
        host.runUntil(() -> !tab(F).isEmpty() && !tab(P).isEmpty(), 20000);
        assertEquals("Germany 1,France 2,United States 3", tab(F));
        assertEquals("Netherlands 4,Japan 5,Canada 6", tab(P));
    }

    @Test
    public void refreshTakesTheChangedListOrElseTheCachedOne() throws Exception {
        start();
        openServers();
        // Pass 0 serves the changed file and must show Norway and Portugal. Pass 1 stops the
        // server, so the refresh fails and must fall back to the cache that pass 0 wrote, giving
        // the same rows.
        Files.write(list, new String(Files.readAllBytes(list)).replace("Sweden", "Norway").replace("Spain", "Portugal").getBytes());
        for (int stopped = 0; stopped < 2; stopped++) {
            if (stopped == 1) {
                server.stop(0);
            }
            host.top().findViewById(R.id.toolbar_back_button2).performClick();
            // Waits for the refresh service to stop, then for the tabs to show the refreshed rows.
            host.runUntil(() -> !host.services.containsKey(Api_Response_Service.class), 20000);
            host.runUntil(() -> tab(F).endsWith("Norway") && tab(P).endsWith("Portugal"), 5000);
            assertEquals("United Kingdom,Singapore,Norway", tab(F));
            assertEquals("Switzerland,Italy,Portugal", tab(P));
            // The third free server's UDP port list must come through as ["1194"] whether fetched
            // or read from the cache.
            assertEquals(Collections.singletonList("1194"), Api_Response_Service.response_model_from_api.get(2).ovpnUdpPorts);
        }
    }

    /** A refresh in a process where the start made no lists (a VPN was up), answered or not. */
    @Test
    public void refreshWithoutListsTakesAFreeOnlyListOrElseTheCachedOnes() throws Exception {
        start();
        JSONObject json = new JSONObject(new String(Files.readAllBytes(list)));
        JSONArray servers = json.getJSONArray("servers");
        // Removing from the end keeps the indices of unvisited entries unchanged; only category-0
        // (free) servers stay.
        for (int i = servers.length() - 1; i >= 0; i--) {
            if (servers.getJSONObject(i).getInt("category") != 0) {
                servers.remove(i);
            }
        }
        Files.write(list, json.toString().replace("Sweden", "Norway").getBytes());
        for (int stopped = 0; stopped < 2; stopped++) {
            if (stopped == 1) {
                server.stop(0);
            }
            // Clearing all three static fields imitates a process whose start built no lists.
            Api_Response_Service.response_model_from_api = null;
            Api_Response_Service.response_model_from_api_premium = null;
            Api_Response_Service.response_array = null;
            host.app.startService(new Intent(host.app, Api_Response_Service.class).putExtra("user_case", 2));
            host.runUntil(() -> !host.services.containsKey(Api_Response_Service.class), 20000);
            assertEquals("United Kingdom,Singapore,Norway", names(Api_Response_Service.response_model_from_api));
            // When answered, the free-only file gives an empty premium list; when the server is
            // stopped, the premium list comes from the cache written by `start()`.
            assertEquals(stopped == 0 ? "" : PREMIUM, names(Api_Response_Service.response_model_from_api_premium));
        }
    }
}
