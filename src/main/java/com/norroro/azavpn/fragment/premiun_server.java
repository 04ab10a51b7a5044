/*
 * Shows the premium VPN servers in a RecyclerView, built from the shared static list
 * `Api_Response_Service.response_model_from_api_premium`, with one server passed to the adapter as
 * the best server. The view is inflated and the RecyclerView found before `init_list` runs.
 * `init_list` may refill an empty premium list from the "My_Cache_List_premium" cache and loads
 * fonts, then `show_Server_list_Premium` creates and attaches the adapter. While resumed, the
 * fragment listens for the local broadcast "Premium_Fragment_Servers". That broadcast rebuilds the
 * adapter around the "bestServer_premium" extra and dismisses the sync dialog that `Change_Server`
 * holds statically.
 */
package com.norroro.azavpn.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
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
import com.norroro.azavpn.adapter.premium_server_adapter;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.mukesh.countrypicker.Country_Flag_Picker;
import com.mukesh.countrypicker.Country_Names;
import com.mukesh.countrypicker.listeners.Country_Picker_Listener_Interface;

import java.util.ArrayList;
import java.util.Objects;

public class premiun_server extends Fragment implements Country_Picker_Listener_Interface
{
    /**
     * This is assigned in `onCreateView` and null before then. The receiver tests it before
     * touching it.
     */
    public RecyclerView change_server_Recyclerview;
    public Country_Flag_Picker countryFlagPickerScreen;
    Country_Names countryNames;
    api_response_pojo getMyBestServer_premiumpojo;
    /**
     * The field shares its name with its type, so inside this class a bare
     * `premium_server_adapter` means the field wherever an expression is expected. It remains null
     * when the premium list is empty at build time.
     */
    premium_server_adapter premium_server_adapter;
    SharedPreferences sharedPrefrence_premium;
    Typeface Typeface_bold, Typeface_regular;
    View view;

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onSelectCountry(Country_Names country) {
    }

