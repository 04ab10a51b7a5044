/*
 * Robolectric tests that drive the app's menu screens through the `host` inherited from `AppTest`:
 * the navigation drawer, Settings with About, the proxy apps list, and the premium purchase
 * dialog. Each test calls `start()` to get `Home_Menu`, then acts through `nav`, `click` and
 * `frame`, which advance the host's clock so that posted work, started activities and drawer
 * slides settle before anything is checked. Checks read the intents the app sent outside itself
 * from `host.external`, the foremost activity from `host.top()`, and the `payment_status` flag in
 * the "DATA" preferences. `Home_Screen.pay_done` and the billing test flag are static and outlive
 * a test, so the purchase test resets both itself.
 */
package com.norroro.azavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.norroro.azavpn.Activity.About_Module.About;
import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Activity.Settings_Module.Settings;
import com.norroro.azavpn.Dialog.Premium_dialog;
import com.norroro.azavpn.databinding.AllowAppsItemBinding;
import com.norroro.azavpn.fragment.Home_Screen;

import de.blinkt.openvpn.core.ProfileManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import store.billing.Store_Billing;

/** The drawer, Settings and About, Proxy_Apps_Screen, Premium_dialog. */
public class MenuScreensTest extends AppTest {
    /**
     * The page the app opens for its privacy policy when a handler for it exists;
     * `privacyPolicyOpensTheStorePageWhenNoBrowserIsThere` shows the other case.
     */
    static final String POLICY = "http://app-policy.example/privacy.html";
    Home_Menu home;

    /**
     * Fires a drawer item by id as a tap would, then waits 1000 ms and draws a frame, so the
     * drawer has finished closing before the caller asserts its state.
     */
    void nav(int id) {
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(id, 0);
        host.advance(1000);
        frame();
    }

    /** Draws a frame of Home_Menu (Robolectric draws none), so the drawer's slide ends. */
    void frame() {
        // Only the drawing calls matter here, not the pixels, so a 1×1 bitmap is enough as the
        // target.
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        host.advance(0);
    }

    /**
     * Waits 1000 ms after the click so that activities, dialogs and toasts it starts exist before
     * the next assertion.
     */
    void click(View view) {
        view.performClick();
        host.advance(1000);
    }

    Intent sent() {
        // The newest intent the app sent outside itself; with none sent, `get(-1)` throws
        // `IndexOutOfBoundsException`.
        return host.external.get(host.external.size() - 1);
    }

    /**
     * Fires a drawer item, asserts that it sent a chooser, and returns the chooser's inner intent
     * after checking that it is a plain-text `ACTION_SEND`. Joining action and type lets one
     * assertion check both, e.g. "android.intent.action.SEND text/plain".
     */
    Intent chosen(int id) {
        nav(id);
        assertEquals(Intent.ACTION_CHOOSER, sent().getAction());
        Intent intent = sent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", intent.getAction() + " " + intent.getType());
        return intent;
    }

