/*
 * Shows the About screen, locked to portrait, with the build's version name in the description
 * view and a back button that acts like the system Back key; the pause and resume overrides only
 * call through to the superclass.
 */
package com.norroro.azavpn.Activity.About_Module;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norroro.azavpn.BuildConfig;
import com.norroro.azavpn.R;

public class About  extends AppCompatActivity{


    TextView description;
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        description = findViewById(R.id.description);
        // The text comes from BuildConfig.VERSION_NAME, so it follows each build without any
        // change to the layout.
        description.setText(BuildConfig.VERSION_NAME);
        back_btn=findViewById(R.id.back_btn);
        back_btn.setOnClickListener(view -> onBackPressed());
   }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