    /**
     * Converts a latency string to an int, logging the input and the result. The exact text "0"
     * returns -1 before any parsing. Otherwise the text is trimmed and "ms" and spaces are
     * removed, so "120 ms" gives "120" and then 120. Unparsable text, and a null argument that
     * fails at `equals`, land in the catch and return -1.
     */
    public int getInt(String str) {
        try {
            if (str.equals("0")) {
                return -1;
            }
            Log.d("latencyVlaues", "getLatency_valueInt: string = " + str);
            // "0 ms" is not caught by the earlier check and parses to 0, not -1.
            int parseInt = Integer.parseInt(str.trim().replaceAll("ms", "").replaceAll(" ", ""));
            Log.d("latencyVlaues", "getLatency_valueInt: int = " + parseInt);
            return parseInt;
        } catch (Exception unused) {
            return -1;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.premium_servers, container, false);
        this.sharedPrefrence_premium = requireActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE);
        // The layout and view ID differ from the free list, but the setup order is the same.
        this.change_server_Recyclerview = this.view.findViewById(R.id.recyclerView_premium);
        // This needs `change_server_Recyclerview` to be set first, because the list setup calls
        // methods on it directly.
        init_list();
        return this.view;
    }

    private void init_list() {
        // An empty premium list is refilled from the premium cache, if there is one. A null list is
        // not replaced.
        if (Api_Response_Service.response_model_from_api_premium != null && Api_Response_Service.response_model_from_api_premium.isEmpty()) {
            // The premium cache is read by key with a null default, unlike the free list, which
            // uses a no-argument cache call.
            ArrayList<api_response_pojo> cached = shared_prefrence.getAllServers("My_Cache_List_premium", null);
            if (cached != null) {
                Api_Response_Service.response_model_from_api_premium = cached;
            }
        }
        // A NullPointerException during font loading is reported as a toast, and the list is still
        // built.
        try {
            this.Typeface_bold = Typeface.createFromAsset(requireActivity().getAssets(), "ptsanswebbold.ttf");
            this.Typeface_regular = Typeface.createFromAsset(requireActivity().getAssets(), "ptsanswebregular.ttf");
        } catch (NullPointerException e) {
            Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        show_Server_list_Premium();
    }

    private void show_Server_list_Premium() {
        // Selections from this picker go to the empty `onSelectCountry`, so they have no effect in
        // this fragment.
        this.countryFlagPickerScreen = new Country_Flag_Picker.Builder().with(requireActivity()).listener(this).build();
        this.countryNames = this.countryFlagPickerScreen.getCountryByName("");
        // The initial best server is the same cached value the free list uses. Broadcasts later
        // substitute their own premium best server.
        this.getMyBestServer_premiumpojo = shared_prefrence.getBestServer_after_calculation();
        // `response_model_from_api_premium` must be non-null here. An empty list skips adapter
        // creation and keeps whatever adapter the field already held.
        if (!Api_Response_Service.response_model_from_api_premium.isEmpty()) {
            this.premium_server_adapter = new premium_server_adapter(requireActivity(), Api_Response_Service.response_model_from_api_premium, this.countryFlagPickerScreen, this.getMyBestServer_premiumpojo);
        }
        this.change_server_Recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ViewCompat.setNestedScrollingEnabled(this.change_server_Recyclerview, false);
        // Setting a null adapter shows an empty list.
        this.change_server_Recyclerview.setAdapter(this.premium_server_adapter);
        if (this.premium_server_adapter != null) {
            this.premium_server_adapter.notifyDataSetChanged();
            this.change_server_Recyclerview.invalidate();
        }
    }

    /**
     * Broadcasts arrive only while this receiver is registered, from `onResume` until `onPause`.
     */
    private BroadcastReceiver refreshServerBroadcastListener_premium_Server = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The case-insensitive action check repeats what the IntentFilter registered in
            // `onResume` already matches.
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("Premium_Fragment_Servers") && requireActivity() != null) {
                // Missing extras throw here instead of the broadcast being ignored.
                Objects.requireNonNull(intent.getExtras());
                intent.getExtras().getParcelableArrayList("premium_servers");
                // The broadcast takes effect only when "bestServer_premium" is present and carries
                // both a server IP and a country.
                api_response_pojo bestServer_premium = (api_response_pojo) intent.getExtras().get("bestServer_premium");
                if (bestServer_premium != null && bestServer_premium.getServer_ip() != null && bestServer_premium.getCountry() != null) {
                    countryFlagPickerScreen = new Country_Flag_Picker.Builder().with(context).listener(premiun_server.this).build();
                    if (!Api_Response_Service.response_model_from_api_premium.isEmpty()) {
                        // The adapter gets the shared static premium list, not the
                        // "premium_servers" extra. The best server it gets is the one from the
                        // broadcast.
                        premium_server_adapter = new premium_server_adapter(requireActivity(), Api_Response_Service.response_model_from_api_premium, countryFlagPickerScreen, bestServer_premium);
                    }
                    // UI updates run only while the fragment is attached.
                    if (requireActivity() != null && isAdded()) {
                        if (change_server_Recyclerview != null) {
                            change_server_Recyclerview.setLayoutManager(new LinearLayoutManager(context));
                            ViewCompat.setNestedScrollingEnabled(change_server_Recyclerview, false);
                            change_server_Recyclerview.setNestedScrollingEnabled(false);
                            change_server_Recyclerview.setAdapter(premium_server_adapter);
                        }
                        if (premium_server_adapter != null) {
                            premium_server_adapter.notifyDataSetChanged();
                        }
                        // Both sync fields are static on `Change_Server`. The progress indicator
                        // is hidden only when the dialog was open and is dismissed.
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
            // Each resume registers the receiver once, and `onPause` removes that registration.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshServerBroadcastListener_premium_Server, new IntentFilter("Premium_Fragment_Servers"));
        }
    }

    public void onPause() {
        super.onPause();
        if (requireActivity() != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshServerBroadcastListener_premium_Server);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // When `onPause` has already unregistered the receiver, `LocalBroadcastManager` finds
        // nothing to remove and returns.
        if (requireActivity() != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshServerBroadcastListener_premium_Server);
        }
    }
}
