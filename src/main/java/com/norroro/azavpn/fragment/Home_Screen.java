/*
 * Home tab that connects to the stored best server over the protocol of the saved tab, or
 * disconnects when isVpnConnected is set. Two local broadcasts feed it: "free_servers" only
 * redraws the shown server, while "custom-message_premium" redraws, ends a running session and
 * connects again. It binds the OpenVPN and strongSwan services in onCreate and releases them with
 * both receivers in onDestroy; the service fields stay null until the bindings complete. The
 * static flags outlive this fragment instance, and Premium_dialog also writes pay_done.
 */
package com.norroro.azavpn.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norroro.azavpn.Activity.Change_Server_Module.Change_Server;
import com.norroro.azavpn.Activity.Disconnect_Module.Disconnect;
import com.norroro.azavpn.Application_Class.MyApplication;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.R;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.databinding.HomeFragmentFeatureBinding;
import com.norroro.azavpn.ikev2_connect.VpnProfileControlActivity;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.norroro.azavpn.utils.vpn_connect_time;
import com.mukesh.countrypicker.Country_Flag_Picker;
import com.mukesh.countrypicker.Country_Names;
import com.mukesh.countrypicker.listeners.Country_Picker_Listener_Interface;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnProfile;

import java.nio.charset.StandardCharsets;

import org.strongswan.android.logic.VpnStateService;

/**
 * Home tab: shows the best server, keeps the chosen protocol tab and connects to the best server or,
 * when connected, disconnects and opens the Disconnect screen.
 */
public class Home_Screen extends Fragment implements Country_Picker_Listener_Interface {

    /**
     * Loaded from "payment_status" in onCreate; while true, no banner or interstitial is loaded or
     * shown.
     */
    public static boolean pay_done;
    /**
     * Set true by connect as soon as a start has been requested, for either engine.
     */
    public static boolean isVpnConnected;
    /**
     * Second interstitial loaded by this fragment; connect uses it only when the application-wide
     * one is null.
     */
    public static InterstitialAd mainInterstitialAd;

    HomeFragmentFeatureBinding binding;
    SharedPreferences sharedPreferences;
    Country_Flag_Picker countryFlagPicker;
    /**
     * Filled by mConnection when the OpenVPN service binds, null before that and after the service
     * disconnects.
     */
    protected OpenVPNService mService;
    VpnStateService vpn_service;

    public static Home_Screen newInstance() {
        return new Home_Screen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = requireActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE);
        // Read here, before onCreateView, so the view setup already knows whether to load ads.
        pay_done = sharedPreferences.getBoolean("payment_status", false);
        // Registered for the fragment's whole life, since the pick arrives while Change_Server is
        // still in front.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(bestServerReceiver, new IntentFilter("free_servers"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(pickReceiver, new IntentFilter("custom-message_premium"));
        // BIND_AUTO_CREATE creates each service if it is not running; both bindings complete
        // asynchronously and fill mService and vpn_service later.
        requireActivity().bindService(new Intent(requireActivity(), OpenVPNService.class).setAction(OpenVPNService.START_SERVICE), mConnection, Context.BIND_AUTO_CREATE);
        requireActivity().bindService(new Intent(requireActivity(), VpnStateService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentFeatureBinding.inflate(inflater, container, false);
        countryFlagPicker = new Country_Flag_Picker.Builder().with(requireActivity()).listener(this).build();
        // Shows the cached best server; a null server leaves the default views as they are.
        show_server(shared_prefrence.getBestServer_after_calculation());
        // With nothing stored the tab is auto_connected, which protocol_of maps to "auto".
        show_tab(sharedPreferences.getString("tab_name", "auto_connected"));

        if (!pay_done) {
            loadAdmobBanner();
            // Loaded separately from MyApplication's ad, so connect has a fallback when that one
            // failed or was already used.
            InterstitialAd.load(requireActivity(), Constant.admob_inter, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mainInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(String error) {
                    mainInterstitialAd = null;
                }
            });
        }

        binding.locationAddressLayout.setOnClickListener(v -> startActivity(new Intent(requireActivity(), Change_Server.class)));
        binding.autoConnect.setOnClickListener(v -> select_tab("auto_connected"));
        binding.udpConnection.setOnClickListener(v -> select_tab("udp_connection"));
        binding.tcpConnection.setOnClickListener(v -> select_tab("tcp_connection"));
        binding.ikev2.setOnClickListener(v -> select_tab("ikev2_connected"));
        binding.homeFragmentIcon.setOnClickListener(v -> {
            if (isVpnConnected) {
                // Disconnect stops the session timer and clears isVpnConnected on back.
                disconnect();
                startActivity(new Intent(requireActivity(), Disconnect.class));
            } else {
                // The tab is read again at tap time, so the latest select_tab wins; a missing tab
                // falls to the default case, "auto".
                connect(shared_prefrence.getBestServer_after_calculation(), protocol_of(sharedPreferences.getString("tab_name", "")));
            }
        });
        return binding.getRoot();
    }

