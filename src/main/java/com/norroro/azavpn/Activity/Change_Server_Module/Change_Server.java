/*
 * Shows the server list in two tabs, free and premium, and lets the user reload that list, but
 * only after any running VPN has been stopped. Two service bindings run side by side: the
 * strongSwan VpnStateService is bound in onCreate and released in onDestroy, filling vpn_service,
 * while OpenVPNService is bound in each onResume and released in onPause, filling mService. The
 * refresh button takes one of four paths: IKEv2 connected, a tunnel interface up, plain network,
 * or no network. Each refresh path opens the shared static dialog_sync spinner and calls
 * sync_again, which restarts Api_Response_Service with user_case 2.
 */
package com.norroro.azavpn.Activity.Change_Server_Module;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.norroro.azavpn.Application_Class.MyApplication;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.Dialog.Dialog_Box;
import com.norroro.azavpn.Dialog.Dialog_Box_Builder;
import com.norroro.azavpn.Dialog.Dialog_Box_Interface;
import com.norroro.azavpn.R;
import com.norroro.azavpn.fragment.Home_Screen;
import com.norroro.azavpn.fragment.free_server;
import com.norroro.azavpn.fragment.premiun_server;
import com.norroro.azavpn.ikev2_connect.VpnProfileControlActivity;
import com.mukesh.countrypicker.Country_Flag_Picker;
import com.mukesh.countrypicker.Country_Names;
import com.mukesh.countrypicker.listeners.Country_Picker_Listener_Interface;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;

import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.logic.VpnStateService.State;

public class Change_Server extends AppCompatActivity implements Country_Picker_Listener_Interface {

