/*
 * Holds the views of one server row, looked up once by ID from the inflated layout so binding does
 * not search the view tree again.
 */
package com.norroro.azavpn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.azavpn.R;

class premium_server_adapter_viewholder extends RecyclerView.ViewHolder {
   public TextView cityName,textView_city_pre;
    public TextView textView_parent,my_latency,usage_values;
    RadioButton radioBtn;
    LinearLayout parent_items;
    ImageView countryImage;

    /**
     * Each field takes the view with its ID in the row layout.
     */
    premium_server_adapter_viewholder(@NonNull View itemView) {
        super(itemView);
        textView_parent = itemView.findViewById(R.id.countryName);
        radioBtn = itemView.findViewById(R.id.radioBtn);
        parent_items =  itemView.findViewById(R.id.parent_items);
        countryImage = itemView.findViewById(R.id.countryImage);
        my_latency = itemView.findViewById(R.id.latency);
        usage_values = itemView.findViewById(R.id.usage);
        textView_city_pre= itemView.findViewById(R.id.city);

    }
}
