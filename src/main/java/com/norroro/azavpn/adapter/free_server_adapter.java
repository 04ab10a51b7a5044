package com.norroro.azavpn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.fragment.Home_Screen;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.mukesh.countrypicker.Country_Flag_Picker;

import java.util.ArrayList;

/**
 * Shows the free server list with the premium rows, minus the payment gate: the best server is
 * always highlighted, and a tap stores that server, closes the screen and broadcasts
 * "custom-message_premium" with the protocol of the saved tab, as a paid premium pick does.
 */
public class free_server_adapter extends premium_server_adapter {
    private Context context;

    public free_server_adapter(Context context, ArrayList<api_response_pojo> list, Country_Flag_Picker p, api_response_pojo api_response) {
        super(context, list, p, api_response);
        this.context = context;
        bestServer = api_response;
    }

    @Override
    public void onBindViewHolder(@NonNull premium_server_adapter_viewholder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Free servers are category 0, which the premium binding collapses.
        holder.parent_items.setVisibility(View.VISIBLE);
        api_response_pojo currentItem = mServerList.get(position);
        // The row and its radio button share this one handler.
        View.OnClickListener pick = view -> pick(currentItem);
        holder.radioBtn.setOnClickListener(pick);
        holder.parent_items.setOnClickListener(pick);
    }

    private void pick(api_response_pojo server) {
        if (server.getServer_ip() == null || server.getCountry() == null) {
            return;
        }
        Constant.IS_RUN = true;
        shared_prefrence.storeValueToPreference(shared_prefrence.bestServer_after_calculation, server);
        // With no network the server stays stored, but the screen stays open and nothing is sent.
        if (isNetAvailable(context)) {
            String tab = context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getString("tab_name", "");
            ((Activity) context).finish();
            Intent intent = new Intent("custom-message_premium");
            intent.putExtra("ValueId_premium", server.getCountry());
            intent.putExtra("protocol_value_premium", Home_Screen.protocol_of(tab));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
