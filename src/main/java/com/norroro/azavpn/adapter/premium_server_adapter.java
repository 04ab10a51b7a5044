/*
 * Shows a list of premium VPN servers as rows with country name, city, flag, latency and a fixed
 * usage label, and lets a paid user pick one. The radio button and the row container run the same
 * click path. An unpaid user sees the premium dialog. For a paid user, a copy of the entry is
 * stored as the chosen server; then, if a network is up, the hosting activity is finished and a
 * local broadcast carries the country and a protocol taken from the saved tab name. The server
 * passed to the constructor is used during binding to highlight the row with the same server IP.
 */
package com.norroro.azavpn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.Dialog.Premium_dialog;
import com.norroro.azavpn.R;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.fragment.Home_Screen;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.mukesh.countrypicker.Country_Flag_Picker;
import com.mukesh.countrypicker.Country_Names;

import java.util.ArrayList;

public class premium_server_adapter extends RecyclerView.Adapter<premium_server_adapter_viewholder> {
    /**
     * Used for preferences, resources, dialogs and broadcasts; the click handlers cast it to
     * Activity, so the adapter must be built with an Activity context.
     */
    private Context mContext;
    /**
     * Positions index straight into this list, and its size is the item count.
     */
    ArrayList<api_response_pojo> mServerList;
    /**
     * The row whose server IP equals this entry's is highlighted; it stays null unless payment was
     * already done when the adapter was built.
     */
    api_response_pojo bestServer;
    Country_Flag_Picker picker;
    /**
     * Overwritten on every bind; a null lookup result skips the flag for that row.
     */
    Country_Names countries;
    SharedPreferences sharedPreferences;
    /**
     * Read once from the "DATA" preferences; the API connect value defaults to an empty string and
     * the country to null.
     */
    String country_name,Connect_value_api;

    int count = 0;

    /**
     * Keeps the list and picker, keeps the best server only for paid users, and reads the saved
     * connect value and country.
     */
    public premium_server_adapter(Context context, ArrayList<api_response_pojo> list, Country_Flag_Picker p, api_response_pojo api_response) {
        mContext = context;
        mServerList = list;
        picker = p;
        // The payment flag is checked only here, so a later payment does not give this adapter a
        // best server.
        if (Home_Screen.pay_done){
            bestServer = api_response;
        }


        // Preferences are only read when a context is given; otherwise both strings stay null.
        if (mContext!=null){
            sharedPreferences = mContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
            if (sharedPreferences!=null){
                //here we can get value from sharedpreferance api
                Connect_value_api = sharedPreferences.getString("Connect_value_from_api","");
                country_name = sharedPreferences.getString("country",null);
            }
        }
    }