    /**
     * Loaded from assets in onCreate and applied to the title and subtitle of both Already
     * Connected prompts.
     */
    Typeface Typeface_bold;
    Typeface Typeface_regular;
    /**
     * Static, so it outlives this activity; it is rebuilt in onCreate and again in every onResume,
     * with this activity as the listener.
     */
    public static Country_Flag_Picker countryFlagPickerScreen;
    ImageView toolbar_back_button;
    ImageView toolbar_back_button2;
    private AdView adView;
    private RelativeLayout layout_admob;
    private RelativeLayout layout_fb;
    /**
     * Static spinner and dialog, replaced by a new pair on each refresh; the timers below read
     * these fields when they fire, so whichever refresh ran last decides which dialog they close.
     */
    public static ProgressBar progress_sync_again;
    public static Dialog dialog_sync;
    /**
     * Set by mConnection while OpenVPNService is bound, between onResume and onPause; stays null
     * until the first connect.
     */
    protected OpenVPNService mService;
    ServiceConnection mConnection;
    /**
     * Filled and cleared by mServiceConnection and read only by the OK handler of the IKEv2
     * prompt.
     */
    public VpnStateService vpn_service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_server);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        adView = new AdView(this);
        layout_admob = findViewById(R.id.server_banner_admob);
        layout_fb = findViewById(R.id.server_banner_fb);
        // Ads run only when Home_Screen.pay_done is false. At most one interstitial is shown: the
        // application's if it is loaded, else the home screen's, else a new load is requested and
        // nothing is shown this time.
        if (!Home_Screen.pay_done)
        {
            loadAdmobBanner();

            if (MyApplication.mInterstitialAd!=null)
            {
                MyApplication.mInterstitialAd.show(this);
            }else if (Home_Screen.mainInterstitialAd!=null){
                Home_Screen.mainInterstitialAd.show(this);
            }else {
                MyApplication.load_interstitial_Ad();
            }
        }

        // This bind pairs with the unbind in onDestroy; mServiceConnection is a field initializer,
        // so it already exists here.
        Intent intent = new Intent(this, VpnStateService.class);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

        // Must be assigned before onResume, which binds OpenVPNService with it; onPause unbinds
        // it.
        mConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {

                // The cast assumes OpenVPNService answers this binding with its LocalBinder.
                OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
                mService = binder.getService();
            }

            public void onServiceDisconnected(ComponentName arg0) {

            }
        };

        countryFlagPickerScreen = new Country_Flag_Picker.Builder().with(this).listener(this).build();
        toolbar_back_button = findViewById(R.id.toolbar_back_button);
        toolbar_back_button2 = findViewById(R.id.toolbar_back_button2);

        Typeface_bold = Typeface.createFromAsset(getAssets(), "ptsanswebbold.ttf");
        Typeface_regular = Typeface.createFromAsset(getAssets(), "ptsanswebregular.ttf");

        ViewPager viewPager = findViewById(R.id.viewpager);

        // The tabs take their labels from the adapter's getPageTitle, which gives Free Servers and
        // Premium Servers.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.sliding_tabs);

        tabLayout.setupWithViewPager(viewPager);

        toolbar_back_button.setOnClickListener(view -> onBackPressed());

        toolbar_back_button2.setOnClickListener(view -> {

            // First branch: an IKEv2 session reported by VpnProfileControlActivity; its OK handler
            // works through vpn_service.
            if (VpnProfileControlActivity.isConnected()) {

                new Dialog_Box_Builder(Change_Server.this)
                        .setTitle("Already Connected")
                        .setSubTitle("Disconnect Vpn to Refresh Servers")
                        .setCancelable(true)
                        .setTitleFont(Typeface_bold)
                        .setSubTitleFont(Typeface_regular)
                        .setPositiveButton("OK", new Dialog_Box_Interface() {
                            @Override
                            public void onClick(Dialog_Box dialog_box) {

                                // vpn_service is null before onServiceConnected and after a
                                // disconnect. Then, and in any state other than CONNECTING or
                                // CONNECTED, OK does nothing and the prompt stays open.
                                if (vpn_service != null && vpn_service.getState()==State.CONNECTING) {

                                    vpn_service.disconnect();
                                    if (dialog_box != null) {
                                        dialog_box.dismiss();
                                    }
                                    dialog_sync = new Dialog(Change_Server.this);
                                    dialog_sync.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog_sync.setContentView(R.layout.data_refresh);
                                    progress_sync_again = dialog_sync.findViewById(R.id.imageDialog);
                                    progress_sync_again.setVisibility(View.VISIBLE);
                                    dialog_sync.setCancelable(true);

                                    if (!isFinishing())
                                        dialog_sync.show();

                                    sync_again(Change_Server.this);

                                }else  if (vpn_service != null && vpn_service.getState()==State.CONNECTED) {

                                    vpn_service.disconnect();
                                    if (dialog_box != null) {
                                        dialog_box.dismiss();
                                    }
                                    dialog_sync = new Dialog(Change_Server.this);
                                    dialog_sync.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog_sync.setContentView(R.layout.data_refresh);
                                    progress_sync_again = dialog_sync.findViewById(R.id.imageDialog);
                                    progress_sync_again.setVisibility(View.VISIBLE);
                                    dialog_sync.setCancelable(true);

                                    if (!isFinishing())
                                        dialog_sync.show();

                                    // onFinish fires once after 6000 ms, and the one-second ticks
                                    // do nothing. sync_again runs right after start, so the reload
                                    // begins at once and the timer only limits how long the
                                    // spinner stays up.
                                    new CountDownTimer(6000, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Closing is skipped while the activity is finishing,
                                            // or when dialog_sync is null or not showing; the
                                            // progress bar is hidden only when a dismiss happens.
                                            if (!isFinishing()) {
                                                if (dialog_sync != null && dialog_sync.isShowing()) {
                                                    dialog_sync.dismiss();
                                                    progress_sync_again.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        }

                                    }.start();
                                    sync_again(Change_Server.this);

                                }

                            }
                        })
                        .setNegativeButton("CANCEL", dialog_box -> {
                            if (dialog_box != null) {
                                dialog_box.dismiss();
                            }
                        })
                        .build()
                        .show();


            } else if (check_if_vpn_is_connected()) {

                // Second branch: a tunnel-named interface is up; the OK handler treats this as an
                // OpenVPN session.
                new Dialog_Box_Builder(Change_Server.this)
                        .setTitle("Already Connected")
                        .setSubTitle("Disconnect Vpn to Refresh Servers")
                        .setCancelable(true)
                        .setTitleFont(Typeface_bold)
                        .setSubTitleFont(Typeface_regular)
                        .setPositiveButton("OK", dialog_box -> {

                            // Marks the saved profile as disconnected, then stops the tunnel
                            // through the management link; while OpenVPNService is not bound,
                            // mService is null and only the profile flag changes.
                            ProfileManager.setConntectedVpnProfileDisconnected(Change_Server.this);
                            if (mService != null && mService.getManagement() != null)
                                mService.getManagement().stopVPN(false);

                            if (dialog_box != null) {
                                dialog_box.dismiss();
                            }
                            dialog_sync = new Dialog(Change_Server.this);
                            dialog_sync.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_sync.setContentView(R.layout.data_refresh);
                            progress_sync_again = dialog_sync.findViewById(R.id.imageDialog);
                            progress_sync_again.setVisibility(View.VISIBLE);
                            dialog_sync.setCancelable(true);

                            if (!isFinishing())
                                dialog_sync.show();

                            new CountDownTimer(6000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (!isFinishing()) {
                                        if (dialog_sync != null && dialog_sync.isShowing()) {
                                            dialog_sync.dismiss();
                                            progress_sync_again.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                            }.start();

                            sync_again(Change_Server.this);


                        })
                        .setNegativeButton("CANCEL", dialog_box -> {
                            if (dialog_box != null) {
                                dialog_box.dismiss();
                            }
                        })
                        .build()
                        .show();

            } else if (isNetworkAvailable_server_list()) {
                
                // Third branch: no VPN and a network present, so the reload starts right away
                // without a prompt.
                dialog_sync = new Dialog(Change_Server.this);
                dialog_sync.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_sync.setContentView(R.layout.data_refresh);
                progress_sync_again = dialog_sync.findViewById(R.id.imageDialog);
                progress_sync_again.setVisibility(View.VISIBLE);
                dialog_sync.setCancelable(true);

                if (!isFinishing())
                    dialog_sync.show();

                new CountDownTimer(6000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (!isFinishing()) {
                            if (dialog_sync != null && dialog_sync.isShowing()) {
                                dialog_sync.dismiss();
                                progress_sync_again.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                }.start();
                sync_again(Change_Server.this);
            } else {
                // Reached with no VPN and no active network.
                Toast.makeText(Change_Server.this, "Internet Is Required..!!", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Repeats the pay_done check from onCreate, so any call still shows nothing to paid users.
     * Shows the AdMob container, hides the other banner container and loads a large banner with
     * the unit from Constant.admob_banner.
     */
    private void loadAdmobBanner() {

        if (!Home_Screen.pay_done)
        {
            adView.setAdSize(AdSize.LARGE_BANNER);
            layout_admob.setVisibility(View.VISIBLE);
            layout_fb.setVisibility(View.GONE);

            layout_admob.addView(adView);
            adView.setAdUnitId(Constant.admob_banner);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Checks the network again on its own because it is public. A null context skips the restart
     * silently, although the intents are built from this activity and not from context.
     */
    public void sync_again(Context context) {
        if (isNetworkAvailable_server_list()) {
            if (context != null) {
                stopService(new Intent(Change_Server.this, Api_Response_Service.class));
                Intent i2 = new Intent(Change_Server.this, Api_Response_Service.class);
                i2.putExtra("user_case", 2);
                startService(i2);
            }
        } else {
            Toast.makeText(Change_Server.this, "Internet Is Required..!!", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkAvailable_server_list() {
        // getActiveNetworkInfo returns null when there is no active network, which gives false;
        // otherwise the result is whether that network reports connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Walks the device's network interfaces and returns true at the first step where iface
     * contains tun, ppp or pptp; iface starts empty and is updated only from interfaces that are
     * up. Example: lo up, wlan0 up, tun0 up sets iface to tun0 at the third step and returns true.
     * A SocketException is printed and the result is false.
     */
    public static boolean check_if_vpn_is_connected() {

        String iface = "";

        try {
            for (Iterator<NetworkInterface> NetworkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); NetworkInterfaceList.hasNext(); ) {
                NetworkInterface networkInterface = NetworkInterfaceList.next();

                if (networkInterface.isUp())
                    iface = networkInterface.getName();

                if (iface != null && (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp"))) {

                    return true;
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Single-page variant: getCount is 1, so only position 0 is requested, which gives a
     * free_server page with an empty title.
     */
    private static class SimpleFragmentPagerAdapter_only_free extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter_only_free(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new free_server();
            } else {
                return new free_server();
            }
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "";
            }
            return null;
        }
    }

    /**
     * getCount returns 2, so the pager asks only for 0 (free_server) and 1 (premiun_server) and
     * never reaches the fallback branch. FragmentPagerAdapter calls getItem only when a page has
     * no fragment yet, so each call returns a new instance.
     */
    public static class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new free_server();
            } else if (position == 1) {
                return new premiun_server();
            } else {
                return new free_server();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Free Servers";
                case 1:
                    return "Premium Servers";
                default:
                    return null;
            }

        }
    }

    /**
     * The chosen country is ignored; the picker is built with this activity only as its listener.
     */
    @Override
    public void onSelectCountry(Country_Names Country) {
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume. OpenVPNService is then bound with the START_SERVICE action,
        // pairing with the unbind in onPause, so mService is set again each time the screen comes
        // back.
        countryFlagPickerScreen = new Country_Flag_Picker.Builder().with(this).listener(this).build();
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the saved state from being empty
        if (outState.isEmpty()) {
            outState.putBoolean("bug:fix", true);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the VpnStateService binding made in onCreate; unbinding does not call
        // onServiceDisconnected, so vpn_service keeps its last value.
        unbindService(mServiceConnection);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // mConnection is set in onCreate, so it exists by the first pause; this unbind matches the
        // bind in onResume.
        if (mConnection != null)
            unbindService(mConnection);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The activity is finished explicitly before the default Back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A field initializer, so the instance exists before onCreate binds VpnStateService with it.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes VpnStateService answers this binding with its LocalBinder.
            vpn_service = ((VpnStateService.LocalBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs when the bound service is lost, not on unbindService.
            vpn_service = null;
        }
    };
}
