/*
 * Wires the settings screen's three buttons in onCreate and keeps no state of its own. The privacy
 * link goes out as an ACTION_VIEW intent, and when no app can handle it, startActivity throws
 * ActivityNotFoundException and the catch block opens this package's store page through
 * Home_Menu.viewBrowser instead.
 */
package com.norroro.azavpn.Activity.Settings_Module;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norroro.azavpn.Activity.About_Module.About;
import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.databinding.SettingsFeatureBinding;

/**
 * Settings screen: back, privacy policy in the browser, and the about screen.
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsFeatureBinding binding = SettingsFeatureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backPressed.setOnClickListener(view -> onBackPressed());
        binding.privacyPolicy.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-policy.example/privacy.html")));
            } catch (ActivityNotFoundException exception) {
                // Same fallback as the drawer's privacy policy: the store page.
                Home_Menu.viewBrowser(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        // About is started on top of this screen, so pressing back there returns here.
        binding.aboutUsSettings.setOnClickListener(view -> startActivity(new Intent(this, About.class)));
    }
}
