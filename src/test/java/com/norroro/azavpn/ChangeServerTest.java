/*
 * Drives Change_Server from a booted Home_Menu. Each test opens the screen through the home
 * location row, switches the ViewPager page, and reads the rows the RecyclerView has laid out. A
 * local broadcast receiver registered in reset() captures the intent the screen sends when a
 * server is picked. The tests cover five cases: a free pick, the premium gate before and after
 * payment, a refresh after the served file changes, a refresh with no network, and a refresh while
 * an IKEv2 tunnel is up.
 */
package com.norroro.azavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.norroro.azavpn.Activity.Change_Server_Module.Change_Server;
import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.Dialog.Premium_dialog;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.ikev2_connect.VpnProfileControlActivity;
import com.norroro.azavpn.pojo.api_response_pojo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.logic.VpnStateService;

import java.nio.file.Files;

import store.billing.Store_Billing;

/** Change_Server, its tabs and its refresh, opened from Home_Screen's location row. */
public class ChangeServerTest extends AppTest {
    Home_Menu home;
    /**
     * The last custom-message_premium broadcast, set when a server is picked. It stays null until
     * then.
     */
    Intent pick;

    @Before
    public void reset() {
        home = start();
        // The receiver is registered after start(), so only picks made during the test are
        // captured.
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pick = intent;
            }
        }, new IntentFilter("custom-message_premium"));
    }

    Change_Server open() {
        home.findViewById(R.id.location_address_layout).performClick();
        // The click only records an activity start. Running 200 ms lets Host.step launch
        // Change_Server and settle its layout.
        host.run(200);
        return (Change_Server) host.top();
    }

    /**
     * Page 0 holds the free list and page 1 the premium list. Each page has its own RecyclerView
     * id, looked up on the whole screen after the switch.
     */
    RecyclerView tab(Change_Server screen, int page) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(page);
        host.run(200);
        return screen.findViewById(page == 0 ? R.id.recyclerView_free : R.id.recyclerView_premium);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Only rows that are laid out are read, each followed by a comma. With the served free
        // servers this gives "United Kingdom,Singapore,Sweden,".
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.countryName)).append(',');
        }
        return names.toString();
    }

    static boolean checked(View row) {
        return ((RadioButton) row.findViewById(R.id.radioBtn)).isChecked();
    }

    static boolean ads(Activity screen) {
        ViewGroup banner = screen.findViewById(R.id.server_banner_admob);
        // The banner counts only when its first child is an AdView. A paid user's screen fails
        // this check.
        return banner.getChildCount() > 0 && banner.getChildAt(0) instanceof AdView;
    }

    Intent refreshStarted() {
        // Searches the startService intents Robolectric recorded for one aimed at
        // Api_Response_Service. A null result means no refresh was started.
        for (Intent intent : shadowOf(host.app).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(Api_Response_Service.class.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void freeRowShowsTheServerAndPickingItStoresItClosesAndSendsTheTabProtocol() {
        // Choosing TCP on home first makes the pick broadcast carry "tcp", which is asserted at
        // the end.
        home.findViewById(R.id.tcp_connection).performClick();
        Change_Server screen = open();
        assertTrue(ads(screen));
        RecyclerView free = tab(screen, 0);
        // The rows follow the order of Api_Response_Service.response_model_from_api, and the loop
        // relies on this by matching row i to entry i.
        assertEquals("United Kingdom,Singapore,Sweden,", names(free));
        String best = shared_prefrence.getBestServer_after_calculation().getServer_ip();
        View row = null;
        for (int i = 0; i < free.getChildCount(); i++) {
            View r = free.getChildAt(i);
            api_response_pojo server = Api_Response_Service.response_model_from_api.get(i);
            assertEquals(server.getCity(), text(r, R.id.city));
            assertEquals(server.latency_value, text(r, R.id.latency));
            assertNotNull(((ImageView) r.findViewById(R.id.countryImage)).getDrawable());
            // A row's radio button is checked exactly when its server_ip equals the stored best
            // server's.
            assertEquals(server.getServer_ip().equals(best), checked(r));
            // This keeps the last unchecked row, so the click picks a server other than the
            // current best and the change can be seen.
            row = checked(r) ? row : r;
        }
        String name = text(row, R.id.countryName);

        row.performClick();
        host.run(200);
        // The check is isDestroyed rather than isFinishing: the 200 ms run lets Host.step pop the
        // finished screen and destroy it.
        assertTrue(screen.isDestroyed());
        assertEquals(name, shared_prefrence.getBestServer_after_calculation().getCountry());
        assertEquals(name, pick.getStringExtra("ValueId_premium"));
        assertEquals("tcp", pick.getStringExtra("protocol_value_premium"));
        assertEquals(name, ((TextView) home.findViewById(R.id.server_country)).getText().toString());
    }

    @Test
    public void premiumRowOpensPremiumDialogUntilPaidThenPicksWithoutAds() {
        Change_Server screen = open();
        // This is row 1 of the premium tab, which the later asserts show is Italy.
        View italy = tab(screen, 1).getChildAt(1);
        italy.performClick();
        host.run(200);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium instanceof Premium_dialog && premium.isShowing());
        // Without payment the click only shows Premium_dialog, and Change_Server stays open behind
        // it.
        assertFalse(screen.isFinishing());

        // Once Store_Billing reports paid, tapping the row's radio button picks the server instead
        // of showing the gate.
        Store_Billing.setPaidForTest(true);
        premium.findViewById(R.id.premium).performClick();
        italy.findViewById(R.id.radioBtn).performClick();
        host.run(200);
        assertTrue(screen.isDestroyed());
        assertEquals("Italy", shared_prefrence.getBestServer_after_calculation().getCountry());
        assertEquals("Italy", shared_prefrence.getBestServer_after_calculation().getCountry_name());
        // No protocol row was tapped in this test, and the broadcast carries "auto".
        assertEquals("auto", pick.getStringExtra("protocol_value_premium"));

        screen = open();
        assertFalse(ads(screen));
        RecyclerView paid = tab(screen, 1);
        // On reopening, the checked row follows the stored best server, Italy at index 1, not the
        // first premium row.
        assertFalse(checked(paid.getChildAt(0)));
        assertTrue(checked(paid.getChildAt(1)));
    }

    @Test
    public void refreshRestartsTheServiceAndRebuildsBothTabs() throws Exception {
        Change_Server screen = open();
        RecyclerView free = tab(screen, 0);
        RecyclerView premium = tab(screen, 1);
        // This edits the served copy, so the next fetch returns Japan instead of Singapore and
        // France instead of Spain.
        Files.write(list, new String(Files.readAllBytes(list)).replace("\"Singapore\"", "\"Japan\"")
                .replace("\"Spain\"", "\"France\"").getBytes());
        // On this screen, toolbar_back_button2 starts the refresh.
        screen.findViewById(R.id.toolbar_back_button2).performClick();
        assertTrue(Change_Server.dialog_sync.isShowing());
        assertEquals(2, refreshStarted().getIntExtra("user_case", 0));
        // The lists rebuild only after the fetch arrives on a background thread, so both tabs are
        // polled for up to 20 s instead of waiting a fixed time.
        assertTrue(host.runUntil(() -> names(free).contains("Japan") && names(premium).contains("France"), 20000));
        // Order is kept: Japan takes Singapore's second place.
        assertEquals("United Kingdom,Japan,Sweden,", names(free));
        assertFalse(Change_Server.dialog_sync.isShowing());
    }

    @Test
    public void refreshOfflineOnlyToasts() {
        Change_Server screen = open();
        // With no active network the screen refuses to refresh before it creates a dialog or
        // starts the service.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.toolbar_back_button2).performClick();
        assertEquals("Internet Is Required..!!", ShadowToast.getTextOfLatestToast());
        // AppTest resets dialog_sync to null, so null here means the sync dialog was never
        // created.
        assertNull(Change_Server.dialog_sync);
        assertNull(refreshStarted());
    }

    @Test
    public void refreshWithIkev2UpAsksToDisconnectFirst() {
        // Selects IKEv2 and taps the connect icon, so the tunnel is up before Change_Server opens.
        home.findViewById(R.id.ikev2).performClick();
        home.findViewById(R.id.home_fragment_icon).performClick();
        host.run(200);
        assertTrue(VpnProfileControlActivity.isConnected());
        Change_Server screen = open();

        screen.findViewById(R.id.toolbar_back_button2).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        // The heading is read from the dialog's decor view, because text() takes a View.
        assertEquals("Already Connected", text(asked.getWindow().getDecorView(), R.id.main_heading));
        asked.findViewById(R.id.cancel_btn).performClick();
        assertFalse(asked.isShowing());
        assertTrue(VpnProfileControlActivity.isConnected());
        // Cancel leaves the tunnel up and starts no refresh.
        assertNull(refreshStarted());

        // Before the state service is bound, OK does nothing.
        VpnStateService bound = screen.vpn_service;
        // The bound instance is kept so it can be put back for the second OK.
        screen.vpn_service = null;
        screen.findViewById(R.id.toolbar_back_button2).performClick();
        asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.ok_btn).performClick();
        assertTrue(asked.isShowing());
        screen.vpn_service = bound;
        // With the service back, OK disconnects IKEv2, closes the prompt, and starts the same
        // refresh as the offline-free path.
        asked.findViewById(R.id.ok_btn).performClick();
        assertFalse(asked.isShowing());
        assertFalse(VpnProfileControlActivity.isConnected());
        assertTrue(Change_Server.dialog_sync.isShowing());
        assertEquals(2, refreshStarted().getIntExtra("user_case", 0));
        // The test waits for the sync dialog to close, so the fetch also finishes within this
        // test.
        assertTrue(host.runUntil(() -> !Change_Server.dialog_sync.isShowing(), 20000));
    }
}
