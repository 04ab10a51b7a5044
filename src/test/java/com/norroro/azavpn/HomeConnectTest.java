/*
 * Covers connecting from Home_Screen, disconnecting, and the Disconnect screen. engines() starts a
 * local HTTP server for the speed test, points the internet_speed_testing.url system property at
 * it, and takes the VpnStateService the Host created. The helpers connect() and disconnect() tap a
 * protocol row and the central icon, then wait for the expected top screen and vpn_connect_time
 * state. The tests then read the OpenVPN profile from ProfileManager or the IKEv2 state from
 * VpnStateService. Later tests check the Disconnect screen's duration, flag, speeds and rating
 * links, and reconnecting after a server change.
 */
package com.norroro.azavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mukesh.countrypicker.Country_Flag_Picker;
import com.norroro.azavpn.Activity.Change_Server_Module.Change_Server;
import com.norroro.azavpn.Activity.Disconnect_Module.Disconnect;
import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.fragment.Home_Screen;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.norroro.azavpn.utils.vpn_connect_time;
import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.logic.VpnStateService.State;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;

/** Connecting from the home screen, disconnecting, and the Disconnect screen. */
public class HomeConnectTest extends AppTest {
    HttpServer speed;
    VpnStateService ikev2;

    @Before
    public void engines() throws Exception {
        // The speed test's server answers each request after 300 ms with 1 MB.
        speed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        speed.createContext("/", x -> {
            // Draining the request body first means an upload takes its full transfer time before
            // the reply.
            x.getRequestBody().readAllBytes();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // 1 << 20 is 1,048,576 bytes, declared as the exact length and then written.
            x.sendResponseHeaders(200, 1 << 20);
            x.getResponseBody().write(new byte[1 << 20]);
            x.close();
        });
        speed.start();
        // The speed test reads its target from this property. It is cleared after each test so it
        // cannot carry over.
        System.setProperty("internet_speed_testing.url", "http://127.0.0.1:" + speed.getAddress().getPort() + "/");
        // This is the same instance whose binder Host hands to the app, so its state shows what
        // the app did.
        ikev2 = (VpnStateService) host.services.get(VpnStateService.class).get();
    }

    @After
    public void stopSpeed() {
        speed.stop(0);
        System.clearProperty("internet_speed_testing.url");
    }

