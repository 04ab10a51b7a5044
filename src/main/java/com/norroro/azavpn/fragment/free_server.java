/*
 * Shows the free VPN servers in a RecyclerView, built from the shared static list
 * `Api_Response_Service.response_model_from_api`, with one server marked as the best server.
 * `onCreateView` inflates the layout and finds the list view, then calls `init_list`. `init_list`
 * may refill an empty shared list from the cache and loads two fonts before
 * `show_Server_list_free` builds the adapter. While the fragment is resumed, a local broadcast
 * with action "free_servers" rebuilds the adapter around the best server it carries. It then
 * closes the sync dialog held in static fields of `Change_Server`.
 */
package com.norroro.azavpn.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.azavpn.Activity.Change_Server_Module.Change_Server;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.R;
import com.norroro.azavpn.adapter.free_server_adapter;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.mukesh.countrypicker.Country_Flag_Picker;
import com.mukesh.countrypicker.Country_Names;
import com.mukesh.countrypicker.listeners.Country_Picker_Listener_Interface;

import java.util.ArrayList;
import java.util.Objects;

public class free_server extends Fragment implements Country_Picker_Listener_Interface
{
    /**
     * This is null until `onCreateView` assigns it, which is why the receiver checks it before
     * use.
     */
    public RecyclerView change_server_Recyclerview;
    public Country_Flag_Picker countryFlagPickerScreen;
    Country_Names countryNames;
    /**
     * This stays null if the shared list is empty when the adapter would be built, and the
     * RecyclerView then gets a null adapter.
     */
    free_server_adapter freeServerAdapter;
    api_response_pojo getMyBestServer_pojo;
    SharedPreferences sharedPrefrence_free;
    Typeface Typeface_bold, Typeface_regular;
    View view;

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onSelectCountry(Country_Names country) {
    }

