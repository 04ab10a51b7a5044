/*
 * Checks the cold start. start() drives Splash until Home_Menu is on top and a best server is
 * stored. The test then checks three things: the shared preferences were set up, the menu frame
 * holds Home_Screen, and the chosen country is both one of the free countries and the one shown on
 * screen.
 */
package com.norroro.azavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Activity.Splash_Module.Splash;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.fragment.Home_Screen;

import org.junit.Test;

public class AppStartTest extends AppTest {

    @Test
    public void splashOpensHomeMenuWithHomeScreenShowingTheBestServer() {
        Home_Menu home = start();
        assertTrue(Splash.global_sharedPreferences != null);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_menu) instanceof Home_Screen);
        String best = shared_prefrence.getBestServer_after_calculation().getCountry();
        // These are the three free countries in the served list, in the order ChangeServerTest
        // reads them. Any of them is accepted as the winner, not one fixed country.
        assertTrue(best.matches("United Kingdom|Singapore|Sweden"));
        assertEquals(best, ((TextView) home.findViewById(R.id.server_country)).getText().toString());
    }
}
