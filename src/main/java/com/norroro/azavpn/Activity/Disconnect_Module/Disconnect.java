/*
 * Shows the screen after a VPN session ends. It stops the connection-timer service and shows the
 * elapsed time along with the flag and name of the last best server. It also runs a
 * download/upload speed test whose results fill two labels, and offers a rating bar that leads to
 * a feedback mail or the store page. onCreate drives everything in a fixed order: banner, view
 * binding through loadinit, interstitial, preferences and the stored best server, then the speed
 * test and listeners. The banner is skipped when Home_Screen.pay_done is set, and leaving with
 * back clears Home_Screen.isVpnConnected.
 */
package com.norroro.azavpn.Activity.Disconnect_Module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.example.internet_speed_testing.InternetSpeedBuilder;
import com.example.internet_speed_testing.ProgressionModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.norroro.azavpn.Application_Class.MyApplication;
import com.norroro.azavpn.BuildConfig;
import com.norroro.azavpn.Constant.Constant;
import com.norroro.azavpn.R;
import com.norroro.azavpn.cache.shared_prefrence;
import com.norroro.azavpn.fragment.Home_Screen;
import com.norroro.azavpn.utils.vpn_connect_time;
import com.mukesh.countrypicker.Country_Flag_Picker;
import com.mukesh.countrypicker.Country_Names;
import com.mukesh.countrypicker.listeners.Country_Picker_Listener_Interface;

import java.text.DecimalFormat;

