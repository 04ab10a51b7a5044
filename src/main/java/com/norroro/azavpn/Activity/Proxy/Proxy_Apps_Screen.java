/*
 * Shows every app the package manager returns in a RecyclerView and keeps the ticked package names
 * in the mutable set selected, which both the row check boxes and the select-all box edit. Every
 * change is written back at once through save, so the stored set matches the screen after each
 * click. The adapter reads the activity's apps and selected fields directly, so both are set in
 * onCreate before the adapter is attached.
 */
package com.norroro.azavpn.Activity.Proxy;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.azavpn.databinding.AllowAppsItemBinding;
import com.norroro.azavpn.databinding.ProxyAppsBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the installed apps with a check box each. The ticked package names are kept in the "DATA"
 * preferences under "proxy_apps", which the VPN connection reads.
 */
public class Proxy_Apps_Screen extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * Working set of ticked package names; rows read it when bound and listeners add or remove
     * names, so a name appears at most once.
     */
    Set<String> selected;
    /**
     * Adapter positions index this list; it is fetched once in onCreate, so apps installed or
     * removed while the screen is open only show after the activity is recreated.
     */
    List<ApplicationInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProxyAppsBinding binding = ProxyAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sharedPreferences = getSharedPreferences("DATA", MODE_PRIVATE);
        // The stored set must not be changed in place, so a copy is edited and saved.
        selected = new HashSet<>(sharedPreferences.getStringSet("proxy_apps", new HashSet<>()));
        // Flags 0 asks for no extra metadata, and the list keeps the order the package manager
        // returns.
        apps = getPackageManager().getInstalledApplications(0);

        Apps_Adapter adapter = new Apps_Adapter();
        binding.proxyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.proxyRecyclerView.setAdapter(adapter);

        // Select-all rebuilds the set from scratch. With three listed apps, ticking it leaves a
        // set of three names and unticking it leaves an empty set; the list is then rebound so
        // every row shows the new state.
        binding.chkAll.setOnClickListener(view -> {
            selected.clear();
            if (binding.chkAll.isChecked()) {
                for (ApplicationInfo app : apps) {
                    selected.add(app.packageName);
                }
            }
            save();
            adapter.notifyDataSetChanged();
        });
        binding.proxyAppsBackPressed.setOnClickListener(view -> onBackPressed());
    }

    void save() {
        // A new HashSet goes to the editor instead of selected itself, so later edits to selected
        // cannot touch the instance the preferences hold; apply writes to disk asynchronously.
        sharedPreferences.edit().putStringSet("proxy_apps", new HashSet<>(selected)).apply();
    }

    class Apps_Adapter extends RecyclerView.Adapter<Apps_Adapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            AllowAppsItemBinding item;

            Holder(AllowAppsItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AllowAppsItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Icon and label are loaded again on every bind, and the tick is taken from selected,
            // so a recycled row never keeps another app's state.
            ApplicationInfo app = apps.get(position);
            PackageManager pm = getPackageManager();
            holder.item.appIcon.setImageDrawable(app.loadIcon(pm));
            holder.item.appName.setText(app.loadLabel(pm));
            holder.item.appSelected.setChecked(selected.contains(app.packageName));
            // The listener captures this row's app and is set again on every bind, so a recycled
            // holder always updates the app it currently shows. The check box has already toggled
            // when onClick runs, so isChecked gives the new state.
            holder.item.appSelected.setOnClickListener(view -> {
                if (holder.item.appSelected.isChecked()) {
                    selected.add(app.packageName);
                } else {
                    selected.remove(app.packageName);
                }
                save();
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
