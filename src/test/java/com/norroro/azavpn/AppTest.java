/*
 * Base class for the app's Robolectric tests. Before each test it copies the server list to a temp
 * file, serves it on a free local port and points Constant.SERVER_URL at it. It then clears the
 * static fields the app and its VPN libraries keep, and builds a new Host. Subclasses call start()
 * to boot the app. After each test the server stops and the copy is deleted.
 */
package com.norroro.azavpn;

import com.norroro.azavpn.Activity.Change_Server_Module.Change_Server;
import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Activity.Splash_Module.Splash;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.fragment.Home_Screen;

import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.ProfileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.strongswan.android.logic.VpnStateService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StubApiServer;
import store.billing.Store_Billing;

/**
 * Runs each test against the stub API server serving a copy of stubs/server/servers.json, with the
 * app's and the stand-ins' static state as a fresh process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Path list;
    protected HttpServer server;
    protected Host host;

    @Before
    public void serve() throws Exception {
        // Tests may rewrite this copy, as ChangeServerTest does with country names, so the file
        // under stubs is never edited.
        list = Files.createTempFile("servers", ".json");
        Files.copy(Paths.get("stubs/server/servers.json"), list, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Port 0 lets the system choose a free port, which the next line reads back into the URL.
        server = StubApiServer.start(list, 0);
        Constant.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
        // Static fields outlive a single test under Robolectric. Resetting them keeps one test's
        // server lists, payment flag or connection state out of the next test.
        Api_Response_Service.response_model_from_api = null;
        Api_Response_Service.response_model_from_api_premium = null;
        Home_Screen.pay_done = false;
        Home_Screen.isVpnConnected = false;
        Change_Server.dialog_sync = null;
        Store_Billing.setPaidForTest(false);
        host = new Host();
        ((VpnStateService) host.services.get(VpnStateService.class).get()).disconnect();
        ProfileManager.setConntectedVpnProfileDisconnected(host.app);
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        Files.deleteIfExists(list);
    }

    /** Starts the app from Splash and runs until Home_Menu shows and the best server is in. */
    protected Home_Menu start() {
        host.launch(Splash.class);
        // The condition also waits for Api_Response_Service to leave host.services, which happens
        // only once the service has stopped and step() has destroyed it. The fetch has then
        // finished before the test reads any list.
        host.runUntil(() -> host.top() instanceof Home_Menu && shared_prefrence.getBestServer_after_calculation() != null
                && !host.services.containsKey(Api_Response_Service.class), 30000);
        return (Home_Menu) host.top();
    }
}