public class Disconnect extends AppCompatActivity implements Country_Picker_Listener_Interface {
    Country_Flag_Picker my_pick;
    /**
     * Value stored under "pay_status" in the "DATA" preferences; only the string "1" sends
     * onCreate into the payment-status branches.
     */
    String prem_status_disconnected;
    /**
     * Latest gauge position that getPositionByRate computed from the download speed; lastPosition
     * copies it after each download or upload callback.
     */
    int position = 0;
    int lastPosition = 0;
    /**
     * While true the speed labels show formatted speeds; when false the callbacks write "0 KB/S"
     * instead.
     */
    boolean isRunning = true;
    Country_Names countryNames;
    String success_connection;
    /**
     * Boolean read from "payment_status" in the same preferences; defaults to false when absent.
     */
    boolean premium_status_value_for_name_disconnect;
    LinearLayout dis_linear_value;
    SharedPreferences dis_sharedPreferences;
    TextView Duration;
    /**
     * Result holder for formatFileSize; because it is a field, a failed format returns whatever
     * the previous call left, or null on the first call.
     */
    String hrSize;
    TextView disconnected_county_name;
    ImageView country_image_connected;
    ImageView ratingBar_2;
    RatingBar ratingBar;
    Toolbar toolbar_disconnected;
    private AdView adView;
    private RelativeLayout layout;
    ImageView toolbar_back_button;
    TextView disconnected_download_speed, disconnected_upload_speed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disconnect);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The AdView and its container must exist before loadAdmobBanner, which adds one to the
        // other.
        adView = new AdView(this);
        layout = findViewById(R.id.disconnected_banner);
        loadAdmobBanner();
        // Binds every view and the preferences; the interstitial, duration and flag steps below
        // all read these fields, so this call must stay ahead of them.
        loadinit();

        // The application's preloaded interstitial is preferred, then the home screen's; if
        // neither is ready, only a new load is requested and nothing is shown now.
        if (MyApplication.mInterstitialAd != null) {
            MyApplication.mInterstitialAd.show(Disconnect.this);
        } else if (Home_Screen.mainInterstitialAd != null) {
            Home_Screen.mainInterstitialAd.show(Disconnect.this);
        } else {
            MyApplication.load_interstitial_Ad();
        }
        // Stops the timer service before reading its static values, so the duration shown is the
        // final one. The duration row becomes visible only when the timer text and both start and
        // end times are set.
        stopService(new Intent(Disconnect.this, vpn_connect_time.class));
        if (vpn_connect_time.getTimer_value() != null && vpn_connect_time.ending_time != null && vpn_connect_time.starting_time != null) {
            dis_linear_value.setVisibility(View.VISIBLE);
            Duration.setText(vpn_connect_time.getTimer_value());
        }

        // The preferences come from loadinit; without them both status values keep their defaults
        // (false and null), and the whole flag block below is skipped.
        if (dis_sharedPreferences != null) {
            premium_status_value_for_name_disconnect = dis_sharedPreferences.getBoolean("payment_status", false);
            prem_status_disconnected = dis_sharedPreferences.getString("pay_status", "");
        }
        // Each branch below runs the same lookup: it takes the country of the stored best server,
        // shows the bundled German flag for "Germany", and otherwise asks the country picker for a
        // flag by name. If the server, its country or the picker's match is null, the flag and
        // name stay as laid out.
        if (prem_status_disconnected != null) {
            if (prem_status_disconnected.equals("1")) {
                if (!premium_status_value_for_name_disconnect) {

                    if (shared_prefrence.getBestServer_after_calculation() != null) {
                        success_connection = shared_prefrence.getBestServer_after_calculation().getCountry();
                        if (success_connection != null) {
                            my_pick = new Country_Flag_Picker.Builder().with(Disconnect.this).listener(Disconnect.this).build();

                            if (success_connection.equals("Germany")) {
                                // Clearing to resource 0 first drops the previous drawable before
                                // the new flag is set.
                                country_image_connected.setImageResource(0);
                                country_image_connected.setImageResource(R.drawable.flag_de);
                                disconnected_county_name.setText(success_connection);
                            } else {
                                if (my_pick != null) {
                                    // A name the picker does not recognise returns null, so
                                    // nothing is changed for that server.
                                    countryNames = my_pick.getCountryByName(success_connection);
                                    if (countryNames != null) {
                                        country_image_connected.setImageResource(0);
                                        country_image_connected.setImageResource(countryNames.getFlag());
                                        disconnected_county_name.setText(success_connection);
                                    }

                                }

                            }
                        }
                    }

                }
                else {
                    if (Home_Screen.pay_done) {
                        if (shared_prefrence.getBestServer_after_calculation() != null) {
                            success_connection = shared_prefrence.getBestServer_after_calculation().getCountry();

                            if (success_connection != null) {
                                my_pick = new Country_Flag_Picker.Builder().with(Disconnect.this).listener(Disconnect.this).build();
                                if (success_connection.equals("Germany")) {
                                    country_image_connected.setImageResource(0);
                                    country_image_connected.setImageResource(R.drawable.flag_de);
                                    disconnected_county_name.setText(success_connection);
                                } else {
                                    if (my_pick != null) {
                                        countryNames = my_pick.getCountryByName(success_connection);
                                        if (countryNames != null) {
                                            country_image_connected.setImageResource(0);
                                            country_image_connected.setImageResource(countryNames.getFlag());
                                            disconnected_county_name.setText(success_connection);
                                        }
                                    }

                                }

                            }

                        }
                    }
                    else {

                        if (shared_prefrence.getBestServer_after_calculation() != null) {
                            success_connection = shared_prefrence.getBestServer_after_calculation().getCountry();

                            if (success_connection != null) {
                                my_pick = new Country_Flag_Picker.Builder().with(Disconnect.this).listener(Disconnect.this).build();
                                if (success_connection.equals("Germany")) {
                                    country_image_connected.setImageResource(0);
                                    country_image_connected.setImageResource(R.drawable.flag_de);
                                    disconnected_county_name.setText(success_connection);
                                } else {
                                    if (my_pick != null) {
                                        countryNames = my_pick.getCountryByName(success_connection);
                                        if (countryNames != null) {
                                            country_image_connected.setImageResource(0);
                                            country_image_connected.setImageResource(countryNames.getFlag());
                                            disconnected_county_name.setText(success_connection);
                                        }
                                    }

                                }

                            }
                        }

                    }

                }

            } else {

                if (shared_prefrence.getBestServer_after_calculation() != null) {
                    success_connection = shared_prefrence.getBestServer_after_calculation().getCountry();

                    if (success_connection != null) {
                        my_pick = new Country_Flag_Picker.Builder().with(Disconnect.this).listener(Disconnect.this).build();
                        if (success_connection.equals("Germany")) {
                            country_image_connected.setImageResource(0);
                            country_image_connected.setImageResource(R.drawable.flag_de);
                            disconnected_county_name.setText(success_connection);
                        } else {
                            if (my_pick != null) {
                                countryNames = my_pick.getCountryByName(success_connection);
                                if (countryNames != null) {
                                    country_image_connected.setImageResource(0);
                                    country_image_connected.setImageResource(countryNames.getFlag());
                                    disconnected_county_name.setText(success_connection);
                                }
                            }

                        }
                    }
                }
            }
        }

        // Started after the flag is set; results arrive later through the listener callbacks.
        download_upload();
        // Glide loads the rating drawable into the image view asynchronously, tied to this
        // activity's lifecycle.
        Glide.with(this).load(R.drawable.my_rating).into(ratingBar_2);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // A rating of 3 or less opens a mail chooser limited to the Gmail package, and 4
                // or more opens the store page. A value strictly between 3 and 4 does neither, nor
                // does the 0 that onRestart sets, which is not the user's (b is false).
                if (b && ratingBar.getRating() <= 3) {
                    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    String aEmailList[] = {"feedback@example.com"};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "You can send problems or suggestions to us." + "\nVersionName:  " + Build.VERSION.RELEASE + "\nVersionCode:  " + BuildConfig.VERSION_CODE + "\nDevice Brand/Model: " + "  " + Build.MODEL + "\nRating: " + "  " + ratingBar.getRating() + "\nSystem Version " + " " + Build.VERSION.SDK);
                    emailIntent.putExtra(Intent.EXTRA_CC, "");
                    emailIntent.setType("text/html");
                    // Restricting the intent to the Gmail package means the chooser lists only
                    // that app.
                    emailIntent.setPackage("com.google.android.gm");
                    startActivity(Intent.createChooser(emailIntent, "Send mail"));
                }
                if (ratingBar.getRating() >= 4) {
                    // Uses getPackageName, so the store link follows whatever package this build
                    // is installed as.
                    Intent playstore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(playstore);
                }

            }
        });

        // Routes the toolbar button through onBackPressed so the VPN flag is cleared there too.
        toolbar_back_button.setOnClickListener(view -> onBackPressed());


    }


    private void loadinit() {
        ratingBar_2 = findViewById(R.id.ratingBar_2);
        dis_linear_value = findViewById(R.id.dis_linear_value);
        ratingBar = findViewById(R.id.ratingbar);
        toolbar_disconnected = findViewById(R.id.toolbar_disconnected);
        toolbar_disconnected.setTitleTextColor(Color.WHITE);
        Duration = findViewById(R.id.Duration);
        disconnected_county_name = findViewById(R.id.disconnected_county_name);
        country_image_connected = findViewById(R.id.country_image_connected);
        toolbar_back_button = findViewById(R.id.toolbar_back_button);
        disconnected_download_speed = findViewById(R.id.disconnected_download_speed);
        disconnected_upload_speed = findViewById(R.id.disconnected_upload_speed);
        // Private preferences file "DATA"; onCreate reads "payment_status" and "pay_status" from
        // it.
        dis_sharedPreferences = getSharedPreferences("DATA", Context.MODE_PRIVATE);

    }

    @Override
    protected void onPause() {
        // Below API 26 (O) the portrait request is made again on pause.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onPause();

    }

    /**
     * Listener required by the country picker builder; selections are ignored because the picker
     * is used only for name lookups.
     */
    @Override
    public void onSelectCountry(Country_Names country) {


    }

    private void loadAdmobBanner() {
        // Paid users get no banner: the container keeps its layout visibility and no request is
        // made.
        if (!Home_Screen.pay_done) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            layout.setVisibility(View.VISIBLE);
            layout.addView(adView);
            adView.setAdUnitId(Constant.admob_banner_medium);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


    }

    private void download_upload() {
        try {

            InternetSpeedBuilder internetSpeedBuilder = new InternetSpeedBuilder(this);
            internetSpeedBuilder.setOnEventInternetSpeedListener(new InternetSpeedBuilder.OnEventInternetSpeedListener() {
                @Override
                public void onDownloadProgress(int count, final ProgressionModel progressModel) {
                    // Integer division on the long drops the fraction before the float cast, so
                    // 1,999,999 gives 1.0 and 999,999 gives 0.0.
                    long d = progressModel.getDownloadSpeed().longValue();

                    float warp = (float) (d / 1000000);

                    final double data = progressModel.getDownloadSpeed().doubleValue();
                    position = getPositionByRate(warp);
                    // The speed-test callbacks hand label updates to the UI thread, where views
                    // must be changed; data is captured as a final local so the lambda can use it.
                    runOnUiThread(() -> {
                        if (isRunning) {
                            disconnected_download_speed.setText(formatFileSize(data));
                        } else {
                            disconnected_download_speed.setText("0 KB/S");
                        }


                    });

                    lastPosition = position;
                }

                @Override
                public void onUploadProgress(int count, final ProgressionModel progressModel) {
                    // Upload progress only updates its label; it computes no gauge position and
                    // copies the existing one into lastPosition.
                    final double data = progressModel.getUploadSpeed().doubleValue();
                    runOnUiThread(() -> {
                        if (isRunning) {
                            disconnected_upload_speed.setText(formatFileSize(data));
                        } else {
                            disconnected_upload_speed.setText("0 KB/S");
                        }
                    });
                    lastPosition = position;
                }

                @Override
                public void onTotalProgress(int count, ProgressionModel progressModel) {

                }


            });
            // Any exception while building or starting the test is caught and printed, leaving
            // both speed labels as laid out.
            internetSpeedBuilder.start("https://i.ytimg.com/vi/1HtTfwdgAY8/hqdefault.jpg", 1);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each unit step divides by 1024 and needs a value strictly above 1. For example, 1,572,864
     * gives "1.50 mb/s", while exactly 1024 gives "1024.00 b/s".
     */
    public String formatFileSize(double bytes) {
        // All four larger units are computed up front, and the checks below pick the largest one
        // above 1.
        double kb = bytes / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;

        try {
            DecimalFormat form = new DecimalFormat("0.00");

            // DecimalFormat follows the default locale, so the separator may be a comma.
            if (tb > 1) {
                hrSize = form.format(tb).concat(" tb/s");
            } else if (gb > 1) {
                hrSize = form.format(gb).concat(" gb/s");
            } else if (mb > 1) {
                hrSize = form.format(mb).concat(" mb/s");
            } else if (kb > 1) {
                hrSize = form.format(kb).concat(" kb/s");
            } else {
                hrSize = form.format(bytes).concat(" b/s");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hrSize;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onRestart() {
        // Reset before super.onRestart so the rating bar is empty on return. Its listener sees a
        // non-user change and skips both the mail and store branches.
        ratingBar.setRating(0);
        super.onRestart();
    }

    // Maps a speed in Mbit/s to a gauge position
    public int getPositionByRate(float rate) {
        // Bands map onto rising ranges: up to 1 gives 0 to 30, up to 10 gives 36 to 90, up to 30
        // gives 90 to 150, up to 50 gives 150 to 180, and up to 100 gives 180 to 240. For example,
        // 20 gives (20 - 10) * 3 + 90 = 120.
        if (rate <= 1) {
            return (int) (rate * 30);
        } else if (rate <= 10) {

            return (int) (rate * 6) + 30;
        } else if (rate <= 30) {
            return (int) ((rate - 10) * 3) + 90;
        } else if (rate <= 50) {
            return (int) ((rate - 30) * 1.5) + 150;
        } else if (rate <= 100) {
            return (int) ((rate - 50) * 1.2) + 180;
        } else {
            // Rates above 100 fall back to 0 rather than a position past 240.
            return 0;

        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared connected flag before finishing, so the home screen no longer treats
        // the VPN as connected.
        Home_Screen.isVpnConnected = false;
        finish();
        super.onBackPressed();
    }
}
