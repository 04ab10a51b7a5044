package com.norroro.azavpn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Activity.Splash_Module.Splash;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.cache.shared_prefrence;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StubApiServer;

/**
 * The app's start in Robolectric, its host (README: mvn test -Dtest=StartApp). Serves the server
 * list from the stub API server (-Dserver.list=FILE, default stubs/server/servers.json), or uses
 * -Dserver.url=URL, points Constant.SERVER_URL at it, opens Splash and runs until Home_Menu shows
 * Home_Screen with the fetched servers, then prints the activity and the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = null;
        String url = System.getProperty("server.url");
        if (url == null) {
            server = StubApiServer.start(Paths.get(System.getProperty("server.list", "stubs/server/servers.json")), 0);
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
        }
        Constant.SERVER_URL = url;
        Host host = new Host();
        host.launch(Splash.class);
        host.runUntil(() -> host.top() instanceof Home_Menu && shared_prefrence.getBestServer_after_calculation() != null
                && !host.services.containsKey(Api_Response_Service.class), 60000);
        host.run(500);
        Activity top = host.top();
        System.out.println("Activity: " + top.getClass().getSimpleName());
        System.out.println("Fragment: " + ((Home_Menu) top).getSupportFragmentManager().findFragmentById(R.id.frame_menu).getClass().getSimpleName());
        print(top.getWindow().getDecorView());
        if (server != null) {
            server.stop(0);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