    @NonNull
    @Override
    public premium_server_adapter_viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, which requires
        // this.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_server, parent, false);
        return new premium_server_adapter_viewholder(view);
    }

    /**
     * Shared by every row's click handlers; each click overwrites them before use.
     */
    String my_server_ip,my_server_country;
    String Tab_name;
    @Override
    public void onBindViewHolder(@NonNull premium_server_adapter_viewholder holder, int position) {
        api_response_pojo currentItem = mServerList.get(position);
        // The item's country value is the lookup key; a value the picker does not know gives null
        // and no flag.
        countries = picker.getCountryByName(currentItem.getCountry());

        holder.textView_parent.setText(currentItem.getCountry_name());

        holder.textView_city_pre.setText(currentItem.getCity());

        // Category 0 hides the row container with GONE, so it takes no space; any other category
        // shows it again, so a rebound holder does not keep an earlier hidden state.
        if (currentItem.getCategory() == 0){
            holder.parent_items.setVisibility(View.GONE);
        }else {
            holder.parent_items.setVisibility(View.VISIBLE);
        }

        // A missing or empty latency shows "1000 ms", e.g. null or "" gives "1000 ms"; usage is
        // always "20%" whatever the latency.
        if (currentItem.getLatency_value() != null && !currentItem.getLatency_value().isEmpty()) {
            holder.my_latency.setText(currentItem.getLatency_value());
            holder.usage_values.setText("20%");
        }else {
            holder.my_latency.setText("1000 ms");
            holder.usage_values.setText("20%");
        }

        if (countries != null) {
            // The flag resource is decoded down toward a 50 by 50 target instead of at full size.
            holder.countryImage.setImageBitmap(decodeSampledBitmapFromResource(mContext.getResources(), countries.getFlag(), 50, 50));
        }



        //for auotmatic selection if your selected server and bestserver is same in both case
        // Check if bestServer and currentItem are not null and have valid server IPs
        if (bestServer != null && bestServer.getServer_ip() != null && currentItem.getServer_ip() != null) {
            // Check if bestServer and currentItem have the same server IP
            if (bestServer.getServer_ip().equals(currentItem.getServer_ip())) {
                // Update latency and usage when bestServer and currentItem have same IP
                if (currentItem.getLatency_value() != null && !currentItem.getLatency_value().isEmpty()) {
                    // Only runs when this row's server IP equals the best server's IP, after the
                    // null checks above.
                    if (holder.my_latency != null){
                        holder.my_latency.setText(currentItem.getLatency_value());
                        holder.usage_values.setText("20%");

                        // Highlight selected item
                        highlightSelectedItem(holder);
                    }

                } else {
                    // An empty latency still highlights the row; the usage label keeps the "20%"
                    // set earlier.
                    holder.my_latency.setText("1000 ms");
                    // Highlight selected item
                    highlightSelectedItem(holder);
                }
            }
        }





        // Tapping the radio button runs the selection path; the row container below runs the same
        // path.
        holder.radioBtn.setOnClickListener(view -> {
            // premium servers are only selectable after payment
            if (!Home_Screen.pay_done){
                // Unpaid users get only the premium dialog; nothing is stored or broadcast.
                new Premium_dialog((Activity) mContext, R.style.AppTheme).show();
            }else{
            my_server_ip = currentItem.getServer_ip();
            my_server_country = currentItem.getCountry();
            // Both the server IP and the country must be present, otherwise the click does
            // nothing.
            if (my_server_ip != null && my_server_country != null) {
                sharedPreferences = mContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
                if (sharedPreferences!=null){
                    // The tab name defaults to "", which falls through to the last branch and
                    // sends "auto".
                    Tab_name = sharedPreferences.getString("tab_name","");
                }
                // A fresh object copies the connection fields of this row, with the load fixed at
                // 20.
                api_response_pojo my_loadbalanced_connection_best_server = new api_response_pojo();
                my_loadbalanced_connection_best_server.setCountry(currentItem.getCountry());
                my_loadbalanced_connection_best_server.setLatency_value(currentItem.getLatency_value());
                my_loadbalanced_connection_best_server.setServer_ip(currentItem.getServer_ip());
                my_loadbalanced_connection_best_server.setCity(currentItem.getCity());
                my_loadbalanced_connection_best_server.setCountry_name(currentItem.getCountry_name());
                my_loadbalanced_connection_best_server.setIkev2_ip(currentItem.getIkev2_ip());
                my_loadbalanced_connection_best_server.setIkev2_cert(currentItem.getIkev2_cert());
                my_loadbalanced_connection_best_server.setRemote_ip(currentItem.getRemote_ip());
                my_loadbalanced_connection_best_server.setUsername(currentItem.getUsername());
                my_loadbalanced_connection_best_server.setPassword(currentItem.getPassword());
                my_loadbalanced_connection_best_server.setLoad(20);
                Constant.IS_RUN = true;

                // The choice is saved before the network check, so it is kept even when the
                // broadcast below is skipped.
                shared_prefrence.storeValueToPreference(shared_prefrence.bestServer_after_calculation,my_loadbalanced_connection_best_server);
                // Send the protocol matching the selected tab
                if (Tab_name.equals("udp_connection")) {
                    // With no connected network the activity stays open and no broadcast is sent.
                    boolean isReady = isNetAvailable(mContext);
                    if (isReady) {
                        //first close activity then connect to another location
                        ((Activity) mContext).finish();

                        // finish() does not stop this handler, so the broadcast still goes out;
                        // receivers in this process registered for this action get the country and
                        // protocol.
                        Intent intent = new Intent("custom-message_premium");
                        intent.putExtra("ValueId_premium", currentItem.getCountry());
                        // The "udp_connection" tab maps to the protocol "udp".
                        intent.putExtra("protocol_value_premium", "udp");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                } else if (Tab_name.equals("tcp_connection")) {
                    boolean isReady = isNetAvailable(mContext);
                    if (isReady) {
                        //first close activity then connect to another location
                        ((Activity) mContext).finish();

                        Intent intent = new Intent("custom-message_premium");
                        intent.putExtra("ValueId_premium", currentItem.getCountry());
                        // The "tcp_connection" tab maps to "tcp".
                        intent.putExtra("protocol_value_premium", "tcp");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                } else if (Tab_name.equals("ikev2_connected")){
                    if (mContext!=null){
                        boolean isReady = isNetAvailable(mContext);
                        if (isReady) {
                            //first close activity then connect to another location
                            ((Activity) mContext).finish();

                            Intent intent = new Intent("custom-message_premium");
                            intent.putExtra("ValueId_premium", currentItem.getCountry());
                            // The "ikev2_connected" tab maps to "ikev2".
                            intent.putExtra("protocol_value_premium", "ikev2");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }
                }else if (Tab_name.equals("auto_connected")){
                    if (mContext!=null){
                        boolean isReady = isNetAvailable(mContext);
                        if (isReady) {
                            //first close activity then connect to another location
                            ((Activity) mContext).finish();
                            Intent intent = new Intent("custom-message_premium");
                            intent.putExtra("ValueId_premium", currentItem.getCountry());
                            // The "auto_connected" tab maps to "auto".
                            intent.putExtra("protocol_value_premium", "auto");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }
                }else {
                    // Any other tab name, including the "" default, also sends "auto".
                    if (mContext!=null){
                        boolean isReady = isNetAvailable(mContext);
                        if (isReady) {
                            //first close activity then connect to another location
                            ((Activity) mContext).finish();
                            Intent intent = new Intent("custom-message_premium");
                            intent.putExtra("ValueId_premium", currentItem.getCountry());
                            intent.putExtra("protocol_value_premium", "auto");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }
                }

            }
            }
        });
        // Tapping anywhere on the row container runs the same steps as the radio button above,
        // with the same tab-to-protocol mapping.
        holder.parent_items.setOnClickListener(view -> {
            // premium servers are only selectable after payment
            if (!Home_Screen.pay_done){
                new Premium_dialog((Activity) mContext, R.style.AppTheme).show();
            }else{
            my_server_ip = currentItem.getServer_ip();
            my_server_country = currentItem.getCountry();
            if (my_server_ip != null && my_server_country != null) {
                sharedPreferences = mContext.getSharedPreferences("DATA",Context.MODE_PRIVATE);
                if (sharedPreferences!=null){
                    Tab_name = sharedPreferences.getString("tab_name","");
                }
                api_response_pojo my_loadbalanced_connection_best_server = new api_response_pojo();
                my_loadbalanced_connection_best_server.setCountry(currentItem.getCountry());
                my_loadbalanced_connection_best_server.setLatency_value(currentItem.getLatency_value());
                my_loadbalanced_connection_best_server.setServer_ip(currentItem.getServer_ip());
                my_loadbalanced_connection_best_server.setCity(currentItem.getCity());
                my_loadbalanced_connection_best_server.setCountry_name(currentItem.getCountry_name());
                my_loadbalanced_connection_best_server.setIkev2_ip(currentItem.getIkev2_ip());
                my_loadbalanced_connection_best_server.setIkev2_cert(currentItem.getIkev2_cert());
                my_loadbalanced_connection_best_server.setRemote_ip(currentItem.getRemote_ip());
                my_loadbalanced_connection_best_server.setUsername(currentItem.getUsername());
                my_loadbalanced_connection_best_server.setPassword(currentItem.getPassword());
                my_loadbalanced_connection_best_server.setLoad(20);
                Constant.IS_RUN = true;

                // As in the radio button path, the choice is stored before the network check.
                shared_prefrence.storeValueToPreference(shared_prefrence.bestServer_after_calculation,my_loadbalanced_connection_best_server);
                // Send the protocol matching the selected tab
                if (Tab_name.equals("udp_connection")) {
                    boolean isReady = isNetAvailable(mContext);
                    if (isReady) {
                        //first close activity then connect to another location
                        ((Activity) mContext).finish();

                        Intent intent = new Intent("custom-message_premium");
                        intent.putExtra("ValueId_premium", currentItem.getCountry());
                        intent.putExtra("protocol_value_premium", "udp");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                } else if (Tab_name.equals("tcp_connection")) {
                    boolean isReady = isNetAvailable(mContext);
                    if (isReady) {
                        //first close activity then connect to another location
                        ((Activity) mContext).finish();

                        Intent intent = new Intent("custom-message_premium");
                        intent.putExtra("ValueId_premium", currentItem.getCountry());
                        intent.putExtra("protocol_value_premium", "tcp");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                } else if (Tab_name.equals("ikev2_connected")){
                    if (mContext!=null){
                        boolean isReady = isNetAvailable(mContext);
                        if (isReady) {
                            //first close activity then connect to another location
                            ((Activity) mContext).finish();

                            Intent intent = new Intent("custom-message_premium");
                            intent.putExtra("ValueId_premium", currentItem.getCountry());
                            intent.putExtra("protocol_value_premium", "ikev2");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }
                }else if (Tab_name.equals("auto_connected")){
                    if (mContext!=null){
                        boolean isReady = isNetAvailable(mContext);
                        if (isReady) {
                            //first close activity then connect to another location
                            ((Activity) mContext).finish();
                            Intent intent = new Intent("custom-message_premium");
                            intent.putExtra("ValueId_premium", currentItem.getCountry());
                            intent.putExtra("protocol_value_premium", "auto");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }
                }else {
                    if (mContext!=null){
                        boolean isReady = isNetAvailable(mContext);
                        if (isReady) {
                            //first close activity then connect to another location
                            ((Activity) mContext).finish();
                            Intent intent = new Intent("custom-message_premium");
                            intent.putExtra("ValueId_premium", currentItem.getCountry());
                            // Unknown or empty tab names send "auto" here as well.
                            intent.putExtra("protocol_value_premium", "auto");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    }
                }

            }
            }
        });
    }


    /**
     * Reports whether the device has an active network that is connected.
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no default network, which counts as not available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return mServerList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the stable ID, so IDs move when entries are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Returns the power-free shrink factor from the bounds in options, e.g. a 200 by 150 image
     * with a 50 by 50 target gives width ratio 4 and height ratio 3, so 3; images already within
     * the target give 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio is kept so the less-shrunk side decides the factor and the decoded
            // image does not fall much below the target.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes: first only the size, then the pixels scaled down by the computed
     * factor.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight and
        // returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // The flag must be cleared or the second decode would also return only bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // Method to highlight selected item
    public void highlightSelectedItem(@NonNull premium_server_adapter_viewholder holder) {
        // Every highlighted color state uses this green.
        int mColor = mContext.getResources().getColor(R.color.colorgreen);
        // The single enabled state maps to green; other states fall back to the view default.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled} // enabled
                },
                new int[]{mColor}
        );

        // mutate() gives this row its own drawable state, so the gray tint does not spread to
        // other rows sharing that background.
        Drawable wrappedDrawable = DrawableCompat.wrap(holder.radioBtn.getBackground().mutate());
        DrawableCompat.setTint(wrappedDrawable, mContext.getResources().getColor(R.color.gray_mid));
        holder.radioBtn.setBackground(wrappedDrawable);
        // The button mark turns green and the button is shown as checked.
        holder.radioBtn.setButtonTintList(colorStateList);
        holder.radioBtn.setChecked(true);
        holder.textView_parent.setTextColor(colorStateList);
        holder.my_latency.setTextColor(colorStateList);
        holder.usage_values.setTextColor(colorStateList);
        // The row container switches to the selected background drawable.
        holder.parent_items.setBackground(mContext.getResources().getDrawable(R.drawable.selected_parent_item_bg));
        holder.textView_city_pre.setTextColor(colorStateList);
    }
}
