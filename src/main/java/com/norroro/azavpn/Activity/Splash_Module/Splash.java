/*
 * Runs once at launch and never sets a layout: it fills the static preferences handle, starts
 * Api_Response_Service with user_case 1, opens Home_Menu and finishes so back does not return
 * here.
 */
package com.norroro.azavpn.Activity.Splash_Module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norroro.azavpn.Activity.Home_Menu_Module.Home_Menu;
import com.norroro.azavpn.Background_Service.Api_Response_Service;

/**
 * Launcher. Sets the shared "DATA" preferences, starts the server-list service and opens the home
 * menu.
 */
public class Splash extends AppCompatActivity {

    /**
     * Static, so it stays null in a process until this onCreate has run.
     */
    public static SharedPreferences global_sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        global_sharedPreferences = getSharedPreferences("DATA", MODE_PRIVATE);

        Intent intent = new Intent(this, Api_Response_Service.class);
        intent.putExtra("user_case", 1);
        startService(intent);

        startActivity(new Intent(this, Home_Menu.class));
        finish();
    }
}
