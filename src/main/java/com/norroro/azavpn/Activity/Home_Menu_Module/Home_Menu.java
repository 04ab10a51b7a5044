/*
 * Hosts the app's home screen inside a navigation drawer and reads payment and premium flags from
 * the "DATA" preferences when the activity is created and again on every resume. The drawer
 * listener either starts another screen, the email, share or browser intent, or falls through to
 * loadHomeFragment. loadHomeFragment uses the static CURRENT_TAG to look up the fragment, so the
 * tag must be set before the call. The static helpers for opening a browser and decoding a
 * scaled-down bitmap hold no activity state and can be called from anywhere.
 */
package com.norroro.azavpn.Activity.Home_Menu_Module;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.norroro.azavpn.Activity.Proxy.Proxy_Apps_Screen;
import com.norroro.azavpn.Activity.Settings_Module.Settings;
import com.norroro.azavpn.BuildConfig;
import com.norroro.azavpn.Dialog.Premium_dialog;
import com.norroro.azavpn.R;
import com.norroro.azavpn.fragment.Home_Screen;
import com.mukesh.countrypicker.Country_Names;
import com.mukesh.countrypicker.listeners.Country_Picker_Listener_Interface;

import java.lang.reflect.Field;

/**
 * The country picker callback is implemented with an empty body, so a selected country has no
 * effect here.
 */
public class Home_Menu extends AppCompatActivity implements Country_Picker_Listener_Interface {

    private DrawerLayout drawer_menu;
    private NavigationView navigation_menu;

    /**
     * Static, so it outlives any single instance in the process; it is reset to 0 on a fresh
     * create, on the home item and on unknown drawer items.
     */
    public static int navigationItemIndex = 0;

    private static final String TAG_HOME = "Aza VPN";

    /**
     * Used as the fragment tag both when adding Home_Screen and when checking whether it is
     * already present.
     */
    public static String CURRENT_TAG = TAG_HOME;

    SharedPreferences Navigation_sharedPreferences;

    Typeface face;
    Typeface face2;
    boolean is_paid_status;
    String my_country_best;
    Runnable runnable;
    Dialog dialog_home_menu;

    ProgressBar progress_home;

    String premium_status_value;

    ImageView prem_icon, drawer_btn;

