package com.norroro.azavpn.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.norroro.azavpn.Constant.Constant;

import java.util.Locale;

/**
 * Times the VPN session from its creation on the elapsed-time clock, the one its ticks follow.
 * The values are refreshed every second while it runs, so they are current when read right after
 * stopService.
 */
public class vpn_connect_time extends Service {

    public static String starting_time;
    public static String ending_time;
    static String timer_value;
    long start_millis;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            handler.postDelayed(this, 1000);
        }
    };

    public static String getTimer_value() {
        return timer_value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        start_millis = SystemClock.elapsedRealtime();
        starting_time = Constant.millisToDateString(System.currentTimeMillis(), "dd-MM-yyyy HH:mm:ss");
        tick.run();
    }

    void update() {
        long seconds = (SystemClock.elapsedRealtime() - start_millis) / 1000;
        ending_time = Constant.millisToDateString(System.currentTimeMillis(), "dd-MM-yyyy HH:mm:ss");
        timer_value = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        update();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