    private void loadAdmobBanner() {
        AdView adView = new AdView(requireActivity());
        adView.setAdSize(AdSize.BANNER);
        // The container is shown before the AdView is added, and the unit id is set before loadAd,
        // as the ads SDK requires.
        binding.banner.setVisibility(View.VISIBLE);
        binding.banner.addView(adView);
        adView.setAdUnitId(Constant.admob_banner);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void show_server(api_response_pojo server) {
        if (server != null) {
            // The server's country string is looked up by name; an unknown name keeps the current
            // flag, but the text still changes.
            Country_Names country = countryFlagPicker.getCountryByName(server.getCountry());
            if (country != null) {
                binding.flagIcon.setImageResource(country.getFlag());
            }
            binding.serverCountry.setText(server.getCountry());
        }
    }

    private void select_tab(String tab_name) {
        // apply updates the in-memory preferences at once, so a connect right after this reads the
        // new tab.
        sharedPreferences.edit().putString("tab_name", tab_name).apply();
        show_tab(tab_name);
    }

    private void show_tab(String tab_name) {
        // Parallel arrays: names[i] is the label of tabs[i]. Exactly one label turns green when
        // tab_name matches a tab, and all stay gray otherwise.
        TextView[] names = {binding.autoConnection, binding.udp, binding.tccp, binding.ikev2Connection};
        String[] tabs = {"auto_connected", "udp_connection", "tcp_connection", "ikev2_connected"};
        for (int i = 0; i < tabs.length; i++) {
            names[i].setTextColor(getResources().getColor(tabs[i].equals(tab_name) ? R.color.colorgreen : R.color.gray_mid));
        }
    }

    /**
     * Maps a stored tab to the protocol the adapters broadcast; an unknown tab means "auto".
     */
    public static String protocol_of(String tab_name) {
        // For example "tcp_connection" gives "tcp", while "auto_connected" reaches the default
        // case and gives "auto".
        switch (tab_name) {
            case "udp_connection":
                return "udp";
            case "tcp_connection":
                return "tcp";
            case "ikev2_connected":
                return "ikev2";
            default:
                return "auto";
        }
    }

    /**
     * "ikev2" goes through VpnProfileControlActivity; "udp", "tcp" and "auto" (as UDP) go to the
     * OpenVPN engine with the stored certificate and the apps chosen in Proxy_Apps_Screen.
     */
    private void connect(api_response_pojo server, String protocol) {
        // With no best server cached yet, the tap does nothing at all, with no ad and no state
        // change.
        if (server == null) {
            return;
        }
        // Unpaid users see at most one interstitial, the app-wide one first; if neither is loaded,
        // a new app-wide load starts and the connection continues without an ad.
        if (!pay_done) {
            if (MyApplication.mInterstitialAd != null) {
                MyApplication.mInterstitialAd.show(requireActivity());
            } else if (mainInterstitialAd != null) {
                mainInterstitialAd.show(requireActivity());
            } else {
                MyApplication.load_interstitial_Ad();
            }
        }
        if (protocol.equals("ikev2")) {
            Intent intent = new Intent(requireActivity(), VpnProfileControlActivity.class);
            intent.putExtra("gateway", server.getIkev2_ip());
            intent.putExtra("certificate", server.getIkev2_cert());
            intent.putExtra("username", server.getUsername());
            intent.putExtra("password", server.getPassword());
            startActivity(intent);
        } else {
            // Any protocol but "tcp", including "auto", takes the UDP port list and the "udp"
            // transport.
            boolean tcp = protocol.equals("tcp");
            // The certificate is kept Base64-encoded under "vpn_cert" and decoded to UTF-8 text
            // for the profile.
            byte[] cert = Base64.decode(sharedPreferences.getString("vpn_cert", ""), Base64.DEFAULT);
            // Index 0 asks Constant's helpers for the first port of the server's list. The
            // proxy_apps set saved by Proxy_Apps_Screen is passed, or null if it was never saved.
            ProfileManager.startVPN(requireActivity(), new VpnProfile(server.getRemote_ip(),
                    tcp ? Constant.getTcpPort(0, server.ovpnTcpPorts) : Constant.getUdpPort(0, server.ovpnUdpPorts),
                    tcp ? "tcp" : "udp", server.getUsername(), server.getPassword(),
                    new String(cert, StandardCharsets.UTF_8), sharedPreferences.getStringSet("proxy_apps", null)));
        }
        // Reached after either branch, so the flag and the session timer service start whichever
        // protocol was used.
        isVpnConnected = true;
        requireActivity().startService(new Intent(requireActivity(), vpn_connect_time.class));
    }

    private void disconnect() {
        // An IKEv2 session counts when strongSwan reports connecting or connected; otherwise the
        // OpenVPN profile is marked disconnected and, if the service is bound with a management
        // interface, that interface is stopped.
        if (VpnProfileControlActivity.isConnected()) {
            if (vpn_service != null) {
                vpn_service.disconnect();
            }
        } else {
            ProfileManager.setConntectedVpnProfileDisconnected(requireActivity());
            if (mService != null && mService.getManagement() != null)
                mService.getManagement().stopVPN(false);
        }
    }

    private final BroadcastReceiver bestServerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The server arrives as a Parcelable under "bestServer"; only the display changes, and
            // nothing is stored or connected.
            show_server((api_response_pojo) intent.getParcelableExtra("bestServer"));
        }
    };

    /**
     * The picked server is already stored as best server; a running connection is closed first.
     */
    private final BroadcastReceiver pickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries only the country and protocol, so the server itself is read
            // back from the cache the sender wrote.
            api_response_pojo server = shared_prefrence.getBestServer_after_calculation();
            show_server(server);
            if (isVpnConnected) {
                disconnect();
            }
            connect(server, intent.getStringExtra("protocol_value_premium"));
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((OpenVPNService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            vpn_service = ((VpnStateService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpn_service = null;
        }
    };

    /**
     * Required by the picker listener interface; picker selections are not used on this screen.
     */
    @Override
    public void onSelectCountry(Country_Names country) {
    }

    @Override
    public void onDestroy() {
        // Each register and bind in onCreate is matched here; unbindService throws for a
        // connection that was never bound, so the binds must stay in onCreate.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(bestServerReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(pickReceiver);
        requireActivity().unbindService(mConnection);
        requireActivity().unbindService(mServiceConnection);
        super.onDestroy();
    }
}