    private Toolbar toolbar;
    boolean isAppInstalled_first_time_for_premium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_menu);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Navigation_sharedPreferences = getSharedPreferences("DATA", MODE_PRIVATE);
        // These flags are read again in onResume, so a value written while this activity was
        // paused is seen when it returns.
        is_paid_status = Navigation_sharedPreferences.getBoolean("payment_status", false);
        premium_status_value = Navigation_sharedPreferences.getString("pay_status", "");

        drawer_btn = findViewById(R.id.drawer_btn);
        prem_icon = findViewById(R.id.prem_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Find the VERSION_CODES name matching the running SDK level
            StringBuilder strBuild=new StringBuilder();
            strBuild.append("android : ").append(Build.VERSION.RELEASE);
            // getFields returns the public constants of VERSION_CODES, and getInt ignores its
            // object argument for static fields. Each constant whose value equals SDK_INT has its
            // name appended; if two constants share that value, both names appear.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                // Starts at -1 so a field that cannot be read never matches SDK_INT, which is
                // always positive.
                int fieldValue = -1;
                try {
                    fieldValue = field.getInt(new Object());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fieldValue == Build.VERSION.SDK_INT) {
                    strBuild.append(" : ").append(fieldName).append(" : ").append("sdk=").append(fieldValue);
                }
            }
            Log.d("version_info_new", "OS: " + strBuild.toString());
        } else {
            Log.d("version_info_before", Build.MODEL + " brand = "+ Build.BRAND + " OS version = "
                    + Build.VERSION.RELEASE
                    + " SDK version = " + Build.VERSION.SDK_INT);
        }

        toolbar = findViewById(R.id.toolbar);

        face = Typeface.createFromAsset(getAssets(), "ptsanswebbold.ttf");
        face2 = Typeface.createFromAsset(getAssets(), "ptsanswebregular.ttf");

        prem_icon.setOnClickListener(v -> {
            Premium_dialog dialog = new Premium_dialog(Home_Menu.this, R.style.AppTheme);
            dialog.show();
        });

        // The lambda reads drawer_menu only when clicked, after onCreate has assigned it on the
        // line below, so the later assignment is enough.
        drawer_btn.setOnClickListener(v -> drawer_menu.openDrawer(GravityCompat.START));
        if (Navigation_sharedPreferences != null) {
            my_country_best = Navigation_sharedPreferences.getString("Country_Name", "");
        }
        drawer_menu = findViewById(R.id.drawer_menu);
        navigation_menu = findViewById(R.id.navigation_menu);

        setUpNavView();

        // A null bundle means a first creation. On recreation the fragment manager restores the
        // existing fragment, so loading it again is skipped to avoid a duplicate.
        if (savedInstanceState == null) {
            navigationItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();
        }

    }

    private void loadHomeFragment() {


        // If a fragment with the current tag is already attached, the only work left is closing
        // the drawer. This is the usual path when the home item is chosen again.
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(CURRENT_TAG);
        if (mFragment != null) {
            drawer_menu.closeDrawers();
            return;
        }

        // Skips the transaction while the activity is finishing. commitAllowingStateLoss does not
        // throw when called after state has been saved, but that commit may then be lost on
        // recreation.
        if (!this.isFinishing()) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_menu, Home_Screen.newInstance(), CURRENT_TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }

        drawer_menu.closeDrawers();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keep the saved state bundle from being empty
        if (savedInstanceState.isEmpty()) {
            savedInstanceState.putBoolean("bug:fix", true);
        }
    }

    /**
     * Checking resolveActivity first means no ActivityNotFoundException when nothing can handle
     * the URI, and a null context does nothing at all.
     */
    public static void viewBrowser(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context != null) {
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            }
        }
    }

    private void setUpNavView() {
        navigation_menu.setNavigationItemSelectedListener(item -> {
            // Cases that launch something return true at once and skip loadHomeFragment. Only the
            // home item and unknown ids break out and reach it at the end.
            switch (item.getItemId()) {
                case R.id.home:
                    navigationItemIndex = 0;
                    CURRENT_TAG = TAG_HOME;
                    break;
                case R.id.nav_contact:
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    // The body carries the OS release, the app's version code, the device model
                    // and the SDK string, whatever the labels in front of them say.
                    intent.putExtra(Intent.EXTRA_TEXT, "You can send problems or suggestions to us." +
                            "\nVersionName:  " + Build.VERSION.RELEASE +
                            "\nVersionCode:  " + BuildConfig.VERSION_CODE +
                            "\nDevice Brand/Model:   " + Build.MODEL +
                            "\nSystem Version  " + Build.VERSION.SDK);

                    // If no app can take the send intent, the toast is shown and the drawer stays
                    // open, because closeDrawers comes after startActivity.
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                        drawer_menu.closeDrawers();
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                    return true;

                case R.id.nav_privacy_policy:
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-policy.example/privacy.html")));
                    } catch (ActivityNotFoundException exception) {
                        // Fallback when no app handles the policy link. viewBrowser checks whether
                        // anything can resolve the URI, so this path cannot throw a second time.
                        viewBrowser(Home_Menu.this, "https://play.google.com/store/apps/details?id=" + Home_Menu.this.getPackageName());

                    }
                    return true;
                case R.id.nav_proxy:
                    startActivity(new Intent(this, Proxy_Apps_Screen.class));
                    drawer_menu.closeDrawers();
                    return true;
                case R.id.nav_settings:
                    startActivity(new Intent(Home_Menu.this, Settings.class));
                    drawer_menu.closeDrawers();
                    return true;

                case R.id.nav_tell:
                    // Any exception is swallowed, and in that case the drawer is not closed.
                    try {
                        Intent appShareIntent = new Intent(Intent.ACTION_SEND);
                        appShareIntent.setType("text/plain");
                        appShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Aza VPN ");
                        appShareIntent.putExtra(Intent.EXTRA_TEXT, "\nWe recommend you this application\n\n" +
                                "https://play.google.com/store/apps/details?id=" + getString(R.string.package_name) + "\n\n");
                        startActivity(Intent.createChooser(appShareIntent, "choose one"));
                        drawer_menu.closeDrawers();
                    } catch (Exception ignored) {
                    }
                    return true;
                default:
                    // CURRENT_TAG is left unchanged here, so loadHomeFragment looks up whatever
                    // tag was last set.
                    navigationItemIndex = 0;
            }
            loadHomeFragment();
            return true;
        });
    }

    @Override
    public void onSelectCountry(Country_Names name) {

    }
    @Override
    protected void onPause()
    {
        // Hides the dialog and the progress bar before the activity leaves the foreground.
        if (dialog_home_menu != null && dialog_home_menu.isShowing())
        {
            dialog_home_menu.dismiss();
            progress_home.setVisibility(View.INVISIBLE);

        }


        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();



    }
    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();

        // Same cleanup as onPause, for a dialog still showing when the activity is destroyed.
        if (dialog_home_menu != null && dialog_home_menu.isShowing())
        {
            dialog_home_menu.dismiss();
            progress_home.setVisibility(View.INVISIBLE);

        }

    }



    @Override
    public void onBackPressed() {

        try {
            // Finishes this activity and every activity below it in the task that shares its
            // affinity. Back therefore leaves the app instead of popping the fragment back stack
            // entry added in loadHomeFragment; finish() is the fallback.
            ActivityCompat.finishAffinity(this);
        } catch (NullPointerException | IllegalArgumentException e) {
            finish();
            e.printStackTrace();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The preferences are fetched again and all three flags refreshed, including the
        // first-install premium flag, which is only read here.
        Navigation_sharedPreferences = getSharedPreferences("DATA", MODE_PRIVATE);
        if (Navigation_sharedPreferences != null) {
            isAppInstalled_first_time_for_premium = Navigation_sharedPreferences.getBoolean("isAppInstalled_first_time_premium", false);
            is_paid_status = Navigation_sharedPreferences.getBoolean("payment_status", false);
            premium_status_value = Navigation_sharedPreferences.getString("pay_status", "");
        }
    }
    @Override
    protected void onStart() {

        super.onStart();


    }
    /**
     * Picks a decode divisor from the bounds-only pass. Example: a 2000 high by 1000 wide image
     * with a 500 by 500 request gives heightRatio 4 and widthRatio 2, so it returns 2. Taking the
     * smaller ratio keeps both sides near or above the request, and an image already within both
     * limits gives 1. reqWidth and reqHeight are expected to be positive.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Math.round can give 1 when a side is less than one and a half times the request, so
            // no reduction happens then.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }
    /**
     * Decodes in two passes so pixels are only allocated once, at the reduced size.
     */
    public static Bitmap decodeSampledBitmapFromResources(Resources res, int resId,
                                                          int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // This must be cleared before the second pass, otherwise decodeResource again returns no
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

}