    @Test
    public void drawerOpensAndItsItemsKeepHomeOrLeaveTheApp() {
        home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_menu);
        click(home.findViewById(R.id.drawer_btn));
        frame();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With `Home_Screen` already shown, the Home item must keep the same fragment instance
        // resumed rather than replace it, and must close the drawer.
        Fragment before = home.getSupportFragmentManager().findFragmentById(R.id.frame_menu);
        nav(R.id.home);
        Fragment after = home.getSupportFragmentManager().findFragmentById(R.id.frame_menu);
        assertTrue(after instanceof Home_Screen && after.isResumed());
        assertSame(before, after);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Contact fills only the subject; the share item's text must hold the store details link
        // built from the `package_name` string resource.
        assertEquals("Feedback", chosen(R.id.nav_contact).getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(chosen(R.id.nav_tell).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getString(R.string.package_name)));
        nav(R.id.nav_privacy_policy);
        assertEquals(POLICY, sent().getDataString());
    }

    @Test
    public void settingsOpensPrivacyPolicyAndAboutWithTheVersionName() throws Exception {
        home = start();
        nav(R.id.nav_settings);
        Settings settings = (Settings) host.top();
        click(settings.findViewById(R.id.privacy_policy));
        assertEquals(POLICY, sent().getDataString());
        click(settings.findViewById(R.id.about_us_settings));
        About about = (About) host.top();
        // About shows the `versionName` that the package manager reports for this package,
        // unchanged.
        assertEquals(home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName,
                ((TextView) about.findViewById(R.id.description)).getText().toString());
        // Each back button finishes its own screen, so About returns to Settings and Settings
        // returns to `Home_Menu`.
        click(about.findViewById(R.id.back_btn));
        assertSame(settings, host.top());
        click(settings.findViewById(R.id.back_pressed));
        assertSame(home, host.top());
    }

    @Test
    public void privacyPolicyOpensTheStorePageWhenNoBrowserIsThere() throws Exception {
        // `checkActivities(true)` makes `startActivity` fail when no registered activity matches.
        // The only match registered is an `https` `ACTION_VIEW` filter for play.google.com, so the
        // `POLICY` page has no handler and the app must turn to the store page.
        shadowOf(host.app).checkActivities(true);
        ComponentName store = new ComponentName("com.android.vending", "Store");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataAuthority("play.google.com", null);
        ShadowPackageManager pm = shadowOf(host.app.getPackageManager());
        pm.addActivityIfNotPresent(store);
        pm.addIntentFilterForActivity(store, filter);
        home = start();
        String page = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        nav(R.id.nav_privacy_policy);
        assertEquals(page, sent().getDataString());
        nav(R.id.nav_settings);
        click(host.top().findViewById(R.id.privacy_policy));
        // Two entries gave exactly two intents, so each privacy entry recorded one intent, the
        // store page, in `host.external`.
        assertEquals(2, host.external.size());
        assertEquals(page, sent().getDataString());
    }

    /** The proxy apps' rows by app name, each with its icon. */
    Map<String, AllowAppsItemBinding> rows() {
        // Reads only the rows the `RecyclerView` has laid out as children, not every adapter item.
        // Rows are keyed by label, so two apps with the same label keep only the last.
        RecyclerView list = host.top().findViewById(R.id.proxy_recyclerView);
        Map<String, AllowAppsItemBinding> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            AllowAppsItemBinding row = AllowAppsItemBinding.bind(list.getChildAt(i));
            assertNotNull(row.appIcon.getDrawable());
            rows.put(row.appName.getText().toString(), row);
        }
        return rows;
    }

    @Test
    public void proxyAppsListsInstalledAppsAndKeepsTheChoiceForTheConnection() {
        // Each fake package gets `nonLocalizedLabel` as its label, so the rows read "Mail" and
        // "Maps".
        for (String name : new String[]{"Mail", "Maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(host.app.getPackageManager()).installPackage(info);
        }
        home = start();
        nav(R.id.nav_proxy);
        Activity screen = host.top();
        Map<String, AllowAppsItemBinding> rows = rows();
        assertTrue(rows.containsKey("Mail") && rows.containsKey("Maps"));
        // The first `chkAll` click must check every row and the second must uncheck every row.
        // Rows are read again after each click because rebinding can give new views.
        for (boolean all : new boolean[]{true, false}) {
            click(screen.findViewById(R.id.chkAll));
            for (AllowAppsItemBinding row : rows().values()) {
                assertEquals(all, row.appSelected.isChecked());
            }
        }
        // Only Maps is chosen before leaving; reopening the screen must show that choice kept.
        click(rows.get("Maps").appSelected);
        click(screen.findViewById(R.id.proxy_apps_back_pressed));
        assertSame(home, host.top());

        nav(R.id.nav_proxy);
        rows = rows();
        assertTrue(rows.get("Maps").appSelected.isChecked());
        assertFalse(rows.get("Mail").appSelected.isChecked());
        click(host.top().findViewById(R.id.proxy_apps_back_pressed));
        // Connecting from the home screen must build the VPN profile with the kept choice, so its
        // `allowedApps` holds only "org.example.maps".
        click(home.findViewById(R.id.home_fragment_icon));
        assertEquals(Collections.singleton("org.example.maps"), ProfileManager.getLastConnectedVpn().allowedApps);
    }

    boolean paid() {
        // Absent key gives false, as in a fresh install.
        return home.getSharedPreferences("DATA", Context.MODE_PRIVATE).getBoolean("payment_status", false);
    }

    @Test
    public void premiumBuyAndRestoreTellTheUserWhileTheStoreAnswersUnpaid() {
        home = start();
        click(home.findViewById(R.id.prem_icon));
        Premium_dialog dialog = (Premium_dialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing the high plan must select it and clear the mid plan's selection.
        click(dialog.findViewById(R.id.premium_high));
        assertTrue(dialog.findViewById(R.id.premium_high).isSelected());
        assertFalse(dialog.findViewById(R.id.premium_mid).isSelected());
        // The store answers unpaid by default, so both buy and restore must show the toast, keep
        // the dialog open and set no payment flag. `ShadowToast.reset()` makes the check see this
        // click's toast, not the one from the previous pass.
        for (int id : new int[]{R.id.premium, R.id.restore}) {
            ShadowToast.reset();
            click(dialog.findViewById(id));
            assertEquals("No purchase completed", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertFalse(paid() || Home_Screen.pay_done);
        }
        click(dialog.findViewById(R.id.premium_close_btn));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paidPurchaseIsStoredAndLiftsThePremiumGateAndTheAds() {
        home = start();
        // Opens the server list and turns the `ViewPager` to page 1, the premium tab, whose first
        // row while unpaid opens `Premium_dialog`.
        click(home.findViewById(R.id.location_address_layout));
        ((ViewPager) host.top().findViewById(R.id.viewpager)).setCurrentItem(1);
        host.advance(1000);
        RecyclerView premium = host.top().findViewById(R.id.recyclerView_premium);
        click(premium.getChildAt(0).findViewById(R.id.radioBtn));
        Premium_dialog dialog = (Premium_dialog) ShadowDialog.getLatestDialog();
        // The store answers paid only during this click; `finally` sets it back so later tests
        // still see unpaid even if the click throws.
        Store_Billing.setPaidForTest(true);
        try {
            click(dialog.findViewById(R.id.premium));
        } finally {
            Store_Billing.setPaidForTest(false);
        }
        // After a paid purchase the dialog closes and both flags are set. Tapping the premium row
        // again must open no new dialog and must return to `home`.
        assertFalse(dialog.isShowing());
        assertTrue(paid() && Home_Screen.pay_done);
        click(premium.getChildAt(0).findViewById(R.id.radioBtn));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertSame(home, host.top());

        // Before the restart the banner still holds the one ad view added at the start; a fresh
        // `Home_Menu` that reads the stored flag adds none.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.banner)).getChildCount());
        Home_Screen.pay_done = false; // as in a new process: the stored payment_status alone counts
        home.finish();
        home = start();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner)).getChildCount());
    }
}