    @Test
    public void connectsOverEachProtocolAndDisconnectOpensDisconnect() {
        Home_Menu home = start();
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_proxy, 0);
        host.step();
        host.top().findViewById(R.id.chkAll).performClick();
        host.top().findViewById(R.id.proxy_apps_back_pressed).performClick();
        host.step();
        api_response_pojo best = shared_prefrence.getBestServer_after_calculation();
        // The stored certificate is Base64 text in the DATA preferences. Decoded with flags 0, it
        // must equal the profile's ca exactly.
        String cert = new String(Base64.decode(home.getSharedPreferences("DATA", 0).getString("vpn_cert", ""), 0));
        // Both use index 0 of each port list. Per the rows table, auto and UDP expect the UDP port
        // and TCP expects the TCP port.
        String udp = Constant.getUdpPort(0, best.ovpnUdpPorts), tcp = Constant.getTcpPort(0, best.ovpnTcpPorts);
        Object[][] rows = {{R.id.auto_connect, udp, "udp"}, {R.id.udp_connection, udp, "udp"}, {R.id.tcp_connection, tcp, "tcp"}};
        for (Object[] row : rows) {
            connect(home, (int) row[0]);
            VpnProfile p = ProfileManager.getLastConnectedVpn();
            // All fields of the last connected profile are compared as one list, so a failure
            // prints both lists side by side.
            assertEquals(Arrays.asList(best.getRemote_ip(), row[1], row[2], best.getUsername(), best.getPassword(), cert, Collections.singleton(home.getPackageName())),
                    Arrays.asList(p.remote, p.port, p.proto, p.username, p.password, p.ca, p.allowedApps));
            assertTrue(ProfileManager.isConnected());
            // Back from Disconnect returns to Home_Menu, so the next row can connect.
            disconnect(home).onBackPressed();
            assertFalse(ProfileManager.isConnected());
        }
        // IKEv2 does not use ProfileManager. Its gateway and certificate are read from the profile
        // VpnStateService holds.
        connect(home, R.id.ikev2);
        assertEquals(State.CONNECTED, ikev2.getState());
        assertEquals(best.getIkev2_ip(), ikev2.getProfile().getString("gateway"));
        assertEquals(best.getIkev2_cert(), ikev2.getProfile().getString("certificate"));
        disconnect(home);
        assertEquals(State.DISABLED, ikev2.getState());
    }

    @Test
    public void disconnectShowsSessionServerAndSpeedsAndBackClearsConnection() {
        Home_Menu home = start();
        connect(home, R.id.auto_connect);
        // Moves the main looper clock on 65 s, so vpn_connect_time's one-second ticks run. 65 s
        // gives 65 / 3600 = 0 hours, 65 / 60 % 60 = 1 minute and 65 % 60 = 5 seconds, which shows
        // as 00:01:05.
        host.advance(65000);
        Disconnect d = disconnect(home);
        TextView up = d.findViewById(R.id.disconnected_upload_speed);
        // The upload text is set only after the speed test's requests finish, so the test polls
        // for it for up to 10 s.
        assertTrue(host.runUntil(() -> up.length() > 0, 10000));
        assertEquals("00:01:05", ((TextView) d.findViewById(R.id.Duration)).getText().toString());
        String country = shared_prefrence.getBestServer_after_calculation().getCountry();
        assertEquals(country, ((TextView) d.findViewById(R.id.disconnected_county_name)).getText().toString());
        // The flag image must be created from the resource Country_Flag_Picker gives for the shown
        // country name.
        assertEquals(new Country_Flag_Picker.Builder().with(d).build().getCountryByName(country).getFlag(),
                shadowOf(((ImageView) d.findViewById(R.id.country_image_connected)).getDrawable()).getCreatedFromResId());
        // The server's pause holds both below 1 GB/s, where the screen's units end.
        String speeds = ((TextView) d.findViewById(R.id.disconnected_download_speed)).getText() + " " + up.getText();
        // Each speed has two decimals and a mb/s or kb/s unit, for example "3.41 mb/s 812.07
        // kb/s".
        assertTrue(speeds, speeds.matches("\\d+\\.\\d\\d [mk]b/s \\d+\\.\\d\\d [mk]b/s"));
        d.findViewById(R.id.toolbar_back_button).performClick();
        host.step();
        assertFalse(Home_Screen.isVpnConnected);
        assertTrue(host.top() instanceof Home_Menu);
    }

    @Test
    public void protocolRowsStoreTheTabTheAdaptersReadAndShowIt() {
        Home_Menu home = start();
        // The arrays line up by index. Tapping rows[i] stores tabs[i] as tab_name, turns names[i]
        // green and turns every other label gray_mid.
        int[] rows = {R.id.auto_connect, R.id.udp_connection, R.id.tcp_connection, R.id.ikev2};
        int[] names = {R.id.auto_connection, R.id.udp, R.id.tccp, R.id.ikev2_connection};
        String[] tabs = {"auto_connected", "udp_connection", "tcp_connection", "ikev2_connected"};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(tabs[i], home.getSharedPreferences("DATA", 0).getString("tab_name", ""));
            for (int j = 0; j < names.length; j++) {
                int color = home.getResources().getColor(i == j ? R.color.colorgreen : R.color.gray_mid);
                assertEquals(color, ((TextView) home.findViewById(names[j])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void ratingUpToThreeOpensMailChooserFromFourTheStorePage() {
        Home_Menu home = start();
        connect(home, R.id.auto_connect);
        RatingBar bar = disconnect(home).findViewById(R.id.ratingbar);
        rate(bar, 3);
        rate(bar, 4);
        // Back from the store page the rating is cleared, which opens nothing.
        host.activities.peek().pause().stop().restart().resume();
        host.step();
        // Two intents leave the app: the mail chooser for three stars and the store page for four.
        assertEquals(2, host.external.size());
        assertEquals(Intent.ACTION_CHOOSER, host.external.get(0).getAction());
        // The chooser wraps an ACTION_SEND intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) host.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + home.getPackageName()), host.external.get(1).getData());
    }

    @Test
    public void serverPickedInChangeServerConnectsAfterTheCurrentConnectionCloses() {
        Home_Menu home = start();
        connect(home, R.id.udp_connection);
        // While connected over UDP, the user switches to IKEv2 before picking a new server.
        home.findViewById(R.id.ikev2).performClick();
        home.findViewById(R.id.location_address_layout).performClick();
        host.step();
        assertTrue(host.top() instanceof Change_Server);
        RecyclerView list = host.top().findViewById(R.id.recyclerView_free);
        // Chooses a row other than the current best: index 1 when entry 0 is the best, otherwise
        // index 0.
        int i = Api_Response_Service.response_model_from_api.get(0).getServer_ip().equals(shared_prefrence.getBestServer_after_calculation().getServer_ip()) ? 1 : 0;
        api_response_pojo picked = Api_Response_Service.response_model_from_api.get(i);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        // The new server connects over IKEv2 only after the UDP tunnel has closed. The test
        // therefore waits for CONNECTED and then checks that OpenVPN is down.
        assertTrue(host.runUntil(() -> ikev2.getState() == State.CONNECTED, 5000));
        assertFalse(ProfileManager.isConnected());
        assertEquals(picked.getIkev2_ip(), ikev2.getProfile().getString("gateway"));
        assertTrue(host.top() instanceof Home_Menu);
        assertEquals(picked.getCountry(), ((TextView) home.findViewById(R.id.server_country)).getText().toString());
    }

    /** Taps the middle of the given star. */
    private void rate(RatingBar bar, int stars) {
        // x is the centre of the chosen star inside the padded track: left padding plus inner
        // width * (stars - 0.5) / number of stars. For example, with 5 stars, no padding and 500
        // px, three stars gives 250.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / bar.getNumStars();
        // A down and an up at the same point form a tap. y = 1 lies inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        host.step();
    }

    /**
     * Taps the protocol row, then the connect icon. Afterwards it requires
     * Home_Screen.isVpnConnected and a live vpn_connect_time, which disconnect() later waits to
     * see gone.
     */
    private void connect(Home_Menu home, int row) {
        home.findViewById(row).performClick();
        home.findViewById(R.id.home_fragment_icon).performClick();
        host.runUntil(() -> host.top() == home, 5000);
        assertTrue(Home_Screen.isVpnConnected && host.services.containsKey(vpn_connect_time.class));
    }

    private Disconnect disconnect(Home_Menu home) {
        home.findViewById(R.id.home_fragment_icon).performClick();
        // vpn_connect_time must also be destroyed, so its onDestroy has refreshed the timer values
        // before the Disconnect screen is checked.
        assertTrue(host.runUntil(() -> host.top() instanceof Disconnect && !host.services.containsKey(vpn_connect_time.class), 5000));
        return (Disconnect) host.top();
    }
}