    /**
     * Turns latency text into an int by trimming, removing "ms" and removing spaces. For example "
     * 45 ms" becomes "45 " and then "45", which gives 45. The exact text "0" gives -1. Text that
     * still fails to parse, such as "abc", also gives -1 through the caught exception. A null
     * argument makes `equals` throw, which is caught the same way and gives -1.
     */
    public int getInt(String str) {
        try {
            if (!str.equals("0")) {
                // Only the exact string "0" is excluded, so "0ms" still parses and returns 0.
                return Integer.parseInt(str.trim().replaceAll("ms", "").replaceAll(" ", ""));
            }
        } catch (Exception unused) {
        }
        return -1;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.free_servers, container, false);
        // Both fragments open the same preference file named "DATA".
        this.sharedPrefrence_free = requireActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE);
        this.change_server_Recyclerview = this.view.findViewById(R.id.recyclerView_free);
        // This must come after the RecyclerView lookup, because `show_Server_list_free` uses that
        // view without a null check.
        init_list();
        return this.view;
    }

    private void init_list()
    {
        // Falls back to the cached server list only when the shared list exists but is empty and a
        // cache exists. A null list is left untouched.
        if (Api_Response_Service.response_model_from_api != null && Api_Response_Service.response_model_from_api.isEmpty()) {
            ArrayList<api_response_pojo> cached = shared_prefrence.getAllServers();
            if (cached != null) {
                Api_Response_Service.response_model_from_api = cached;
            }
        }
        // If font loading throws a NullPointerException, its message is shown as a toast and the
        // list is still built.
        try {
            this.Typeface_bold = Typeface.createFromAsset(requireActivity().getAssets(), "ptsanswebbold.ttf");
            this.Typeface_regular = Typeface.createFromAsset(requireActivity().getAssets(), "ptsanswebregular.ttf");
        } catch (NullPointerException e) {
            Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        show_Server_list_free();
    }

    private void show_Server_list_free()
    {
        // The picker's listener is this fragment, but `onSelectCountry` is empty, so a country
        // selection does nothing here.
        this.countryFlagPickerScreen = new Country_Flag_Picker.Builder().with(requireActivity()).listener(this).build();
        this.countryNames = this.countryFlagPickerScreen.getCountryByName("");
        // The best server at first display comes from the cache. Later broadcasts replace it with
        // the one they carry.
        this.getMyBestServer_pojo = shared_prefrence.getBestServer_after_calculation();
        // The shared list is dereferenced here, so it must be non-null by now. When it is empty,
        // no adapter is made and the field keeps any earlier adapter.
        if (!Api_Response_Service.response_model_from_api.isEmpty()) {
            this.freeServerAdapter = new free_server_adapter(requireActivity(), Api_Response_Service.response_model_from_api, this.countryFlagPickerScreen, this.getMyBestServer_pojo);
        }
        this.change_server_Recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ViewCompat.setNestedScrollingEnabled(this.change_server_Recyclerview, false);
        // A null adapter leaves the list blank without throwing.
        this.change_server_Recyclerview.setAdapter(this.freeServerAdapter);
        if (this.freeServerAdapter != null) {
            this.freeServerAdapter.notifyDataSetChanged();
            this.change_server_Recyclerview.invalidate();
        }
    }

    /**
     * This receiver is registered only between `onResume` and `onPause`, so broadcasts sent while
     * the fragment is paused are not seen.
     */
    private BroadcastReceiver refreshServerBroadcastListener_free_Server = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared ignoring case, even though the registered IntentFilter
            // already selects "free_servers".
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("free_servers") && requireActivity() != null) {
                // A broadcast without extras throws a NullPointerException here rather than being
                // skipped.
                Objects.requireNonNull(intent.getExtras());
                intent.getExtras().getParcelableArrayList("allServers");
                // The broadcast changes nothing unless the "bestServer" extra is present and has
                // both a server IP and a country.
                api_response_pojo bestServer = (api_response_pojo) intent.getExtras().get("bestServer");
                if (bestServer != null && bestServer.getServer_ip() != null && bestServer.getCountry() != null) {
                    countryFlagPickerScreen = new Country_Flag_Picker.Builder().with(context).listener(free_server.this).build();
                    if (!Api_Response_Service.response_model_from_api.isEmpty()) {
                        // The adapter is rebuilt from the shared static list, not from the
                        // broadcast's "allServers" extra. It highlights the best server that came
                        // with the broadcast.
                        freeServerAdapter = new free_server_adapter(requireActivity(), Api_Response_Service.response_model_from_api, countryFlagPickerScreen, bestServer);
                    }
                    // `isAdded` keeps view work from running after the fragment has been detached.
                    if (requireActivity() != null && isAdded()) {
                        if (change_server_Recyclerview != null) {
                            change_server_Recyclerview.setLayoutManager(new LinearLayoutManager(context));
                            ViewCompat.setNestedScrollingEnabled(change_server_Recyclerview, false);
                            change_server_Recyclerview.setNestedScrollingEnabled(false);
                            change_server_Recyclerview.setAdapter(freeServerAdapter);
                        }
                        if (freeServerAdapter != null) {
                            freeServerAdapter.notifyDataSetChanged();
                        }
                        // `dialog_sync` and `progress_sync_again` are static fields of
                        // `Change_Server`. The progress view is hidden only when the dialog was
                        // showing.
                        if (Change_Server.dialog_sync != null && Change_Server.dialog_sync.isShowing()) {
                            Change_Server.dialog_sync.dismiss();
                            Change_Server.progress_sync_again.setVisibility(View.INVISIBLE);
                        }

                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() != null) {
            // This is paired with the unregister in `onPause`, so each resume adds one
            // registration and each pause removes it.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshServerBroadcastListener_free_Server, new IntentFilter("free_servers"));
        }
    }

    public void onPause() {
        super.onPause();
        if (requireActivity() != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshServerBroadcastListener_free_Server);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // `LocalBroadcastManager` ignores a receiver that is not registered, so after `onPause`
        // has run this call changes nothing.
        if (requireActivity() != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshServerBroadcastListener_free_Server);
        }
    }
}
